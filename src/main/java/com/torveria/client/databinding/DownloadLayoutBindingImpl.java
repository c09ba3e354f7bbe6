/*
 * Keeps the download button and progress view in step with the status and fileStatus values. Each
 * setter writes its value, sets a dirty bit under the object lock, notifies the property id and
 * requests a rebind. The bits are 1 for status, 2 for fileStatus and 4 from invalidateAll.
 * executeBindings later takes and clears all bits at once and updates only what those bits cover.
 * A status change or full invalidation redoes the label and both visibilities, while a
 * fileStatus-only change redoes just the label.
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.torveria.client.BR;
import com.torveria.client.R;
import com.torveria.gameplatform.components.DownloadLayout;
import com.torveria.gameplatform.components.view.ProgressView;
import com.torveria.gameplatform.service.Task;
import com.torveria.gameplatform.utils.FlagUtil;

public class DownloadLayoutBindingImpl extends DownloadLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Only bits 1, 2 and 4 are ever stored here. The higher bits that executeBindings ORs in stay
     * in its local copy and mark which label tests were reached.
     */
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    public DownloadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, read below as index 0 for the root FrameLayout, 1 for the button and 2 for
        // the progress view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DownloadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatButton) bindings[1], (ProgressView) bindings[2]);
        // -1 marks every bit dirty while construction runs. invalidateAll below narrows this to
        // bit 4, which still enters every branch of executeBindings.
        this.mDirtyFlags = -1L;
        this.downloadBtn.setTag(null);
        this.downloadProgress.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties the root view to this binding, so DataBindingUtil.getBinding can find it from the
        // root.
        setRootTag(root);
        // Schedules the first pass, so the label and visibilities are set from the default 0
        // values before any setter runs.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 4 alone already enters every branch and a
            // pending 1 or 2 bit would add nothing.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // A bit that is still set means executeBindings has not run since the last setter call
            // or invalidateAll.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns false for ids this class does not own. The value is cast and unboxed, so null or a
     * non-Integer throws. BR.status must match the id notified in setStatus, and BR.fileStatus the
     * id notified in setFileStatus.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.status == variableId) {
            setStatus(((Integer) variable).intValue());
        } else if (BR.fileStatus == variableId) {
            setFileStatus(((Integer) variable).intValue());
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setStatus(int Status) {
        // The value is written before the bit is set, so a pass that sees bit 1 also reads the new
        // value.
        this.mStatus = Status;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The notification goes out before the rebind request, so listeners on BR.status see the
        // new value before the views change.
        notifyPropertyChanged(BR.status);
        super.requestRebind();
    }

    public void setFileStatus(int FileStatus) {
        this.mFileStatus = FileStatus;
        synchronized (this) {
            // Bit 2 enters only the label branches, so the visibilities stay as they are until
            // status changes.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.fileStatus);
        super.requestRebind();
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing the bits in one locked step means a setter that runs during
            // this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int status = this.mStatus;
        int fileStatus = this.mFileStatus;
        int statusRunning;
        if ((dirtyFlags & 5) != 0) {
            // Bits 64 and 32 record the outcome. Bit 32 lets the queued test for visibility run
            // only when the status is not running.
            statusRunning = status == Task.TASK_STATUS_RUNNING ? 1 : 0;
            if ((dirtyFlags & 5) != 0) {
                if (statusRunning != 0) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
        } else {
            statusRunning = 0;
        }
        // The label comes from a chain where each test is reached only if the one before failed.
        // The order is fileStatus INSTALLED, DOWNLOADED, UPGRADE, then status READY, INQUEUE,
        // COMPLETE, CREATED, PAUSE, ERROR, and any other status ends on the lunch string. Example:
        // COMPLETE with none of the fileStatus flags gives the install string.
        boolean fileStatusInstalled;
        if ((dirtyFlags & 7) != 0) {
            // A set INSTALLED flag wins over every status. Bit 4194304 stops the chain here, and
            // the last label step then picks the lunch string.
            fileStatusInstalled = FlagUtil.FlagIn(fileStatus, DownloadLayout.FileStatus.INSTALLED);
            if ((dirtyFlags & 7) != 0) {
                if (fileStatusInstalled) {
                    dirtyFlags |= 4194304;
                } else {
                    dirtyFlags |= 2097152;
                }
            }
        } else {
            fileStatusInstalled = false;
        }
        int statusInQueue;
        if ((dirtyFlags & 32) != 0) {
            statusInQueue = status == Task.TASK_STATUS_INQUEUE ? 1 : 0;
            if ((dirtyFlags & 128) != 0) {
                if (statusInQueue != 0) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
        } else {
            statusInQueue = 0;
        }
        boolean fileStatusDownloaded;
        // Bit 2097152 means INSTALLED was not set. Each later test runs only on the failure bit of
        // the one before it: 512, 131072, 128, 32768, 524288, 8192, then 33554432.
        if ((dirtyFlags & 2097152) != 0) {
            fileStatusDownloaded = FlagUtil.FlagIn(fileStatus, DownloadLayout.FileStatus.DOWNLOADED);
            if ((dirtyFlags & 2097152) != 0) {
                if (fileStatusDownloaded) {
                    dirtyFlags |= 1024;
                } else {
                    dirtyFlags |= 512;
                }
            }
        } else {
            fileStatusDownloaded = false;
        }
        // For a running or queued task the button keeps its space while hidden. For any other
        // status the progress view leaves the layout.
        int downloadBtnVisibility;
        int downloadProgressVisibility;
        if ((dirtyFlags & 5) != 0) {
            int statusRunningOrInQueue;
            if (statusRunning != 0) {
                statusRunningOrInQueue = 1;
            } else {
                statusRunningOrInQueue = statusInQueue;
            }
            if ((dirtyFlags & 5) != 0) {
                if (statusRunningOrInQueue != 0) {
                    dirtyFlags = dirtyFlags | 4096 | 16777216;
                } else {
                    dirtyFlags = dirtyFlags | 2048 | 8388608;
                }
            }
            // While downloading the button is hidden and the progress shown
            downloadBtnVisibility = statusRunningOrInQueue != 0 ? View.INVISIBLE : View.VISIBLE;
            downloadProgressVisibility = statusRunningOrInQueue != 0 ? View.VISIBLE : View.GONE;
        } else {
            // These zeros are never applied, because the views are updated under the same mask of
            // 5 below.
            downloadBtnVisibility = 0;
            downloadProgressVisibility = 0;
        }
        boolean fileStatusUpgrade;
        if ((dirtyFlags & 512) != 0) {
            fileStatusUpgrade = FlagUtil.FlagIn(fileStatus, DownloadLayout.FileStatus.UPGRADE);
            if ((dirtyFlags & 512) != 0) {
                if (fileStatusUpgrade) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
        } else {
            fileStatusUpgrade = false;
        }
        int statusReady;
        if ((dirtyFlags & 131072) != 0) {
            statusReady = status == Task.TASK_STATUS_READY ? 1 : 0;
            if ((dirtyFlags & 131072) != 0) {
                if (statusReady != 0) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            statusReady = 0;
        }
        // The label chain needs this test whenever READY failed (bit 128), whatever the running
        // check found, so the test is repeated here.
        if ((dirtyFlags & 128) != 0) {
            statusInQueue = status == Task.TASK_STATUS_INQUEUE ? 1 : 0;
            if ((dirtyFlags & 128) != 0) {
                if (statusInQueue != 0) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
        }
        int statusComplete;
        if ((dirtyFlags & 32768) != 0) {
            statusComplete = status == Task.TASK_STATUS_COMPLETE ? 1 : 0;
            if ((dirtyFlags & 32768) != 0) {
                if (statusComplete != 0) {
                    dirtyFlags |= 1048576;
                } else {
                    dirtyFlags |= 524288;
                }
            }
        } else {
            statusComplete = 0;
        }
        int statusCreated;
        if ((dirtyFlags & 524288) != 0) {
            statusCreated = status == Task.TASK_STATUS_CREATED ? 1 : 0;
            if ((dirtyFlags & 524288) != 0) {
                if (statusCreated != 0) {
                    dirtyFlags |= 16384;
                } else {
                    dirtyFlags |= 8192;
                }
            }
        } else {
            statusCreated = 0;
        }
        int statusPause;
        if ((dirtyFlags & 8192) != 0) {
            statusPause = status == Task.TASK_STATUS_PAUSE ? 1 : 0;
            if ((dirtyFlags & 8192) != 0) {
                if (statusPause != 0) {
                    dirtyFlags |= 67108864;
                } else {
                    dirtyFlags |= 33554432;
                }
            }
        } else {
            statusPause = 0;
        }
        String appStatus;
        if ((dirtyFlags & 33554432) != 0) {
            // Example: status RUNNING with no fileStatus flags fails every test from READY to
            // ERROR and lands here on the lunch string, while the button itself is INVISIBLE.
            int statusError = status == Task.TASK_STATUS_ERROR ? 1 : 0;
            if ((dirtyFlags & 33554432) != 0) {
                if (statusError != 0) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            appStatus = this.downloadBtn.getResources().getString(statusError != 0 ? R.string.error : R.string.lunch);
        } else {
            appStatus = null;
        }
        // From here the steps walk back up the chain. A step whose bit is clear was never reached
        // and resets the label to null. A reached step whose test failed keeps the label set below
        // it, and a passing test overwrites it.
        if ((dirtyFlags & 8192) != 0) {
            if (statusPause != 0) {
                appStatus = this.downloadBtn.getResources().getString(R.string.download);
            }
        } else {
            // This runs when the chain stopped above PAUSE, or when no label work is due. In the
            // first case the step that stopped the chain overwrites the null on the way up.
            appStatus = null;
        }
        if ((dirtyFlags & 524288) != 0) {
            if (statusCreated != 0) {
                appStatus = this.downloadBtn.getResources().getString(R.string.download);
            }
        } else {
            appStatus = null;
        }
        if ((dirtyFlags & 32768) != 0) {
            if (statusComplete != 0) {
                appStatus = this.downloadBtn.getResources().getString(R.string.install);
            }
        } else {
            appStatus = null;
        }
        if ((dirtyFlags & 128) != 0) {
            if (statusInQueue != 0) {
                appStatus = this.downloadBtn.getResources().getString(R.string.cancel);
            }
        } else {
            appStatus = null;
        }
        if ((dirtyFlags & 131072) != 0) {
            if (statusReady != 0) {
                appStatus = this.downloadBtn.getResources().getString(R.string.download);
            }
        } else {
            appStatus = null;
        }
        if ((dirtyFlags & 512) != 0) {
            if (fileStatusUpgrade) {
                appStatus = this.downloadBtn.getResources().getString(R.string.upgrade);
            }
        } else {
            appStatus = null;
        }
        // Example: fileStatus with DOWNLOADED but not INSTALLED sets bit 1024 instead of 512.
        // Every lower step then resets to null, and this step sets the install string.
        if ((dirtyFlags & 2097152) != 0) {
            if (fileStatusDownloaded) {
                appStatus = this.downloadBtn.getResources().getString(R.string.install);
            }
        } else {
            appStatus = null;
        }
        if ((dirtyFlags & 7) != 0) {
            if (fileStatusInstalled) {
                appStatus = this.downloadBtn.getResources().getString(R.string.lunch);
            }
        } else {
            appStatus = null;
        }
        if ((dirtyFlags & 7) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so a
            // rebind with the same label leaves the button alone.
            TextViewBindingAdapter.setText(this.downloadBtn, appStatus);
        }
        // Only bits 1 and 4 lead here, which matches the mask under which the two visibility
        // values were computed.
        if ((dirtyFlags & 5) != 0) {
            this.downloadBtn.setVisibility(downloadBtnVisibility);
            this.downloadProgress.setVisibility(downloadProgressVisibility);
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the local field count is 0, so there is
        // never a change to handle.
        return false;
    }
}
