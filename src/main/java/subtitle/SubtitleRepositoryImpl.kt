/*
 * Keeps the subtitle map in a SubtitleCache: reads return a fresh copy, and writes replace the
 * whole map.
 */
package subtitle

import ms.dev.cache.subtitle.SubtitleCache
import ms.dev.model.AVMediaAccount

class SubtitleRepositoryImpl(private val cache: SubtitleCache) : ImageLoader {

    override fun subtitleList(): Map<String, AVMediaAccount> = cache.getAll().toMap()

    /** null empties the map. */
    override fun setSubtitles(subtitles: Map<String, AVMediaAccount>?) = cache.setAll(subtitles ?: emptyMap())
}
