/*
 * Pairs a stream Format with the URL it can be fetched from, as a value with no setters whose
 * equality and hash cover both fields and tolerate nulls.
 */
package entity.data.extractor;

import entity.model.youtube.Format;

/**
 * Meta is the format spec, url is the actual downloadable url.
 */
public class YtFile {
    private Format format;
    private String url = "";
    
    /**
     * Package-private, so only code in this package builds instances.
     */
    YtFile(Format format, String url) {
        this.format = format;
        this.url = url;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        
        YtFile ytFile = (YtFile) o;
        // Format does not override equals, so formats match only when both refer to the same
        // object. Two YtFiles with equal-looking but separate Format instances are therefore
        // unequal.
        return (format != null ? format.equals(ytFile.format) : ytFile.format == null)
               && (url != null ? url.equals(ytFile.url) : ytFile.url == null);
        
    }
    
    public Format getFormat() {
        return format;
    }
    
    @Deprecated
    public Format getMeta() {
        return format;
    }
    
    public String getUrl() {
        return url;
    }
    
    @Override
    public int hashCode() {
        // Uses the same two fields as equals, counting null as 0, so equal objects hash alike.
        int result = format != null ? format.hashCode() : 0;
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }
    
    @Override
    public String toString() {
        return "YtFile{"
               + "format=" + format
               + ", url='" + url + '\''
               + '}';
    }
}
