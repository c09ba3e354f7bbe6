/*
 * Base for a view holder that fills its own views from one data item of type T through bindData.
 */
package com.torveria.gameplatform.adapter.adv;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class MapperBinder<T> extends RecyclerView.ViewHolder {

    public MapperBinder(@NonNull View itemView) {
        super(itemView);
    }
    public abstract void bindData(T data);
}
