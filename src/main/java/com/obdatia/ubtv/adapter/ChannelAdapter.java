/*
 * Shows a list of channel items in a RecyclerView and opens a channel's video list when a row is
 * tapped. The adapter keeps the list it was given, reports its size as the item count, and hands
 * each position's item to the holder. The holder fills in a title and a Glide-loaded thumbnail,
 * then installs the click handler that starts ListVideoActivity.
 */
package com.obdatia.ubtv.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdatia.ubtv.Activity.ListVideoActivity;
import com.obdatia.ubtv.R;
import com.obdatia.ubtv.youtube.VideoItem;

import java.util.ArrayList;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {
    /**
     * This is the caller's own list object, assigned directly rather than copied. Later changes to
     * it show on screen only after a notify call on this adapter.
     */
    private final ArrayList<VideoItem> channels;

    @Override
    public int getItemCount() {
        return this.channels.size();
    }

    /**
     * attachToRoot is false so RecyclerView can attach the row itself, while passing the parent
     * still lets the row's layout params resolve against it.
     */
    public ChannelAdapter.ChannelViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_playlist_youtube_item_row, parent,
                        false);
        return new ChannelAdapter.ChannelViewHolder(view);
    }

    public void bindChannel(ChannelAdapter.ChannelViewHolder holder, int position) {
        // The position comes from RecyclerView and runs from 0 to getItemCount() minus 1, so get
        // stays in range while the list and count agree.
        holder.bind(this.channels.get(position));
    }

    @Override
    public ChannelAdapter.ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ChannelAdapter.ChannelViewHolder holder, int position) {
        this.bindChannel(holder, position);
    }

    public ChannelAdapter(ArrayList<VideoItem> youtube) {
        super();
        this.channels = youtube;
    }

    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {

        public ChannelViewHolder(View v) {
            super(v);
        }

        /**
         * Views are looked up on every bind rather than cached, and a new click listener replaces
         * the previous one. A recycled row therefore always opens the item it now shows.
         */
        public final void bind(final VideoItem data) {
            TextView plTitle = (TextView) this.itemView.findViewById(R.id.pl_title);
            ImageView imagePlYtRow = (ImageView) this.itemView.findViewById(R.id.image_pl_yt_row);
            plTitle.setText(data.getTitle());

            Glide.with(this.itemView.getContext()).load(data.getUrl()).into(imagePlYtRow);

            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Log.e("ItemClicked", data.getId());
                    Context context = it.getContext();
                    Intent intent = new Intent(context, ListVideoActivity.class);
                    // The channel id and title travel under these exact keys, so any reader of the
                    // intent must use the same names.
                    intent.putExtra("idChannel", data.getId());
                    intent.putExtra("titleChannel", data.getTitle());
                    ContextCompat.startActivity(it.getContext(), intent, null);
                }
            });
        }
    }

}
