/*
 * Home screen with a five-image carousel and a list of one fixed playlist's videos. The request
 * starts in onAttach, before any view exists, and appends to videos on the main thread.
 * onCreateView builds the carousel and, 3000 ms later, a VideoAdapter over that same list. The
 * result handler refreshes the list only if the view and an adapter both exist by then, and
 * onDestroy disposes the subscription.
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
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obdatia.ubtv.R
import com.obdatia.ubtv.adapter.VideoAdapter
import com.obdatia.ubtv.api.ApiClient
import com.obdatia.ubtv.api.YoutubeService
import com.obdatia.ubtv.youtube.VideoItem
import com.synnapps.carouselview.CarouselView
import com.synnapps.carouselview.ImageListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HomeFragment : Fragment() {

    /**
     * Its size sets the carousel page count, so page indexes 0 to 4 each map to one entry read by
     * imageListener.
     */
    private var imageUrls = arrayOf(
        "https://i.ytimg.com/vi/W8eGw7kGYLk/mqdefault.jpg",
        "https://i.ytimg.com/vi/JC5hoWmndLA/mqdefault.jpg",
        "https://i.ytimg.com/vi/-oKvgzKpoWY/mqdefault.jpg",
        "https://i.ytimg.com/vi/YWq_fULqun4/mqdefault.jpg",
        "https://i.ytimg.com/vi/n5K7Rd4c8Tg/mqdefault.jpg"
    )

    lateinit var carouselViewVar: CarouselView
    private val api = ApiClient.companion.retrofit.create(YoutubeService::class.java)!!
    private var imageUrlList = ArrayList<String>()
    private val videos = ArrayList<VideoItem>()
    private var subscription: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater!!.inflate(R.layout.fragment_home, container, false)
        carouselViewVar =v.findViewById(R.id.carouselViewKu)
        Log.d("DEBUG GAMBAR",imageUrls.size.toString())
        carouselViewVar.setPageCount(imageUrls.size)
        carouselViewVar.setImageListener(imageListener)
        val recycleview=v.findViewById<RecyclerView>(R.id.rv_video_youtube_ku)
        // reverseLayout is true, so item 0 is drawn at the bottom and later items stack upward.
        recycleview.layoutManager= LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true)
        // The adapter is attached after a delay so the request has time to fill the list
        Handler().postDelayed({
                // videos holds whatever the request added within 3000 ms; entries added later
                // are announced by loadVideos.
                val adapter = VideoAdapter(videos)
                recycleview.adapter = adapter
        }, 3000)

        return v
    }

    /**
     * Called by the carousel for each page it shows; Glide is tied to this fragment, so its loads
     * follow the fragment's lifecycle.
     */
    private var imageListener: ImageListener = object : ImageListener {
        override fun setImageForPosition(position: Int, imageView: ImageView?) {
            Glide.with(this@HomeFragment).load(imageUrls[position]).into(imageView)
        }
    }


    /**
     * The support Fragment's onAttach(Context) calls this overload when the fragment is hosted by
     * an activity, so the title is set during the same attach that starts loadVideos.
     */
    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        val rootActivity =activity as AppCompatActivity
        rootActivity.supportActionBar?.setTitle("Homepage")
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        this.loadVideos()
    }

    private fun loadVideos() {
        subscription = api.getPlaylistItems("PLb1J6ahpNxWcVGrXLrVxsz3SR0Cdx7A8H","snippet")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                for (item in result.items){
                    val ivideo=VideoItem(item.snippet.resourceId.videoId,item.snippet.title,item.snippet.thumbnails.medium.url,item.snippet.publishedAt)
                    videos.add(ivideo)
                }
                // Before onCreateView, or before the 3000 ms delay ends, the view or the adapter
                // is null and the refresh is skipped; the list is read when the adapter is built.
                view?.findViewById<RecyclerView>(R.id.rv_video_youtube_ku)?.adapter?.notifyDataSetChanged()
            }, ErrorLogger)
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.dispose()
    }


    /**
     * Only logs the message, so after an error the list keeps what it held and nothing is shown to
     * the user.
     */
    object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            Log.d("DEBUG Channel", "GAGAL : "+throwable.message)
        }
    }
}
