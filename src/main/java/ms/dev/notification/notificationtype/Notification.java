/*
 * Holds a notification's message type, title and description, and moves them through Bundles,
 * Parcels and Gson, which uses the SerializedName keys. Each instance gets an int id from the
 * current time. equals compares type, title and description, and a null description counts the
 * same as an empty one. hashCode hashes toString, which formats those same three values, so equal
 * objects hash alike. compareTo orders instances by id. The Parcel constructor must read fields in
 * the exact order writeToParcel writes them.
 */
package ms.dev.notification.notificationtype;

import com.google.gson.annotations.SerializedName;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.common.base.Objects;
import com.google.common.base.Strings;

import org.joda.time.DateTime;

@Keep
public class Notification implements Comparable, Parcelable {

    private static final String LOG_TAG = "Notification";

    public static final String MESSAGE_TYPE = "notification";

    public static final String FIELD_MESSAGE_TYPE = "lua_message_type";

    public static final String FIELD_TITLE = "title";

    public static final String FIELD_DESCRIPTION = "description";

    @SerializedName(FIELD_MESSAGE_TYPE)
    private String mMessageType;

    @SerializedName(FIELD_TITLE)
    private String mTitle;

    @SerializedName(FIELD_DESCRIPTION)
    private String mDescription;

    /**
     * Not part of equals, hashCode or the Bundle form, so a Bundle round trip gives the copy a new
     * id, while a Parcel round trip keeps it.
     */
    private final int mNotificationId;

    public Notification() {
        // The cast keeps only the low 32 bits of the epoch milliseconds, so the id can be
        // negative, and objects made in the same millisecond share an id.
        this.mNotificationId = (int) DateTime.now().getMillis();
        this.mMessageType = MESSAGE_TYPE;
    }

    public Notification(@NonNull final Bundle notificationData) {
        // Calls this() first to get an id, then replaces the default type with the Bundle value,
        // which is null when the key is absent.
        this();
        this.mMessageType = notificationData.getString(FIELD_MESSAGE_TYPE);
        this.mTitle = (notificationData.getString(FIELD_TITLE));
        this.mDescription = (notificationData.getString(FIELD_DESCRIPTION));
    }

    @Override
    public int compareTo(Object o) {

        // A null or different-class argument always returns 1, so a Notification and an
        // UpdateRequestNotification each sort after the other.
        if (o == null || getClass() != o.getClass()) {
            return 1;
        }
        Notification that = (Notification) o;
        // Equal content returns 0 even when the ids differ; unequal content with equal ids also
        // returns 0 through the id comparison.
        if (this.equals(that)) {
            return 0;
        }
        return Integer.compare(this.mNotificationId, that.mNotificationId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final Notification that = (Notification) o;
        return Objects.equal(getMessageType(), that.getMessageType())
                && Objects.equal(getTitle(), that.getTitle())
                && Objects.equal(getDescription(), that.getDescription());
    }

    @NonNull
    public String getDescription() {
        // Normalizes null to "", which is why equals, toString and writeToBundle treat a missing
        // description as empty.
        return Strings.isNullOrEmpty(mDescription) ? "" : mDescription;
    }

    public String getMessageType() {
        return mMessageType;
    }

    public int getNotificationId() {
        return this.mNotificationId;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean hasDescription() {
        return !Strings.isNullOrEmpty(this.mDescription);
    }

    public boolean hasMessageType() {
        return !Strings.isNullOrEmpty(this.mMessageType);
    }

    public boolean hasTitle() {
        return !Strings.isNullOrEmpty(this.mTitle);
    }

    @Override
    public int hashCode() {
        if (Strings.isNullOrEmpty(toString())) {
            return super.hashCode();
        }
        // Derived from the same three values that equals compares, so two equal objects give the
        // same hash.
        return toString().hashCode();
    }

    public boolean isValid() {
        // The description is optional; both type and title must be non-null and non-empty.
        return hasMessageType() && hasTitle();
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public void setMessageType(String messageType) {
        this.mMessageType = messageType;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Override
    public String toString() {
        String messageType = this.getMessageType();
        String title = this.getTitle();
        // Through the getter, so a null description prints as empty, while a null title or type
        // prints as "null".
        String description = this.getDescription();

        return String.format("%s { messageType=[%s], title=[%s], description=[%s] }",
                LOG_TAG, messageType, title, description);
    }

    public void writeToBundle(@NonNull final Bundle bundle) {
        bundle.putString(FIELD_MESSAGE_TYPE, this.getMessageType());
        bundle.putString(FIELD_TITLE, this.getTitle());
        // Writes "" rather than null for a missing description, so a Bundle read back has an empty
        // description.
        bundle.putString(FIELD_DESCRIPTION, this.getDescription());
    }

    /**
     * Skips this(), so the id comes from the Parcel instead of the clock.
     */
    protected Notification(Parcel in) {
        this.mMessageType = in.readString();
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mNotificationId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is type, title, description, then id; the Parcel constructor reads in the same
        // sequence, and subclasses append after it.
        dest.writeString(this.mMessageType);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mNotificationId);
    }

    /**
     * Always rebuilds a base Notification; subclasses declare their own CREATOR to keep their type
     * and extra fields.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };

    public int getPriority() {
        // Fixed at 1 for the base type.
        return 1;
    }
}
