/*
 * Extends Notification with an update message, kept under its own Bundle key and appended after
 * the base fields in the Parcel, and offers itself as an UpdateRequestItem event. equals, hashCode
 * and toString are inherited, so they ignore the update message.
 */
package ms.dev.notification.notificationtype;

import app.notification.NotificationEventSource;
import app.notification.UpdateRequestItem;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public class UpdateRequestNotification extends Notification implements Parcelable, NotificationEventSource<UpdateRequestItem> {

    public static final String MESSAGE_TYPE = "update_app";

    public static final String FIELD_UPDATE_MESSAGE = "update_message";

    private String mUpdateMessage;

    public UpdateRequestNotification() {
        super();
        // Replaces the base default type with "update_app".
        super.setMessageType(MESSAGE_TYPE);
    }

    public UpdateRequestNotification(@NonNull final Bundle bundle) {
        // The base constructor takes the type from the Bundle, possibly null; the factory then
        // sets it to the registered type.
        super(bundle);
        this.mUpdateMessage = (bundle.getString(FIELD_UPDATE_MESSAGE));
    }

    public String getUpdateMessage() {
        return this.mUpdateMessage;
    }

    @Override
    public void writeToBundle(@NonNull final Bundle bundle) {
        super.writeToBundle(bundle);
        bundle.putString(FIELD_UPDATE_MESSAGE, this.mUpdateMessage);
    }

    protected UpdateRequestNotification(Parcel in) {
        super(in);
        // Read after super, matching writeToParcel, which writes the base fields first.
        this.mUpdateMessage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.mUpdateMessage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @NonNull
    @Override
    public UpdateRequestItem notificationEvent() {
        // The event comes from UpdateRequestItem.of applied to this notification.
        return UpdateRequestItem.of(this);
    }

    /**
     * Without its own CREATOR, unparcelling would use the base CREATOR and lose the subclass and
     * its update message.
     */
    public static final Creator<UpdateRequestNotification> CREATOR = new Creator<UpdateRequestNotification>() {
        @Override
        public UpdateRequestNotification createFromParcel(Parcel source) {
            return new UpdateRequestNotification(source);
        }

        @Override
        public UpdateRequestNotification[] newArray(int size) {
            return new UpdateRequestNotification[size];
        }
    };
}
