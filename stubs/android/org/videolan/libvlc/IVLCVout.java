// Stand-in for LibVLC's video output: it keeps the view it draws on and whether that view is
// attached. Nothing is drawn, so the callbacks are never told of surfaces.
package org.videolan.libvlc;

import android.view.SurfaceView;

/**
 * A class here, whereas in LibVLC IVLCVout is an interface, and attaching views there creates
 * surfaces.
 */
public class IVLCVout {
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
    }

    public void removeCallback(Callback callback) {
    }

    public void attachViews() {
        attached = videoView != null;
    }

    public void detachViews() {
        attached = false;
    }

    public boolean areViewsAttached() {
        return attached;
    }
}
