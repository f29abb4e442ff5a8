// Stand-in for the YouTube Android Player API, which needs the YouTube app on the device: the
// view initialises at once, and its player records the video it is asked to play and shows its id.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * initialize ignores the key and succeeds synchronously, unlike the library's asynchronous
 * initialisation.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView videoView;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new TextView(context);
        addView(videoView);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, videoId -> videoView.setText(videoId), false);
    }
}
