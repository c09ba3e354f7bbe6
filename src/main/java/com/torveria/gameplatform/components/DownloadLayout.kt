/*
 * A download control that derives one task status, a DOWNLOADED flag and a progress percentage
 * from a list of Task objects and pushes them into a data-bound layout. update sends each new list
 * through filterStatus, then updateUI writes the status and file flags into the binding. Clicks on
 * the layout, its button or its progress bar go to the DownloadInterface set with bind. With no
 * file flags the click cancels or starts the tasks, and with flags it calls prepare. setCard and
 * setDownload supply the values that start receives.
 */
package com.torveria.gameplatform.components

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.annotation.IntDef
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.torveria.client.R
import com.torveria.client.databinding.DownloadLayoutBinding
import com.torveria.gameplatform.data.torveria.V2AppDetail
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.service.Task
import com.torveria.gameplatform.utils.FlagUtil

class DownloadLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Lists NONE and every OR of the three bits, so any value from 0 to 7 passes the annotation
     * check.
     */
    @IntDef(FileStatus.NONE, FileStatus.DOWNLOADED, FileStatus.INSTALLED, FileStatus.UPGRADE,
            FileStatus.DOWNLOADED or FileStatus.INSTALLED,
            FileStatus.DOWNLOADED or FileStatus.UPGRADE,
            FileStatus.UPGRADE or FileStatus.INSTALLED,
            FileStatus.UPGRADE or FileStatus.INSTALLED or FileStatus.DOWNLOADED
            )
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FileStatusImpl

    /**
     * Each flag is its own bit, so flags combine with or and are cleared with and of the inverse.
     */
    object FileStatus{
        const val NONE = 0
        const val DOWNLOADED = 1
        const val INSTALLED = 2
        const val UPGRADE = 4
    }

    internal val mBinding: DownloadLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.download_layout, this, true)
    private var mInterface: DownloadInterface? = null
    private var download:V2AppDetail.Download? = null
    private var card:V2NiceCard? = null
    @FileStatusImpl
    private var mFileStatus = 0

    init {
        setOnClickListener(this)
        mBinding.downloadBtn.setOnClickListener(this)
        mBinding.downloadProgress.setOnClickListener(this)
    }

    fun setDownload(download:V2AppDetail.Download?){
        this.download = download
    }

    fun setCard(card: V2NiceCard){
        this.card = card
    }

    fun bind(downloadInterface: DownloadLayout.DownloadInterface){
        this.mInterface = downloadInterface
    }

    /**
     * Disabling only takes effect while no file flag is set, so a downloaded or installed app
     * stays clickable; enabling always applies.
     */
    fun enable(enable:Boolean){
        if(!enable){
            if (mFileStatus == FileStatus.NONE)mBinding.downloadBtn.isEnabled = enable
        }else mBinding.downloadBtn.isEnabled = enable
    }

    override fun onClick(v: View) {
        // The toast does not stop the click; the safe calls below then do nothing.
        if (mInterface == null)Toast.makeText(context, "任务信息未就绪", Toast.LENGTH_SHORT).show()
        // With no file flags the click depends on task status. Running or in queue cancels, ready or
        // paused starts, and any other status does nothing.
        when(mFileStatus){
            FileStatus.NONE ->{
                when(mStatus){
                    Task.TASK_STATUS_RUNNING, Task.TASK_STATUS_INQUEUE ->{
                        mInterface?.cancel(lastTasks)
                    }
                    Task.TASK_STATUS_READY, Task.TASK_STATUS_PAUSE ->{
                        mInterface?.start(lastTasks, card, download)
                    }
                }
            }
            else -> {
                // INSTALLED is tested before DOWNLOADED, and both branches hand the last task list
                // to prepare.
                when {
                    FlagUtil.FlagIn(mFileStatus, FileStatus.INSTALLED) ->{
                        mInterface?.prepare(lastTasks)
                    }
                    FlagUtil.FlagIn(mFileStatus, FileStatus.DOWNLOADED) ->{
                        mInterface?.prepare(lastTasks)
                    }
                }
            }
        }
    }

    interface DownloadInterface{
        fun prepare(tasks:List<Task>?)
        fun cancel(tasks:List<Task>?)
        fun start(tasks:List<Task>?, card: V2NiceCard?, download: V2AppDetail.Download?)
    }

    /**
     * Starts as ready, so a click before any update tries to start the tasks.
     */
    private var mStatus = Task.TASK_STATUS_READY
    private var lastTasks:List<Task>? = null

    fun addFileStatus(@FileStatusImpl flag:Int){
        // Example: DOWNLOADED (1) then INSTALLED (2) gives 1 or 2 = 3.
        mFileStatus = mFileStatus or flag
        updateUI()
    }

    fun removeFileStatus(@FileStatusImpl flag: Int){
        // Example: 3 with flag 1 gives 3 and ~1 = 2, so only INSTALLED remains.
        mFileStatus = mFileStatus.and(flag.inv())
        updateUI()
    }

    private fun filterStatus(task:List<Task>?){
        var max = 0L
        var downloaded = 0L
        lastTasks = task
        // Reset first, so a null or empty list leaves status ready, which a click treats as
        // startable.
        mStatus = Task.TASK_STATUS_READY
        if (task == null || task.isEmpty()){
            max = 0
            downloaded = 0
        }else if(task.size == 1){
            val t = task.first()
            mStatus = t.status
            downloaded = t.downloaded_bytes
            max = t.download_total
            // A single task counts as downloaded only when complete with an .apk file name.
            if (mStatus == Task.TASK_STATUS_COMPLETE && t.filename != null && t.filename.endsWith(".apk")){
                addFileStatus(FileStatus.DOWNLOADED)
            }else removeFileStatus(FileStatus.DOWNLOADED)
        }else{
            task.find {
                it.filename != null && it.filename.endsWith(".apk")
            }
            task.forEach {
                downloaded += it.downloaded_bytes
                max += it.download_total
            }
            // all tasks share one status, or -1000 when they differ
            val flag = task.map { it.status }.reduce {
                // Example: statuses [2, 3, 2] give -1000 at the second step, and -1000 stays,
                // since it never equals a later status.
                acc, i -> if(acc == i)i else -1000
            }
            // Only a positive status shared by every task is adopted. Mixed statuses show as in
            // queue, which a click cancels.
            if (flag > 0){
                mStatus = task.first().status
                // Unlike the single-task case, completion here sets DOWNLOADED without checking
                // for an .apk name.
                if (mStatus == Task.TASK_STATUS_COMPLETE){
                    addFileStatus(FileStatus.DOWNLOADED)
                }else removeFileStatus(FileStatus.DOWNLOADED)
            }else mStatus = Task.TASK_STATUS_INQUEUE
        }
        // Bytes and totals are summed across all tasks; example: 30 of 120 bytes gives 0.25 × 100
        // = 25 percent.
        if (max > 0)mBinding.downloadProgress.setProgress((downloaded.toFloat()/max.toFloat() * 100f).toInt())
        else mBinding.downloadProgress.setProgress(0)
    }

    /**
     * Call with each new task list; addFileStatus or removeFileStatus may already refresh the UI
     * midway, and updateUI runs again at the end.
     */
    fun update(task:List<Task>?){
        filterStatus(task)
        task?.let { lastTasks = it }
        updateUI()
    }

    private fun updateUI(){
        // Any file flag forces the button on, which matches enable(false) being ignored in that
        // case.
        if (mFileStatus != FileStatus.NONE)mBinding.downloadBtn.isEnabled = true
        mBinding.status = mStatus
        mBinding.fileStatus = mFileStatus
        // Applies the new status and flags to the views now rather than on the next frame.
        mBinding.executePendingBindings()
    }
}
