/*
 * Fills the app info block from the download data and the reviews variable. Data drives the root's
 * visibility and three labelled texts (file size in megabytes, version and update date), while
 * reviews only choose the root's top margin. setPre and setData store the value, set bit 0x1 or
 * 0x2 in mDirtyFlags and request a rebind. executeBindings takes and clears the bits, reruns only
 * the groups whose inputs changed, and uses higher bits within one pass to record which side of a
 * null check was taken.
 */
package com.torveria.client.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torveria.client.BR;
import com.torveria.client.R;

public class DetailAppInfoBindingImpl extends DetailAppInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // textView12 and divider7 are located by id into slots 4 and 5. Slots 1 to 3 are the three
        // text views the data fills, and slot 0 is the root.
        sViewsWithIds.put(R.id.textView12, 4);
        sViewsWithIds.put(R.id.divider7, 5);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public DetailAppInfoBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DetailAppInfoBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView13.setTag(null);
        this.textView14.setTag(null);
        this.textView15.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. The group tests 0x5 and 0x6 both include it, so one
                // pass reapplies the margin and all data views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false without changing state, and a value of the wrong type fails
        // its cast with ClassCastException.
        if (BR.pre == variableId) {
            setPre((com.torveria.gameplatform.data.torveria.AppDetail.Reviews) variable);
        }
        else if (BR.data == variableId) {
            setData((com.torveria.gameplatform.data.torveria.V2AppDetail.Download) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPre(@Nullable com.torveria.gameplatform.data.torveria.AppDetail.Reviews Pre) {
        this.mPre = Pre;
        synchronized(this) {
            // Bit 0x1 reruns the margin group (test 0x5); bit 0x2 in setData reruns the data group
            // (test 0x6).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pre);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable com.torveria.gameplatform.data.torveria.V2AppDetail.Download Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.torveria.gameplatform.data.torveria.AppDetail.Reviews pre = mPre;
        com.torveria.gameplatform.data.torveria.V2AppDetail.Download data = mData;
        java.lang.String dataFile_size = null;
        java.lang.String dataFile_sign = null;
        java.lang.String androidStringVersion_nameDataFile_sign = null;
        java.lang.String androidStringFile_size = null;
        java.lang.String dataFile_update_time = null;
        java.util.List<com.torveria.gameplatform.data.torveria.AppDetail.Reviews.MostRecent> preMost_recent = null;
        boolean preNull = false;
        boolean preMost_recentNull = false;
        boolean preMost_recentEmpty = false;
        java.lang.String androidStringDate = null;
        java.lang.String androidStringVersion_name = null;
        int preMost_recentSize = 0;
        java.lang.Long dataFile_sizeLong = null;
        float topMargin = 0;
        java.lang.Double dataFile_sizeMb = 0.0;
        boolean dataNull = false;
        int rootVisibility = 0;
        boolean dataFile_sizeNull = false;

        // Bit 0x800 marks pre as present, which is the only case in which most_recent is read
        // further down.
        if ((dirtyFlags & 0x5L) != 0) {


                // read pre == null
                preNull = (pre) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(preNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With data null these three strings stay null. The texts are still built from
                // them, but the root is set to GONE, so they are not shown.
                if (data != null) {
                    // read data.file_sign
                    dataFile_sign = data.file_sign;
                    // read data.file_update_time
                    dataFile_update_time = data.file_update_time;
                    // read data.file_size
                    dataFile_size = data.file_size;
                }


                // read data == null
                dataNull = (data) == (null);
            if((dirtyFlags & 0x6L) != 0) {
                if(dataNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read R.string.version_name
                androidStringVersion_name = textView14.getResources().getString(R.string.version_name);


                // read (R.string.version_name) + (data.file_sign)
                androidStringVersion_nameDataFile_sign = androidStringVersion_name + dataFile_sign;
                // read R.string.date
                androidStringDate = textView15.getResources().getString(R.string.date);


                // read (R.string.date) + (data.file_update_time)
                androidStringDate = androidStringDate + dataFile_update_time;


                // read data.file_size == null
                dataFile_sizeNull = (dataFile_size) == (null);


                // read data == null ? View.GONE : View.VISIBLE
                rootVisibility = ((dataNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            if((dirtyFlags & 0x6L) != 0) {
                if(dataFile_sizeNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (pre != null) {
                    // read pre.most_recent
                    preMost_recent = pre.getMost_recent();
                }


                // read pre.most_recent == null
                preMost_recentNull = (preMost_recent) == (null);
        }
        // Worked example: file_size "52428800" parses to 52428800 bytes, and 52428800 / 1024 /
        // 1024 gives 50.0 for the file_size format. A null size becomes "0" and shows 0.0, and "
        // 2048 " is trimmed first and gives 0.001953125.
        if ((dirtyFlags & 0x6L) != 0) {



                // read data.file_size == null ? "0" : data.file_size
                dataFile_size = ((dataFile_sizeNull) ? ("0") : (dataFile_size));


                // parse the trimmed size as a number of bytes
                dataFile_sizeLong = java.lang.Long.valueOf((dataFile_size != null) ? (dataFile_size.trim()) : (null));


                // Long.valueOf above requires the trimmed size to be a decimal long; otherwise
                // NumberFormatException escapes this pass. A parsed value is widened to double
                // here.
                dataFile_sizeMb = ((dataFile_sizeLong != null) ? ((dataFile_sizeLong).doubleValue()) : (0.0));


                // bytes to megabytes
                dataFile_sizeMb = ((dataFile_sizeMb)/(1024.0))/(1024.0);


                // read (R.string.file_size, size in megabytes)
                androidStringFile_size = textView13.getResources().getString(R.string.file_size,dataFile_sizeMb);
        }
        // Merges the two checks so that a missing pre and a missing most_recent list both count as
        // null. Bit 0x80 then means the list exists and its size is read.
        if ((dirtyFlags & 0x5L) != 0) {


                // read pre == null ? true : pre.most_recent == null
                preMost_recentNull = preNull ? true : preMost_recentNull;
            if((dirtyFlags & 0x5L) != 0) {
                if(preMost_recentNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x80L) != 0) {

                if (pre != null) {
                    // read pre.most_recent
                    preMost_recent = pre.getMost_recent();
                }


                if (preMost_recent != null) {
                    // read pre.most_recent.size()
                    preMost_recentSize = preMost_recent.size();
                }


                // read pre.most_recent.size() == 0
                preMost_recentEmpty = (preMost_recentSize) == (0);
        }
        // Worked example: pre with three recent reviews gives size 3, which is not empty, so the
        // margin is R.dimen.none. A null pre, a null list or size 0 all give R.dimen.blank_space.
        if ((dirtyFlags & 0x5L) != 0) {


                // no recent reviews at all counts as empty
                preMost_recentEmpty = preMost_recentNull ? true : preMost_recentEmpty;
            if((dirtyFlags & 0x5L) != 0) {
                if(preMost_recentEmpty) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                if (preMost_recentEmpty) {
                    // read R.dimen.blank_space
                    topMargin = mboundView0.getResources().getDimension(R.dimen.blank_space);
                }
                else {

                    // read R.dimen.none
                    topMargin = mboundView0.getResources().getDimension(R.dimen.none);
                }
        }
        // The data views update only on a data change or a full refresh, so setting pre alone
        // leaves them as they were.
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setVisibility(rootVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView13, androidStringFile_size);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView14, androidStringVersion_nameDataFile_sign);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView15, androidStringDate);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // getDimension returns pixels as a float, and the int cast drops any fraction before
            // setTopMargin.
            com.torveria.gameplatform.utils.MainBindAdapter.setTopMargin(this.mboundView0, (int) topMargin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
