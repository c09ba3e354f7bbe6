/*
 * Shows one game's detail page. It reads a card from the launching intent, asks DetailViewModel
 * for the full detail, and fills a main binding plus a second layout that is inflated off the main
 * thread. Download work needs storage permission and a bound DownloadService, so it is parked in
 * pendingRunnable or postRunnable until onServiceConnected or the permission result runs it.
 * Installed and upgrade badges come from comparing the app list held by BasicApp with the card's
 * package and version. An ExoPlayer instance is built the first time the view model asks to show
 * the video, and is paused, resumed and released with the activity lifecycle.
 */
package com.torveria.gameplatform.ui

import android.Manifest
import android.animation.ObjectAnimator
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.support.design.widget.BottomSheetDialog
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.AsyncLayoutInflater
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.ShareActionProvider
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.Toast

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.torveria.client.R
import com.torveria.client.databinding.ActivityDetailAsyncBinding
import com.torveria.client.databinding.ActivityDetailBinding
import com.torveria.gameplatform.BaseActivity
import com.torveria.gameplatform.adapter.AppGroupListAdapter
import com.torveria.gameplatform.adapter.CategoryListAdapter
import com.torveria.gameplatform.adapter.CategoryViewHolder
import com.torveria.gameplatform.adapter.FeatureAdapter
import com.torveria.gameplatform.adapter.ImageListAdapter
import com.torveria.gameplatform.adapter.OnItemClick
import com.torveria.gameplatform.adapter.ReviewListAdapter
import com.torveria.gameplatform.application.AuthViewModel
import com.torveria.gameplatform.application.BasicApp
import com.torveria.gameplatform.application.LogUtil
import com.torveria.gameplatform.application.UserManager
import com.torveria.gameplatform.components.DownloadLayout
import com.torveria.gameplatform.components.custom.dialog.ImageDialog
import com.torveria.gameplatform.components.custom.dialog.VideoDialog
import com.torveria.gameplatform.data.torveria.NormalGameCard
import com.torveria.gameplatform.data.torveria.V2AppDetail
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.fragment.ViewHelper
import com.torveria.gameplatform.service.DownloadService
import com.torveria.gameplatform.service.Task
import com.torveria.gameplatform.utils.ApkUtil
import com.torveria.gameplatform.utils.Launcher
import com.torveria.gameplatform.utils.PathUtil
import com.torveria.gameplatform.utils.PicassoRoundTransform
import com.torveria.gameplatform.viewmodel.ViewModelFactory
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import java.io.File

/**
 * The activity is its own ServiceConnection, so both bindService in connectService and
 * unbindService in onDestroy pass this.
 */
class DetailActivity : BaseActivity(), ServiceConnection {

    /**
     * Set from the binder in onServiceConnected and cleared on disconnect. It is null until
     * binding completes, so every use goes through a safe call.
     */
    var mDownloadService: DownloadService? = null

    private lateinit var mUserManager: UserManager
    lateinit var mViewModel: DetailViewModel
    lateinit var mBinding: ActivityDetailBinding
    /**
     * Null until the AsyncLayoutInflater callback in onCreate binds it. Observers that fire
     * earlier reach it through safe calls and change nothing.
     */
    private var mAsyncLayout: ActivityDetailAsyncBinding? = null
    private var shareActionProvider: ShareActionProvider? = null
    /**
     * Card taken from the intent. Its package_id and version_code build the task tag that the
     * download code, the badges and the share text all read.
     */
    var basic: V2NiceCard? = null

    /**
     * Adapters are wrapped in MutableLiveData so the observers registered in preInit and
     * asyncInitView can attach them to their lists, whichever of adapter creation and async
     * inflation happens first.
     */
    private val mReviewAdapter: MutableLiveData<ReviewListAdapter> = MutableLiveData()
    private val mImageAdapter: MutableLiveData<ImageListAdapter> = MutableLiveData()
    private val mProviderAdapter: MutableLiveData<AppGroupListAdapter> = MutableLiveData()
    private val mRecommendAdapter: MutableLiveData<AppGroupListAdapter> = MutableLiveData()
    private val mCategoryAdapter: MutableLiveData<CategoryListAdapter> = MutableLiveData()
    private val mFeatureAdapter: MutableLiveData<FeatureAdapter> = MutableLiveData()
    /**
     * Work waiting for the download service. It is filled by postStateReadyFunction,
     * postConnectReadyFunction and the permission result, and drained in onServiceConnected.
     */
    private val pendingRunnable: MutableList<Runnable> = mutableListOf()

     var mBackground: Drawable? = null

    private val mTarget = object : Target {
        override fun onPrepareLoad(placeHolderDrawable: Drawable) {
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable) {

        }

        // The loaded bitmap becomes mBackground, which the full-screen VideoDialog also receives
        // as its background, and is applied to the background view.
        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {

            mBackground = BitmapDrawable(bitmap)
            mBinding.background.setBackgroundDrawable(mBackground)
        }

    }

    /**
     * The binder must be a DownloadService.BinderImpl, or the cast throws. Queued runnables then
     * run in the order they were added, and the list is cleared so each runs once per connection.
     */
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        mDownloadService = (service as DownloadService.BinderImpl).downloadService

        pendingRunnable.forEach { it.run() }
        pendingRunnable.clear()
    }

    /**
     * Only the reference is dropped. Anything queued later waits for the next connection.
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        mDownloadService = null
    }

    companion object {
        /**
         * Intent extra key under which callers pass the card.
         */
        const val APP_INFO = "APP_INFO"

        /** The legacy card carries no version_code, so its download stops at "Code Error". */
        fun cardOf(c: NormalGameCard) = V2NiceCard().apply {
            // Fields are copied one by one, and packageX becomes package_id. A null name,
            // create_date or modified_date becomes an empty string, while the other fields keep
            // whatever the source holds.
            id = c.id.toLong(); title = c.name ?: ""; logo = c.logo; thumbnail = c.thumbnail; excerpt = c.excerpt
            create_date = c.create_date ?: ""; modified_date = c.modified_date ?: ""; package_id = c.packageX; provider = c.provider
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // request code used by postStateReadyFunction
        if (requestCode == 4102) {
            // Any denied permission returns early and leaves postRunnable unrun. The next
            // postStateReadyFunction call overwrites it.
            grantResults.forEach { result -> if (PackageManager.PERMISSION_DENIED == result) return@onRequestPermissionsResult }
            // With a usable service the stored runnable runs at once. Otherwise it joins
            // pendingRunnable and a bind is started, so it runs in onServiceConnected.
            if (checkDownloadService()) {
                postRunnable?.run()
                postRunnable = null
            } else {
                postRunnable?.let { pendingRunnable.add(it) }
                postRunnable = null
                connectService()
            }
        }
    }

    /**
     * Readiness depends on ok(), not just on being bound. A null service counts as not ready, and
     * so does a bound service whose ok() is false, which makes callers queue and bind again.
     */
    private fun checkDownloadService(): Boolean {

        return mDownloadService?.ok() ?: false
    }

    /**
     * Single slot that carries one runnable across the permission dialog, so at most one download
     * request survives a pending permission prompt.
     */
    private var postRunnable: Runnable? = null

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. Callers ignore the returned
     * Boolean, and each queued runnable triggers another bind call.
     */
    private fun connectService(): Boolean {
        val intent = Intent(this, DownloadService::class.java)
        return this.bindService(intent, this, Context.BIND_AUTO_CREATE)
    }

    /**
     * Has three outcomes: permission granted and service ready runs the runnable now; permission
     * granted but no service queues it and binds; no permission stores it in postRunnable and asks
     * the user. For example, on a first download with permission already held, the runnable runs
     * only after onServiceConnected.
     */
    fun postStateReadyFunction(runnable: Runnable) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            if (checkDownloadService()) {
                runnable.run()
            } else {
                pendingRunnable.add(runnable)
                connectService()
            }
        } else {
            postRunnable = runnable
            ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    4102)
        }
    }

    /**
     * Same path as postStateReadyFunction without the permission check. It is used for
     * lookupCurrentTaskState, which only reads tasks.
     */
    private fun postConnectReadyFunction(runnable: Runnable) {
        if (checkDownloadService()) {
            runnable.run()
        } else {
            pendingRunnable.add(runnable)
            connectService()
        }
    }

    /**
     * For example, pkg "a.b" and code "12" give "a.b_12". The apk task and its obb tasks share
     * this tag, so findTaskByTag returns them together.
     */
    fun tagFormat(pkg: String, code: String): String = String.format("%s_%s", pkg, code)

    /**
     * The apk task always comes first and is saved as tag.apk under PathUtil's parent path. It is
     * followed by one task per attached main or patch file, placed in Android/obb/<pkg> on
     * external storage.
     */
    fun scanNeedTasks(download: V2AppDetail.Download, pkg: String, code: String, name: String, icon: String): List<Task> = mutableListOf<Task>().apply {
        Task().apply {
            val tag = tagFormat(pkg, code)
            url = download.file
            this.tag = tag

            filepath = PathUtil(this@DetailActivity).parentPath
            filename = "${tag}.apk"
            taskDescription = name
            taskIcon = icon
        }.let {
            add(it)
        }

        // mkdirs reports failure by returning false. Anything it throws is swallowed, and the obb
        // tasks still point at this directory.
        val sdcard = Environment.getExternalStorageDirectory()

        val filedir = File(sdcard, "Android/obb/${pkg}")
        try {
            filedir.mkdirs()
        } catch (e: Exception) {
        }

        download.attached_files?.forEach { files ->
            Task().apply {
                val tag = tagFormat(pkg, code)

                url = files.file
                this.tag = tag
                filepath = filedir.absolutePath
                // For example, type "main", versionCode 3 and pkg "p" give "main.3.p.obb".
                filename = "${files.type}.${files.versionCode}.${pkg}.obb"
                taskDescription = "$name - 额外数据包"
                taskIcon = icon
            }.let {
                // only main and patch obb files are downloaded
                if (files.type == "patch" || files.type == "main") {
                    add(it)
                }
            }
        }
    }

    /**
     * Two tasks match by URL alone and the search stops at the first hit. A task with a null url
     * is compared as an empty string.
     */
    fun inTaskList(task: Task, tasks: List<Task>): Boolean {
        tasks.forEach {
            val tUrl = task.url ?: ""
            if (tUrl == it.url) {
                return true
            }
        }
        return false
    }

    /**
     * mBookmarkItem is null until onPrepareOptionsMenu runs, so a bookmark that arrives earlier
     * changes no icon. A null bookmark shows the outline icon.
     */
    private val rebindIcon: Observer<V2AppDetail.Bookmark> = Observer { bookmark ->
        if (bookmark?.is_favorites == true) {
            mBookmarkItem?.icon = ContextCompat.getDrawable(this@DetailActivity, R.drawable.ic_bookmark_black_24dp)
        } else {
            mBookmarkItem?.icon = ContextCompat.getDrawable(this@DetailActivity, R.drawable.ic_bookmark_border_black_24dp)
        }
    }

    private fun updateDownloadWidget(tasks: List<Task>?) {
        mBinding.detailHeader.downloadComponents.update(tasks)
    }

    /**
     * The emitted list is ignored. Tasks are queried again by the tag built from the current card,
     * and nothing happens while no service is bound.
     */
    private val taskUpdate: Observer<List<Task>> = Observer {
        val pkg = basic?.package_id ?: ""
        val code = basic?.version_code?.toString() ?: ""
        val tag = tagFormat(pkg, code)
        mDownloadService?.let { service ->
            updateDownloadWidget(service.dao.findTaskByTag(tag))
        }
    }

    /**
     * Lazy, so the cast to BasicApp happens on first use rather than at construction. The list is
     * the shared set of installed packages.
     */
    private val mAppList: MutableLiveData<List<PackageInfo>> by lazy {
        (application as BasicApp).appList
    }

    /**
     * Runs once the service is ready, having been queued from onCreate. mProgressInited lives in
     * the view model, so the direct widget fill happens once per view model and is skipped when
     * the activity is recreated. Later changes then reach the widget through allTagHas and
     * taskUpdate. With no card the tag is "_".
     */
    private val lookupCurrentTaskState: Runnable = Runnable {
        val pkg = basic?.package_id ?: ""
        val code = basic?.version_code?.toString() ?: ""
        val tag = tagFormat(pkg, code)

        //Update widget
        if (!mViewModel.mProgressInited) {
            mViewModel.mProgressInited = true
            mDownloadService?.dao?.findTaskByTag(tag).let {
                updateDownloadWidget(it)
            }
        }

        mDownloadService?.dao?.allTagHas(tag)?.observe(this, taskUpdate)
    }

    /**
     * A null version_code accepts any installed version of the package. For example, with version
     * 5 installed, a version_code of 5 or null gives true and 6 gives false. A null list gives
     * false.
     */
    private fun checkInstalled(list: List<PackageInfo>?, version_code: Int?): Boolean {
        list ?: return false
        list.forEach { i ->
            if (i.packageName == basic?.package_id && (version_code == null || version_code == i.versionCode)) {
                return true
            }
        }
        return false
    }

    /**
     * Pushes the detail into the async layout, refreshes the INSTALLED and UPGRADE badges once the
     * view model is inited, then feeds the image, provider and related lists.
     */
    private val rebindUI: Observer<V2AppDetail?> = Observer {
        mAsyncLayout?.setDetail(it)

        if (mViewModel.inited) {
            try {
                // This check uses the download's file_version_code. An exception from the
                // conversion or the badge updates is caught below and leaves the badges as they
                // were.
                val v_code = it?.download?.file_version_code?.toInt()
                if (checkInstalled(mAppList.value, v_code)) {
                    mBinding.detailHeader.downloadComponents.addFileStatus(DownloadLayout.FileStatus.INSTALLED)
                } else {
                    mBinding.detailHeader.downloadComponents.removeFileStatus(DownloadLayout.FileStatus.INSTALLED)
                    // UPGRADE is shown when the same package is installed with a lower versionCode
                    // than the card's. For example, installed 3 against card 5 shows it. A missing
                    // card version counts as 0, so no upgrade is shown.
                    val installNew = mAppList.value?.find {
                        it.packageName == basic?.package_id && it.versionCode < (basic?.version_code ?: 0)
                    } != null

                    if (installNew) {
                        mBinding.detailHeader.downloadComponents.addFileStatus(DownloadLayout.FileStatus.UPGRADE)
                    } else {
                        mBinding.detailHeader.downloadComponents.removeFileStatus(DownloadLayout.FileStatus.UPGRADE)
                    }
                }
            } catch (e: Exception) {

            }

        }

        // A null detail still clears the async layout and runs the badge check, but leaves the
        // lists untouched. Each list is resubmitted only when its field is non-null.
        if (it == null) return@Observer
        it.atlas?.let { mImageAdapter.value?.submitList(it) }
        it.provider_others_infos?.let { mProviderAdapter.value?.submitList(it) }
        it.related_infos?.let { mRecommendAdapter.value?.submitList(it) }
    }

    /**
     * Does nothing until the view model is inited and the detail has a download block. The
     * runnable reads the card when it runs, which may be after the permission prompt. Package is
     * checked before version. Then tasks missing from storage are added, and every stored task
     * with this tag is resumed. For example, with the apk stored and a main obb new in the detail,
     * the apk is resumed and the obb is added.
     */
    private val mDownloadClick: View.OnClickListener = View.OnClickListener { view ->
        if (!mViewModel.inited) return@OnClickListener
        val download = mViewModel.mDetail.value?.download ?: return@OnClickListener
        postStateReadyFunction(Runnable {
            val pkg = basic?.package_id
            val code = basic?.version_code ?: 0
            val name = basic?.title ?: ""
            val icon = basic?.logo ?: ""

            if (pkg.isNullOrBlank()) {
                Snackbar.make(view, "Pkg Error", Snackbar.LENGTH_LONG).show()
                return@Runnable
            }

            if (code < 1) {
                Snackbar.make(view, "Code Error", Snackbar.LENGTH_LONG).show()
                return@Runnable
            }

            val tag = tagFormat(pkg, code.toString())

            val tasks = mDownloadService?.dao?.findTaskByTag(tag) ?: emptyList()
            val neededTasks = scanNeedTasks(download = download, pkg = pkg, code = code.toString(), name = name, icon = icon)

            neededTasks.filter {
                !inTaskList(it, tasks)
            }.forEach {
                mDownloadService?.addTask(it.url, it.filepath, it.filename, null, it.tag, it.taskIcon, it.taskDescription)
            }

            tasks.forEach {
                mDownloadService?.resumeTask(it.id)
            }
            Snackbar.make(view, "任务已启动", Snackbar.LENGTH_LONG).show()
        })
    }

    /**
     * The player is built once, using adaptive track selection driven by a bandwidth meter, with
     * the view model's volume or 0 if none is set. Each show prepares a fresh media source, and
     * hiding only pauses playback and keeps the player.
     */
    private val mVideoStateChange: Observer<Boolean> = Observer { show ->
        if (show == true) {
            if (mVideoPlayer == null) {
                val bandwidthMeter = DefaultBandwidthMeter()
                val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
                val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
                mVideoPlayer = ExoPlayerFactory.newSimpleInstance(application.baseContext, trackSelector)
                mVideoPlayer?.setVolume(mViewModel.mVolume.value ?: 0f)
            }

            val video_url = mViewModel.mDetail.value?.video?.video_url
            // The video URL is run through the app's proxy before the media source is built from
            // it.
            val proxy = BasicApp.getProxy(applicationContext)
            val newUrl = proxy.getProxyUrl(video_url)
            val userAgent = Util.getUserAgent(application, "")
            val mediaSource = ExtractorMediaSource.Factory(DefaultDataSourceFactory(application, userAgent)).createMediaSource(Uri.parse(newUrl))

            mVideoPlayer?.prepare(mediaSource)
            mVideoPlayer?.playWhenReady = true

            mBinding.videoView.player = mVideoPlayer
        } else {
            mVideoPlayer?.playWhenReady = false
        }
    }
    /**
     * Null until the video is first shown, and set back to null after release on back or home
     * navigation.
     */
    var mVideoPlayer: SimpleExoPlayer? = null
    /**
     * Captured in onPrepareOptionsMenu and read by rebindIcon.
     */
    private var mBookmarkItem: MenuItem? = null
    /**
     * mVolume holds the player volume. 0 is muted and 1 is full, and anything below 0.01 is
     * shown as muted.
     */
    private fun setupMediaController() {
        // Acts only once a player exists. It applies the volume and swaps the vol_off icon.
        mViewModel.mVolume.observe(this, Observer { volume ->
            mVideoPlayer?.let { player ->
                player.setVolume(volume ?: 0f)
                findViewById<ImageView>(R.id.vol_off)?.let {
                    if ((volume ?: 0f) < 0.01f) {
                        it.setImageDrawable(ResourcesCompat.getDrawable(this@DetailActivity.resources, R.drawable.ic_volume_off_black_24dp, this@DetailActivity.theme))
                    } else {
                        it.setImageDrawable(ResourcesCompat.getDrawable(this@DetailActivity.resources, R.drawable.ic_volume_up_black_24dp, this@DetailActivity.theme))
                    }
                }
            }
        })

        // Toggles between exactly 0 and 1. For example, 0.005 becomes 1.0 and 0.5 becomes 0. The
        // same listener is also handed to the VideoDialog builder.
        val listener = View.OnClickListener {
            it ?: return@OnClickListener
            if (mViewModel.mVolume.value!! < 0.01) {
                mViewModel.mVolume.value = 1.0f
            } else {
                mViewModel.mVolume.value = 0f
            }

            if (it is ImageView) {
                if ((mViewModel.mVolume.value ?: 0f) < 0.01) {
                    it.setImageDrawable(this@DetailActivity.resources.getDrawable(R.drawable.ic_volume_off_black_24dp))
                } else {
                    it.setImageDrawable(this@DetailActivity.resources.getDrawable(R.drawable.ic_volume_up_black_24dp))
                }
            }
        }
        findViewById<View>(R.id.vol_off).setOnClickListener(listener)

        // The dialog gets the same player and mBackground. On dismiss, orientation returns to
        // portrait and the player is detached and then reattached to the inline view, because
        // PlayerView ignores assigning the player it already holds.
        findViewById<View>(R.id.full_screen).setOnClickListener {

            val videoFullScreenDialog = VideoDialog.Builder(this@DetailActivity)
                    .setPlayer(mVideoPlayer)
                    .setOnClickExitFullScreen(listener)
                    .setDrawable(mBackground)
                    .create()

            videoFullScreenDialog.setOnDismissListener {
                this@DetailActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                mBinding.videoView.player = null
                mBinding.videoView.player = mVideoPlayer

            }

            videoFullScreenDialog.show()
            // These views are looked up after show(). The rotation button flips the requested
            // orientation between landscape and portrait.
            videoFullScreenDialog.findViewById<View>(R.id.rotation_screen)?.visibility = View.VISIBLE
            videoFullScreenDialog.findViewById<View>(R.id.rotation_screen)?.setOnClickListener {
                if (this@DetailActivity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    this@DetailActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    this@DetailActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
            }
        }
    }

    /**
     * Runs in the inflater callback once mAsyncLayout is bound. It attaches whatever adapters
     * exist now and observes for later ones.
     */
    private fun asyncInitView() {
        mAsyncLayout?.detailHorImageList?.horImageList?.adapter = mImageAdapter.value
        mAsyncLayout?.detailHorImageList?.horImageList?.isNestedScrollingEnabled = false
        mImageAdapter.observe(this, Observer {
            mAsyncLayout?.detailHorImageList?.horImageList?.adapter = it
        })

        mViewModel.mShowMore.observe(this, Observer {
            mAsyncLayout?.setShow(it)
        })

        mAsyncLayout?.setCard(basic)
        mAsyncLayout?.setNavigator(Launcher(this))
        // The detail may have arrived before this layout; rebindUI only sees later changes.
        mAsyncLayout?.setDetail(mViewModel.mDetail.value)
        mAsyncLayout?.setVShowAction(mViewModel.mToggleMore)

        mAsyncLayout?.recommendList?.detailRecommentApplist?.adapter = mRecommendAdapter.value
        mAsyncLayout?.providerList?.detailProviderApplist?.adapter = mProviderAdapter.value

        // The display name is shown only while logind is true. Otherwise the not-logged-in string
        // appears, and a null user shows an empty name.
        mUserManager.user_info.observe(this, Observer {
            if (mUserManager.logind.value == true) {
                mAsyncLayout?.reviewMine?.reviewUsername?.text = it?.display_name ?: ""
            } else {
                mAsyncLayout?.reviewMine?.reviewUsername?.text = getString(R.string.not_login)
            }
        })

        // An exception anywhere in the avatar, rating or info-text setup is logged, and the rest
        // of the block is skipped. The avatar is loaded once, at inflation.
        try {
        mAsyncLayout?.reviewMine?.imageView7?.let {
            mUserManager.user_info.value?.user_avatar?.let {
                Picasso.get().load(it).transform(PicassoRoundTransform(360)).into(mAsyncLayout?.reviewMine?.imageView7)
            }
        }

            mAsyncLayout?.reviewMine?.appRating?.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { _, _, _ ->
                Toast.makeText(this, "筹划中", Toast.LENGTH_SHORT).show()
            }

            val infoContent = mAsyncLayout!!.textInfo.detailTextInfoContent
            // toggles the text between collapsed (3 lines) and fully expanded
            infoContent.setOnClickListener {
                // The duration is 10 ms per line, so a 40-line text animates over 400 ms.
                ObjectAnimator.ofInt(it, "maxLines", if(mMore) 3 else infoContent.lineCount).apply {
                    duration = (infoContent.lineCount * 10).toLong()
                }.start()
                mMore = !mMore
            }
        } catch (e: Exception) {
            LogUtil.e("Detail", "这都能崩???")
        }
    }

    /**
     * False means the info text is collapsed.
     */
    private var mMore = false

    /**
     * Observers registered in onCreate receive the latest adapter once the activity starts, so
     * adapters created later in onCreate still reach their lists.
     */
    private fun preInit() {
        mImageAdapter.observe(this, Observer {
            mAsyncLayout?.detailHorImageList?.horImageList?.adapter = it
        })
        mRecommendAdapter.observe(this, Observer { mAsyncLayout?.recommendList?.detailRecommentApplist?.adapter = it })
        mProviderAdapter.observe(this, Observer { mAsyncLayout?.providerList?.detailProviderApplist?.adapter = it })
    }

    /**
     * Saved in onPause and restored in onResume.
     */
    private var lastPlayState = false
    /**
     * Order matters here. The view model and the video observer come first, service binding is
     * queued, and async inflation starts. basic is read before the bindings and fetchContent use
     * it, and rebindUI is registered after the adapters exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_detail)
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(application)).get(DetailViewModel::class.java)
        mViewModel.mShowVideo.observe(this, mVideoStateChange)

        postConnectReadyFunction(lookupCurrentTaskState)
        mBinding.setLifecycleOwner(this)
        setSupportActionBar(mBinding.toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // AndroidViewModelFactory.create builds a new AuthViewModel on each call rather than
        // taking one from a ViewModelProvider.
        mUserManager = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(AuthViewModel::class.java).um


        // Inflation runs off the main thread, and the callback runs on the main thread, adding the
        // view into mBinding.nest.
        AsyncLayoutInflater(this).inflate(R.layout.activity_detail_async, mBinding.nest) { view, _, group ->
            group?.addView(view)
            mAsyncLayout = ActivityDetailAsyncBinding.bind(view)
            asyncInitView()
        }
        preInit()

        setupMediaController()
        // Callers put a V2NiceCard or a NormalGameCard under APP_INFO; the latter is copied into a
        // V2NiceCard. basic must be set before fetchContent and the async callback read it.
        basic = intent.getSerializableExtra(APP_INFO).let { if (it is NormalGameCard) cardOf(it) else it as V2NiceCard }
        title = basic?.title ?: ""
        mBinding.vm = mViewModel
        mBinding.card = basic ?: V2NiceCard()
        // A pull-to-refresh forces a fetch. A missing card id sends 0.
        mBinding.onRefresh = SwipeRefreshLayout.OnRefreshListener { mViewModel.fetchContent(true, basic?.id?.toInt() ?: 0) }

        // ViewHelper drives the refresh indicator from mStatus.
        ViewHelper.observerRefreshStatus(mViewModel.mStatus, mBinding.swipeRefresh, this)
        mBinding.navigator = Launcher(this)

        mProviderAdapter.value = AppGroupListAdapter()
        mRecommendAdapter.value = AppGroupListAdapter()

        // Tapping an image opens ImageDialog over the current atlas, starting at the tapped
        // position.
        mImageAdapter.value = ImageListAdapter(object : OnItemClick {
            override fun onClick(view: View, pos: Int) {
                ImageDialog.Builder(view.context).setImages(mViewModel.mDetail.value?.atlas ?: emptyList()).setStartFrom(pos).create().show()
            }
        })

        mCategoryAdapter.value = CategoryListAdapter(CategoryViewHolder.Type.TAG)
        mFeatureAdapter.value = FeatureAdapter()
        mReviewAdapter.value = ReviewListAdapter()

        mViewModel.mDetail.observe(this, rebindUI)

        mViewModel.mBookmark.observe(this, rebindIcon)

        // Applies the vm, card, onRefresh and navigator bindings immediately instead of on the
        // next frame.
        mBinding.executePendingBindings()

        // First load is not forced, unlike the refresh path.
        mViewModel.fetchContent(false, basic?.id?.toInt() ?: 0)

        setupDownloadController()
    }

    /**
     * start goes through the same path as mDownloadClick, and cancel pauses each task. prepare
     * launches or installs a finished apk.
     */
    private fun setupDownloadController() {

        mBinding.detailHeader.downloadComponents.bind(object : DownloadLayout.DownloadInterface {
            override fun start(tasks: List<Task>?, basic: V2NiceCard?, download: V2AppDetail.Download?) {
                mDownloadClick.onClick(mBinding.detailHeader.downloadComponents)
            }

            override fun cancel(tasks: List<Task>?) {
                tasks?.forEach {
                    mDownloadService?.pauseTask(it.id)
                }
            }

            override fun prepare(tasks: List<Task>?) {
                mDownloadService ?: return
                // The apk task is found by its .apk suffix and must be complete. If the archive's
                // version is installed, the app is launched; otherwise ApkUtil installs the file.
                // Unreadable archive info yields a null version, which checkInstalled treats as
                // any installed version, so the app is launched.
                val apkTask: Task? = tasks?.find { it.filename.endsWith(".apk") }

                if (apkTask != null && apkTask.status == Task.TASK_STATUS_COMPLETE) {
                    this@DetailActivity.packageManager?.getPackageArchiveInfo(apkTask.filepath, 0).apply {
                        if (this@DetailActivity.checkInstalled(mAppList.value, this?.versionCode)) {
                            try {
                                val intent = this@DetailActivity.packageManager?.getLaunchIntentForPackage(this?.packageName ?: basic?.package_id ?: "")
                                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                                startActivity(intent)
                            } catch (e: Exception) {

                            }
                        } else {
                            try {
                                ApkUtil(this@DetailActivity).install(apkTask.filepath)
                            } catch (e: Exception) {

                            }
                        }
                    }

                } else {
                    Toast.makeText(this@DetailActivity, "没有已经就绪的资源", Toast.LENGTH_SHORT).show()
                }
            }
        })
    }


    /**
     * Runs whenever the menu is prepared, keeping mBookmarkItem current for rebindIcon.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        mBookmarkItem = menu?.findItem(R.id.action_bookmark)
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.detail_menu, menu)

        setShareIntent(makeShareIntent())

        return super.onCreateOptionsMenu(menu)
    }

    private fun setShareIntent(shareIntent: Intent) {
        shareActionProvider?.setShareIntent(shareIntent)
    }

    /**
     * Restores playback and recomputes the badges. Unlike rebindUI, this check compares against
     * the card's version_code, so returning from an installer updates them.
     */
    override fun onResume() {
        super.onResume()
        mVideoPlayer?.playWhenReady = lastPlayState
        if (mViewModel.inited) {
            try {
                if (checkInstalled(mAppList.value, basic?.version_code)) {
                    mBinding.detailHeader.downloadComponents.addFileStatus(DownloadLayout.FileStatus.INSTALLED)
                } else {
                    mBinding.detailHeader.downloadComponents.removeFileStatus(DownloadLayout.FileStatus.INSTALLED)
                    val installNew: Boolean = mAppList.value?.find { it.packageName == basic?.package_id && it.versionCode < (basic?.version_code ?: 0) } != null
                    if (installNew) {
                        mBinding.detailHeader.downloadComponents.addFileStatus(DownloadLayout.FileStatus.UPGRADE)
                    } else {
                        mBinding.detailHeader.downloadComponents.removeFileStatus(DownloadLayout.FileStatus.UPGRADE)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Remembers whether playback was on, then pauses it.
     */
    override fun onPause() {
        super.onPause()

        lastPlayState = mVideoPlayer?.playWhenReady ?: false
        mVideoPlayer?.playWhenReady = false
    }

    /**
     * The player is stopped and detached from the view before release. unbindService throws if
     * this connection was never bound, which the catch absorbs.
     */
    override fun onDestroy() {
        mVideoPlayer?.playWhenReady = false
        mBinding.videoView.player = null
        super.onDestroy()

        try {
            unbindService(this)
        } catch (e: Exception) {
        }

        mVideoPlayer?.release()
    }

    /**
     * In landscape the whole inline content is hidden, and portrait shows it again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBinding.root.visibility = View.GONE
        } else {
            mBinding.root.visibility = View.VISIBLE
        }
    }

    /**
     * After finishing, the player is released and nulled, so lifecycle callbacks that still run
     * see no player.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (android.os.Build.VERSION.SDK_INT > 20) {
            finishAfterTransition()
        }
        mBinding.videoView.visibility = View.INVISIBLE
        mVideoPlayer?.release()
        mVideoPlayer = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_bookmark -> {
                // The view model toggles the bookmark for the card's id, and the result comes back
                // through mBookmark to rebindIcon.
                basic?.let { mViewModel.toggleLikeIt(it.id.toInt()) }
            }
            R.id.action_menu -> {
                showBottomDialog()
            }
            android.R.id.home -> {
                if (android.os.Build.VERSION.SDK_INT > 20) {
                    finishAfterTransition()
                } else {
                    finish()
                }
                mBinding.videoView.visibility = View.INVISIBLE
                mVideoPlayer?.release()
                mVideoPlayer = null
            }
            else -> {
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds a plain-text send intent whose link embeds the card id. With no card, the text "null"
     * appears in its place.
     */
    private fun makeShareIntent(): Intent {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, "我在这里发现了一个好游戏，快来看看吧，https://www.game-store.example/info/${basic?.id}.html")
        return shareIntent
    }

    /**
     * The share button in the bottom sheet opens a chooser over a freshly built share intent.
     */
    private fun showBottomDialog() {
        val dialog = BottomSheetDialog(this).apply {
            setContentView(R.layout.bottom_sheet_layout)
        }
        dialog.findViewById<ImageView>(R.id.imageView3)?.setOnClickListener {
            startActivity(Intent.createChooser(makeShareIntent(), getString(R.string.share)))
        }
        dialog.show()
    }

}
