/*
 * Mutable description of one media stream format, holding fields such as itag, container
 * extension, size, quality and codec, that can be passed through a Parcel. Each constructor fills
 * a different subset of fields, and the rest keep their defaults: empty strings, zeros and an
 * "mp4" extension.
 */
package entity.model.youtube;

import android.os.Parcel;
import android.os.Parcelable;

public class Format implements Parcelable {
    /**
     * Android reads this static field to rebuild Format objects from a Parcel.
     */
    public static Parcelable.Creator<Format> CREATOR = new FormatCreator();
    public String codec = "";
    public int height = 0;
    public int itag = 0;
    public String label = "";
    public String extension = "mp4";
    public String quality = "";
    public String type = "";
    public String url = "";
    public int width = 0;
    
    public Format() {
    }
    
    public Format(int width, int height) {
        this.width = width;
        this.height = height;
    }
    
    public Format(int itag, String extension) {
        this.itag = itag;
        this.extension = extension;
    }
    
    /**
     * The arguments are height then width, the reverse of the two-int constructor, which takes
     * width first.
     */
    public Format(int itag, String extension, int height, int width) {
        this.itag = itag;
        this.extension = extension;
        this.width = width;
        this.height = height;
    }
    
    public Format(int itag, String extension, int height, int width, String quality) {
        this.itag = itag;
        this.extension = extension;
        this.width = width;
        this.height = height;
        this.quality = quality;
    }
    
    /**
     * Width is not set here and stays 0.
     */
    public Format(int itag, String extension, int height, String quality) {
        this.itag = itag;
        this.extension = extension;
        this.height = height;
        this.quality = quality;
    }
    
    public Format(int itag, String extension, String quality) {
        this.itag = itag;
        this.extension = extension;
        this.quality = quality;
    }
    
    /**
     * Fields are read in exactly the order writeToParcel writes them. Changing one side alone
     * shifts every later field onto the wrong value.
     */
    public Format(Parcel parcel) {
        itag = parcel.readInt();
        extension = parcel.readString();
        width = parcel.readInt();
        height = parcel.readInt();
        quality = parcel.readString();
        url = parcel.readString();
        type = parcel.readString();
        label = parcel.readString();
        codec = parcel.readString();
    }
    
    @Override
    public int describeContents() {
        // The flattened data holds no file descriptors, so no content flags are returned.
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int param) {
        parcel.writeInt(itag);
        parcel.writeString(extension);
        parcel.writeInt(width);
        parcel.writeInt(height);
        parcel.writeString(quality);
        parcel.writeString(url);
        parcel.writeString(type);
        parcel.writeString(label);
        parcel.writeString(codec);
    }
}
