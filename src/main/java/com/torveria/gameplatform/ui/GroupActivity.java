/*
 * Shows a paged list of groups, each row with a logo, the name followed by the id, and a subscribe
 * button. GroupViewModel supplies a LiveData of PagedList for the current filter. Each list it
 * emits goes to a PagedListAdapter, which diffs it against the previous list using the two
 * callbacks below. A subscribe tap goes back to the view model. The sort menu is inflated, but
 * only the up button is handled.
 */
package com.torveria.gameplatform.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedListAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.client.databinding.LayoutSimpleBinding;
import com.torveria.gameplatform.BaseActivity;
import com.torveria.gameplatform.adapter.adv.Mapper;
import com.torveria.gameplatform.data.torveria.GroupItem;
import com.torveria.gameplatform.viewmodel.GroupViewModel;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;
import com.squareup.picasso.Picasso;

public class GroupActivity extends BaseActivity {
    /**
     * Sort key passed to getPagedList. Only its initial value, "hot", is ever used here, since
     * nothing reassigns it.
     */
    private String filter="hot";

    GroupViewModel mViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group);
        mViewModel= ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                .get(GroupViewModel.class);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerView view = findViewById(R.id.recycler_view);
        view.setLayoutManager(new LinearLayoutManager(this));

        // Rows count as the same item when their ids match, and as unchanged when name and logo
        // also match. A change in any other field does not rebind the row.
        PagedListAdapter<GroupItem, RecyclerView.ViewHolder> adapter = new PagedListAdapter<GroupItem, RecyclerView.ViewHolder>(new DiffUtil.ItemCallback<GroupItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull GroupItem oldItem, @NonNull GroupItem newItem) {
                return oldItem.getId()==newItem.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull GroupItem oldItem, @NonNull GroupItem newItem) {
                return TextUtils.equals(oldItem.getName(),newItem.getName()) && TextUtils.equals(oldItem.getLogo(),newItem.getLogo());
            }
        }) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Rows are bare inflated views wrapped by Mapper.Model.wrap. onBindViewHolder
                // reaches their fields through data binding, not through a holder subclass.
                return Mapper.Model.wrap(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_simple,parent,false));
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                GroupItem item = getItem(position);
                LayoutSimpleBinding bind = DataBindingUtil.bind(holder.itemView);


                Picasso.get().load(item.getLogo()).into(bind.logo);

                // Shows the name and the id separated by a space; for example, name "Foo" and id
                // 42 give "Foo 42".
                bind.title.setText(item.getName()+" "+item.getId());

                bind.subscribe.setOnClickListener(v->{
                    // Always passes true, so a tap subscribes and never unsubscribes. The id is
                    // passed as a string.
                    mViewModel.subscribeGame(true,item.getId()+"");
                });
            }
        };

        view.setAdapter(adapter);

        // The activity is the lifecycle owner, so new lists reach the adapter only while it is
        // started, and the observer is dropped when it is destroyed.
        mViewModel.getPagedList(filter).observe(this,adapter::submitList);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common_sort_menu, menu);
        return super.onCreateOptionsMenu(menu);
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
}
