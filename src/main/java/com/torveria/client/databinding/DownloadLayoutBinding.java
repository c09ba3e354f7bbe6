/*
 * Declares the typed handle for the download_layout views: a button, a progress view and two int
 * variables, status and fileStatus, that drive them. Callers get an instance from inflate, which
 * creates the views, or from bind, which attaches to views that already exist. Every overload that
 * takes no component passes DataBindingUtil.getDefaultComponent(). Either variable is changed
 * through the abstract setters, whose subclass records the change and schedules a rebind that
 * updates the button text and both visibilities.
 */
package com.torveria.client.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.gameplatform.components.view.ProgressView;

public abstract class DownloadLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton downloadBtn;
    @NonNull
    public final ProgressView downloadProgress;
    @Bindable
    protected int mFileStatus;
    /**
     * Compared for equality against the Task.TASK_STATUS_* constants, so only those exact values
     * pick a label or show the progress view.
     */
    @Bindable
    protected int mStatus;

    protected DownloadLayoutBinding(DataBindingComponent dataBindingComponent, View root, int localFieldCount, AppCompatButton downloadBtn, ProgressView downloadProgress) {
        super(dataBindingComponent, root, localFieldCount);
        this.downloadBtn = downloadBtn;
        this.downloadProgress = downloadProgress;
    }

    public int getFileStatus() {
        return this.mFileStatus;
    }

    /**
     * The subclass stores the value, marks it dirty and requests a rebind. Writing mFileStatus
     * directly sets no dirty bit, so no view changes.
     */
    public abstract void setFileStatus(int fileStatus);

    public int getStatus() {
        return this.mStatus;
    }

    public abstract void setStatus(int status);

    @NonNull
    public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // The result is of this class only while download_layout is bound to it.
        return DataBindingUtil.inflate(inflater, R.layout.download_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DownloadLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // A null parent and false give a detached view, and the root layout params from the XML
        // are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.download_layout, null, false, component);
    }

    public static DownloadLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DownloadLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // The cast holds only when the view was inflated from download_layout. bind wraps the
        // views already present and inflates nothing.
        return (DownloadLayoutBinding) bind(component, view, R.layout.download_layout);
    }
}
