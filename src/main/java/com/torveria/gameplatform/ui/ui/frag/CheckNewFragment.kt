package com.torveria.gameplatform.ui.ui.frag

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.recyclerview.extensions.ListAdapter
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.torveria.client.R
import com.torveria.gameplatform.data.torveria.VersionData
import com.torveria.gameplatform.utils.SpanUtils
import com.torveria.gameplatform.viewmodel.ViewModelFactory

class CheckNewFragment : Fragment() {

    companion object {
        val CALLBACK = object: DiffUtil.ItemCallback<VersionData>() {
            override fun areItemsTheSame(oldItem: VersionData, newItem: VersionData): Boolean {
                // Equality is required here, so any change in a VersionData makes DiffUtil treat
                // it as a removed and inserted item rather than a changed one.
                return oldItem == newItem && oldItem.code == newItem.code
            }

            override fun areContentsTheSame(oldItem: VersionData, newItem: VersionData): Boolean {
                return oldItem == newItem
            }
        }
        fun newInstance() = CheckNewFragment()

    }

    private lateinit var viewModel: CheckNewViewModel

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.check_new_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so view!! refers to the inflated layout; scoping the view model
        // to this fragment keeps it across configuration changes.
        viewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(activity!!.application)).get(CheckNewViewModel::class.java)
        view!!.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // getPackageInfo with flags 0 reads this app's installed versionCode for coloring; a null
        // context leaves packageInfo null.
        val adapter = LogAdapter(context?.packageManager?.getPackageInfo(context?.packageName, 0))
        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter

        // With the fragment as owner, lists arrive only while it is started, and submitList diffs
        // them against the current list.
        viewModel.mItems.observe(this, Observer {
            adapter.submitList(it)
        })
    }

    class LogAdapter(val packageInfo: PackageInfo?): ListAdapter<VersionData, LogHolder>(CALLBACK) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogHolder {
            // The platform two-line layout supplies text1 for the colored heading and text2 for
            // the description.
            val v = LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
            return LogHolder(v, packageInfo)
        }

        override fun onBindViewHolder(holder: LogHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    class LogHolder(val v: View, val packageInfo: PackageInfo?): RecyclerView.ViewHolder(v) {
        /**
         * Coloring example: with installed versionCode 12, code 12 is blue, 10 is black and 15 is
         * green; without packageInfo the installed code counts as 0, so every positive code is
         * green.
         */
        fun bind(data: VersionData) {
            v.isClickable = true
            data.url.let {
                if (it.isNullOrEmpty() || it.isNullOrBlank()) {
                    v.setOnClickListener (null)
                    return@let
                }

                if (it.startsWith("https://")) {
                    v.setOnClickListener {
                        try {
                            // Any exception from starting the view activity is caught and shown as
                            // a short toast instead of ending the app.
                            v.context.startActivity(Intent("android.intent.action.VIEW", Uri.parse(data.url)))
                        } catch (e: Exception) {
                            Toast.makeText(v.context, "打开页面时遇到意外", Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    v.setOnClickListener (null)
                }

            }


            // Blue: installed version, black: older than installed, green: newer
            SpanUtils
                    .with(v.findViewById(android.R.id.text1))
                    .append("时间:" + data.date + " 版本名称:" + data.name)
                    .setForegroundColor(if (packageInfo?.versionCode == data.code) Color.BLUE else if ((packageInfo?.versionCode ?: 0) > data.code) Color.BLACK else Color.GREEN)
                    .append(" - " + data.title)
                    .create()
            v.findViewById<TextView>(android.R.id.text2)?.let {
                it.text = data.desc
            }
        }

    }

}
