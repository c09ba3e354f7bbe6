/*
 * Binds review_fragment by walking its tree once at construction. mapBindings fills a ten-slot
 * array with the root LinearLayout at index 0 and nine views at the indexes listed in the static
 * id table. The private constructor casts each slot and passes it to the base class in the base's
 * parameter order. After that the binding holds only a dirty flag guarded by the object's lock.
 * The layout binds no variables, so a rebind has nothing to update beyond clearing that flag.
 */
package com.torveria.client.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torveria.client.R;

public class ReviewFragmentBindingImpl extends ReviewFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers in this table are the array indexes cast in the private constructor.
        // For example, R.id.content maps to 9, and bindings[9] is cast to TextInputEditText for
        // the second base parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.textView26, 2);
        sViewsWithIds.put(R.id.submit, 3);
        sViewsWithIds.put(R.id.desc, 4);
        sViewsWithIds.put(R.id.rating, 5);
        sViewsWithIds.put(R.id.divider10, 6);
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.text_layout, 8);
        sViewsWithIds.put(R.id.content, 9);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = -1L;

    public ReviewFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root and indexes 1 to 9 for the mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReviewFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero local fields because no observable objects are bound. The slots are passed
        // in an order that differs from the id table, so each cast must match the view type stored
        // in its slot.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (TextInputEditText) bindings[9]
            , (TextView) bindings[4]
            , (View) bindings[6]
            , (RatingBar) bindings[5]
            , (Button) bindings[3]
            , (TextInputLayout) bindings[8]
            , (TextView) bindings[2]
            , (EditText) bindings[7]
        );
        // Index 0 holds the root, which is not in the id table.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Puts the binding in the pending state and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays pending until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the flags in one locked block keeps a concurrent invalidateAll from
        // being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
