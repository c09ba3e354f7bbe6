/*
 * Demonstrates TypedAdapter with a Mapper that has one row binder registered per item class.
 * Integer items become plain text rows, and View.OnClickListener items become ProgressView rows
 * that run the listener when tapped. The activity fills one list with ten integer and listener
 * pairs and submits it. The floating button removes an element and submits the same list again.
 * The activity also acts as the adapter's OnCommonPageResponse, whose load and refresh callbacks
 * do nothing.
 */
package com.torveria.gameplatform.ui;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.torveria.client.R;
import com.torveria.gameplatform.BaseActivity;
import com.torveria.gameplatform.adapter.adv.Mapper;
import com.torveria.gameplatform.adapter.adv.TypedAdapter;
import com.torveria.gameplatform.components.view.ProgressView;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity implements OnCommonPageResponse {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);




        FloatingActionButton fab = findViewById(R.id.fab);

        RecyclerView view = findViewById(R.id.recycler_view);
        TypedAdapter adapter = new TypedAdapter(this);
        Mapper binders = new Mapper();
        adapter.setMapper(binders);

        binders.addModel(Integer.class, new Mapper.ViewBinder<RecyclerView.ViewHolder, Integer>(){
            @Override
            public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
                // Uses the platform's simple_list_item_1 layout, whose text1 view bindData fills.
                return Mapper.Model.wrap(inflater.inflate(android.R.layout.simple_list_item_1,parent,false));
            }

            @Override
            public void bindData(RecyclerView.ViewHolder viewHolder, Integer integer) {
                TextView textView = viewHolder.itemView.findViewById(android.R.id.text1);
                // Concatenating with the empty string turns the integer into its decimal text; for
                // example, 7 becomes "7".
                textView.setText(""+integer);
            }
        });

        binders.addModel(View.OnClickListener.class, new Mapper.ViewBinder<RecyclerView.ViewHolder, View.OnClickListener>() {
            @Override
            public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
                return Mapper.Model.wrap(inflater.inflate(R.layout.test_layout,parent,false));
            }

            @Override
            public void bindData(RecyclerView.ViewHolder viewHolder, View.OnClickListener listener) {
               // The cast assumes the root view of test_layout is a ProgressView, as create
               // inflates it.
               ProgressView progressView= (ProgressView) viewHolder.itemView;
                progressView.setOnClickListener(listener);
                // Every listener row shows the same fixed progress of 80.
                progressView.setProgress(80);

            }
        });

        // Marks the adapter as ready before any list arrives.
        adapter.setStatus(CommonPageStatus.READY);

        view.setAdapter(adapter);


        List<Object> objects = new ArrayList<>();
        for (int i=0;i<10;i++){
            objects.add(i);
            // A copy of i for the lambda, since the loop variable changes and cannot be captured.
            int position = i;
            // Adds each listener right after its integer, giving [0, L0, 1, L1, …, 9, L9] with 20
            // elements. The cast gives the lambda its target type, View.OnClickListener, which is
            // the class registered above.
            objects.add((View.OnClickListener)v->{
                Toast.makeText(this,"Content "+position,Toast.LENGTH_SHORT).show();
            });

        }

        // The same objects instance is kept and later changed by the floating button.
        adapter.submitList(objects);

        fab.setOnClickListener(v->{
            // Each tap removes index 1. Starting from [0, L0, 1, L1, …], the first tap drops L0
            // and the second drops 1. Once fewer than two elements remain, a tap removes nothing.
            if (objects.size() > 1) {
                objects.remove(1);
            }
            adapter.submitList(objects);
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }
}
