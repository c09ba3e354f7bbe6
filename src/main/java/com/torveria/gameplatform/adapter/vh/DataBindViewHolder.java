/*
 * Generic binder: subclasses create a typed SimpleHolder, and binding by default hands data and
 * position to it.
 */
package com.torveria.gameplatform.adapter.vh;

import android.view.LayoutInflater;
import android.view.View;

public abstract class DataBindViewHolder<D, VH extends SimpleHolder<D>> {

    public abstract VH createVH(LayoutInflater inflater, View itemView);

    public void bindData(VH holder, D data, int adapterPosition) {
        holder.bindData(data, adapterPosition);
    }

}
