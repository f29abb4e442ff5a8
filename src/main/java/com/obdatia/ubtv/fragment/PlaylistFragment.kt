/*
 * Lists the playlists of one fixed channel, each stored as a VideoItem whose id is the playlist
 * id. The request starts on attach and fills videos. onViewCreated first attaches a
 * PlaylistAdapter, and 2000 ms after onCreateView a ChannelAdapter over videos replaces it. A
 * progress bar stays visible until the request succeeds or fails, and onDestroy disposes the
 * subscription.
 */
package com.obdatia.ubtv.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.obdatia.ubtv.R
import com.obdatia.ubtv.adapter.ChannelAdapter
import com.obdatia.ubtv.adapter.PlaylistAdapter
import com.obdatia.ubtv.api.ApiClient
import com.obdatia.ubtv.api.YoutubeService
import com.obdatia.ubtv.youtube.VideoItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_playlist.*

class PlaylistFragment : Fragment() {

    private val videos = ArrayList<VideoItem>()
    private var adapter: PlaylistAdapter? = null
    // Set in onCreateView and used by both result handlers, so a reply must not be handled before
    // the view is created.
    private lateinit var pbloading: ProgressBar
    private var subscription: Disposable? = null


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater!!.inflate(R.layout.fragment_playlist, container, false)

        val recycleview=v.findViewById<RecyclerView>(R.id.recycler_playlist_fragment)
        recycleview.layoutManager= LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        pbloading=v.findViewById(R.id.pb_loading_playlist)
        // Shown until the request handlers set it GONE.
        pbloading.visibility =View.VISIBLE
        // The adapter is attached after a delay so the request has time to fill the list
        Handler().postDelayed({
            val adapter = ChannelAdapter(videos)
            recycleview.adapter = adapter
        }, 2000)

        return v
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        val rootActivity =activity as AppCompatActivity
        rootActivity.supportActionBar?.setTitle("Programs")
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        loadPlaylists()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Built from the context alone, not from videos; after 2000 ms the delayed call in
        // onCreateView swaps it for a ChannelAdapter.
        adapter = PlaylistAdapter(context)

        // This is the same RecyclerView that onCreateView set up, so this layout manager takes the
        // place of the one set there.
        recycler_playlist_fragment.layoutManager = LinearLayoutManager(context)
        recycler_playlist_fragment.adapter = adapter
        adapter?.notifyDataSetChanged()

    }

    private fun loadPlaylists() {

        val api = ApiClient.companion.retrofit.create(YoutubeService::class.java)
        subscription = api.getPlaylists("UCBUFjOl8bWr3CrMLLVBxBIg","snippet")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                var i=0
                for (item in result.items){
                    // item.id, not a video id, goes into the first field, so each entry identifies
                    // a playlist.
                    val ivideo=VideoItem(item.id,item.snippet.title,item.snippet.thumbnails.medium.url,item.snippet.publishedAt)
                    videos.add(ivideo)
                    i++
                }
                // Before the 2000 ms delay this refreshes the PlaylistAdapter, which was not given
                // videos; the ChannelAdapter built later reads the filled list.
                view?.findViewById<RecyclerView>(R.id.recycler_playlist_fragment)?.adapter?.notifyDataSetChanged()
                pbloading.visibility =View.GONE
                Log.d("DEBUG users func",videos.toString())
            },{throwable ->
                pbloading.visibility =View.GONE
                Log.d("DEBUG Channel", "GAGAL : "+throwable.message)
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }


}
