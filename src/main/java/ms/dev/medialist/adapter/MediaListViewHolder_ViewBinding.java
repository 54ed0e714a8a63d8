/*
 * Connects a MediaListViewHolder to its row. The constructor sets the holder's eight @BindView
 * fields for the ids in source, and sends clicks on the delete and favorite layouts to a
 * DeleteClickListener and a ListFavoriteClickListener, each given this binding and the holder.
 * unbind nulls every field, detaches both click listeners and drops the target; a repeated unbind
 * throws IllegalStateException.
 */
package ms.dev.medialist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.g;

import ms.dev.luaplayer_va.R;

/**
 * Class : MediaListViewHolder_ViewBinding <br>
 * @See {@link MediaListViewHolder}
 * @See {@link Unbinder}
 */
public class MediaListViewHolder_ViewBinding implements Unbinder {
    /**
     * Target
     */
    private MediaListViewHolder target;
    /**
     * View
     */
    private View deleteView;
    /**
     * View
     */
    private View favoriteView;

    @UiThread
    public MediaListViewHolder_ViewBinding(final MediaListViewHolder target, final View source) {
        // Set first so unbind can tell a live binding from one that has already been cleared.
        this.target = target;
        target.m_thumbnail = g.b(source, R.id.img_thumbnail, "field 'm_thumbnail'", ImageView.class);
        target.m_nameView = g.b(source, R.id.item_name, "field 'm_nameView'", TextView.class);
        target.m_durationView = g.b(source, R.id.item_desc, "field 'm_durationView'", TextView.class);
        target.m_subView = g.b(source, R.id.item_sub, "field 'm_subView'", ImageView.class);
        target.m_btnFavorite = g.b(source, R.id.icon_favorite, "field 'm_btnFavorite'", ImageButton.class);
        target.m_btnDelete = g.b(source, R.id.item_delete, "field 'm_btnDelete'", ImageButton.class);
        // The delete layout is also kept as a plain View, which unbind needs in order to detach
        // the listener after the typed field has been nulled.
        View deleteView = g.a(source, R.id.layout_delete, "field 'm_layoutDelete' and method 'onDelete'");
        target.m_layoutDelete = g.c(deleteView, R.id.layout_delete, "field 'm_layoutDelete'", LinearLayout.class);
        this.deleteView = deleteView;
        deleteView.setOnClickListener(new DeleteClickListener(this, target));
        // The favorite layout follows the same pattern, with its own listener class.
        View favoriteView = g.a(source, R.id.layout_favorite, "field 'm_layoutFavorite' and method 'onFavorite'");
        target.m_layoutFavorite = g.c(favoriteView, R.id.layout_favorite, "field 'm_layoutFavorite'", LinearLayout.class);
        this.favoriteView = favoriteView;
        favoriteView.setOnClickListener(new ListFavoriteClickListener(this, target));
    }

    @Override
    @CallSuper
    public void unbind() {
        final MediaListViewHolder target = this.target;
        // A second unbind fails with an exception instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.m_thumbnail = null;
        target.m_nameView = null;
        target.m_durationView = null;
        target.m_subView = null;
        target.m_btnFavorite = null;
        target.m_btnDelete = null;
        target.m_layoutDelete = null;
        target.m_layoutFavorite = null;
        // The listeners are detached after the holder's fields are cleared, which works because
        // this binding kept its own View references.
        deleteView.setOnClickListener(null);
        deleteView = null;
        favoriteView.setOnClickListener(null);
        favoriteView = null;
    }
}
