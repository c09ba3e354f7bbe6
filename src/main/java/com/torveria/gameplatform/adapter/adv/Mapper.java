package com.torveria.gameplatform.adapter.adv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A model's view type is its index in map, and cache holds that model's binder at the same index.
 */
public class Mapper {
    AtomicInteger index = new AtomicInteger(0);
    List<Class<?>> map = new ArrayList<>();
    List<? super ViewBinder> cache = new ArrayList<>();

    public static class Model<T> {
        public Model() {
        }

        public static RecyclerView.ViewHolder wrap(View view) {
            return new RecyclerView.ViewHolder(view) {};
        }
    }

    public void addModel(Class<?>... clsArrs) {
        for (int i = 0; i < clsArrs.length; i++) {
            addModel(clsArrs[i]);
        }
    }

    /**
     * Classes without Anno are skipped silently. The binder must have an accessible no-argument
     * constructor, or this throws IllegalArgumentException.
     */
    public void addModel(Class<?> clsArr) {
        if (clsArr.isAnnotationPresent(Anno.class)) {
            Class<? extends Mapper.ViewBinder> targetBinder = clsArr.getAnnotation(Anno.class).target();
            ViewBinder binder = null;
            try {
                binder = targetBinder.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("Can't Access Class " + e.toString());
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("Can't Init Class " + e.toString());
            }
            index.getAndIncrement();
            map.add(clsArr);
            cache.add(binder);
        }

    }

    public void addModel(Class<?> clz, ViewBinder binder) {
        index.getAndIncrement();
        map.add(clz);
        cache.add(binder);
    }

    public int getType(Class<?> cls) {
        for (int i = 0; i < map.size(); i++) {
            // The first assignable entry wins. A superclass registered before its subclass takes
            // the subclass's items, so register specific classes first.
            if (map.get(i).isAssignableFrom(cls)) {
                return i;
            }
        }
        // -1 when no registered class matches.
        return -1;
    }

    /**
     * pos is a view type returned by getType.
     */
    public ViewBinder getModel(int pos) {
        return (ViewBinder) cache.get(pos);
    }

    public static interface ViewBinder<V extends RecyclerView.ViewHolder, T> {
        V create(LayoutInflater inflater, ViewGroup parent);
        void bindData(V holder, T data);
    }

    public static RecyclerView.ViewHolder wrap(View view) {
        return new RecyclerView.ViewHolder(view) {};
    }
}
