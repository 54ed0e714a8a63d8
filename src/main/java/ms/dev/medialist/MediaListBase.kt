/*
 * Base fragment for media lists that keeps a boolean flag for subclasses and shows a warning when
 * the player is busy.
 */
package ms.dev.medialist

import app.R
import ms.dev.base.BaseFragment
import nativelib.mediaplayer.utils.PlayerConfig
import nativelib.mediaplayer.utils.PlayerState

abstract class MediaListBase : BaseFragment() {
    private var flag = false;
    protected fun getFlag(): Boolean {
        return flag;
    }

    /**
     * Returns true after showing the no-media-export message whenever the player state is anything
     * other than NONE, so callers can stop early; returns false when the player is idle.
     */
    protected fun showStateWarning(): Boolean {
        if (PlayerConfig.state != PlayerState.NONE) {
            var msg = String.format("%s", getString(R.string.player_message_nomedia_export));
            showMessage(msg)
            return true;
        }
        return false;
    }

    protected fun setFlag(flag: Boolean) {
        this.flag = flag;
    }
}
