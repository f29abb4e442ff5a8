// Stand-in for LibVLC's MediaPlayer: it keeps its media, its video output and whether it plays,
// and opens no connection, so it never reaches the end of a stream nor fails.
package org.videolan.libvlc;

/**
 * play sets isPlaying at once and does nothing without media; in LibVLC, play starts playback
 * asynchronously and the playing state changes later.
 */
public class MediaPlayer {
    private final IVLCVout vout = new IVLCVout();
    private EventListener eventListener;
    private Media media;
    private boolean playing;

    public static class Event {
        public static final int EndReached = 1;
        public static final int EncounteredError = 2;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        eventListener = listener;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public Media getMedia() {
        return media;
    }

    public void play() {
        playing = media != null;
    }

    public void stop() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }
}
