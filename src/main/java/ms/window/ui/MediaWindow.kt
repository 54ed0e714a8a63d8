/*
 * Builds and runs one floating window. create inflates the layout, keeps references to its views,
 * loads the panel animations, sends every click, seek and touch on to owner or windowView, and
 * launches the stream jobs. Playback and list events come back in through handleEvent, which
 * updates the title, seek bar, time text, loading state and list adapter. setControlAnimations
 * decides how each panel group shows or hides, and the Control* classes do the animated part.
 * create must run before any call that touches frame, body or the animations, and mPresenter must
 * be assigned before the playlist popup animates.
 */
package ms.window.ui

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationMode
import app.R
import app.ads.config.IndexedItem
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import events.MediaEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ms.dev.base.BaseCoroutineScope
import ms.dev.base.BaseEvent
import ms.dev.model.AVMediaAccount
import ms.window.list.AVMediaServiceAdapter
import ms.window.service.AVMediaContract
import ms.window.service.BaseMediaService.MediaLayoutParams
import nativelib.mediaplayer.utils.MediaUtils

/**
 * One floating player window: its frame (title bar, body, controls and the panels over them), its
 * place on the screen ([layoutParams], [windowData]) and the event streams its views follow.
 * The service that owns it fills the body and answers the controls through [owner].
 */
class MediaWindow(
    private val scope: CoroutineScope
) : MediaListContract.MediaListView, MediaListContract.ListResource {

    /** The graph's factory of the playlist panel's own presenter. */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WindowUiEntryPoint {
        fun listPresenterFactory(): MediaViewModelFactory
    }

    /**
     * Width over height of the video as last set by updateAspectRatio; it stays 0 until a call
     * arrives with a nonzero divisor.
     */
    private var aspectRatio: Float = 0f

    /**
     * Passed back to windowView with every touch and layout call, so the receiver can tell which
     * window the call came from.
     */
    var id = 0
    lateinit var frame: FrameLayout
    lateinit var body: FrameLayout
    var windowView: MediaWindowView? = null
    var owner: AVMediaContract.ServiceView? = null
    var layoutParams: MediaLayoutParams? = null
    /**
     * Starts as an empty bundle; isMaximized reads false when the key is absent or the bundle is
     * null.
     */
    var windowData: Bundle? = Bundle()
    var insetType = 0
    var surfaceTexture: SurfaceTexture? = null
    /**
     * Only setSurface changes it, and setSurface also passes the surface to owner.
     */
    var surface: Surface? = null
        private set
    /**
     * The popup animations call onStart and onStop on it, so it must be assigned before either
     * runs, or the lateinit access throws.
     */
    lateinit var mPresenter: BaseCoroutineScope
    /**
     * While null, the list events in handleEvent and the calls to updateItem change nothing.
     */
    var listAdapter: AVMediaServiceAdapter? = null

    val isMaximized: Boolean
        get() = windowData?.getBoolean("isMaximized") ?: false

    /**
     * Each stream has no replay and holds up to 64 events for slow collectors; with no collector,
     * emitted events are lost, and once 64 are waiting, emit suspends.
     */
    val streamOne = MutableSharedFlow<BaseEvent>(extraBufferCapacity = 64)
    val streamTwo = MutableSharedFlow<BaseEvent>(extraBufferCapacity = 64)
    val streamThree = MutableSharedFlow<BaseEvent>(extraBufferCapacity = 64)

    var titleView: TextView? = null
    /**
     * create sets titleView1 to the title bar and titleView2 to the same view as titleView, so
     * hiding titleView2 hides the title text.
     */
    var titleView1: View? = null
    var titleView2: View? = null
    var subtitleView: TextView? = null
    var cornerView: View? = null
    var shuffleButton: View? = null
    var popupListView: View? = null
    var rotateView: View? = null
    var speedView1: View? = null
    var speedView2: View? = null
    /**
     * speedView3 and speedView4 are the prev and next buttons that the speed panel takes the place
     * of; syncView3 and syncView4 are likewise rew and ff for the sync panel.
     */
    var speedView3: View? = null
    var speedView4: View? = null
    var sizeView1: View? = null
    var sizeView2: View? = null
    var syncView1: View? = null
    var syncView2: View? = null
    var syncView3: View? = null
    var syncView4: View? = null
    var playPauseButton: ImageView? = null
    var repeatButton: ImageView? = null
    var maximizeButton: ImageView? = null
    var menuButton: View? = null
    var lockView: View? = null
    var controlsView: View? = null
    var seekBar: SeekBar? = null
    var timeText: TextView? = null
    var messageText: TextView? = null
    var speedText: TextView? = null
    var syncText: TextView? = null
    var sizeText: TextView? = null
    var recyclerView: RecyclerView? = null

    /**
     * All twelve animations are assigned by loadAnimations during create, and reading one earlier
     * throws.
     */
    lateinit var popupInAnimation: Animation
    lateinit var popupOutAnimation: Animation
    lateinit var rotateInAnimation: Animation
    lateinit var rotateOutAnimation: Animation
    lateinit var speedInAnimation: Animation
    lateinit var slideOutAnimation: Animation
    lateinit var sizeInAnimation: Animation
    lateinit var subtitleSizeAnimation: Animation
    lateinit var syncInAnimation: Animation
    lateinit var titleOutAnimation: Animation
    lateinit var titleFadeAnimation: Animation
    lateinit var cornerOutAnimation: Animation

    var isPlaying = false
        private set
    var isLocked = false
        private set
    /**
     * The corner's touch listener sets it to true on down and move and to false on any other
     * action.
     */
    var isResizing = false

    /**
     * Example: 1920x1080 at rotation 90 with useRotation gives 1080/1920 = 0.5625, while rotation
     * 0, 180 or 360, or useRotation false, gives 1920/1080 ≈ 1.78. The change runs in scope, so it
     * lands after this call returns.
     */
    fun updateAspectRatio(width: Int, height: Int, rotation: Int, useRotation: Boolean) {
        scope.launch {
            if (useRotation) {
                // Only quarter turns swap width and height.
                if (rotation != 0 && rotation != 180 && rotation != 360) {
                    applyRotatedAspectRatio(width, height)
                } else {
                    applyAspectRatio(width, height)
                }
            } else {
                applyAspectRatio(width, height)
            }
        }
    }

    /**
     * A zero height leaves the previous ratio in place instead of storing Infinity or NaN.
     */
    private fun applyAspectRatio(width: Int, height: Int) {
        if (height != 0) {
            aspectRatio = width.toFloat() / height
        }
    }

    /**
     * Here width is the divisor, so a zero width keeps the old ratio.
     */
    private fun applyRotatedAspectRatio(width: Int, height: Int) {
        if (width != 0) {
            aspectRatio = height.toFloat() / width
        }
    }

    /**
     * Builds the frame from layout_media_window and starts following the three event streams. The
     * window is not on the screen until the service adds [frame] with [layoutParams].
     */
    fun create(context: Context, id: Int, params: MediaLayoutParams, view: MediaWindowView, owner: AVMediaContract.ServiceView) {
        this.id = id
        this.layoutParams = params
        this.windowView = view
        this.owner = owner
        // Inflating with a null root ignores the root's own layout attributes; the window's size
        // and place come from layoutParams instead.
        frame = LayoutInflater.from(context).inflate(R.layout.layout_media_window, null) as FrameLayout
        // Only the body lookup is forced non-null, so a layout without window_body fails here,
        // while other missing ids just leave their fields null.
        body = frame.findViewById<FrameLayout>(R.id.window_body)!!
        titleView = frame.findViewById(R.id.title_text)
        titleView1 = frame.findViewById(R.id.window_titlebar)
        titleView2 = titleView
        subtitleView = frame.findViewById(R.id.subtitle_text)
        cornerView = frame.findViewById(R.id.corner_view)
        shuffleButton = frame.findViewById(R.id.btn_shuffle)
        popupListView = frame.findViewById(R.id.popup_list)
        recyclerView = frame.findViewById(R.id.recyclerView)
        rotateView = frame.findViewById(R.id.rotate_panel)
        speedView1 = frame.findViewById(R.id.btn_speed_down)
        speedView2 = frame.findViewById(R.id.btn_speed_up)
        speedView3 = frame.findViewById(R.id.btn_prev)
        speedView4 = frame.findViewById(R.id.btn_next)
        syncView1 = frame.findViewById(R.id.btn_sync_down)
        syncView2 = frame.findViewById(R.id.btn_sync_up)
        syncView3 = frame.findViewById(R.id.btn_rew)
        syncView4 = frame.findViewById(R.id.btn_ff)
        sizeView1 = frame.findViewById(R.id.size_panel)
        // sizeView2 is the subtitle text itself, not a separate panel view.
        sizeView2 = subtitleView
        playPauseButton = frame.findViewById(R.id.btn_play)
        repeatButton = frame.findViewById(R.id.btn_repeat)
        maximizeButton = frame.findViewById(R.id.btn_maximize)
        menuButton = frame.findViewById(R.id.window_icon)
        lockView = frame.findViewById(R.id.lock_view)
        controlsView = frame.findViewById(R.id.controls)
        seekBar = frame.findViewById(R.id.seek_bar)
        timeText = frame.findViewById(R.id.time_text)
        messageText = frame.findViewById(R.id.message_text)
        speedText = frame.findViewById(R.id.speed_text)
        syncText = frame.findViewById(R.id.sync_text)
        sizeText = frame.findViewById(R.id.size_text)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.addOnScrollListener(MediaScrollListener(this))
        // Animations are loaded before the controls are bound and the jobs are launched, so every
        // lateinit animation is set by the time a click or an event can reach it.
        loadAnimations(context)
        bindControls()
        // The three stream jobs are launched last, once every view field has been assigned.
        scope.launch { RegisterStreamJobOne(this@MediaWindow).run() }
        scope.launch { RegisterStreamJobTwo(this@MediaWindow).run() }
        scope.launch { RegisterStreamJobThree(this@MediaWindow).run() }
    }

    /**
     * Wraps the start and end callbacks in a listener; repeats are ignored.
     */
    private fun animation(context: Context, res: Int, onStart: () -> Unit = {}, onEnd: () -> Unit = {}): Animation {
        val animation = AnimationUtils.loadAnimation(context, res)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = onStart()
            override fun onAnimationEnd(animation: Animation) = onEnd()
            override fun onAnimationRepeat(animation: Animation) {}
        })
        return animation
    }

    private fun loadAnimations(context: Context) {
        val fadeIn = android.R.anim.fade_in
        val fadeOut = android.R.anim.fade_out
        // The list presenter's subscriptions live only while the popup is up: they start when the
        // fade-in starts and stop when the fade-out ends, and the list is then set to GONE.
        popupInAnimation = animation(context, fadeIn, onStart = { mPresenter.onStart() })
        popupOutAnimation = animation(context, fadeOut, onEnd = {
            mPresenter.onStop()
            popupListView?.visibility = View.GONE
        })
        rotateInAnimation = animation(context, fadeIn)
        rotateOutAnimation = animation(context, fadeOut, onEnd = { rotateView?.visibility = View.INVISIBLE })
        speedInAnimation = animation(context, fadeIn)
        // One slide-out animation is shared by four buttons, so at its end only those still
        // carrying it are hidden; a button whose animation was cleared, as resetControls and
        // showOrHide do, keeps its visibility.
        slideOutAnimation = animation(context, android.R.anim.slide_out_right, onEnd = {
            listOf(speedView3, speedView4, syncView3, syncView4)
                .filter { it?.animation === slideOutAnimation }
                .forEach { it?.visibility = View.INVISIBLE }
        })
        sizeInAnimation = animation(context, fadeIn)
        subtitleSizeAnimation = animation(context, fadeIn)
        syncInAnimation = animation(context, fadeIn)
        titleOutAnimation = animation(context, fadeOut, onEnd = { titleView1?.visibility = View.INVISIBLE })
        titleFadeAnimation = animation(context, fadeOut, onEnd = { titleView2?.visibility = View.INVISIBLE })
        cornerOutAnimation = animation(context, fadeOut, onEnd = { hideCorner(cornerView) })
    }

    /**
     * Every click on these views is forwarded as owner.onControlClicked with the view's id; an id
     * missing from the layout is skipped because its lookup returns null.
     */
    private val controlIds = intArrayOf(
        R.id.window_icon, R.id.btn_playlist, R.id.btn_maximize, R.id.btn_close, R.id.btn_prev, R.id.btn_rew,
        R.id.btn_play, R.id.btn_ff, R.id.btn_next, R.id.btn_repeat, R.id.btn_shuffle, R.id.btn_speed,
        R.id.btn_subtitle, R.id.btn_rotate, R.id.btn_lock, R.id.btn_favorite, R.id.btn_speed_down,
        R.id.btn_speed_up, R.id.btn_sync_down, R.id.btn_sync_up, R.id.btn_size_down, R.id.btn_size_up,
        R.id.btn_rotate_left, R.id.btn_rotate_right, R.id.lock_view
    )

    private fun bindControls() {
        for (controlId in controlIds) {
            frame.findViewById<View>(controlId)?.setOnClickListener { v -> owner?.onControlClicked(v.id) }
        }
        // Progress is in thousandths of the duration and reaches owner only when the finger lifts,
        // so dragging the thumb sends no seeks until it is released.
        seekBar?.max = 1000
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(bar: SeekBar) {}
            override fun onStopTrackingTouch(bar: SeekBar) {
                owner?.onSeekBarChanged(bar.progress)
            }
        })
        // The title bar and body share one handler; the value windowView returns decides whether
        // the touch is consumed, and it is false when windowView is null.
        titleView1?.setOnTouchListener { v, event -> touch(v, event) }
        body.setOnTouchListener { v, event -> touch(v, event) }
        cornerView?.setOnTouchListener { v, event ->
            isResizing = event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
            // Resizing goes to windowView only if it also implements TouchListener; onTouchEnd
            // follows ACTION_UP alone, not ACTION_CANCEL.
            val handled = (windowView as? TouchListener)?.onTouchMove(id, this, v, event) ?: false
            if (event.action == MotionEvent.ACTION_UP) (windowView as? TouchListener)?.onTouchEnd()
            handled
        }
    }

    private fun touch(v: View, event: MotionEvent): Boolean =
        windowView?.onItemTouch(id, this, v, event) ?: false

    /** Changes to the window's size and place, applied together by [Editor.commit]. */
    inner class Editor {
        fun setSize(width: Int, height: Int): Editor {
            layoutParams?.width = width
            layoutParams?.height = height
            return this
        }

        fun setPosition(x: Int, y: Int): Editor {
            layoutParams?.x = x
            layoutParams?.y = y
            return this
        }

        fun commit() {
            val params = layoutParams ?: return
            // updateViewLayout throws for a view not attached to the window manager, so commit
            // waits until frame exists and has a parent.
            if (!::frame.isInitialized || frame.parent == null) return
            val wm = frame.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.updateViewLayout(frame, params)
            windowView?.applyLayout(id, params)
        }
    }

    /**
     * Each call returns a fresh Editor, e.g. edit().setSize(640, 360).setPosition(0, 0).commit().
     */
    fun edit(): Editor = Editor()

    fun setSurface(surface: Surface) {
        this.surface = surface
        owner?.onSurfaceReady(surface)
    }

    /** The subtitle file chosen in ChooseSubtitleDialog. */
    fun loadSubtitle(path: String) {
        owner?.loadSubtitle(path)
    }

    fun sendEvent(event: BaseEvent) {
        // The job runs in scope, so this returns before the event is handled.
        scope.launch { SendEventJob(event, this@MediaWindow).run() }
    }

    /**
     * Events of other types are ignored. Removed rebuilds the adapter's list without every entry
     * that shares the removed item's idx, so duplicates of that idx go as well.
     */
    fun handleEvent(event: BaseEvent) {
        when (event) {
            is MediaEvent.Status -> setPlaying(event.playing)
            is MediaEvent.Progress -> {
                if (event.title != null) titleView?.text = event.title
                // Example: position 30000 and duration 120000 give 1000 × 30000 / 120000 = 250.
                // The 1000L keeps the product in Long, and a duration of 0 or less leaves the bar
                // unchanged.
                if (event.duration > 0) seekBar?.progress = (1000L * event.position / event.duration).toInt()
                // Both values are divided by 1000 before formatting, and a null from formatTime
                // shows as 0:00.
                timeText?.text = String.format(
                    "%s / %s",
                    MediaUtils.formatTime(event.position / 1000) ?: "0:00",
                    MediaUtils.formatTime(event.duration / 1000) ?: "0:00"
                )
            }
            is MediaEvent.Buffer -> if (event.loading) windowView?.showLoading() else windowView?.hideLoading()
            is MediaEvent.Added -> listAdapter?.setAccounts(event.items)
            is MediaEvent.Removed -> listAdapter?.let { adapter ->
                adapter.setAccounts(adapter.currentList.filter { it.idx != event.item.idx })
            }
            is MediaEvent.Changed -> listAdapter?.updateAccount(event.item)
        }
    }

    override fun updateItem(item: IndexedItem) {
        // Called by the list presenter; an item that is not an AVMediaAccount makes this cast
        // throw.
        listAdapter?.updateAccount(item as AVMediaAccount)
    }

    /**
     * The presenter does its use-case work on the IO scheduler and hands results to the view on
     * the main thread.
     */
    override fun backgroundScheduler() = Schedulers.io()

    override fun foregroundScheduler() = AndroidSchedulers.mainThread()

    fun setSubtitleBold(style: Int) {
        scope.launch { SetBoldJob(style, this@MediaWindow).run() }
    }

    fun updateShuffle(enabled: Boolean) {
        scope.launch { UpdateShuffleJob(enabled, this@MediaWindow).run() }
    }

    fun setPlaying(playing: Boolean) {
        isPlaying = playing
        playPauseButton?.setImageResource(if (playing) R.drawable.selector_btn_pause else R.drawable.selector_btn_play)
    }

    fun setLocked(locked: Boolean) {
        isLocked = locked
        lockView?.visibility = if (locked) View.VISIBLE else View.GONE
        // While locked, only lockView stays visible, and toggleControls does nothing.
        setControlsVisibility(if (locked) View.INVISIBLE else View.VISIBLE)
    }

    fun showMessage(text: String) {
        messageText?.text = text
        messageText?.visibility = View.VISIBLE
    }

    fun hideMessage() {
        messageText?.visibility = View.GONE
    }

    fun hideCorner(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    fun setIcon(res: Int, view: View?) {
        (view as? ImageView)?.setImageResource(res)
    }

    /** The title bar and the controls. */
    fun setControlsVisibility(visibility: Int) {
        titleView1?.visibility = visibility
        titleView2?.visibility = visibility
        controlsView?.visibility = visibility
        cornerView?.visibility = visibility
    }

    fun toggleControls() {
        if (isLocked) return
        // Anything but VISIBLE, including a missing controlsView, switches the controls to
        // VISIBLE.
        setControlsVisibility(if (controlsView?.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE)
    }

    /** Closes every panel at once and gives the controls their usual places back. */
    fun resetControls() {
        // Both panels close without animation, so the presenter stops and the list is hidden at
        // once.
        ControlPopupListOut(false, this).invoke()
        ControlRotateOut(false, this).invoke()
        listOf(speedView1, speedView2, syncView1, syncView2, sizeView1).forEach { it?.visibility = View.GONE }
        listOf(speedView3, speedView4, syncView3, syncView4).forEach {
            it?.clearAnimation()
            it?.visibility = View.VISIBLE
        }
    }

    /**
     * One mode for each group, in this order: playlist, rotation, speed, subtitle size, subtitle
     * sync, title, corner. A group without an animated way out is hidden at once.
     */
    fun setControlAnimations(
        popupList: AnimationMode, rotate: AnimationMode, speed: AnimationMode, size: AnimationMode,
        sync: AnimationMode, title: AnimationMode, corner: AnimationMode
    ) {
        when (popupList) {
            // The list is made visible before the animated show so that the fade can be seen.
            AnimationMode.SHOW_WITH_ANIMATION -> {
                popupListView?.visibility = View.VISIBLE
                ControlPopupListIn(true, this).invoke()
            }
            AnimationMode.SHOW_WITHOUT_ANIMATION -> ControlPopupListIn(false, this).invoke()
            // Hiding happens only when the list is visible, so a list that is already hidden does
            // not stop the presenter a second time.
            AnimationMode.HIDE_WITH_ANIMATION -> if (popupListView?.visibility == View.VISIBLE) ControlPopupListOut(true, this).invoke()
            AnimationMode.HIDE_WITHOUT_ANIMATION -> if (popupListView?.visibility == View.VISIBLE) ControlPopupListOut(false, this).invoke()
        }
        when (rotate) {
            AnimationMode.SHOW_WITH_ANIMATION -> {
                rotateView?.visibility = View.VISIBLE
                ControlRotateIn(true, this).invoke()
            }
            AnimationMode.SHOW_WITHOUT_ANIMATION -> ControlRotateIn(false, this).invoke()
            AnimationMode.HIDE_WITH_ANIMATION -> if (rotateView?.visibility == View.VISIBLE) ControlRotateOut(true, this).invoke()
            // Unlike the animated hide, this runs even when the rotate panel is not visible.
            AnimationMode.HIDE_WITHOUT_ANIMATION -> ControlRotateOut(false, this).invoke()
        }
        showOrHide(speed, listOf(speedView1, speedView2), listOf(speedView3, speedView4)) {
            ControlSpeedControlIn(it, this).invoke()
        }
        showOrHide(size, listOf(sizeView1), emptyList()) { ControlSubtitleSizeIn(it, this).invoke() }
        showOrHide(sync, listOf(syncView1, syncView2), listOf(syncView3, syncView4)) {
            ControlSubtitleSyncIn(it, this).invoke()
        }
        when (title) {
            AnimationMode.HIDE_WITH_ANIMATION -> ControlTitleOut(true, this).invoke()
            AnimationMode.HIDE_WITHOUT_ANIMATION -> ControlTitleOut(false, this).invoke()
            else -> {
                titleView1?.visibility = View.VISIBLE
                titleView2?.visibility = View.VISIBLE
            }
        }
        when (corner) {
            // The corner is hidden by a coroutine job, so it changes after this call returns,
            // unlike the other groups.
            AnimationMode.HIDE_WITH_ANIMATION -> scope.launch { CornerOutJob(true, this@MediaWindow).run() }
            AnimationMode.HIDE_WITHOUT_ANIMATION -> scope.launch { CornerOutJob(false, this@MediaWindow).run() }
            else -> cornerView?.visibility = View.VISIBLE
        }
    }

    /** A panel that takes the place of [replaced] while it shows. */
    private fun showOrHide(mode: AnimationMode, panel: List<View?>, replaced: List<View?>, show: (Boolean) -> Unit) {
        // An animated show leaves the replaced views to the show action; a show without animation
        // hides them here. Any hide mode clears their animation first, so a pending slide-out end
        // cannot hide them again.
        when (mode) {
            AnimationMode.SHOW_WITH_ANIMATION -> {
                panel.forEach { it?.visibility = View.VISIBLE }
                show(true)
            }
            AnimationMode.SHOW_WITHOUT_ANIMATION -> {
                show(false)
                replaced.forEach { it?.visibility = View.INVISIBLE }
            }
            else -> {
                panel.forEach { it?.visibility = View.GONE }
                replaced.forEach {
                    it?.clearAnimation()
                    it?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * A null view counts as not showing, and INVISIBLE and GONE both count as hidden.
     */
    fun isShowing(view: View?): Boolean = view?.visibility == View.VISIBLE
}
