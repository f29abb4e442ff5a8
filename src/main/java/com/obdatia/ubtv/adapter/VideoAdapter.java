/*
 * Shows video rows, each with a title, a relative release time and a Glide thumbnail, and opens
 * VideoActivity for the tapped video. The adapter keeps the caller's list, reports its size, and
 * passes each position's item to the holder's bind. bind fills the row and replaces its click
 * listener. Turning the release value into text is left to DateUtils.INSTANCE.toRelativeTime.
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
import com.obdatia.ubtv.Activity.VideoActivity;
import com.obdatia.ubtv.R;
import com.obdatia.ubtv.youtube.VideoItem;
import com.obdatia.ubtv.util.DateUtils;

import java.util.ArrayList;

public final class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
    /**
     * This is the same list object the constructor received. Adding to it needs a notify call on
     * this adapter before the rows update.
     */
    private final ArrayList<VideoItem> videos;

    @Override
    public int getItemCount() {
        return this.videos.size();
    }

    public VideoAdapter.VideoViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rv_video_youtube_item_row, parent,
                        false);
        return new VideoAdapter.VideoViewHolder(view);
    }

    public void bindVideo(VideoAdapter.VideoViewHolder holder, int position) {
        // The position comes from RecyclerView and lies between 0 and getItemCount() minus 1, so
        // get never sees an out-of-range index while the list and count agree.
        holder.bind(this.videos.get(position));
    }

    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VideoAdapter.VideoViewHolder holder, int position) {
        this.bindVideo(holder, position);
    }

    public VideoAdapter(ArrayList<VideoItem> youtube) {
        super();
        this.videos = youtube;
    }

    public static final class VideoViewHolder extends RecyclerView.ViewHolder {

        public VideoViewHolder(View v) {
            super(v);
        }

        public final void bind(final VideoItem data) {
            TextView title = (TextView) this.itemView.findViewById(R.id.title);
            TextView dateRelease = (TextView) this.itemView.findViewById(R.id.date_release);
            ImageView imageYtRow = (ImageView) this.itemView.findViewById(R.id.image_yt_row);
            title.setText(data.getTitle());
            // The release value is passed through unchanged, and the text shown is whatever
            // toRelativeTime returns for it.
            dateRelease.setText(DateUtils.INSTANCE.toRelativeTime(data.getRelease()));

            Glide.with(this.itemView.getContext()).load(data.getUrl()).into(imageYtRow);

            // data is captured as final, so each listener opens the video bound at this bind, not
            // whichever item the holder showed earlier.
            this.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Log.e("ItemClicked", data.getId());
                    Context context = it.getContext();
                    Intent intent = new Intent(context, VideoActivity.class);
                    // Only the video id is sent, under the key idYoutube, and a reader of the
                    // intent must use this name.
                    intent.putExtra("idYoutube", data.getId());
                    ContextCompat.startActivity(it.getContext(), intent, null);
                }
            });
        }
    }

}
