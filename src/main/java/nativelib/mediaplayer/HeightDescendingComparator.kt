/*
 * Sorts YTMedia tallest first by comparing the second height to the first, so 1080 sorts before
 * 720.
 */
package nativelib.mediaplayer

import nativelib.mediaplayer.data.extractor_ex.model.YTMedia

class HeightDescendingComparator : Comparator<YTMedia> {
    override fun compare(firstMedia: YTMedia, secondMedia: YTMedia): Int {
        return compareValues(secondMedia.height, firstMedia.height)
    }

}
