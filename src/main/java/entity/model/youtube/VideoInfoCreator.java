package entity.model.youtube;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a {@link VideoInfo} from a parcel written by VideoInfo.writeToParcel.
 */
public class VideoInfoCreator implements Parcelable.Creator<VideoInfo> {
    @Override
    public VideoInfo createFromParcel(Parcel parcel) {
        return new VideoInfo(parcel);
    }

    @Override
    public VideoInfo[] newArray(int size) {
        return new VideoInfo[size];
    }
}
