package com.torveria.gameplatform.ui

import android.arch.lifecycle.LiveData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.widget.Toast
import com.torveria.gameplatform.components.DownloadLayout
import com.torveria.gameplatform.data.torveria.V2AppDetail
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.service.DownloadService
import com.torveria.gameplatform.service.Task
import com.torveria.gameplatform.utils.ApkUtil

/**
 * Download actions for one app; mPackageName and mVersionCode are the package name and version
 * that prepare() checks against the installed packages.
 */
open class SimpleDownloadInterface(private val mDownloadService: DownloadService?, private val mInstalledApps: LiveData<List<PackageInfo>>, private val mPackageName: String?, private val mVersionCode: Long?): DownloadLayout.DownloadInterface {

    private val mContext: Context? = mDownloadService?.baseContext

    override fun start(tasks: List<Task>?, basic: V2NiceCard?, download: V2AppDetail.Download?) {
        mDownloadService?.apply {
            if (tasks != null && tasks.isNotEmpty()) {
                tasks.getOrNull(0)?.apply {
                    // Only the first task is resumed, and only if its id is non-negative; any
                    // later tasks are left as they are.
                    if (id >= 0) {
                        resumeTask(id)
                    }
                }
            }
        }
    }

    override fun cancel(tasks: List<Task>?) {
        mDownloadService?.apply {
            // Every listed task is paused; a null list pauses nothing.
            tasks.orEmpty().forEach {
                pauseTask(it.id)
            }
        }
    }

    override fun prepare(tasks: List<Task>?) {
        // Only the first task whose filename ends in ".apk" is used; if there is none, nothing
        // happens.
        tasks
                ?.firstOrNull { it.filename.endsWith(".apk") }
                ?.apply {
                    try {
                        // Launch the app if the matching version is already installed, otherwise install the APK
                        mInstalledApps.value?.firstOrNull{
                            // mVersionCode is narrowed to Int to compare with versionCode; a null
                            // mVersionCode never matches, so it falls through to install.
                            it.packageName == mPackageName && it.versionCode == mVersionCode?.toInt()
                        }?.apply {
                            mContext?.startActivity(mContext?.packageManager?.getLaunchIntentForPackage(mPackageName)?.apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            })

                            // Leaves prepare(), so a matching installed version is launched, never
                            // reinstalled.
                            return
                        }

                        if (!ApkUtil(mContext).install(filepath)) {
                            Toast.makeText(mContext, "安装失败", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: Exception) {
                        Toast.makeText(mContext, "应用程序异常: $e", Toast.LENGTH_SHORT).show()
                    }
                }
    }
}
