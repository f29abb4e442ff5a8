// Stand-in for LibVLC's video output: it keeps the view it draws on and whether that is attached;
// attaching and detaching tell the callbacks that the surfaces came or went.
package org.videolan.libvlc;

import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class IVLCVout {
    private final List<Callback> callbacks = new ArrayList<>();
    private SurfaceView videoView;
    private boolean attached;

    public interface Callback {
        void onSurfacesCreated(IVLCVout vout);

        void onSurfacesDestroyed(IVLCVout vout);
    }

    public void setVideoView(SurfaceView videoView) {
        this.videoView = videoView;
    }

    public void addCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void attachViews() {
        attached = videoView != null;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onSurfacesCreated(this);
        }
    }

    public void detachViews() {
        attached = false;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onSurfacesDestroyed(this);
        }
    }

    public boolean areViewsAttached() {
        return attached;
    }
}
