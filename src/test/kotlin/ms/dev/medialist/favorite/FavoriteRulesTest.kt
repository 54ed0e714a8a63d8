/*
 * Runs the favourites view model over a real repository built through ProvidersModule on the
 * Robolectric database. Each test drives the view model with handleIntention and reads both
 * viewStateFlow and the PlayAction events gathered by a collector on the Main dispatcher. Each
 * test empties the favourites table first, so only its own records count. idle() drains the main
 * looper so the intents' work and the collector run before each check. The scope is cancelled at
 * the end so the collector stops with the test.
 */
package ms.dev.medialist.favorite

import app.di.modules.ProvidersModule
import app.favorite.mvi.ListEvent
import app.favorite.mvi.PlayAction
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ms.dev.database.MediaDatabase
import ms.dev.database.favorite.FavoriteRepositoryImpl
import ms.dev.medialist.favorite.view.FavoriteAccountItemMapper
import ms.dev.model.AVImageAccount
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import usecase.FavoriteUseCase

/** The favourites' view model over the database: list, play with the others queued, remove one, clear all. */
@RunWith(RobolectricTestRunner::class)
class FavoriteRulesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val database = MediaDatabase.getInstance(app)
    private val repository = ProvidersModule().provideFavoriteRepository(FavoriteRepositoryImpl(database))

    private fun idle() {
        for (i in 0 until 30) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }

    @Test
    fun listPlayRemoveAndClear() {
        database.favoriteDao().deleteAll()
        // Records are written through isAccountSaved. c.mp4 has favourite 0, so it is stored but
        // never listed. A duration of 125000 ms with position 5000 ms shows as 02:05 and 00:05.
        listOf("a.mp4", "b.mp4", "c.mp4").forEachIndexed { i, name ->
            repository.isAccountSaved(AVImageAccount(FD_UUID = 10L + i, FD_NAME = name, FD_PATH = "/sdcard/$name",
                FD_FAVORITE = if (name == "c.mp4") 0 else 1, FD_DURATION = 125000, FD_CUR_POSITION = 5000))
        }
        val viewModel = FavoriteViewModel(FavoriteUseCase(repository), AppDispatchers(), FavoriteAccountItemMapper(app))
        val events = mutableListOf<PlayAction>()
        val scope = CoroutineScope(Dispatchers.Main)
        // Events land on the main looper, so they are only in the list after an idle().
        scope.launch { viewModel.eventFlow.collect { events += it } }

        // In this test, the list appears after Back.
        viewModel.handleIntention(ListEvent.Back)
        idle()
        val rows = viewModel.viewStateFlow.value.items
        assertEquals(listOf("a.mp4", "b.mp4"), rows.map { it.title })
        assertEquals("Local, 00:05 / 02:05", rows[0].description)

        viewModel.handleIntention(ListEvent.ItemClicked(rows[1].id))
        idle()
        val play = events.single() as PlayAction.PlayMedia
        assertEquals("/sdcard/b.mp4", play.first.path)
        // The queue holds every listed favourite in order. c.mp4 is left out because it is not
        // flagged.
        assertEquals(listOf("/sdcard/a.mp4", "/sdcard/b.mp4"), play.second.map { it.path })

        viewModel.handleIntention(ListEvent.RemoveClicked(rows[0].id))
        idle()
        // Removing a.mp4 leaves b.mp4 alone in the list.
        assertEquals(listOf("b.mp4"), viewModel.viewStateFlow.value.items.map { it.title })
        // The record stays, without its favourite flag.
        assertEquals(0, database.favoriteDao().findByUuid(10L)!!.favorite)

        // Refresh clears every favourite here, as the next checks show.
        viewModel.handleIntention(ListEvent.Refresh)
        idle()
        assertTrue(viewModel.viewStateFlow.value.items.isEmpty())
        assertTrue(database.favoriteDao().getFavorites().orEmpty().isEmpty())
        // All three records remain after the clear; only the flags are gone.
        assertEquals(3, database.favoriteDao().getAll().size)
        scope.cancel()
    }

    @Test
    fun aMissingFavouriteIsReportedNotPlayed() {
        database.favoriteDao().deleteAll()
        val viewModel = FavoriteViewModel(FavoriteUseCase(repository), AppDispatchers(), FavoriteAccountItemMapper(app))
        val events = mutableListOf<PlayAction>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { viewModel.eventFlow.collect { events += it } }

        // No record has id 4242, so the only event is Dismiss and nothing is played.
        viewModel.handleIntention(ListEvent.ItemClicked(4242L))
        idle()
        assertEquals(listOf(PlayAction.Dismiss), events)
        scope.cancel()
    }
}
