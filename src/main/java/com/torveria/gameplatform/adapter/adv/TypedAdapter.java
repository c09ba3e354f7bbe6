/*
 * Drives a RecyclerView whose rows can be of any registered model class, passing holder creation
 * and binding to a Mapper. The addModel methods forward registrations to the mapper. A row's view
 * type is the mapper index of its item's class, and that same index picks the binder in both
 * createHolder and bindHolder.
 */
package com.torveria.gameplatform.adapter.adv;

import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torveria.gameplatform.adapter.AbsRecyclerAdapter;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;

public class TypedAdapter extends AbsRecyclerAdapter<Object, RecyclerView.ViewHolder> {
    /**
     * The default diff compares items by reference only, so any new object counts as a new item,
     * even if it is equal to the old one.
     */
    static final DiffUtil.ItemCallback<Object> DEFAULT_DIFF = new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
            return oldItem == newItem;
        }
    };
    public TypedAdapter(@NonNull DiffUtil.ItemCallback<Object> diffCallback, OnCommonPageResponse response) {
        super(diffCallback, response);
    }
    public TypedAdapter(OnCommonPageResponse response) {
        this(DEFAULT_DIFF, response);
    }

    Mapper mapper = new Mapper();

    public void addModel(Class<?>... classes) {
        mapper.addModel(classes);
    }
    public void addModel(Class<?> clazz) {
        mapper.addModel(clazz);
    }
    public void addModel(Class<?> modelClass, Mapper.ViewBinder binder) {
        mapper.addModel(modelClass, binder);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(@NonNull ViewGroup group, int viewType) {
        return mapper.getBinder(viewType).create(LayoutInflater.from(group.getContext()), group);
    }

    @Override
    protected void bindHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        // The view type is worked out again here from the item, so binding uses the same binder
        // that created the holder while the mapper is unchanged.
        mapper.getBinder(getItemViewType(pos)).bindData(holder, getItem(pos));
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);
        // When the base adapter returns -1, the type comes from the item's runtime class through
        // the mapper.
        if (type == -1) {
            return mapper.getType(getItem(position).getClass());
        }
        return type;
    }

    public Mapper getMapper() {
        return mapper;
    }

    /**
     * View types are indexes into the current mapper, so holders created before a replacement are
     * bound with whatever binder the new mapper holds at their index.
     */
    public void setMapper(Mapper mapper) {
        this.mapper = mapper;
    }
}
