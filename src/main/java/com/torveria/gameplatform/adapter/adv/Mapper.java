/*
 * Maps model classes to ViewBinder instances for a RecyclerView with several row types. Classes
 * are registered through the addModel overloads, either with an explicit binder or through their
 * Anno annotation. getType turns an item's class into a view type, and getBinder turns that view
 * type back into the binder.
 */
package com.torveria.gameplatform.adapter.adv;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A model's view type is its index in modelClasses, and binders holds that model's binder at the
 * same index.
 */
public class Mapper {
    AtomicInteger index = new AtomicInteger(0);
    List<Class<?>> modelClasses = new ArrayList<>();
    List<? super ViewBinder> binders = new ArrayList<>();

    public static class Model<T> {
        public Model() {
        }

        /**
         * ViewHolder is abstract, so an empty anonymous subclass lets a binder wrap a plain
         * inflated view.
         */
        public static RecyclerView.ViewHolder wrap(View view) {
            return new RecyclerView.ViewHolder(view) {};
        }
    }

    public void addModel(Class<?>... classes) {
        for (int i = 0; i < classes.length; i++) {
            addModel(classes[i]);
        }
    }

    public void addModel(Class<?> cls) {
        // Classes without Anno are skipped without notice and get no view type.
        if (cls.isAnnotationPresent(Anno.class)) {
            Class<? extends Mapper.ViewBinder> targetBinder = cls.getAnnotation(Anno.class).target();
            ViewBinder binder = null;
            try {
                // The binder class needs an accessible no-argument constructor; on failure an
                // IllegalArgumentException is thrown and nothing is registered.
                binder = targetBinder.newInstance();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("Can't Access Class " + e.toString());
            } catch (InstantiationException e) {
                e.printStackTrace();
                throw new IllegalArgumentException("Can't Init Class " + e.toString());
            }
            index.getAndIncrement();
            modelClasses.add(cls);
            binders.add(binder);
        }

    }

    public void addModel(Class<?> clz, ViewBinder binder) {
        index.getAndIncrement();
        modelClasses.add(clz);
        binders.add(binder);
    }

    public int getType(Class<?> cls) {
        for (int i = 0; i < modelClasses.size(); i++) {
            // The first registered class that is the item's class or one of its supertypes wins.
            // Example: with Base at 0 and Sub at 1, a Sub item gets type 0, so subclasses must be
            // registered before their superclasses.
            if (modelClasses.get(i).isAssignableFrom(cls)) {
                return i;
            }
        }
        // No match returns -1, and passing that to getBinder makes the list lookup throw
        // IndexOutOfBoundsException.
        return -1;
    }

    /**
     * viewType is a view type returned by getType.
     */
    public ViewBinder getBinder(int viewType) {
        return (ViewBinder) binders.get(viewType);
    }

    public static interface ViewBinder<V extends RecyclerView.ViewHolder, T> {
        V create(LayoutInflater inflater, ViewGroup parent);
        void bindData(V holder, T data);
    }

    public static RecyclerView.ViewHolder wrap(View view) {
        return new RecyclerView.ViewHolder(view) {};
    }
}
