/*
 * Displays playlist rows, each built from a TextPair whose first value is the title text and whose
 * second is the image source passed to Glide. The adapter creates its own empty list at
 * construction. The holder finds its two views once, when it is built, and exposes them through
 * getters for bindPlaylistItem to fill.
 */
package com.obdatia.ubtv.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdatia.ubtv.R;
import com.obdatia.ubtv.youtube.TextPair;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistAdapter extends RecyclerView.Adapter<PlaylistAdapter.PlaylistViewHolder> {
    private final Context context;
    private List<TextPair> items;

    @Override
    public int getItemCount() {
        // The isEmpty branch gives the same count as size alone: 0 for an empty list, otherwise
        // the list length.
        return items.isEmpty() ? 0 : items.size();
    }

    public PlaylistViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the adapter's stored context rather than the parent's, with
        // attachToRoot false so RecyclerView attaches the row.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.youtube_playlist_item_row, parent,
                        false);
        return new PlaylistViewHolder(view);
    }

    public void bindPlaylistItem(PlaylistViewHolder holder, int position) {
        TextPair item = this.items.get(position);
        // The title is set only when both the holder and its title view exist. A layout without
        // item_title_playlist leaves the row untitled instead of throwing.
        if (holder != null) {
            TextView titleView = holder.getTitleView();
            if (titleView != null) {
                titleView.setText((CharSequence) item.getFirst());
            }
        }

        Glide.with(this.context).load(item.getSecond())
                .into(holder != null ? holder.getThumbnail() : null);
    }

    @Override
    public PlaylistAdapter.PlaylistViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PlaylistAdapter.PlaylistViewHolder holder, int position) {
        this.bindPlaylistItem(holder, position);
    }

    public PlaylistAdapter(Context context) {
        super();
        this.context = context;
        this.items = new ArrayList<>();
    }

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public final class PlaylistViewHolder extends RecyclerView.ViewHolder {
        private final ImageView thumbnail;
        private final TextView titleView;

        public PlaylistViewHolder(View item) {
            super(item);
            // Both views are found once here, so binds reuse them without searching the row again.
            this.thumbnail = (ImageView) this.itemView.findViewById(R.id.item_image_playlist);
            this.titleView = (TextView) this.itemView.findViewById(R.id.item_title_playlist);
        }

        public final ImageView getThumbnail() {
            return this.thumbnail;
        }

        public final TextView getTitleView() {
            return this.titleView;
        }
    }
}
