/*
 * Connects a MediaDynamicViewHolder to its inflated row. The constructor sets the holder's six
 * @BindView fields for the ids in source, and sends clicks on the favorite area to a
 * DynamicFavoriteClickListener built with this binding and the holder. unbind undoes this by
 * nulling those fields, clearing that click listener and dropping the target; calling it a second
 * time throws IllegalStateException.
 */
package ms.dev.medialist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.g;

import ms.dev.luaplayer_va.R;
import ms.dev.view.SelectableRoundedImageView;

/**
 * Class : MediaDynamicViewHolder_ViewBinding <br>
 * @See {@link MediaDynamicViewHolder}
 * @See {@link Unbinder}
 */
public class MediaDynamicViewHolder_ViewBinding implements Unbinder {
    /**
     * Target
     */
    private MediaDynamicViewHolder target;
    /**
     * View
     */
    private View layoutFavoriteView;

    @UiThread
    public MediaDynamicViewHolder_ViewBinding(final MediaDynamicViewHolder target, final View source) {
        // target is stored first; unbind checks it for null to detect a repeated call.
        this.target = target;
        target.m_thumbnail = g.b(source, R.id.img_thumbnail, "field 'm_thumbnail'", SelectableRoundedImageView.class);
        target.m_nameView = g.b(source, R.id.item_title, "field 'm_nameView'", TextView.class);
        target.m_durationView = g.b(source, R.id.item_desc, "field 'm_durationView'", TextView.class);
        target.m_btnFavorite = g.b(source, R.id.item_favorite, "field 'm_btnFavorite'", ImageButton.class);
        // The favorite layout is also kept as a plain View, so unbind can still clear its click
        // listener after the holder's typed field has been nulled.
        View layoutFavoriteView = g.a(source, R.id.item_desc_right, "field 'm_layoutFavorite' and method 'onFavorite'");
        target.m_layoutFavorite = g.c(layoutFavoriteView, R.id.item_desc_right, "field 'm_layoutFavorite'", RelativeLayout.class);
        this.layoutFavoriteView = layoutFavoriteView;
        // The click listener is given both this binding and the holder.
        layoutFavoriteView.setOnClickListener(new DynamicFavoriteClickListener(this, target));
        target.m_cardView = g.b(source, R.id.item_card, "field 'm_cardView'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final MediaDynamicViewHolder target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.m_thumbnail = null;
        target.m_nameView = null;
        target.m_durationView = null;
        target.m_btnFavorite = null;
        target.m_layoutFavorite = null;
        target.m_cardView = null;
        layoutFavoriteView.setOnClickListener(null);
        layoutFavoriteView = null;
    }
}
