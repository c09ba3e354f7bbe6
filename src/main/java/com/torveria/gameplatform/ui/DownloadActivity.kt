/*
 * Shows the download tasks held by DownloadService as a paged, scrolling list. The activity binds
 * to the service, and the binder's service is posted into mDownloadService. The observer of that
 * LiveData builds a LivePagedList from the service's dao and hands each page to TaskAdapter.
 * DownloadCardViewHolder fills each row and offers a popup menu that deletes a task, keeping or
 * removing its file. For ".apk" downloads it works out a package name and version code, from the
 * downloaded archive or from the task tag, and checks them against the application's installed-app
 * list in mApps.
 */
package com.torveria.gameplatform.ui

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.arch.paging.PagedListAdapter
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.IBinder
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.torveria.client.R
import com.torveria.gameplatform.BaseActivity
import com.torveria.gameplatform.adapter.OnItemClick
import com.torveria.gameplatform.application.BasicApp
import com.torveria.gameplatform.components.DownloadLayout
import com.torveria.gameplatform.service.DownloadService
import com.torveria.gameplatform.service.Task
import com.torveria.gameplatform.utils.PicassoRoundTransform
import com.squareup.picasso.Picasso

class DownloadActivity : BaseActivity(), ServiceConnection, OnItemClick {

    /**
     * Shared LiveData from the application, read through .value at bind time; while it holds no
     * list, firstOrNull on the null value yields null, so no row is marked installed.
     */
    private val mApps: MutableLiveData<List<PackageInfo>> by lazy {
        (application as BasicApp).appList
    }

    override fun onClick(view: View?, position: Int) {

    }

    /**
     * Null until onServiceConnected runs, so rows bound earlier receive a null service in
     * SimpleDownloadInterface and the delete actions only show a toast.
     */
    val mDownloadService = MutableLiveData<DownloadService>()
    override fun onServiceDisconnected(name: ComponentName) {}

    override fun onServiceConnected(name: ComponentName,
                                    service: IBinder) {
        // Setting the value fires the observer registered in onCreate, which is what starts
        // loading the task list.
        mDownloadService.value = (service as DownloadService.BinderImpl).downloadService
    }

    private lateinit var adapter: TaskAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        val rv: RecyclerView = findViewById(R.id.recyclerView)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // BIND_AUTO_CREATE starts the service if it is not running; the matching unbindService is
        // in onDestroy.
        bindService(Intent(this, DownloadService::class.java), this, Context.BIND_AUTO_CREATE)
        adapter = TaskAdapter(object : DiffUtil.ItemCallback<Task>() {

            // Rows are matched by task id, so a task keeps its row while its progress changes.
            override fun areItemsTheSame(oldItem: Task, newItem: Task): Boolean {
                return oldItem.id == newItem.id
            }

            // Only these three fields decide whether a row is redrawn; a change to the title, icon
            // or tag alone does not rebind the row.
            override fun areContentsTheSame(oldItem: Task, newItem: Task): Boolean {
                return oldItem.download_total == newItem.download_total &&
                        oldItem.downloaded_bytes == newItem.downloaded_bytes &&
                        oldItem.status == newItem.status
            }
        })

        rv.adapter = adapter
        // With no change animation, the frequent progress updates redraw in place instead of
        // cross-fading.
        rv.itemAnimator!!.changeDuration = 0
        // Runs once for each service value posted, and each run builds and observes a fresh paged
        // list from that service's dao.
        mDownloadService.observe(this, Observer {
            val downloadService = mDownloadService.value!!
            val dataSource = downloadService.dao.allData()
            // Ten tasks are loaded per page as the list scrolls.
            val config = PagedList.Config.Builder().setPageSize(10).build()

            val pagedList = LivePagedListBuilder(dataSource, config)
                    .build()

            pagedList.observe(this, Observer<PagedList<Task>> {
                adapter.submitList(it)
            })
        })
    }

    override fun onResume() {
        super.onResume()
        // Rebinding every visible row makes bindData read mApps again, so the installed state is
        // recomputed after returning to the screen.
        adapter.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindService(this)
    }


    inner class TaskAdapter(diffCallback: DiffUtil.ItemCallback<Task>)
        : PagedListAdapter<Task, DownloadCardViewHolder>(diffCallback) {
        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): DownloadCardViewHolder {
            return DownloadCardViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.download_card, viewGroup, false))
        }

        override fun onBindViewHolder(downloadCardViewHolder: DownloadCardViewHolder, i: Int) {
            // getItem returns null for a position whose page is not loaded yet; bindData accepts
            // that null.
            downloadCardViewHolder.bindData(getItem(i))
        }
    }

    /**
     * Inner class so rows can reach mDownloadService and mApps of the activity.
     */
    inner class DownloadCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val mOptMenu: ImageView = itemView.findViewById(R.id.download_card_menu)
        private val mTitle: TextView = itemView.findViewById(R.id.title)
        private val downloadIcon: ImageView = itemView.findViewById(R.id.download_icon)
        private val mStatus: TextView = itemView.findViewById(R.id.status)
        private val mDescription: TextView = itemView.findViewById(R.id.description)
        private val mDownloadLayout: DownloadLayout = itemView.findViewById(R.id.downloadLayout)

        fun bindData(task: Task?) {
            // The listener is replaced on every bind and captures this bind's task, so a recycled
            // row acts on the task it currently shows.
            mOptMenu.setOnClickListener { v ->
                val context = v.context
                val popupMenu = PopupMenu(context, v)
                popupMenu.inflate(R.menu.download_manager_menu)
                popupMenu.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        R.id.action_delete -> {
                            if (mDownloadService.value != null) {
                                val downloadService = mDownloadService.value!!
                                // removes the task and keeps the file
                                downloadService.deleteTask(task!!.id, false)
                            } else {
                                Toast.makeText(itemView.context, "正在准备中", Toast.LENGTH_SHORT).show()
                            }
                        }
                        R.id.action_delete_file -> {
                            if (mDownloadService.value != null) {
                                val downloadService = mDownloadService.value!!
                                downloadService.deleteTask(task!!.id, true)
                            } else {
                                Toast.makeText(itemView.context, "正在准备中", Toast.LENGTH_SHORT).show()
                            }
                        }
                        R.id.action_check -> Toast.makeText(itemView.context, "暂未实现", Toast.LENGTH_SHORT).show()
                    }
                    // Returning false leaves the menu click unconsumed.
                    false
                }
                popupMenu.show()
            }
            // Both stay null for rows that are not ".apk" files or whose package could not be
            // worked out, and are passed as null to SimpleDownloadInterface.
            var package_name: String? = null
            var version_code: Long? = null
            // A reused row may still carry the installed flag of the finished task it showed.
            mDownloadLayout.removeFileStatus(DownloadLayout.FileStatus.INSTALLED)
            // The check is on the filename's suffix only, case-sensitive, so "game.APK" takes the
            // non-apk branch.
            if (task?.filename != null && task.filename!!.endsWith(".apk")) {
                mDownloadLayout.visibility = View.VISIBLE
                // For a completed task the package identity comes from the file at filepath;
                // otherwise it is parsed from the tag.
                if (task.status == Task.TASK_STATUS_COMPLETE) {
                    try {
                        val context = itemView.context
                        val packageManager = context.packageManager
                        // A missing or unreadable file makes this null; the access below then
                        // throws and the catch leaves the package unknown.
                        val packageArchiveInfo = packageManager.getPackageArchiveInfo(task.filepath, 0)
                        val installPackageInfo = mApps.value?.firstOrNull {
                            it.packageName == packageArchiveInfo.packageName &&
                                    it.versionCode == packageArchiveInfo.versionCode
                        }
                        // INSTALLED is set only when an installed package matches both package
                        // name and versionCode exactly.
                        if (installPackageInfo == null)
                            mDownloadLayout.removeFileStatus(DownloadLayout.FileStatus.INSTALLED)
                        else mDownloadLayout.addFileStatus(DownloadLayout.FileStatus.INSTALLED)
                        package_name = packageArchiveInfo.packageName
                        // versionCode is an Int here and is widened to match version_code.
                        version_code = packageArchiveInfo.versionCode.toLong()
                    } catch (ignore: Exception) {
                    }

                } else {
                    // tag is written as <package>_<versionCode> (DetailActivity.tagFormat)
                    val list = Regex("^([\\w\\W]+)_([\\d]+)$").matchEntire(task.tag)?.groupValues
                    // The greedy first group keeps inner underscores, so tag "a_b_12" gives
                    // package "a_b" and version 12. A version too long for a Long throws and the
                    // row is left unbound here.
                    if(list != null && list.size==3) {
                        try {
                            package_name = list[1]
                            version_code = list[2].toLong()
                            mDownloadLayout.bind(SimpleDownloadInterface(mDownloadService.value, mApps, package_name, version_code))
                        } catch (ignore: Exception) {
                        }
                    }
                }
            } else {
                // A finished download that is not an apk has nothing to install, so its layout is
                // hidden; unfinished ones keep it for progress.
                if (task?.status == Task.TASK_STATUS_COMPLETE) {
                    mDownloadLayout.visibility = View.GONE
                } else {
                    mDownloadLayout.visibility = View.VISIBLE
                }
            }
            // Runs for every row, including a null placeholder, so a recycled layout never keeps
            // the previous task's binding.
            mDownloadLayout.bind(SimpleDownloadInterface(mDownloadService.value, mApps, package_name, version_code))
            // A placeholder row returns here and keeps the title, text and icon of whatever it
            // last showed.
            if (task == null) return
            mTitle.text = task.taskDescription ?: "未命名"
            mStatus.text = task.tag
            // Bytes are shown in MiB to two decimals, for example 5242880 of 10485760 bytes gives
            // "5.00M / 10.00M".
            mDescription.text = String.format("%.2fM / %.2fM", task.downloaded_bytes / 1024f / 1024f, task.download_total / 1024f / 1024f)
            mStatus.text = task.statusString
            // An empty icon clears the image so a recycled row does not show another task's icon.
            if (!TextUtils.isEmpty(task.taskIcon))
                Picasso.get().load(task.taskIcon!!)
                        .transform(PicassoRoundTransform(100))
                        .into(downloadIcon)
            else
                downloadIcon.setImageDrawable(null)
            // The layout receives a one-element list holding only this row's task.
            mDownloadLayout.update(arrayListOf(task))
        }
    }
}
