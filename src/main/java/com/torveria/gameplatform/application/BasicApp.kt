/*
 * Holds the process-wide objects that the rest of the app reaches through the Application context:
 * a live list of installed packages, the Room task database, the Retrofit-backed repository and
 * the video cache proxy, each built on first access. The repository reads mAppExecutors as it is
 * built, so onCreate sets the executors before it first reads repository. onCreate then sets up
 * the SDKs, asks the update endpoint about the current versionCode and posts a notification when a
 * newer build is reported. onTerminate releases the proxy, the cache database and the package
 * receiver, but only those that were actually created.
 */
package com.torveria.gameplatform.application

import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.persistence.room.Room
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.support.annotation.VisibleForTesting
import android.support.multidex.MultiDex
import android.support.text.emoji.EmojiCompat
import android.support.text.emoji.bundled.BundledEmojiCompatConfig
import android.support.v4.app.NotificationCompat
import android.support.v7.app.AppCompatDelegate

import com.danikula.videocache.HttpProxyCacheServer
import com.google.gson.GsonBuilder
import com.torveria.client.R
import com.torveria.gameplatform.api.AuthService
import com.torveria.gameplatform.api.TorveriaService
import com.torveria.gameplatform.api.TorveriaV2Service
import com.torveria.gameplatform.config.Constants
import com.torveria.gameplatform.config.GlobalConfig
import com.torveria.gameplatform.data.torveria.TypedCard
import com.torveria.gameplatform.data.torveria.UpdateNotifyData
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.repository.TorveriaRepository
import com.torveria.gameplatform.service.TaskDatabase
import com.torveria.gameplatform.utils.AppExecutors
import com.torveria.gameplatform.utils.LiveDataCallAdapterFactory
import com.torveria.gameplatform.utils.TypedCardDeserialize
import com.sina.weibo.sdk.WbSdk
import com.sina.weibo.sdk.auth.AuthInfo
import com.squareup.leakcanary.LeakCanary
import com.umeng.commonsdk.UMConfigure

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class BasicApp : Application() {

    /**
     * Built on first read, with the application itself as its context.
     */
    val um: UserManager by lazy {
        UserManager(this)
    }
    private val mAppList: MutableLiveData<List<PackageInfo>> = MutableLiveData()
    /**
     * The first read takes a snapshot of the installed packages and registers one receiver. Later
     * reads return the same LiveData object without querying again.
     */
    val appList: MutableLiveData<List<PackageInfo>> get() {
        if (mAppList.value == null && receiver == null) {
            mAppList.value = packageManager.getInstalledPackages(0)
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_PACKAGE_ADDED)
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED)
            // Package add and remove broadcasts carry a package: data URI, so the filter must
            // declare this scheme or it matches nothing.
            filter.addDataScheme("package")
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {

                    // Each event reloads the whole list rather than patching it. onReceive runs on
                    // the main thread, which the setValue calls require.
                    when (intent.action) {
                        Intent.ACTION_PACKAGE_ADDED -> {
                            mAppList.value = packageManager.getInstalledPackages(0)
                        }
                        Intent.ACTION_PACKAGE_REMOVED -> {
                            mAppList.value = packageManager.getInstalledPackages(0)
                        }
                    }
                }

            }
            registerReceiver(receiver, filter)
        }

        return mAppList
    }

    private var mRepository: TorveriaRepository? = null
    private var mAppExecutors: AppExecutors? = null

    @Volatile
    private var mTaskDatabase: TaskDatabase? = null
    /**
     * The file is named "db". Queries may run on the main thread, and a schema version change
     * drops the stored data instead of migrating it.
     */
    val taskDatabase: TaskDatabase get() {
        if (mTaskDatabase == null) {
            mTaskDatabase = Room.databaseBuilder(this, TaskDatabase::class.java, "db")
                    .allowMainThreadQueries()
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return mTaskDatabase!!
    }

    /**
     * Returns a new client on every call. Logging is added before auth, so each request is logged
     * as it is before AuthInterceptor handles it. BASIC level logs request lines and response
     * codes, passed to LogUtil.
     */
    fun getClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger {
            LogUtil.e("Network", it)
        })

        val authInterceptor = AuthInterceptor(this)
        logging.level = HttpLoggingInterceptor.Level.BASIC

        return OkHttpClient.Builder()
                .addInterceptor(logging)
                .addInterceptor(authInterceptor)
                .readTimeout(20, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Checked twice, inside and outside the class lock, so only one thread builds the services.
     * All three share one client, the LiveData call adapter and a Gson instance with the TypedCard
     * deserializer. They differ only in base URL: host plus /wp-json/api/, host plus
     * /wp-json/apiv2/, or the host alone.
     */
    val repository: TorveriaRepository get() {
        if (mRepository == null) {

            synchronized(BasicApp::class.java) {
                if (mRepository == null) {
                    val client = getClient()
                    val liveDataCallAdapterFactory = LiveDataCallAdapterFactory()
                    val gsonConvertFactory = GsonConverterFactory.create(
                            GsonBuilder()
                                    .registerTypeAdapter(TypedCard::class.java, TypedCardDeserialize())
                                    .create()
                    )
                    val torveriaService = getRetrofit(liveDataCallAdapterFactory, gsonConvertFactory, client, GlobalConfig.host() + "/wp-json/api/", TorveriaService::class.java)
                    val torveriaV2Service = getRetrofit(liveDataCallAdapterFactory, gsonConvertFactory, client, GlobalConfig.host() + "/wp-json/apiv2/", TorveriaV2Service::class.java)
                    val authService = getRetrofit(liveDataCallAdapterFactory, gsonConvertFactory, client, GlobalConfig.host(), AuthService::class.java)
                    mRepository = TorveriaRepository.getInstance(mAppExecutors, torveriaService, torveriaV2Service, authService, getProxy(this), applicationContext)
                }
            }
        }
        return mRepository!!
    }

    @Volatile
    private var proxy: HttpProxyCacheServer? = null
    override fun onCreate() {
        super.onCreate()
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // 此进程专用于LeakCanary进行内存分析, 在此不应进行app初始化
            return
        }
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "")
        EmojiCompat.init(BundledEmojiCompatConfig(this))
        WbSdk.install(this, AuthInfo(this, Constants.WEIBO_APPKEY, "http://www.sina.com", "email"))
        mAppExecutors = AppExecutors()
        // This version code is the value the update check sends to the server.
        val versionCode = packageManager.getPackageInfo(packageName, 0).versionCode
        // Ask the server for a newer version and post a notification pointing to it
        val update = repository.v2Service?.update(versionCode)
        if (update != null) {
            // The observer is not tied to any lifecycle, so it runs for every value this LiveData
            // emits for the life of the process.
            update.observeForever(object : Observer<ApiResponse<V2Response<UpdateNotifyData>>> {
                override fun onChanged(it: ApiResponse<V2Response<UpdateNotifyData>>?) {
                    // A notification is posted only when all of these hold: the response is
                    // present, non-empty and not an error, errcode is 0, and the body is non-null.
                    if (!(it == null || it.isEmpty()) && it.isError == null) {
                        val res = it.get()
                        if (res != null && res.errcode == 0) {
                            val body = res.getBody()
                            if (body != null) {
                                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                val builder = NotificationCompat.Builder(this@BasicApp)
                                builder.setSmallIcon(R.mipmap.ic_launcher)
                                builder.setContentText(body.title)
                                builder.setSubText(body.description)
                                builder.setTicker("通知")
                                builder.setDefaults(Notification.DEFAULT_SOUND)
                                // This id must match the channel created below on Android O and
                                // later, or the notification is not shown there.
                                builder.setChannelId("torveria_update_01")
                                val notifyIntent = Intent(Intent.ACTION_VIEW, Uri.parse(body.url))
                                // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier
                                // intent for the same request and replaces it with the URL from
                                // this response.
                                val pendingIntent = PendingIntent.getActivity(this@BasicApp, 0, notifyIntent, PendingIntent.FLAG_CANCEL_CURRENT)
                                builder.setContentIntent(pendingIntent)
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    val channel = NotificationChannel("torveria_update_01", "升级通知", NotificationManager.IMPORTANCE_LOW)
                                    notificationManager.createNotificationChannel(channel)
                                }
                                // Fixed id 1, so a later update notice replaces the one already
                                // shown.
                                notificationManager.notify(1, builder.build())
                            }
                        }
                    }
                }
            })
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can be loaded by the
        // initialisation there.
        MultiDex.install(base)
    }

    /**
     * Both resources belong to the repository, so they are released only if repository was built.
     * The receiver exists only if appList was read.
     */
    override fun onTerminate() {
        mRepository?.let {
            it.mHttpProxyCacheServer.shutdown()
            it.mCacheDatabase.close()
        }
        receiver?.let {
            unregisterReceiver(it)
        }

        super.onTerminate()
    }

    private var receiver: BroadcastReceiver? = null
    private fun newProxy(): HttpProxyCacheServer {
        return HttpProxyCacheServer(this)
    }

    companion object {
        /**
         * A lock separate from the BasicApp class lock that guards the repository.
         */
        private val lock = Any()
        /**
         * Runs once, when the class loads, before any activity inflates vector drawables from
         * resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        /**
         * Works from any Context because it always goes through applicationContext to the single
         * app instance. The checks before and inside the lock mean only one server is made per
         * process.
         */
        fun getProxy(context: Context): HttpProxyCacheServer {
            val app: BasicApp = context.applicationContext as BasicApp
            if (app.proxy == null) {
                synchronized(lock) {

                    if (app.proxy == null) {
                        app.proxy = app.newProxy()
                    }
                }
            }
            return app.proxy!!
        }

        /**
         * Every call builds a new Retrofit instance and returns a fresh implementation of the
         * service interface t.
         */
        @VisibleForTesting
        fun <T> getRetrofit(callAdapterFactory: LiveDataCallAdapterFactory, converterFactory: GsonConverterFactory, client: OkHttpClient, host: String, t: Class<T>) = Retrofit.Builder()
                .client(client)
                .baseUrl(host)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(converterFactory)
                .build()
                .create(t)
    }
}
