/*
 * The inset is computed once in the constructor, and the same value is applied as every item's
 * offsets.
 */
package com.torveria.gameplatform.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A light spacing between list cells (4dp on every side).
 */
public class LiteItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public LiteItemDecoration(Context context) {
        // Uses the same rounding as DpUtils.dp2px, so at density 2.0 the value 8.5 truncates to
        // 8px. Neighbouring items each add their own inset, so the gap between them is twice the
        // edge margin.
        space = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
