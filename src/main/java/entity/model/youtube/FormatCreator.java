package entity.model.youtube;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a {@link Format} from a parcel written by Format.writeToParcel.
 */
public class FormatCreator implements Parcelable.Creator<Format> {
    @Override
    public Format createFromParcel(Parcel parcel) {
        return new Format(parcel);
    }

    @Override
    public Format[] newArray(int size) {
        return new Format[size];
    }
}
