/*
 * Builds a LibVLC player for a stream address fixed in onCreateView and shows it on a SurfaceView
 * from the fragment's layout. onCreateView finds the surface and onViewCreated starts the player.
 * onResume starts it again only when libVlc is null, which is the state releasePlayer leaves after
 * a pause or after the listener sees the stream end or fail. libVlc doubles as the playing flag:
 * startPlayer releases first, then rebuilds LibVLC, the player and the video output in that order.
 * setVideoSize fits the surface to the stored video aspect ratio inside the window.
 */
package com.obdatia.ubtv.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obdatia.ubtv.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.videolan.libvlc.IVLCVout;
import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Plays one fixed stream through LibVLC on a SurfaceView. Both onPause() and onDestroy() release
 * the player, so each teardown path frees it, and onResume() starts a released one again.
 */
public class LivePlayerFragment extends Fragment
    implements IVLCVout.Callback {
    private Context context;
    private String streamUrl;
    private LibVLC libVlc;
    private SurfaceHolder surfaceHolder;
    private SurfaceView surfaceView;
    /**
     * Built in startPlayer after libVlc and replaced by each new start.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Holds the last size given to setVideoSize. releasePlayer resets both dimensions to 0, which
     * makes a later setVideoSize return early.
     */
    private int videoWidth;
    private int videoHeight;
    /**
     * Created once per fragment and reused for every MediaPlayer that startPlayer builds.
     */
    private MediaPlayer.EventListener playerListener = new LivePlayerFragment.PlayerEventListener(this);

    private void releasePlayer() {
        // The null check lets onPause, onDestroy and the event listener all call this safely. Only
        // the first call after a start does any work, and later calls return at once.
        if(this.libVlc == null) {
            return;
        } else {
            // Playback is stopped and the output detached from the surface before libVlc is
            // released, so the native side stops drawing into the view first.
            this.mediaPlayer.stop();
            IVLCVout vout = this.mediaPlayer.getVLCVout();
            vout.removeCallback(this);
            vout.detachViews();
            this.surfaceHolder = null;
            this.libVlc.release();

            this.libVlc = null;
            this.videoHeight = 0;
            this.videoWidth = 0;
        }
    }

    private void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
        // A product of 0 or 1 means there is no usable size yet, such as the 0 by 0 that
        // releasePlayer leaves, so the layout is left as it is.
        if(this.videoWidth * this.videoHeight <= 1) {
            return;
        }
        if(this.surfaceHolder != null && this.surfaceView != null) {
            int sw = this.getActivity().getWindow().getDecorView().getWidth();
            int sh = this.getActivity().getWindow().getDecorView().getHeight();
            boolean isPortrait = this.getResources().getConfiguration().orientation
                                 == Configuration.ORIENTATION_PORTRAIT;
            // make the screen sides follow the current orientation
            if(sw > sh && isPortrait || sw < sh && !isPortrait) {
                int swap = sh;
                sh = sw;
                sw = swap;
            }

            // Worked case: a 1080 by 1920 portrait window and a 1280 by 720 video give videoAR
            // 1.78 and screenAR 0.56. The width stays 1080 and the height becomes 1080 / 1.78 =
            // 607. A video narrower than the screen instead keeps the height and scales the width.
            float videoAR = (float) this.videoWidth / (float) this.videoHeight;
            float screenAR = (float) sw / (float) sh;
            if(screenAR < videoAR) {
                sh = (int) ((float) sw / videoAR);
            } else {
                sw = (int) ((float) sh * videoAR);
            }

            // The buffer size follows the video's pixels, while the layout params set the
            // on-screen size, so the view scales each frame to fit.
            this.surfaceHolder.setFixedSize(this.videoWidth, this.videoHeight);
            ViewGroup.LayoutParams lp = this.surfaceView.getLayoutParams();
            lp.width = sw;
            lp.height = sh;
            this.surfaceView.setLayoutParams(lp);
            this.surfaceView.invalidate();
        }
    }

    private void startPlayer(String url) {
        // Any existing LibVLC is freed first, so starting twice does not leave two instances.
        this.releasePlayer();

        try {
            // throws on a null url, handled below
            url.length();
            ArrayList<String> options = new ArrayList<>();
            // These options select OpenSL ES audio output, turn on audio time stretching, and set
            // the most verbose log level.
            options.add("--aout=opensles");
            options.add("--audio-time-stretch");
            options.add("-vvv");
            this.libVlc = new LibVLC(this.getContext(), options);
            // This needs surfaceHolder, which is set in onCreateView and again in onResume. It
            // keeps the display on while the surface is shown.
            this.surfaceHolder.setKeepScreenOn(true);

            this.mediaPlayer = new MediaPlayer(this.libVlc);
            this.mediaPlayer.setEventListener(this.playerListener);

            IVLCVout vout = this.mediaPlayer.getVLCVout();
            // The video view must be set before attachViews, and the callback is added so surface
            // events reach this fragment.
            vout.setVideoView(this.surfaceView);
            vout.addCallback(this);
            vout.attachViews();
            Media media = new Media(this.libVlc, Uri.parse(url));
            this.mediaPlayer.setMedia(media);
            this.mediaPlayer.play();
        } catch (Exception ex) {
            // Any failure above ends here and can leave the
            // player partly built.
            Toast.makeText(this.getContext(), "Error in creating player!" + ex.toString(), Toast.LENGTH_LONG)
                    .show();
            Log.d("DEBUG", ex.toString());
        }

    }

    @Override
    public void onSurfacesCreated(IVLCVout vout) {
    }

    @Override
    public void onSurfacesDestroyed(IVLCVout vout) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        this.context = container.getContext();
        View v = inflater.inflate(R.layout.fragment_video2, container, false);
        // The stream address is fixed here, so every instance plays the same source.
        this.streamUrl = "rtmp://203.0.113.10/live/stream";
        Log.d("MainActivity2", "Playing: " + this.streamUrl);
        this.surfaceView = (SurfaceView) v.findViewById(R.id.surface2);
        this.surfaceHolder = this.surfaceView.getHolder();
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((AppCompatActivity) this.getActivity()).getSupportActionBar().setTitle("Live Streaming");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Playback starts only after the view exists, since startPlayer needs the surfaceView and
        // surfaceHolder found in onCreateView.
        this.startPlayer(this.streamUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.setVideoSize(this.videoWidth, this.videoHeight);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onViewCreated, libVlc is still set, so the player is not
        // started twice. After onPause, or after an end or error release, libVlc is null and a new
        // player is built.
        if (this.libVlc == null) {
            // The holder is fetched again because releasePlayer cleared it.
            this.surfaceHolder = this.surfaceView.getHolder();
            this.startPlayer(this.streamUrl);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        this.releasePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.releasePlayer();
    }

    private static class PlayerEventListener
        implements MediaPlayer.EventListener {
        /**
         * Held weakly so the listener, which the player keeps, does not keep the fragment from
         * being collected. Once the fragment is gone, events are ignored.
         */
        private WeakReference<LivePlayerFragment> playerRef;

        public PlayerEventListener(LivePlayerFragment owner) {
            super();
            this.playerRef = new WeakReference<>(owner);
        }

        @Override
        public void onEvent(MediaPlayer.Event event) {
            LivePlayerFragment player = this.playerRef.get();
            // Only end-of-stream and error events are handled. Both free the player so the next
            // onResume can rebuild it.
            if (player != null && (event.type == MediaPlayer.Event.EndReached
                    || event.type == MediaPlayer.Event.EncounteredError)) {
                player.releasePlayer();
            }
        }
    }

}
