// Stand-in for the kotlin-android-extensions synthetic view property of layout activity_main,
// whose compiler plugin no longer runs: the one view that VideoActivity reads, found by its id.
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import com.google.android.youtube.player.YouTubePlayerView
import com.obdatia.ubtv.R

/**
 * Looks the view up on every read, without the plugin's per-activity view cache.
 */
val Activity.youtube_player: YouTubePlayerView
    get() = findViewById(R.id.youtube_player)
