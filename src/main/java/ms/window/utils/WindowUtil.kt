/*
 * Sizes and places a floating media window on the screen, and stores its bounds separately for
 * portrait and landscape. The current orientation and the default size come from fetchLayout.
 * isWindowInside then tests a rectangle against the screen edges, shifted by offsets from
 * EdgeConstraintFactory, and that result decides between stored bounds and defaults. The window's
 * last normal bounds and its maximized flag live in AppSettings2 fields, with a Land suffix for
 * landscape; the bounds from before a maximize live in the window's windowData Bundle under the
 * BeforeMaximize keys. Every resize goes through applyBounds, which commits one window.edit().
 */
package ms.window.utils

import android.content.Context
import android.os.Bundle
import display.NavigationMode
import display.WindowInboundState
import edge.EdgeConstraintFactory
import inset.Session
import ms.dev.analytics.CrashLogger
import ms.dev.utility.AppSettings2
import ms.dev.utility.DisplayUtil
import ms.dev.utility.SystemBarUtil
import ms.window.service.BaseMediaService.MediaLayoutParams
import ms.window.ui.MediaWindow
import placement.Orientation
import placement.Side

class WindowUtil private constructor() {

    companion object {

        /**
         * Only maximizes, and only when AppSettings2 records that the current orientation was
         * maximized last time. Otherwise, or when the window or its windowData is null, it changes
         * nothing and does not call onMaximizedDone.
         */
        @JvmStatic
        fun toggleMaximize(
            context: Context, window: MediaWindow?, onMaximizedDone: () -> Unit
        ) {
            // fetchLayout runs this lambda synchronously. Only the screen size and the orientation
            // are used here; the default window size is ignored.
            fetchLayout(context) { _, _, screenWidth, screenHeight, isPortrait ->
                if (window != null) {
                    // windowData is the Bundle that later restorePortraitBounds and
                    // restoreLandscapeBounds read to return the window to its earlier size.
                    val data = window.windowData
                    if (data != null) {
                        val portraitMaximized = AppSettings2.prevMaxPortrait
                        val landscapeMaximized = AppSettings2.prevMaxLandscape
                        if (isPortrait && portraitMaximized) {
                            data.putBoolean("isMaximized", true)
                            // The persisted AppSettings2 bounds are recorded here, not the
                            // window's current layout params, so restoring later returns the
                            // window to the last saved size.
                            data.putInt("widthBeforeMaximize", AppSettings2.dimensionWidth)
                            data.putInt("heightBeforeMaximize", AppSettings2.dimensionHeight)
                            data.putInt("xBeforeMaximize", AppSettings2.dimensionX)
                            data.putInt("yBeforeMaximize", AppSettings2.dimensionY)
                            // A portrait maximize fills the full width, loses systemBarSize in
                            // height and sits systemBarOffset above the top. Example: a 1080x2340
                            // screen with size 100 and offset 50 gives 1080x2240 at (0,-50).
                            window.edit()
                                .setSize(screenWidth, screenHeight - SystemBarUtil.systemBarSize)
                                .setPosition(0, -SystemBarUtil.systemBarOffset)
                                .commit()
                            onMaximizedDone()
                        } else if (!isPortrait && landscapeMaximized) {
                            data.putBoolean("isMaximized", true)
                            data.putInt("widthBeforeMaximizeLand", AppSettings2.dimensionWidthLand)
                            data.putInt("heightBeforeMaximizeLand", AppSettings2.dimensionHeightLand)
                            data.putInt("xBeforeMaximizeLand", AppSettings2.dimensionXLand)
                            data.putInt("yBeforeMaximizeLand", AppSettings2.dimensionYLand)
                            // A landscape maximize takes the bar size off the width and shifts the
                            // window left by the offset, the mirror image of the portrait case.
                            window.edit()
                                .setSize(screenWidth - SystemBarUtil.systemBarSize, screenHeight)
                                .setPosition(-SystemBarUtil.systemBarOffset, 0)
                                .commit()
                            onMaximizedDone()
                        }
                    }
                }
            }
        }

        /**
         * Picks the orientation from the caller's screen size, not from fetchLayout; a square
         * screen counts as landscape. It checks only the stored bounds for that orientation.
         */
        @JvmStatic
        fun resolveInboundState(
            context: Context,
            screenWidth: Int,
            screenHeight: Int,
            defaultWidth: Int,
            defaultHeight: Int,
            isMaximized: Boolean,
            insetType: Int,
        ): WindowInboundState {
            // With stored bounds that fit, nothing is changed and an INBOUND value is returned.
            if (screenWidth < screenHeight) {
                if (!isWindowInside(
                        context,
                        Orientation.PORTRAIT,
                        AppSettings2.dimensionX,
                        AppSettings2.dimensionY,
                        AppSettings2.dimensionWidth,
                        AppSettings2.dimensionHeight,
                        isMaximized,
                        insetType
                    )
                ) {
                    // Stored bounds that no longer fit are replaced by the default size at (0,0)
                    // and the maximized flag is cleared. This method only assigns these fields; it
                    // does not call saveDimensions.
                    AppSettings2.dimensionWidth = defaultWidth
                    AppSettings2.dimensionHeight = defaultHeight
                    AppSettings2.dimensionX = 0
                    AppSettings2.dimensionY = 0
                    AppSettings2.prevMaxPortrait = false
                    return WindowInboundState.OUTBOUND_PORTRATE
                }
                return WindowInboundState.INBOUND_PORTRATE
            }
            // Landscape case, which mirrors the portrait one but uses the Land fields and
            // prevMaxLandscape.
            if (!isWindowInside(
                    context,
                    Orientation.LANDSCAPE,
                    AppSettings2.dimensionXLand,
                    AppSettings2.dimensionYLand,
                    AppSettings2.dimensionWidthLand,
                    AppSettings2.dimensionHeightLand,
                    isMaximized,
                    insetType
                )
            ) {
                AppSettings2.dimensionWidthLand = defaultWidth
                AppSettings2.dimensionHeightLand = defaultHeight
                AppSettings2.dimensionXLand = 0
                AppSettings2.dimensionYLand = 0
                AppSettings2.prevMaxLandscape = false
                return WindowInboundState.OUTBOUND_LANDSCAPE
            }
            return WindowInboundState.INBOUND_LANDSCAPE
        }

        /**
         * Reports the default window size (11/16 of the screen width as height, scaled on
         * larger screens), the screen size and whether the screen is in portrait.
         */
        @JvmStatic
        fun fetchLayout(context: Context, onFetchedLayout: (Int, Int, Int, Int, Boolean) -> Unit) {
            // x and y are used as width and height; portrait means x is smaller than y.
            val point = DisplayUtil.getScreenSize(context)
            val x = point.x
            val y = point.y
            if (x < y) {
                val scale = DisplayUtil.getLayoutScale(context)
                // The default height is 11/16 of the screen width, truncated. Example: x = 1080
                // gives 742.5, so 742.
                var height = (x * 11.0 / 16.0).toInt()
                val width: Int
                // Only portrait screens wider than 720 px are scaled. Example: x = 1080 with a
                // layout scale of 0.5 gives a default of 540x371; at x = 720 the window is 720x495
                // with no scaling.
                if (x > 720) {
                    width = (x * scale).toInt()
                    height = (height * scale).toInt()
                } else {
                    width = x
                }
                onFetchedLayout(width, height, x, y, true)
                return
            }
            // Landscape uses the list scale instead of the layout scale. Its height still comes
            // from x, which here is the longer side.
            val scale = DisplayUtil.getListScale(context)
            var height = (x * 11.0 / 16.0).toInt()
            val width: Int
            // A landscape screen stays unscaled only when it is at most 720 px wide and is not a
            // PhoneLDPI device; every other landscape screen gets both dimensions scaled.
            if (x <= 720 && DisplayUtil.getDeviceType(context) != display.DeviceClass.PhoneLDPI) {
                width = x
            } else {
                width = (x * scale).toInt()
                height = (height * scale).toInt()
            }
            onFetchedLayout(width, height, x, y, false)
        }

        /**
         * Calls exactly one of the two callbacks. A true isCheck skips all measuring and reports
         * inside; null params report outside.
         */
        @JvmStatic
        fun checkMediaWindow(
            context: Context, params: MediaLayoutParams?, isCheck: Boolean,
            insetType: Int, onWindowInside: () -> Unit, onWindowOutside: () -> Unit
        ) {
            if (isCheck) {
                onWindowInside()
                return
            }
            if (params == null) {
                onWindowOutside()
                return
            }
            // The params are tested with the non-maximized edge offsets for the current
            // orientation.
            fetchLayout(context) { _, _, _, _, isPortrait ->
                if (isWindowInside(
                        context,
                        if (isPortrait) Orientation.PORTRAIT else Orientation.LANDSCAPE,
                        params.x,
                        params.y,
                        params.width,
                        params.height,
                        false,
                        insetType
                    )
                ) {
                    onWindowInside()
                } else {
                    onWindowOutside()
                }
            }
        }

        @JvmStatic
        fun saveWindowBounds(context: Context, window: MediaWindow) {
            fetchLayout(context) { _, _, _, _, isPortrait ->
                val layoutParams = window.layoutParams
                // maximized and insetType are read once so that both isWindowInside calls use the
                // same edge constraints.
                val maximized = window.isMaximized
                val insetType = window.insetType
                // Bounds are persisted only when the window fits on screen in the current
                // orientation; a window lying outside leaves AppSettings2 and the saved dimensions
                // untouched.
                if (isPortrait && layoutParams != null && isWindowInside(
                        context,
                        Orientation.PORTRAIT,
                        layoutParams.x,
                        layoutParams.y,
                        layoutParams.width,
                        layoutParams.height,
                        maximized,
                        insetType
                    )
                ) {
                    // While maximized, the earlier normal bounds are kept instead of the
                    // full-screen size, so a later restore or updateWindowLayout returns the
                    // window to them.
                    if (!window.isMaximized) {
                        savePortraitBounds(window)
                    }
                    // The maximized flag is stored even when the bounds are skipped, so
                    // toggleMaximize and updateWindowLayout can re-maximize the window later.
                    savePortraitMaximized(window)
                    commitWindowSettings(context)
                } else if (!isPortrait && layoutParams != null) {
                    if (isWindowInside(
                            context,
                            Orientation.LANDSCAPE,
                            layoutParams.x,
                            layoutParams.y,
                            layoutParams.width,
                            layoutParams.height,
                            maximized,
                            insetType
                        )
                    ) {
                        if (!window.isMaximized) {
                            saveLandscapeBounds(window)
                        }
                        saveLandscapeMaximized(window)
                        commitWindowSettings(context)
                    }
                }
            }
        }

        /**
         * Changes params.x and params.y in place and does not commit them to any window, so the
         * caller must apply the params afterwards.
         */
        @JvmStatic
        fun snapWindowToEdges(
            context: Context, isMaximized: Boolean, snapDistance: Float,
            insetType: Int, params: MediaLayoutParams?
        ) {
            val point = DisplayUtil.getScreenSize(context)
            val screenWidth = point.x
            val screenHeight = point.y
            val orientation = if (screenWidth < screenHeight) {
                Orientation.PORTRAIT
            } else {
                Orientation.LANDSCAPE
            }
            // There is no bottom constraint; the bottom limit is the screen height shifted only by
            // the top offset.
            val left = edgeConstraint(orientation, Side.LEFT, isMaximized, insetType)
            val right = edgeConstraint(orientation, Side.RIGHT, isMaximized, insetType)
            val top = edgeConstraint(orientation, Side.TOP, isMaximized, insetType)
            if (params != null) {
                val windowLeft = params.x
                val windowRight = params.width + windowLeft
                val windowTop = params.y
                val windowBottom = params.height + windowTop
                // minX and maxX form the same allowed band that isWindowInside checks. Example:
                // width 1080 and both offsets 0 give the range 0..1080.
                val minX = 0 - left.offset
                val maxX = screenWidth + minX - right.offset
                val minY = 0 - top.offset
                val maxY = screenHeight + minY
                // The snap zone is an open interval of snapDistance on each side of an edge. The
                // left edge wins over the right, and the top over the bottom. Example: with
                // distance 30, x = 20 snaps to 0, but x = 30 does not.
                if (windowLeft < minX + snapDistance && windowLeft > minX - snapDistance) {
                    params.x = minX
                } else if (windowRight < maxX + snapDistance && windowRight > maxX - snapDistance) {
                    params.x = maxX - params.width
                }
                if (windowTop < minY + snapDistance && windowTop > minY - snapDistance) {
                    params.y = minY
                } else if (windowBottom < maxY + snapDistance && windowBottom > maxY - snapDistance) {
                    params.y = maxY - params.height
                }
            }
        }

        /**
         * Re-applies bounds from AppSettings2 and the window's maximized flag for the current
         * orientation. It does this when the window and its windowData exist.
         */
        @JvmStatic
        fun updateWindowLayout(
            context: Context, window: MediaWindow?, onUpdated: () -> Unit
        ) {
            fetchLayout(context) { defaultWidth, defaultHeight, screenWidth, screenHeight, isPortrait ->
                if (window != null) {
                    val data = window.windowData
                    if (data != null) {
                        val insetType = window.insetType
                        // A non-maximized window whose stored bounds fit is placed at those stored
                        // bounds.
                        if (isPortrait && !window.isMaximized && isWindowInside(
                                context,
                                Orientation.PORTRAIT,
                                AppSettings2.dimensionX,
                                AppSettings2.dimensionY,
                                AppSettings2.dimensionWidth,
                                AppSettings2.dimensionHeight,
                                false,
                                insetType
                            )
                        ) {
                            // A stored size of 400x300 falls back to the default size
                            if (AppSettings2.dimensionWidth == 400 && AppSettings2.dimensionHeight == 300) {
                                // This is the fallback named in the comment above; it uses the
                                // default size at (20,20) instead of at the origin.
                                applyBounds(window, defaultWidth, defaultHeight, 20, 20)
                            } else {
                                applyBounds(
                                    window,
                                    AppSettings2.dimensionWidth,
                                    AppSettings2.dimensionHeight,
                                    AppSettings2.dimensionX,
                                    AppSettings2.dimensionY
                                )
                            }
                        } else if (isPortrait && !window.isMaximized && !isWindowInside(
                                context,
                                Orientation.PORTRAIT,
                                AppSettings2.dimensionX,
                                AppSettings2.dimensionY,
                                AppSettings2.dimensionWidth,
                                AppSettings2.dimensionHeight,
                                false,
                                insetType
                            )
                        ) {
                            // Stored bounds that no longer fit give the default size at (0,0)
                            // through applyBounds' default position, and the Bundle flag is
                            // cleared.
                            data.putBoolean("isMaximized", false)
                            applyBounds(window, defaultWidth, defaultHeight)
                        } else if (isPortrait && window.isMaximized) {
                            // A maximized window is re-expanded to the portrait full-screen bounds
                            // that toggleMaximize also uses.
                            data.putBoolean("isMaximized", true)
                            applyBounds(
                                window,
                                screenWidth,
                                screenHeight - SystemBarUtil.systemBarSize,
                                0,
                                -SystemBarUtil.systemBarOffset
                            )
                        } else if (!isPortrait && !window.isMaximized && isWindowInside(
                                context,
                                Orientation.LANDSCAPE,
                                AppSettings2.dimensionXLand,
                                AppSettings2.dimensionYLand,
                                AppSettings2.dimensionWidthLand,
                                AppSettings2.dimensionHeightLand,
                                false,
                                insetType
                            )
                        ) {
                            // A stored size of 400x300 falls back to the default size
                            if (AppSettings2.dimensionWidthLand == 400 && AppSettings2.dimensionHeightLand == 300) {
                                applyBounds(window, defaultWidth, defaultHeight, 20, 20)
                            } else {
                                applyBounds(
                                    window,
                                    AppSettings2.dimensionWidthLand,
                                    AppSettings2.dimensionHeightLand,
                                    AppSettings2.dimensionXLand,
                                    AppSettings2.dimensionYLand
                                )
                            }
                        } else if (!isPortrait && !window.isMaximized && !isWindowInside(
                                context,
                                Orientation.LANDSCAPE,
                                AppSettings2.dimensionXLand,
                                AppSettings2.dimensionYLand,
                                AppSettings2.dimensionWidthLand,
                                AppSettings2.dimensionHeightLand,
                                false,
                                insetType
                            )
                        ) {
                            // Same fallback as in portrait, applied to landscape bounds that no
                            // longer fit.
                            data.putBoolean("isMaximized", false)
                            applyBounds(window, defaultWidth, defaultHeight)
                        } else if (!isPortrait && window.isMaximized) {
                            // In landscape navigation mode, the maximized window stays at x = 0
                            // and is not shifted left by systemBarOffset.
                            val navigationMode = DisplayUtil.getNavigationMode(context)
                            data.putBoolean("isMaximized", true)
                            if (navigationMode == NavigationMode.LANDSCAPE_NAVIGATION.value) {
                                applyBounds(window, screenWidth - SystemBarUtil.systemBarSize, screenHeight)
                            } else {
                                applyBounds(
                                    window,
                                    screenWidth - SystemBarUtil.systemBarSize,
                                    screenHeight,
                                    -SystemBarUtil.systemBarOffset,
                                    0
                                )
                            }
                        }
                    }
                }
            }
            // Runs after the lambda, because fetchLayout calls it synchronously. It runs even when
            // the window or its data is null, and when no branch matched.
            onUpdated()
        }

        /**
         * Leaves the maximized state. It does nothing unless layoutParams and windowData both
         * exist, and calls onComplete only if the window was maximized.
         */
        @JvmStatic
        fun finishWindowLayout(
            context: Context, window: MediaWindow, onComplete: () -> Unit
        ) {
            fetchLayout(context) { defaultWidth, defaultHeight, _, _, isPortrait ->
                val layoutParams = window.layoutParams
                val data = window.windowData
                if (layoutParams != null && data != null) {
                    val maximized = window.isMaximized
                    val insetType = window.insetType
                    // The Bundle flag is cleared before the branches, so a non-maximized window
                    // ends with false and keeps its bounds.
                    data.putBoolean("isMaximized", false)
                    // The fit test checks the AppSettings2 bounds with the maximized offsets, not
                    // the Bundle values that restorePortraitBounds is about to apply.
                    if (isPortrait && maximized && isWindowInside(
                            context,
                            Orientation.PORTRAIT,
                            AppSettings2.dimensionX,
                            AppSettings2.dimensionY,
                            AppSettings2.dimensionWidth,
                            AppSettings2.dimensionHeight,
                            true,
                            insetType
                        )
                    ) {
                        restorePortraitBounds(window, data)
                        onComplete()
                    } else if (isPortrait && maximized && !isWindowInside(
                            context,
                            Orientation.PORTRAIT,
                            AppSettings2.dimensionX,
                            AppSettings2.dimensionY,
                            AppSettings2.dimensionWidth,
                            AppSettings2.dimensionHeight,
                            true,
                            insetType
                        )
                    ) {
                        // The stored bounds no longer fit, so the window drops to the default size
                        // at (0,0).
                        applyBounds(window, defaultWidth, defaultHeight)
                        onComplete()
                    } else if (!isPortrait && maximized && isWindowInside(
                            context,
                            Orientation.LANDSCAPE,
                            AppSettings2.dimensionXLand,
                            AppSettings2.dimensionYLand,
                            AppSettings2.dimensionWidthLand,
                            AppSettings2.dimensionHeightLand,
                            true,
                            insetType
                        )
                    ) {
                        restoreLandscapeBounds(window, data)
                        onComplete()
                    } else if (!isPortrait && maximized && !isWindowInside(
                            context,
                            Orientation.LANDSCAPE,
                            AppSettings2.dimensionXLand,
                            AppSettings2.dimensionYLand,
                            AppSettings2.dimensionWidthLand,
                            AppSettings2.dimensionHeightLand,
                            true,
                            insetType
                        )
                    ) {
                        applyBounds(window, defaultWidth, defaultHeight)
                        onComplete()
                    }
                }
            }
        }

        /**
         * Works as a toggle. A maximized window is shrunk the way finishWindowLayout does it, and
         * a normal window is maximized from its current layout params. Each orientation and
         * maximized combination has its own branch.
         */
        @JvmStatic
        fun shrinkOrMaximizeWindow(
            context: Context, window: MediaWindow, onShrinkWindow: () -> Unit,
            onMaximizeWindow: () -> Unit
        ) {
            fetchLayout(context) { defaultWidth, defaultHeight, screenWidth, screenHeight, isPortrait ->
                val layoutParams = window.layoutParams
                val data = window.windowData
                if (layoutParams != null && data != null) {
                    val maximized = window.isMaximized
                    val insetType = window.insetType
                    // Restoring uses the Bundle's pre-maximize bounds only while the stored
                    // AppSettings2 bounds still fit; otherwise the next branch falls back to the
                    // defaults.
                    if (isPortrait && maximized && isWindowInside(
                            context,
                            Orientation.PORTRAIT,
                            AppSettings2.dimensionX,
                            AppSettings2.dimensionY,
                            AppSettings2.dimensionWidth,
                            AppSettings2.dimensionHeight,
                            true,
                            insetType
                        )
                    ) {
                        data.putBoolean("isMaximized", false)
                        restorePortraitBounds(window, data)
                        onShrinkWindow()
                    } else if (isPortrait && maximized && !isWindowInside(
                            context,
                            Orientation.PORTRAIT,
                            AppSettings2.dimensionX,
                            AppSettings2.dimensionY,
                            AppSettings2.dimensionWidth,
                            AppSettings2.dimensionHeight,
                            true,
                            insetType
                        )
                    ) {
                        data.putBoolean("isMaximized", false)
                        applyBounds(window, defaultWidth, defaultHeight)
                        onShrinkWindow()
                    } else if (isPortrait && !maximized) {
                        // The flag is set before maximizePortrait records the current layout
                        // params, so a later shrink restores the exact size shown before the
                        // maximize.
                        data.putBoolean("isMaximized", true)
                        maximizePortrait(data, layoutParams, window, screenWidth, screenHeight)
                        onMaximizeWindow()
                    } else if (!isPortrait && maximized && isWindowInside(
                            context,
                            Orientation.LANDSCAPE,
                            AppSettings2.dimensionXLand,
                            AppSettings2.dimensionYLand,
                            AppSettings2.dimensionWidthLand,
                            AppSettings2.dimensionHeightLand,
                            true,
                            insetType
                        )
                    ) {
                        data.putBoolean("isMaximized", false)
                        restoreLandscapeBounds(window, data)
                        onShrinkWindow()
                    } else if (!isPortrait && maximized && !isWindowInside(
                            context,
                            Orientation.LANDSCAPE,
                            AppSettings2.dimensionXLand,
                            AppSettings2.dimensionYLand,
                            AppSettings2.dimensionWidthLand,
                            AppSettings2.dimensionHeightLand,
                            true,
                            insetType
                        )
                    ) {
                        data.putBoolean("isMaximized", false)
                        applyBounds(window, defaultWidth, defaultHeight)
                        onShrinkWindow()
                    } else if (!isPortrait && !maximized) {
                        // The navigation mode is read only here, because only the landscape
                        // maximize depends on it.
                        val navigationMode = DisplayUtil.getNavigationMode(context)
                        data.putBoolean("isMaximized", true)
                        maximizeLandscape(data, layoutParams, window, screenWidth, screenHeight, navigationMode)
                        onMaximizeWindow()
                    }
                }
            }
        }

        /**
         * Stores the free space along the screen's long axis next to a window of the given size.
         */
        @JvmStatic
        fun placeWindowAtEdge(context: Context, windowWidth: Int, windowHeight: Int) {
            val point = DisplayUtil.getScreenSize(context)
            val x = point.x
            val y = point.y
            // Portrait uses height and landscape uses width. Example: a 1080x2340 portrait screen
            // with a 742 px tall window stores 1598.
            val offset = if (x < y) y - windowHeight else x - windowWidth
            AppSettings2.saveEdgeOffset(context, offset)
        }

        /**
         * This is the single place that persists the AppSettings2 dimensions; saveWindowBounds
         * calls it after it updates them.
         */
        private fun commitWindowSettings(context: Context) {
            AppSettings2.saveDimensions(context)
        }

        /**
         * A new factory is built for each call. Only the returned Session's offset is used by
         * callers in this class.
         */
        private fun edgeConstraint(
            orientation: Orientation, side: Side, isMaximized: Boolean, insetType: Int
        ): Session = EdgeConstraintFactory().create(orientation, side, isMaximized, insetType)

        /**
         * A rectangle fits when it lies within minX..maxX and minY..maxY, and touching an edge
         * still counts as inside. Example: a screen 1080 wide with a left offset of 50 and a right
         * offset of 0 allows x from -50 to 1030, so x = -50 with width 1080 fits.
         */
        private fun isWindowInside(
            context: Context, orientation: Orientation, x: Int, y: Int,
            width: Int, height: Int, isMaximized: Boolean, insetType: Int
        ): Boolean {
            val point = DisplayUtil.getScreenSize(context)
            val screenWidth = point.x
            val screenHeight = point.y
            val left = edgeConstraint(orientation, Side.LEFT, isMaximized, insetType)
            val right = edgeConstraint(orientation, Side.RIGHT, isMaximized, insetType)
            val top = edgeConstraint(orientation, Side.TOP, isMaximized, insetType)
            // Right and bottom come from origin plus size, so a negative width or height can still
            // pass these tests.
            val windowRight = width + x
            val windowBottom = height + y
            val minX = 0 - left.offset
            val maxX = screenWidth + minX - right.offset
            val minY = 0 - top.offset
            val maxY = screenHeight + minY
            if (x < minX) {
                return false
            }
            if (windowRight > maxX) {
                return false
            }
            if (y < minY) {
                return false
            }
            // The bottom limit is the screen height moved by the top offset only; no bottom-side
            // constraint is taken.
            return windowBottom <= maxY
        }

        /**
         * Copies the current layout params into the portrait fields. Any exception goes to
         * CrashLogger and is not rethrown, so fields set before the failure keep their new values.
         */
        private fun savePortraitBounds(window: MediaWindow) {
            try {
                val layoutParams = window.layoutParams
                if (layoutParams != null) {
                    AppSettings2.dimensionWidth = layoutParams.width
                    AppSettings2.dimensionHeight = layoutParams.height
                    AppSettings2.dimensionX = layoutParams.x
                    AppSettings2.dimensionY = layoutParams.y
                }
            } catch (e: Exception) {
                CrashLogger.recordException(e)
            }
        }

        /**
         * Landscape counterpart of savePortraitBounds, writing the Land fields.
         */
        private fun saveLandscapeBounds(window: MediaWindow) {
            try {
                val layoutParams = window.layoutParams
                if (layoutParams != null) {
                    AppSettings2.dimensionWidthLand = layoutParams.width
                    AppSettings2.dimensionHeightLand = layoutParams.height
                    AppSettings2.dimensionXLand = layoutParams.x
                    AppSettings2.dimensionYLand = layoutParams.y
                }
            } catch (e: Exception) {
                CrashLogger.recordException(e)
            }
        }

        /**
         * Saves the live layout params, not AppSettings2, into the Bundle, then applies the same
         * portrait full-screen bounds as toggleMaximize.
         */
        private fun maximizePortrait(
            data: Bundle, params: MediaLayoutParams, window: MediaWindow, screenWidth: Int, screenHeight: Int
        ) {
            data.putInt("widthBeforeMaximize", params.width)
            data.putInt("heightBeforeMaximize", params.height)
            data.putInt("xBeforeMaximize", params.x)
            data.putInt("yBeforeMaximize", params.y)
            applyBounds(
                window,
                screenWidth,
                screenHeight - SystemBarUtil.systemBarSize,
                0,
                -SystemBarUtil.systemBarOffset
            )
        }

        /**
         * In landscape navigation mode, it shrinks the width by the bar size but keeps x at 0; in
         * other modes it also shifts left by systemBarOffset.
         */
        private fun maximizeLandscape(
            data: Bundle, params: MediaLayoutParams, window: MediaWindow,
            screenWidth: Int, screenHeight: Int, navigationMode: Int
        ) {
            data.putInt("widthBeforeMaximizeLand", params.width)
            data.putInt("heightBeforeMaximizeLand", params.height)
            data.putInt("xBeforeMaximizeLand", params.x)
            data.putInt("yBeforeMaximizeLand", params.y)
            if (navigationMode == NavigationMode.LANDSCAPE_NAVIGATION.value) {
                applyBounds(window, screenWidth - SystemBarUtil.systemBarSize, screenHeight)
                return
            }
            applyBounds(
                window,
                screenWidth - SystemBarUtil.systemBarSize,
                screenHeight,
                -SystemBarUtil.systemBarOffset,
                0
            )
        }

        /**
         * Copies the window's maximized state into AppSettings2; errors are recorded and not
         * rethrown.
         */
        private fun savePortraitMaximized(window: MediaWindow) {
            try {
                AppSettings2.prevMaxPortrait = window.isMaximized
            } catch (e: Exception) {
                CrashLogger.recordException(e)
            }
        }

        /**
         * Has the same effect as savePortraitMaximized for landscape: prevMaxLandscape ends up
         * equal to the window's maximized state.
         */
        private fun saveLandscapeMaximized(window: MediaWindow) {
            try {
                if (window.isMaximized) {
                    AppSettings2.prevMaxLandscape = true
                    return
                }
                AppSettings2.prevMaxLandscape = false
            } catch (e: Exception) {
                CrashLogger.recordException(e)
            }
        }

        /**
         * Each Bundle key falls back to the matching AppSettings2 value when it is absent, for
         * example when this Bundle never saw a maximize.
         */
        private fun restorePortraitBounds(window: MediaWindow, data: Bundle) {
            applyBounds(
                window,
                data.getInt("widthBeforeMaximize", AppSettings2.dimensionWidth),
                data.getInt("heightBeforeMaximize", AppSettings2.dimensionHeight),
                data.getInt("xBeforeMaximize", AppSettings2.dimensionX),
                data.getInt("yBeforeMaximize", AppSettings2.dimensionY)
            )
        }

        /**
         * Landscape counterpart, reading the Land keys and the Land fields as fallbacks.
         */
        private fun restoreLandscapeBounds(window: MediaWindow, data: Bundle) {
            applyBounds(
                window,
                data.getInt("widthBeforeMaximizeLand", AppSettings2.dimensionWidthLand),
                data.getInt("heightBeforeMaximizeLand", AppSettings2.dimensionHeightLand),
                data.getInt("xBeforeMaximizeLand", AppSettings2.dimensionXLand),
                data.getInt("yBeforeMaximizeLand", AppSettings2.dimensionYLand)
            )
        }

        /**
         * The position defaults to (0,0). Size and position go into one edit and are committed
         * together.
         */
        private fun applyBounds(window: MediaWindow, width: Int, height: Int, x: Int = 0, y: Int = 0) {
            window.edit().setSize(width, height).setPosition(x, y).commit()
        }
    }
}
