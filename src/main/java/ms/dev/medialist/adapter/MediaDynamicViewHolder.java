/*
 * Holds one card row of the media list and, on each bind, decides how much of the AVMediaAccount
 * is ready to show. An item that is unregistered or lacks info is handed back to the
 * MediaListListener to be prepared. Only a complete item gets its favorite, duration, thumbnail
 * and text details, filled through the inherited bindView, bindDetail and resetView helpers. Taps
 * on the row and on the favorite area report the adapter position together with currentItem to the
 * same listener.
 */
package ms.dev.medialist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Strings;

import ms.dev.prefs.AppPrefs;
import ms.dev.luaplayer_va.R;
import ms.dev.model.AVMediaAccount;
import ms.dev.mvc.view.listener.MediaListListener;
import ms.dev.view.SelectableRoundedImageView;

/**
 * Class : MediaDynamicViewHolder <br>
 * @See {@link MediaViewHolderBase}
 */
public class MediaDynamicViewHolder extends MediaViewHolderBase implements View.OnClickListener {
    /**
     * Listener event
     */
    private final MediaListListener listener;
    /**
     * UI component
     */
    @BindView(R.id.item_card) CardView m_cardView;
    /**
     * UI component
     */
    @BindView(R.id.img_thumbnail) SelectableRoundedImageView m_thumbnail;
    /**
     * UI component
     */
    @BindView(R.id.item_title) TextView m_nameView;
    /**
     * UI component
     */
    @BindView(R.id.item_desc) TextView m_durationView;
    /**
     * UI component
     */
    @BindView(R.id.item_favorite) ImageButton m_btnFavorite;
    /**
     * UI component
     */
    @BindView(R.id.item_desc_right) RelativeLayout m_layoutFavorite;

    /**
     * The constructor
     * @param itemView The item view
     * @param listener The listener
     */
    private MediaDynamicViewHolder(@NonNull final View itemView, @NonNull MediaListListener listener) {
        super(itemView);
        this.listener = listener;
        // ButterKnife.bind fills the @BindView fields and wires onFavorite to the favorite layout,
        // so the fields can only be used after this call.
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    /**
     * Create an instance of MediaDynamicViewHolder
     * @param listener The listener
     * @param inflater The inflater
     * @param container The container
     * @return {@link MediaDynamicViewHolder}
     */
    static MediaDynamicViewHolder create(@NonNull final MediaListListener listener, @NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        // attachToRoot is false because the RecyclerView adds the row itself; the container only
        // supplies layout params.
        View rootView = inflater.inflate(R.layout.item_media_video_dynamic, container, false);
        return new MediaDynamicViewHolder(rootView, listener);
    }

    @OnClick(R.id.item_desc_right) void onFavorite() {
        handleFavorite();
    }

    private void handleFavorite() {
        // getAdapterPosition returns NO_POSITION while the row is being removed or adapter changes
        // are still pending. A tap in that state, or one made with no currentItem, is dropped.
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
    protected void bind(int position, @NonNull AVMediaAccount item) {
        bindView(m_nameView, item);
        // Thumbnail, duration and favorite are reset before anything else, so a recycled holder
        // shows nothing stale while the item is still being prepared.
        resetView(m_thumbnail);
        resetView(m_durationView);
        resetView(m_btnFavorite);
        // With a UUID of zero or less, the listener's onRegisterItem is called and the details
        // stay blank.
        if (item.getUUID() <= 0) {
            listener.onRegisterItem(position, item);
        } else if (item.getDuration() == 0 || (AppPrefs.getThumbnailOption() == 0 && Strings.isNullOrEmpty(item.getImagePath()) && item.getWidth() > 0 && item.getHeight() > 0)) {
            listener.onLoadItemInfo(position, item);
        } else {
            // Only here, with the item complete, are favorite state, duration, thumbnail and text
            // layout filled in.
            bindView(m_btnFavorite, item);
            bindDetail(m_durationView, item);
            bindDetail(m_thumbnail, item);
            bindTextViews(m_nameView, m_durationView, item);
        }
        // This runs in all three branches, including the register and load cases.
        bindView(itemView, item);
    }

    /**
     * On Click
     *
     * @param view The view
     */
    @Override
    public void onClick(View view) {
        // Reports the path and name rather than the item, under the same position and currentItem
        // checks as the favorite tap.
        int position = getAdapterPosition();
        if (position != RecyclerView.NO_POSITION && currentItem != null) {
            // Notify the event
            listener.onItemClick(position, currentItem.getPath(), currentItem.getName());
        }
    }
}
