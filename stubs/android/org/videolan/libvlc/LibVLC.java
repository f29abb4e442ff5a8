// Stand-in for LibVLC, a native media engine that no registry serves: the engine instance that
// players are made from. It loads nothing and opens no connection.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

/**
 * Ignores the context and options, which LibVLC hands to its native engine.
 */
public class LibVLC {
    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
    }
}
