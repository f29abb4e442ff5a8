/*
 * Plays one YouTube video and lists the items of a fixed playlist below it. onCreate starts the
 * playlist request, passes the intent's video id to the player through PlayerListener, and after
 * 2000 ms attaches a VideoAdapter over videoList. loadVideos fills that same list on the main
 * thread and refreshes whatever adapter exists by then. onDestroy disposes the kept subscription,
 * so no result handler runs after the activity is gone.
 */
package com.obdatia.ubtv.Activity

import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.obdatia.ubtv.R
import com.obdatia.ubtv.adapter.VideoAdapter
import com.obdatia.ubtv.api.ApiClient
import com.obdatia.ubtv.api.YoutubeService
import com.obdatia.ubtv.youtube.VideoItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_main.*

class VideoActivity : YouTubeBaseActivity() {

    // Filled by loadVideos and passed to VideoAdapter when the delay in onCreate ends; items that
    // arrive later are announced to the adapter by loadVideos.
    private val videoList = ArrayList<VideoItem>()
    // Null until loadVideos subscribes; kept only so that onDestroy can cancel the request.
    private var subscription: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Started before the player and list are set up; the result handler looks the RecyclerView
        // up by id when it runs, so it does not need the local variable below.
        loadVideos()

        val youtubeView = youtube_player as YouTubePlayerView
        val idYoutube = intent.getStringExtra("idYoutube")
        youtubeView.initialize("YOUR_YOUTUBE_API_KEY",PlayerListener(idYoutube))

        val recycleview=findViewById<RecyclerView>(R.id.rv_list_video_youtube_ku)
        recycleview.layoutManager= LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        // The adapter is attached after a delay so the request above has time to fill the list
        Handler().postDelayed({
            val adapter = VideoAdapter(videoList)
            recycleview.adapter = adapter
        }, 2000)

    }

    private fun loadVideos() {
        val api=ApiClient.companion.retrofit.create(YoutubeService::class.java)
        // The request runs on the io scheduler and its handlers run on the main thread, where
        // adding to videoList and touching views is allowed. Each result item becomes a VideoItem
        // built from its resource video id, title, medium thumbnail URL and publish time.
        subscription = api.getPlaylistItems("PLb1J6ahpNxWcVGrXLrVxsz3SR0Cdx7A8H","snippet")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                var i=0
                for (item in result.items){
                    var ivideo=VideoItem(item.snippet.resourceId.videoId,item.snippet.title,item.snippet.thumbnails.medium.url,item.snippet.publishedAt)
                    videoList.add(ivideo)
                    i++
                }
                // If the reply beats the 2000 ms delay, no adapter exists yet and this call is
                // skipped; the adapter built later reads the full list. Example: a reply at 2500
                // ms finds the adapter made at 2000 ms over an empty list and makes it redraw.
                findViewById<RecyclerView>(R.id.rv_list_video_youtube_ku).adapter?.notifyDataSetChanged()
                Log.d("DEBUG users func",videoList.toString())
            },{throwable ->
                Toast.makeText(this, throwable.message, Toast.LENGTH_SHORT).show()
                // On failure videoList is left as it was, and the message goes both to the toast
                // above and to the log.
                Log.d("DEBUG Channel", "GAGAL : "+throwable.message)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }

    // Keeps the id given at construction and loads it into the player once initialization
    // succeeds.
    class PlayerListener internal constructor(private val videoId: String?) :
        YouTubePlayer.OnInitializedListener {
        override fun onInitializationFailure(provider: YouTubePlayer.Provider, youTubeInitializationResult: YouTubeInitializationResult) {

        }

        override fun onInitializationSuccess(provider: YouTubePlayer.Provider, youTubePlayer: YouTubePlayer, wasRestored: Boolean) {
            youTubePlayer.loadVideo(videoId)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        val id = item.itemId

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item counts as handled with no further action; every other item goes to
            // the base class.
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
