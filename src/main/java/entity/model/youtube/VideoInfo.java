/*
 * Parcelable record of one video: its source URL, title, author, duration and chosen Format. It
 * also builds a download file name by joining a sanitized title with an extension taken from the
 * format or, when that is empty, from the URL.
 */
package entity.model.youtube;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoInfo implements Parcelable {
    public static Parcelable.Creator<VideoInfo> CREATOR = new VideoInfoCreator();
    
    public Format format = new Format();
    public String duration = "";
    public String title = "";
    public String url = "";
    public String author = "";
    
    public VideoInfo(Parcel parcel) {
        url = parcel.readString();
        title = parcel.readString();
        author = parcel.readString();
        // readValue matches the writeValue call in writeToParcel. The class loader of Format lets
        // the nested object be found and rebuilt.
        format = (Format) parcel.readValue(Format.class.getClassLoader());
        duration = parcel.readString();
    }
    
    /**
     * Author and duration keep their empty defaults.
     */
    public VideoInfo(String url, String title, Format format) {
        this.url = url;
        this.title = title;
        this.format = format;
    }
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * Examples: extension "mp4" gives ".mp4"; an empty extension with a URL ending "/clip.webm"
     * gives ".webm"; an empty extension with no dot in the last segment gives ".".
     */
    public String getExtension() {
        int length = format.extension.length();
        String extension = format.extension;
        if (length == 0) {
            String lastSegment = getUri().getLastPathSegment();
            int dotIndex = lastSegment == null ? -1 : lastSegment.lastIndexOf('.');
            // Takes everything from the last '.' of the URL's last path segment, dot included.
            // With no dot there, nothing is taken and only the dot added below remains.
            extension = dotIndex < 0 ? "" : lastSegment.substring(dotIndex);
        }
        if (!extension.startsWith(".")) {
            extension = "." + extension;
        }
        return extension;
    }
    
    public String getFileName() {
        return getSafeTitle() + getExtension();
    }
    
    /**
     * @return filename-safe version of the title
     */
    public String getSafeTitle() {
        // Every character outside letters, digits, underscore, hyphen and dot becomes "_", so "My
        // Video!" becomes "My_Video_".
        String title = this.title.trim().replaceAll("[^a-zA-Z0-9_\\-\\.]", "_");
        // Keeps at most the first 40 characters. Shorter titles are returned whole.
        return title.substring(0, Math.min(title.length(), 40));
    }
    
    public Uri getUri() {
        return Uri.parse(this.url);
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int param) {
        // The write order must mirror the Parcel constructor's read order.
        parcel.writeString(url);
        parcel.writeString(title);
        parcel.writeString(author);
        parcel.writeValue(format);
        parcel.writeString(duration);
    }
}
