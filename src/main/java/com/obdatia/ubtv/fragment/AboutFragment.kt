/*
 * Shows a static about screen and sets the action bar title when attached. Its single image is
 * fetched by Glide from a URL held in a string resource.
 */
package com.obdatia.ubtv.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.obdatia.ubtv.R

class AboutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v =inflater!!.inflate(R.layout.fragment_about,container,false)
        val image_about =v.findViewById<View>(R.id.image_about) as ImageView

        Glide.with(v.context)
            .load(resources.getString(R.string.url_image_about))
            .into(image_about)

        return v
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must be an AppCompatActivity for this cast; if the host has no action bar, the
        // title call is skipped.
        val rootActivity =activity as AppCompatActivity
        rootActivity.supportActionBar?.setTitle("About Us")
    }

}
