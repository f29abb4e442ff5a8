/*
 * Shows a static layout and sets the action bar title to "Service" when attached to its
 * AppCompatActivity host.
 */
package com.obdatia.ubtv.fragment

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class ServiceFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        return inflater!!.inflate(com.obdatia.ubtv.R.layout.fragment_, container, false)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast needs an AppCompatActivity host; if there is no action bar, the title call is
        // skipped.
        val rootActivity =activity as AppCompatActivity
        rootActivity.supportActionBar?.setTitle("Service")
    }

}
