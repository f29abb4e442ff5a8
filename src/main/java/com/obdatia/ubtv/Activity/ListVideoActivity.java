/*
 * Shows the videos of one playlist, whose id and title arrive as the intent extras "idChannel" and
 * "titleChannel". onCreate sets the toolbar title, starts an asynchronous request for the playlist
 * items and, two seconds later, attaches a VideoAdapter over the shared videos list. The request
 * runs on an io thread and delivers on the main thread. There each item becomes a VideoItem
 * appended to that list, and the adapter, if already attached, is notified. The subscription is
 * kept so onDestroy can dispose of it.
 */
package com.obdatia.ubtv.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.obdatia.ubtv.R;
import com.obdatia.ubtv.adapter.VideoAdapter;
import com.obdatia.ubtv.api.ApiClient;
import com.obdatia.ubtv.api.YoutubeService;
import com.obdatia.ubtv.youtube.VideoItem;
import com.obdatia.ubtv.youtube.response.PlaylistResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ListVideoActivity extends AppCompatActivity {
    private HashMap viewCache;
    /**
     * Shared between loadVideos, which appends to it, and the adapter, which reads it; created in
     * the constructor.
     */
    private ArrayList<VideoItem> videos;
    /**
     * Set by loadVideos from onCreate; disposed in onDestroy so a pending request stops delivering
     * to the closed screen.
     */
    private Disposable subscription;

    /**
     * Method me-load API Youtube untuk mendapatkan video dalam playlist
     */
    private final void loadVideos(String id) {
        // Counts the items added by this request; it is wrapped in an IntRef so the anonymous
        // consumer can increment it.
        Ref.IntRef itemCount = new Ref.IntRef();
        itemCount.element = 0;
        // Builds the service from the shared Retrofit instance and requests part snippet, which
        // carries the video id, title, thumbnail and publish time read below; results are
        // delivered on the main thread, so the list and adapter are only touched there.
        this.subscription = ApiClient.companion.getRetrofit()
                .create(YoutubeService.class)
                .getPlaylistItems(id, "snippet")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PlaylistResponse.Playlist>() {
                    public final void accept(PlaylistResponse.Playlist result) {
                        Intrinsics.checkParameterIsNotNull(result, "result");

                        Iterator iterator = result.getItems().iterator();

                        while(iterator.hasNext()) {
                            PlaylistResponse.PlaylistItem video = (PlaylistResponse.PlaylistItem)iterator.next();
                            // Each playlist item maps to one VideoItem made of video id, title,
                            // high-resolution thumbnail url and publish time, in that order.
                            videos.add(new VideoItem(video.getSnippet().getResourceId().getVideoId(),
                                    video.getSnippet().getTitle(),
                                    video.getSnippet().getThumbnails().getHigh().getUrl(),
                                    video.getSnippet().getPublishedAt()));
                            ++itemCount.element;
                        }

                        // The adapter may already be attached, so it is told of the new items.
                        RecyclerView.Adapter adapter = ((RecyclerView) ListVideoActivity.this
                                .findViewById(R.id.rv_video_youtube_ku_in_pl)).getAdapter();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }

                        Log.d("DEBUG users func", videos.toString());
                    }
                }, new Consumer<Throwable>() {
                    // On failure the error message is shown as a toast, and nothing is added to
                    // the list.
                    public final void accept(Throwable error) {
                        Intrinsics.checkParameterIsNotNull(error, "error");
                        Toast.makeText(ListVideoActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.d("DEBUG Channel", "GAGAL : " + error.getMessage());
                    }
                });
    }

    /**
     * Does nothing when the activity has no action bar.
     */
    private final void setToolbarTitle(String title) {
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * Same per-activity view cache as in HomeActivity; a missing id is looked up again on each
     * call.
     */
    public View findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_list_video);
        this.setSupportActionBar((Toolbar) this.findCachedViewById(R.id.toolbar));
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        String idChannel = this.getIntent().getStringExtra("idChannel");
        String titleChannel = this.getIntent().getStringExtra("titleChannel");

        // checkExpressionValueIsNotNull throws when its value is null, so the activity fails in
        // onCreate unless both extras are supplied.
        Intrinsics.checkExpressionValueIsNotNull(titleChannel, "titleChannel");
        this.setToolbarTitle(titleChannel);

        Intrinsics.checkExpressionValueIsNotNull(idChannel, "idChannel");
        this.loadVideos(idChannel);
        View rootView = this.findViewById(R.id.rv_video_youtube_ku_in_pl);
        Intrinsics.checkExpressionValueIsNotNull(rootView, "findViewById(R.id.rv_video_youtube_ku_in_pl)");
        RecyclerView recyclerView = (RecyclerView) rootView;

        // reverseLayout true lays items out from the end, so the first item in the list appears at
        // the bottom of the view.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true));
        // The adapter is attached after a delay so the request can fill the list first
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                // The adapter is given the same list object that loadVideos appends to; items that
                // arrive later are announced by loadVideos.
                recyclerView.setAdapter(new VideoAdapter(ListVideoActivity.this.videos));
            }
        }, 2000L);
    }

    protected void onDestroy() {
        super.onDestroy();
        this.subscription.dispose();
    }

    /**
     * Home, the up arrow enabled in onCreate, acts as Back; every item is reported as handled by
     * returning true.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            Intrinsics.throwNpe();
        }

        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
        }

        return true;
    }

    public ListVideoActivity() {
        super();
        this.videos = new ArrayList<>();
    }
}
