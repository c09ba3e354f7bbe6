/*
 * Downloads one task over HTTP with OkHttp into a ".dl" part file. When the stream ends, the part
 * file is renamed to the task's filepath. The request asks for a Range starting at the part file's
 * current length, and the Content-Range reply decides whether to append or rewrite. Status and
 * byte counts reach the database through update(). update() also pauses this copy when the stored
 * row is paused, and stops the loop when the row is gone. An HTTP code other than 200 or 206 is
 * stored as the failure reason, and any exception stores 10001.
 */
package com.torveria.gameplatform.service

import android.content.Context
import android.util.Log
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import okhttp3.OkHttpClient
import okhttp3.Request

class DownloadThread(val context: Context, var task : Task, val dao: TaskDao) : Runnable {
	/**
	 * Set by update() when the task's row no longer exists; downloadFile checks it after each
	 * read.
	 */
	var shutdown: Boolean = false
	companion object {
		val suffix: String = ".dl"
	}
	override fun run() {

		Log.e("Vantor", "Download Status :" + task.status)
		task.running();
		update();
		try {
			val client :OkHttpClient = OkHttpClient.Builder().build();
			val partFile = File(task.filepath + suffix);
			// A 4096-byte part file gives "bytes=4096-"; a missing part file starts at 0.
			task.downloaded_bytes = if (partFile.exists() && partFile.isFile)  partFile.length() else  0;
			val request = Request.Builder().url(task.url).header("Range","bytes=" + task.downloaded_bytes + '-').build();
			update();
			val response = client.newCall(request).execute()
			// 206 is a partial reply to the Range, and 200 is the whole body.
			when (response.code()) {
				200,206 -> {}
				else -> {
					Log.e("Vantor", "Service Read Failed With " + response.code())
					response.close()
					task.error()
					task.failed_reason = response.code()
					update();
					return
				}
			}
			// If there is no body, the total is 0.
			task.download_total = response.body()?.contentLength() ?: 0
			// Stays 0 without a Content-Range header. A 200 reply then appends only when the part
			// file was empty.
			var start : Long = 0;
			// For example, "bytes 4096-9999/10000" gives total 10000 from after the last '/', and
			// start "4096" from index 6 up to the first '-'.
			if (response.header("content-range") != null) {
				val cr: String = response.header("content-range")!!
				var i = cr.length - 1;
				while (i >= 0 && cr[i] != '/') {
					i --;
				}
				task.download_total = cr.substring(i + 1).trim().toLong()
				i = cr.indexOf('-');
				start = cr.substring(6,i).trim().toLong();
			}
			update()
			Log.e("Vantor","Hello " + response.header("content-range") + " : " + response.body()?.contentLength())


			// The file is appended to only when the server's start matches the local length.
			// Otherwise it is rewritten from byte 0, and so is the count.
			val fo = FileOutputStream(partFile, start == task.downloaded_bytes);
			if (start != task.downloaded_bytes) task.downloaded_bytes = 0
			val fi = response.body()!!.byteStream();
			// True only when the stream ended without shutdown; the finished part file then
			// replaces any file at filepath.
			if (downloadFile(fi, fo)) {
				try {
					File(task.filepath).delete();
					partFile.renameTo(File(task.filepath))
					partFile.delete();
				} catch ( e : Exception){}
				task.complete();
			}
			update();
		} catch (e: Exception) {
			task.error();
			task.failed_reason = 10001;
			Log.e("Vantor",e.toString())
		} finally {
			Log.e("Vantor", "Runnable Finished.")
			// Also runs after the early return for a bad HTTP code, so the final state is always
			// written.
			update();
		}
	}

	/**
	 * The dao lock is shared with DownloadService. This thread's copy is written over the stored
	 * row, so only the pause flag is taken from the database.
	 */
	private fun update() {
		synchronized(dao) {
			var r = dao.getTaskById(task.id);
			// The task was removed from the database: stop downloading
			if (r == null) {
				shutdown = true
				return
			}
			if (r.isPause() && !task.isDone()) {
				task.pause();
			}
			dao.update(task);
		}
	}

	/**
	 * Reads in 64 KiB chunks. update() runs at most once per 260 ms, and the loop stops at end of
	 * stream, on shutdown, or on pause.
	 */
	private fun downloadFile(ins : InputStream , out : OutputStream) : Boolean {
		val buffer = ByteArray(1024 * 64)
		var len_c = 0;
		var finished = false
		val bi : BufferedInputStream = BufferedInputStream(ins);
		val bo : BufferedOutputStream = BufferedOutputStream(out);

		var start_ts = System.currentTimeMillis()

		// The streams, and with them the response, are closed even when a read fails mid-download.
		try {
			do {
				if (System.currentTimeMillis() - start_ts > 260) {
					start_ts = System.currentTimeMillis()
					update();
				}
				len_c = bi.read(buffer)
				// End of stream ends the loop as finished; removal from the database only stops it.
				if (len_c < 0 || shutdown) {
					finished = !shutdown
					if (finished) task.complete();
					break
				}
				bo.write(buffer, 0, len_c)
				task.downloaded_bytes += len_c;
			} while (!task.isPause())
			bo.flush()
		} finally {
			bi.close()
			bo.close()
		}



		// Status is reset to in-queue here. run then sets it to complete on success, and its next
		// update() sets it to paused again if the row is paused.
		task.status = Task.TASK_STATUS_INQUEUE;
		return finished;
	}
}
