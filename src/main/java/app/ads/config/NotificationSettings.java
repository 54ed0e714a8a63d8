/*
 * Mutable holder for three notification options, mapped by Gson to the JSON keys enable,
 * reminder_interval and animation through SerializedName; each field has a plain getter and setter
 * with no checks.
 */
package app.ads.config;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 0)
public final class NotificationSettings {
    public static final int BITS = 8;

    // Whether notification is enabled
    @SerializedName("enable")
    private boolean enabled;

    /**
     * Taken as given by the constructor and setter, so zero or negative values are kept; no unit
     * is fixed here.
     */
    @SerializedName("reminder_interval")
    private long reminderInterval;

    // Whether the animation is enabled or not.
    @SerializedName("animation")
    private boolean animation;

    /**
     * Sets all three fields directly with no validation.
     */
    public NotificationSettings(boolean enabled, long reminderInterval, boolean animation) {
        this.enabled = enabled;
        this.reminderInterval = reminderInterval;
        this.animation = animation;
    }

    public final boolean isAnimation() {
        return animation;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final long getReminderInterval() {
        return reminderInterval;
    }

    public final void setAnimation(boolean animation) {
        this.animation = animation;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setReminderInterval(long reminderInterval) {
        this.reminderInterval = reminderInterval;
    }
}
