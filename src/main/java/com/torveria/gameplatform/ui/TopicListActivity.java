/*
 * Shows a pull-to-refresh list of topics for the id passed in the intent, and offers a button for
 * posting a new topic. onCreate wires a RecyclerView to a TypedAdapter that uses TopicBinder for
 * TopicsItem rows. It then observes the view model's status and data to update the adapter and
 * switch between the list and the empty view. The first page loads through onLoadMore with
 * refresh=false, while onRefresh reloads with true. The floating button opens AddTopicFragment,
 * and the URI that dialog reports back arrives in onFragmentInteraction and is opened with
 * Launcher.
 */
package com.torveria.gameplatform.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.torveria.client.R;
import com.torveria.client.databinding.TopicItemBinding;
import com.torveria.gameplatform.BaseActivity;
import com.torveria.gameplatform.adapter.adv.Mapper;
import com.torveria.gameplatform.adapter.adv.TypedAdapter;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.TopicListResponse;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.fragment.OnFragmentInteractionListener;
import com.torveria.gameplatform.fragment.ViewHelper;
import com.torveria.gameplatform.ui.fragment.AddTopicFragment;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.gameplatform.viewmodel.TopicListViewModel;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TopicListActivity extends BaseActivity implements OnCommonPageResponse, OnFragmentInteractionListener {

    /**
     * Intent extra key; its string value becomes id, which is passed to every loadData call and to
     * subscribeGroup.
     */
    public static final String TOPIC_LIST_ID = "TOPIC_LIST_ID";

    private TopicListViewModel mViewModel;
    /**
     * Read from the intent once in onCreate; getStringExtra gives null when the extra is absent,
     * and that null is then passed on as is.
     */
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_list);
        this.id = getIntent().getStringExtra(TOPIC_LIST_ID);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView list = findViewById(R.id.recyclerView);
        SwipeRefreshLayout refresh = findViewById(R.id.refresh);
        list.setLayoutManager(new LinearLayoutManager(this));
        // Scoped to this activity through ViewModelFactory, so the same view model and its loaded
        // pages survive configuration changes.
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                .get(TopicListViewModel.class);
        TypedAdapter adapter = new TypedAdapter(this);
        // The binder reads forumId through IdGetter each time a row is clicked instead of taking a
        // fixed number, so rows follow the view model's current value; getValue() is unboxed to
        // int here.
        adapter.addModel(TopicListResponse.TopicsItem.class, new TopicBinder(new IdGetter() {
            @Override
            public int getId() {
                return mViewModel.forumId.getValue();
            }
        }));
        list.setAdapter(adapter);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.item_decoration));
        list.addItemDecoration(decoration);

        ViewHelper.refreshSetupWithResponse(refresh, this);
        // Status is observed twice: once inside ViewHelper together with the refresh layout, and
        // once below to pass each status to the adapter.
        ViewHelper.observerRefreshStatus(mViewModel.status, adapter, refresh, this);
        mViewModel.status.observe(this, (status) -> {
            adapter.setStatus(status);
        });
        mViewModel.data.observe(this, (items) -> {
            // A null list counts as empty: Optional swaps it for an empty ArrayList, its size is
            // 0, and the empty view is shown instead of the list.
            toggleListDisplay(Optional.fromNullable(items).or(new ArrayList<>()).size() != 0);
            adapter.submitList(items);
        });

        findViewById(R.id.fab).setOnClickListener((v) -> {
            // The forum id becomes a string for the dialog's fid argument; when the post finishes,
            // the dialog reports back through onFragmentInteraction below.
            AddTopicFragment.newInstance(mViewModel.forumId.getValue() + "").show(this.getSupportFragmentManager(), "");
        });
        // Requests the first page with refresh=false, the same call a later load-more makes;
        // pull-to-refresh goes through onRefresh with true instead.
        onLoadMore();
    }

    void toggleListDisplay(boolean dataLoaded) {
        RecyclerView list = findViewById(R.id.recyclerView);
        View empty = findViewById(R.id.empty);
        empty.setVisibility(dataLoaded ? View.GONE : View.VISIBLE);
        TextView tview = findViewById(R.id.desc);
        // The empty view's text depends on status: one message while it is RUNNING, another for
        // every other status, including null.
        if (mViewModel.status.getValue() == CommonPageStatus.RUNNING) {
            tview.setText("加载中");
        } else {
            tview.setText("空空如也");
        }
        list.setVisibility(dataLoaded ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
        new Launcher(this).viewUri(uri);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            case R.id.action_bookmark:
                // Subscribes with the intent id, not the view model's forumId.
                mViewModel.subscribeGroup(id);
                break;

        }
        // Every item, including home after finish, still goes on to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.detail_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onLoadMore() {
        mViewModel.loadData(id, false);
    }

    @Override
    public void onRefresh() {
        mViewModel.loadData(id, true);
    }

    interface IdGetter {
        int getId();
    }

    public static class TopicBinder implements Mapper.ViewBinder<RecyclerView.ViewHolder, TopicListResponse.TopicsItem> {

        /**
         * Held as a getter rather than an int so the id is looked up at click time.
         */
        private final IdGetter forumId;

        public TopicBinder(IdGetter forumId) {
            this.forumId = forumId;
        }

        @Override
        public RecyclerView.ViewHolder create(LayoutInflater inflate, ViewGroup viewGroup) {
            View view = inflate.inflate(R.layout.topic_item, viewGroup, false);
            return Mapper.Model.wrap(view);
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, TopicListResponse.TopicsItem m) {
            // Each bind replaces the listener, so a recycled view opens the topic it now shows;
            // both ids are sent as strings.
            holder.itemView.setOnClickListener((v) -> {
                Launcher launcher = new Launcher(v.getContext());
                launcher.viewTopicDetail(forumId.getId() + "", m.getBasic().getID() + "");
            });
            TopicItemBinding binding = DataBindingUtil.bind(holder.itemView);
            binding.name.setText(m.getBasic().getPost_author());
            binding.time.setText(m.getBasic().getPost_date());
            binding.down.setText(m.getReply().getCount());
            binding.title.setText(m.getBasic().getPost_title());
            binding.subtitle.setText(m.getBasic().getPost_content());
            try {
                // Any exception while building the request is swallowed and leaves the avatar as
                // it is; a null logo clears it.
                Picasso.get().load(m.getBasic().getLogo())
                        .into(binding.avatar);
            } catch (Exception e) {
                // do nothing
            }
        }
    }
}
