/*
 * Room entity for one download job. It holds the source URL, an absolute target path built from a
 * directory and file name, progress counters, display text and an int status. The lifecycle
 * methods (pause, running, resume, complete, error, putInQueue) each overwrite status directly,
 * with no check of the current state. Every constructor with arguments ends in the six-argument
 * one, which sets status to CREATED. The no-argument constructor leaves status at Java's default
 * 0, which is the same value. getStatusString turns the stored int into a Chinese label.
 */
package com.torveria.gameplatform.service;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import java.io.File;

@Entity
public class Task {
    /**
     * Room assigns this on insert. While it is still 0, Room treats the row as new and lets SQLite
     * pick the next id.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String mime;

    public long download_total;

    public long downloaded_bytes;

    public int failed_reason;

    public String taskIcon;
    public String taskDescription;

    /**
     * Private, so Room reads and writes it through getUrl/setUrl; status likewise goes through
     * getStatus/setStatus.
     */
    private String url;

    public String filename;

    public String filepath;

    private int status;

    /**
     * Status codes are saved as plain ints. Renumbering one changes the meaning of rows already
     * stored, and TaskDao's status = 0 uses the literal number.
     */
    public static final int TASK_STATUS_READY=-1;
    public static final int TASK_STATUS_CREATED=0;
    public static final int TASK_STATUS_RUNNING=1;
    public static final int TASK_STATUS_PAUSE=2;
    public static final int TASK_STATUS_INQUEUE=3;
    public static final int TASK_STATUS_COMPLETE=4;
    public static final int TASK_STATUS_ERROR=5;



    public Task(){

    }

    public Task(String url, String dir, String filename, String taskIcon, String taskDescription) {
        this(url, dir, filename, null, taskIcon, taskDescription);
    }

    public Task(String url, String dir, String filename) {
        this(url,dir,filename,null,null,null);
    }
    public Task(String url, String dir, String filename, String tag, String taskIcon, String taskDescription) {
        this.url = url;
        // The directory and name are joined and made absolute, so "/sdcard/d" plus "a.apk" becomes
        // "/sdcard/d/a.apk". A relative dir is resolved against the process working directory.
        // filename is also stored on its own, so TaskDao.findTask can match on both.
        this.filepath = new File(dir, filename).getAbsolutePath();
        this.taskDescription = taskDescription;
        this.filename=filename;
        this.status = TASK_STATUS_CREATED;
        this.taskIcon = taskIcon;
        this.setTag(tag);
    }

    public void pause(){
        this.status=TASK_STATUS_PAUSE;
    }

    public void running(){
        this.status=TASK_STATUS_RUNNING;
    }

    /**
     * Resuming goes back to CREATED (0), not RUNNING, so the task shows up again in
     * TaskDao.getNotRunningTasks.
     */
    public void resume(){
        this.status=TASK_STATUS_CREATED;
    }

    public void complete(){
        this.status=TASK_STATUS_COMPLETE;
    }

    public void error(){
        this.status=TASK_STATUS_ERROR;
    }

    public void putInQueue() {
        this.status=TASK_STATUS_INQUEUE;
    }

    public boolean isPause(){
        return TASK_STATUS_PAUSE==this.status;
    }

    public boolean isDone(){
        return TASK_STATUS_COMPLETE==this.status;
    }

    public String getFilename() {
        return filename;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "Task{" +
                "url='" + url + '\'' +
                ", filename='" + filename + '\'' +
                ", filepath='" + filepath + '\'' +
                ", status=" + status +
                '}';
    }

    /**
     * Any status outside -1..5 matches no case and returns the empty string.
     */
    public String getStatusString() {
        String statusZh = "";
        switch (status) {
            case TASK_STATUS_READY:
                statusZh = "任务预备";
                break;
            case TASK_STATUS_RUNNING:
                statusZh = "任务执行中";
                break;
            case TASK_STATUS_CREATED:
                statusZh = "任务已创建";
                break;
            case TASK_STATUS_PAUSE:
                statusZh = "任务暂停";
                break;
            case TASK_STATUS_INQUEUE:
                statusZh = "任务等待中";
                break;
            case TASK_STATUS_COMPLETE:
                statusZh = "任务完成";
                break;
            case TASK_STATUS_ERROR:
                statusZh = "任务出错";
                break;
        }
        return statusZh;
    }
}
