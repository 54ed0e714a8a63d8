/*
 * Keeps the play queue in a PlaylistCache: reads wrap a fresh list of the cached items in
 * Result.Success, and writes replace them.
 */
package playlist

import app.ads.config.Result
import ms.dev.cache.playlist.PlaylistCache
import ms.dev.model.AVMediaAccount

class PlaylistRepositoryImpl(private val cache: PlaylistCache) : AnalyticsTracker {

    override fun playList(): Result<List<AVMediaAccount>> = Result.Success(cache.getAll().toList())

    override fun setItems(items: List<AVMediaAccount>) = cache.setAll(items)
}
