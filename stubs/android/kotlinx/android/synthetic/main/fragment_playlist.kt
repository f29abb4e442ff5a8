// Stand-in for the kotlin-android-extensions synthetic view property of layout fragment_playlist,
// whose compiler plugin no longer runs: the one view that PlaylistFragment reads, found by its id
// in the fragment's view.
package kotlinx.android.synthetic.main.fragment_playlist

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.obdatia.ubtv.R

/**
 * Looks the view up on every read, without the plugin's per-fragment view cache.
 */
val Fragment.recycler_playlist_fragment: RecyclerView
    get() = view!!.findViewById(R.id.recycler_playlist_fragment)
