/*
 * Hosts a persistent search bar in the header. When a query is submitted, it filters the
 * repository's media accounts by a case-insensitive name match and passes any non-empty result to
 * the host through ICommonControllerListener, which the host must implement. The search view is
 * looked up only when openSearch runs: it calls initViews to find the view and wire its listeners,
 * then animates the view open from the search menu item. Before that, every accessor returns null
 * and the calls do nothing. Voice recognition is prepared in onViewCreated and attached again each
 * time the listeners are set up.
 */
package ms.dev.medialist.header

import app.R

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.common.base.Predicate
import com.google.common.collect.Collections2
import controller.ICommonControllerListener
import dagger.hilt.android.AndroidEntryPoint
import media.repository.global.GlobalMediaRepository
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import ms.dev.model.AVMediaAccount
import ms.dev.utility.AppSettings2
import app.log.Logger
import ms.dev.utility.VersionUtil
import org.cryse.widget.persistentsearch.DefaultVoiceRecognizerDelegate
import org.cryse.widget.persistentsearch.PersistentSearchView
import org.cryse.widget.persistentsearch.SearchItem
import org.cryse.widget.persistentsearch.VoiceRecognitionDelegate
import search.FadeInAnimatorListener
import search.SuggestionBuilder

@AndroidEntryPoint
class AVHeaderFragment : HiltHeaderFragment() {
    /**
     * Held weakly and read only through getPersistentSearchView; stays null until initViews runs.
     */
    private var persistentSearchViewRef: WeakReference<PersistentSearchView>? = null
    private var rootView: View? = null
    /**
     * Internal so HideOnAnimationEndListener can hide it after the fade-out.
     */
    internal var searchIconView: View? = null
    private var controllerListener: ICommonControllerListener? = null
    /**
     * Kept so setupSearchListeners can attach it to the search view found later; stays null when
     * voice recognition is unavailable.
     */
    private var voiceDelegate: VoiceRecognitionDelegate? = null

    @Inject
    lateinit var mGlobalMediaRepository: GlobalMediaRepository

    @Inject
    lateinit var mContext: Context

    override fun getScreenName(): String {
        return "AVHeaderFragment"
    }

    /**
     * Only forwards to super; the controller listener is attached in the Context overload.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
    }

    @TargetApi(23)
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachControllerListener(context)
    }

    fun attachControllerListener(context: Context) {
        try {
            // A host that does not implement the interface fails here, at attach time, with a
            // message naming the activity, rather than on the first search.
            controllerListener = context as ICommonControllerListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$activity must implement ICommonControllerListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_header, parent, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unless openSearch has already run, the weak reference is still null here, so
        // setVoiceRecognizer does nothing; storing the delegate lets setupSearchListeners attach
        // it later.
        val voiceRecognitionDelegate = DefaultVoiceRecognizerDelegate(activity, REQUEST_CODE_VOICE)
        if (voiceRecognitionDelegate.isVoiceRecognitionAvailable) {
            voiceDelegate = voiceRecognitionDelegate
            setVoiceRecognizer(voiceRecognitionDelegate)
        }
    }

    private fun setVoiceRecognizer(delegate: VoiceRecognitionDelegate): Unit? =
        getPersistentSearchView()?.setVoiceRecognitionDelegate(delegate)

    /**
     * Hands voice matches to the search view's edit text; returns null and has no effect while the
     * search view has not been found.
     */
    fun populateVoiceResults(lstMatches: ArrayList<String>): Unit? =
        getPersistentSearchView()?.populateEditText(lstMatches)

    private fun initViews() {
        val searchRootView = rootView?.rootView
        // Searches the whole hierarchy from the topmost view, not just this fragment's layout. If
        // the view is missing, the cast of null throws, and openSearch catches and logs it.
        persistentSearchViewRef = WeakReference(searchRootView?.findViewById<View>(R.id.searchview) as PersistentSearchView)
        searchIconView = rootView?.findViewById(R.id.search_tint)
        val svMenu = rootView?.findViewById<View>(R.id.sv_menu)
        if (svMenu != null) {
            VersionUtil.applyPaddingInsets(svMenu, false, false, true, true)
        }
        // Because initViews runs on every openSearch, the lookup and the listener wiring repeat
        // each time the search opens.
        setupSearchListeners()
    }

    private fun setupSearchListeners() {
        searchIconView?.setOnClickListener { v -> onBackClick(v) }
        getPersistentSearchView()?.setHomeButtonListener {
            onHomeClick()
        }
        getPersistentSearchView()?.setSuggestionBuilder(SuggestionBuilder())
        voiceDelegate?.let { setVoiceRecognizer(it) }
        getPersistentSearchView()?.setSearchListener(object : PersistentSearchView.SearchListener {
            // Fades the search icon in over 300 ms as editing starts; onSearchEditClosed reverses
            // this.
            override fun onSearchEditOpened() {
                searchIconView?.visibility = View.VISIBLE
                searchIconView?.animate()?.alpha(1f)
                    ?.setDuration(300)
                    ?.setListener(FadeInAnimatorListener())
                    ?.start()
            }

            // Returns true only when it handled the back press by cancelling an active edit, and
            // false otherwise.
            override fun onSearchEditBackPressed(): Boolean {
                if (getPersistentSearchView() == null) {
                    return false
                }
                if (getPersistentSearchView()?.isEditing == true) {
                    getPersistentSearchView()?.cancelEditing()
                    return true
                }
                return false
            }

            override fun onSearchEditClosed() {
                // Fades the icon to transparent, after which HideOnAnimationEndListener sets it
                // GONE so it no longer takes space or taps.
                searchIconView?.animate()?.alpha(0f)
                    ?.setDuration(300)
                    ?.setListener(HideOnAnimationEndListener(this@AVHeaderFragment))
                    ?.start()
            }

            override fun onSearchTermChanged(term: String) {
            }

            // Only a submitted query triggers filtering; typing changes are ignored.
            override fun onSearch(query: String) {
                fillResult(query)
            }

            override fun onSearchCleared() {
            }

            override fun onSearchExit() {
            }

            override fun onSuggestion(searchItem: SearchItem): Boolean {
                return false
            }
        })
    }

    fun openSearch() {
        try {
            // initViews must run first, because it is what finds the search view; without it
            // getPersistentSearchView returns null and nothing opens.
            initViews()
            val menuItem = rootView?.findViewById<View>(R.id.action_search)
            val searchView = getPersistentSearchView()
            if (searchView != null) {
                searchView.setStartPositionFromMenuItem(menuItem)
                searchView.openSearch()
            }
        } catch (t: Throwable) {
            Logger.error(TAG, "openSearch()", t)
        }
    }

    private fun onBackClick(v: View) {
        getPersistentSearchView()?.cancelEditing()
    }

    private fun onHomeClick() {
    }

    private fun fillResult(string: String?) {
        try {
            if (string != null && !string.isEmpty()) {
                // Every non-empty submitted query is first checked as a developer key and then
                // still used for the account filter.
                checkDeveloperMode(string)
                val sv = getPersistentSearchView()
                sv?.closeSearch()
                val allAccounts = mGlobalMediaRepository.accounts
                // Lowercases both sides with Locale.US and tests for a substring; null accounts or
                // null names never match. For example, the query "Cam" matches an account named
                // "My camera".
                val predictor =
                    Predicate<AVMediaAccount?> { input ->
                        input?.name
                            ?.lowercase(Locale.US)
                            ?.contains(string.lowercase(Locale.US)) ?: false
                    }
                val filtered = Collections2.filter(allAccounts, predictor)
                // Collections2.filter returns a live view over the repository's collection, so
                // copying it into a list fixes the result at this moment.
                val result: List<AVMediaAccount> = ArrayList(filtered)
                // When nothing matches, setSearchResults is not called at all.
                if (result.isNotEmpty() && controllerListener != null) {
                    controllerListener?.setSearchResults(result)
                }
            }
        } catch (t: Throwable) {
            Logger.error(TAG, "fillResult()", t)
        }
    }

    // Turns on developer mode when the search text starts with the configured developer key.
    private fun checkDeveloperMode(search: String) {
        // Nothing happens when no display config is loaded.
        val adConfig = AppSettings2.displayConfig
        if (adConfig != null) {
            // All three checks must hold. With developerKey "dev7", the query "dev7x" turns the
            // mode on, while a query beginning with "key" never does.
            if (adConfig.enableDeveloper && !search.startsWith("key") && search.startsWith(adConfig.developerKey)) {
                // Saved through AppSettings2 with the injected context and acknowledged with a
                // toast.
                AppSettings2.saveDeveloperMode(mContext, true)
                showToast("Developer Mode")
            }
        }
    }

    private fun getPersistentSearchView(): PersistentSearchView? {
        // Returns null before initViews has run, or once the view has been garbage-collected.
        return persistentSearchViewRef?.get()
    }

    companion object {
        private val TAG = AVHeaderFragment::class.java.simpleName
        private const val REQUEST_CODE_VOICE = 1023
    }
}
