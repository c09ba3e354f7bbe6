/*
 * A bound Android service that stores download tasks through TaskDao and runs each one as a
 * DownloadThread on a three-thread pool. onCreate must run before any other call, because it sets
 * the dao from the application's database, starts the handler thread and calls startTasks.
 * addTask, pauseTask, resumeTask, deleteTask and startTasks change task rows while holding the
 * lock on the dao object. DownloadThread takes the same lock when it writes its progress. Start
 * commands post messages to the handler thread.
 */
package com.torveria.gameplatform.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import com.torveria.gameplatform.application.BasicApp
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DownloadService: Service() {

	/**
	 * Built when the object is constructed, before onCreate runs. After shutdown in onDestroy,
	 * tasks already submitted still run but new submits are rejected.
	 */
	private val mExecutor: ExecutorService = buildDownloadExecutor()

	fun ok() : Boolean {
		return true
	}

	/**
	 * onBind returns this binder, so a bound client reaches the service instance through service.
	 */
	class BinderImpl(val downloadService: DownloadService) : Binder() {
		val service: DownloadService
			get() = downloadService
	}

	/**
	 * Set in onCreate, so reading dao before that throws, because the field is lateinit.
	 */
	@Volatile
	private lateinit var _dao : TaskDao;
	private lateinit var _db : TaskDatabase;
	val dao:TaskDao get() = _dao;

	val updateThread: HandlerThread get() = mUpdateThread;

	override fun onBind(intent: Intent?): IBinder? {
		return BinderImpl(this)
	}

	override fun onCreate() {
		super.onCreate()

		// If the application object is not a BasicApp, this cast throws.
		_db =
			(application as BasicApp).taskDatabase ;
		_dao = _db.taskDao() ;

		mUpdateThread = HandlerThread("Vantor-UpdateThread")
		mUpdateThread.start()
		mUpdateHandler = Handler(mUpdateThread.looper, mUpdateCallback)
		// Queues and submits whatever dao.notRunningTasks returns, so tasks stored from earlier
		// runs start again.
		startTasks()
	}
	override fun onDestroy() {
		super.onDestroy()
		mExecutor.shutdown()
		mUpdateThread.quitSafely()
	}
	/**
	 * The task is looked up by taskp's fields, or by url, the absolute path of path joined with
	 * file, and file. For example, path "/sdcard/dl" and file "a.apk" give "/sdcard/dl/a.apk". A
	 * paused match is resumed. A missing task is inserted. Otherwise the task is queued, submitted
	 * and saved.
	 */
	public fun addTask(url: String?, path: String?, file: String?, taskp: Task? = null, tag: String?, logo: String?, taskDescription: String?): Int {
		synchronized(_dao) {
			val t = if (taskp != null)
				_dao.findTask(taskp.url, taskp.filepath, taskp.filename)
			else
				_dao.findTask(url, File(path, file).absolutePath, file);

			// The paused task is returned at once; resumeTask resets it to created and its
			// startTasks call submits it.
			if (t != null && t.isPause()) {
				resumeTask(t!!.id)
				return t!!.id;
			}

			if (t == null) {
				_dao.insertAll(Task(url, path, file, tag, logo, taskDescription))
			}

			// A new row is read back by the same keys, and that stored object is used from here
			// on.
			val queuedTask = t ?:
				_dao.findTask(url, File(path, file).absolutePath, file);


			queuedTask.putInQueue()
			mExecutor.submit(DownloadThread(this, queuedTask, _dao))
			_dao.update(queuedTask);
			startTasks()
			return queuedTask.id

		}
	}

	fun startTasks() {
		// Under the same lock as addTask and resumeTask; each task is queued before it is submitted,
		// so a second call does not start another thread on it.
		synchronized(this._dao) {
			for (task in _dao.notRunningTasks) {
				task.putInQueue()
				_dao.update(task)
				mExecutor.submit(DownloadThread(this, task, _dao));
			}
		}
	}

	/**
	 * A running DownloadThread sees the paused row on its next update(), pauses its own copy, and
	 * its read loop ends.
	 */
	fun pauseTask(id: Int) {
		synchronized(this._dao) {
			val t = _dao.getTaskById(id)
			t.pause();
			_dao.update(t);
		}
	}
	public fun resumeTask(id: Int) {
		synchronized(this._dao) {
			val t = _dao.getTaskById(id)
			// A running task is left unchanged. Any other task is reset to created so startTasks
			// can pick it up again.
			if (t.status == Task.TASK_STATUS_RUNNING) {
				return;
			}
			t.status = Task.TASK_STATUS_CREATED
			_dao.update(t);
		}
		startTasks();
	}

	/**
	 * A thread still holding a deleted task finds no row in update() and stops reading.
	 */
	fun deleteTask(id: Int, clearFile: Boolean = false) {
		synchronized(this._dao) {
			// The task is removed either way; only clearFile also deletes its file.
			val t = _dao.getTaskById(id);
			if (t.status == Task.TASK_STATUS_RUNNING) {
				return
			}
			t.status = Task.TASK_STATUS_CREATED;
			if (clearFile) {
				File(t.filepath).delete()
			}
			_dao.delete(t);
		}
	}

	/**
	 * Three core and three maximum threads with an unbounded queue, so at most three downloads run
	 * at once and the rest wait. Idle threads end after 10 seconds.
	 */
	private fun buildDownloadExecutor(): ExecutorService {
		val executor = ThreadPoolExecutor(
			3,
			3,
			10,
			TimeUnit.SECONDS,
			LinkedBlockingQueue<Runnable>()
		)
		executor.allowCoreThreadTimeOut(true)
		return executor
	}

	private val mDownloads: MutableMap<Long, String> = LinkedHashMap()
	private lateinit var mUpdateThread: HandlerThread
	private lateinit var mUpdateHandler: Handler
	@Volatile
	private var mLastStartId: Int = -1
	/**
	 * Returning false lets the Handler's own handleMessage run as well.
	 */
	private val mUpdateCallback = Handler.Callback { msg ->
		msg.arg1
		synchronized(mDownloads) {
		}
		msg.what

		if (isActive) {
			enqueueFinalUpdate()
		}
		false
	}
	private var isActive = false

	/**
	 * Pending what=1000 messages are removed first, so at most one waits, and it carries the
	 * latest start id in arg1.
	 */
	fun enqueueUpdate() {
		mUpdateHandler.removeMessages(1000)
		mUpdateHandler.obtainMessage(1000, mLastStartId, -1).sendToTarget()
	}

	/**
	 * Each call drops the pending 1001 message and posts it again, so the 5000 ms delay restarts
	 * every time.
	 */
	fun enqueueFinalUpdate() {
		mUpdateHandler.removeMessages(1001)
		mUpdateHandler.sendMessageDelayed(
			mUpdateHandler.obtainMessage(1001, mLastStartId, -1),
			5000L
		)
	}

	/**
	 * Records the start id before posting, so the update message carries it.
	 */
	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		val r = super.onStartCommand(intent, flags, startId)
		mLastStartId = startId
		enqueueUpdate()
		return r
	}

	override fun onUnbind(intent: Intent?): Boolean {
		return super.onUnbind(intent)
	}

}
