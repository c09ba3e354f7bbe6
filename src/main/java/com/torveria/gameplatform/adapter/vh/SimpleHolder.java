/*
 * Base RecyclerView holder for one data type; subclasses fill their views from an item and its
 * adapter position.
 */
package com.torveria.gameplatform.adapter.vh;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class SimpleHolder<D> extends RecyclerView.ViewHolder {

    public SimpleHolder(@NonNull View itemView) {
        super(itemView);
    }


    public abstract void bindData(D data, int adapterPosition);

}
