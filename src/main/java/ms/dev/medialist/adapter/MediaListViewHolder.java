/*
 * Holds one list row of the media list and, like the dynamic holder, sorts each AVMediaAccount on
 * bind into one of three paths: register it, load its info, or show it in full. This holder also
 * binds a sub icon, has separate delete and favorite areas, and calls onItemBound once a complete
 * item is shown. Taps on the row, on delete and on favorite pass the adapter position and
 * currentItem (for the row, its path and name) to the MediaListListener. Each tap is ignored when
 * the position is NO_POSITION or no item is bound.
 */
package ms.dev.medialist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;

import ms.dev.prefs.AppPrefs;
import ms.dev.luaplayer_va.R;
import ms.dev.model.AVMediaAccount;
import ms.dev.mvc.view.listener.MediaListListener;

/**
 * Class : MediaListViewHolder <br>
 * @See {@link MediaViewHolderBase}
 */
public class MediaListViewHolder extends MediaViewHolderBase implements View.OnClickListener {
    /**
     * Listener event
     */
    private final MediaListListener listener;
    /**
     * UI component
     */
    @BindView(R.id.img_thumbnail) ImageView m_thumbnail = null;
    /**
     * UI component
     */
    @BindView(R.id.item_name) TextView m_nameView = null;
    /**
     * UI component
     */
    @BindView(R.id.item_desc) TextView m_durationView;
    /**
     * UI component
     */
    @BindView(R.id.item_sub) ImageView m_subView;
    /**
     * UI component
     */
    @BindView(R.id.icon_favorite) ImageButton m_btnFavorite;
    /**
     * UI component
     */
    @BindView(R.id.item_delete) ImageButton m_btnDelete;
    /**
     * UI component
     */
    @BindView(R.id.layout_delete) LinearLayout m_layoutDelete;
    /**
     * UI component
     */
    @BindView(R.id.layout_favorite) LinearLayout m_layoutFavorite;

    /**
     * The constructor
     * @param itemView The item view
     * @param listener The listener
     */
    private MediaListViewHolder(@NonNull final View itemView, @NonNull final MediaListListener listener) {
        super(itemView);
        this.listener = listener;

        // Binding has to come before setSelected, which needs m_nameView to be filled in.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
        // A TextView scrolls a marquee only while selected, so this matters if the layout
        // ellipsizes the name that way.
        m_nameView.setSelected(true);
    }

    /**
     * Create an instance of MediaListViewHolder
     * @param listener The listener
     * @param inflater The inflater
     * @param container The container
     * @return {@link MediaListViewHolder}
     */
    static MediaListViewHolder create(@NonNull final MediaListListener listener, @NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        // Inflated against container without attaching, because the RecyclerView adds the row
        // itself.
        View rootView = inflater.inflate(R.layout.item_media_video_list, container, false);
        return new MediaListViewHolder(rootView, listener);
    }

    @OnClick(R.id.layout_delete) void onDelete() {
        handleDelete();
    }

    @OnClick(R.id.layout_favorite) void onFavorite() {
        handleFavorite();
    }

    private void handleDelete(){
        // A tap on a row that is being removed, or on one with no item bound, is dropped instead
        // of being reported with a stale position.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && currentItem != null) {
            // Notify the event
            listener.onDeleteClick(position, currentItem);
        }
    }

    private void handleFavorite(){
        // Uses the same guard as handleDelete.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && currentItem != null) {
            // Notify the event
            listener.onFavoriteClick(position, currentItem);
        }
    }

    /**
     * Bind
     *
     * @param position The position
     * @param item     {@link AVMediaAccount}
     */
    @Override
    protected void bind(final int position, @NonNull final AVMediaAccount item) {
        // The name and sub icon are bound straight away. Thumbnail, duration and favorite are
        // reset so a recycled row shows nothing stale until the details are known.
        bindView(m_nameView, item);
        bindView(m_subView, item);
        resetView(m_thumbnail);
        resetView(m_durationView);
        resetView(m_btnFavorite);
        // Items with a UUID of zero or less go to onRegisterItem, and their details stay reset.
        if (item.getUUID() <= 0) {
            listener.onRegisterItem(position, item);
        } else if (item.getDuration() == 0 || (AppPrefs.getThumbnailOption() == 0 && Strings.isNullOrEmpty(item.getImagePath()) && item.getWidth() > 0 && item.getHeight() > 0)) {
            listener.onLoadItemInfo(position, item);
        } else {
            bindView(m_btnFavorite, item);
            bindDetail(m_durationView, item);
            bindDetail(m_thumbnail, item);
            bindTextViews(m_nameView, m_durationView, item);
            // onItemBound is called only for a fully shown item, after all its details are set.
            listener.onItemBound(position, item);
        }
        // This runs in all three branches.
        bindView(itemView, item);
    }

    /**
     * On Click
     *
     * @param view The view
     */
    @Override
    public void onClick(final View view) {
        // A row tap reports the path and name, not the item itself.
        final int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && currentItem != null) {
            listener.onItemClick(position, currentItem.getPath(), currentItem.getName());
        }
    }
}
