package app.ads.config;

/**
 * Subclasses hold the index themselves; this base declares only the accessors.
 */
public abstract class IndexedItem {

    public abstract long getIdx();

    public abstract void setIdx(long idx);
}
