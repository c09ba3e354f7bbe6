/*
 * Screen listing games for one tag, category or provider. onCreate reads the list type name (TYPE)
 * and a Serializable Term or Provider (EXT) from the intent and sets the title. It then wires a
 * TypedAdapter to the GameListViewModel's status and card LiveData and starts the first fetch.
 * Load-more and pull-to-refresh both call fetchContent with the same id; the refresh path adds a
 * trailing true. The sort menu, offered only for tag and category lists, re-filters through
 * setFilterType. The nested binders tell the Mapper how to create and fill a row for each item
 * type.
 */
package com.torveria.gameplatform.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.BaseActivity;
import com.torveria.gameplatform.adapter.RankRecyclerViewAdapter;
import com.torveria.gameplatform.adapter.V2SearchRecyclerViewAdapter;
import com.torveria.gameplatform.adapter.adv.Mapper;
import com.torveria.gameplatform.adapter.adv.TypedAdapter;
import com.torveria.gameplatform.data.torveria.CategoryItem;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.ProviderItem;
import com.torveria.gameplatform.data.torveria.TagItem;
import com.torveria.gameplatform.data.torveria.Term;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.fragment.ViewHelper;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;

public class GameListActivity extends BaseActivity implements OnCommonPageResponse {
    /**
     * These are the intent extra keys. TYPE carries a GameListType constant name as a String. EXT
     * carries the Serializable Term or Provider.
     */
    public static final String TYPE = "TYPE";
    public static final String EXT = "EXT";

    private GameListViewModel.GameListType mType;
    private NormalGameCard.Provider mProvider;
    private Term mTermData;
    private GameListViewModel mViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SwipeRefreshLayout swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        TypedAdapter adapter = new TypedAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // TYPE must hold the exact name of a GameListType constant. valueOf throws for any other
        // string.
        mType = GameListViewModel.GameListType.valueOf(
                getIntent().getStringExtra(TYPE));
        switch (mType) {
            case TAG_GAME:
            case CATEGORY_GAME:
                // Tag and category lists both carry a Term. Its term_id later drives fetching and
                // sorting.
                mTermData = (Term) getIntent().getSerializableExtra(EXT);
                setTitle(mTermData.name);
                break;
            case PROVIDER_GAME:
                mProvider = (NormalGameCard.Provider) getIntent().getSerializableExtra(EXT);
                setTitle(mProvider.getProvider_name());
                break;
            // Any other list type gets a placeholder title, and neither mTermData nor mProvider is
            // assigned.
            default:
                setTitle("暂无此类型");
                break;
        }

        // ViewModelProviders returns the same GameListViewModel for this activity across
        // configuration changes, so loaded cards survive rotation.
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(
                getApplication())).get(GameListViewModel.class);
        ViewHelper.refreshSetupWithResponse(swipeRefreshLayout, this);
        ViewHelper.observerRefreshStatus(mViewModel.getMStatus(), mViewModel.getMRunningType(),
                adapter, swipeRefreshLayout, this);
        recyclerView.setAdapter(adapter);
        // V2NiceCard, ProviderItem, CategoryItem and TagItem are registered by class. Object is
        // paired with NoErrorFilterBinder, whose rows print "NOBINDER Error With Object" followed
        // by the item's toString.
        Mapper mapper = new Mapper();
        mapper.addModel(ProviderItem.class, CategoryItem.class,
                TagItem.class, V2NiceCard.class);
        mapper.addModel(Object.class, new NoErrorFilterBinder());
        adapter.setMapper(mapper);
        mViewModel.getMStatus().observe(this, adapter::setStatus);
        // Each emitted card list replaces the adapter's contents through submitList.
        mViewModel.getMCard().observe(this, list -> {
            adapter.submitList(list);
        });
        // The first fetch starts only after the adapter and observers are attached. It uses the
        // same path as loading more pages.
        onLoadMore();
    }

    /**
     * TagBinder, CateBinder and ProviderBinder differ only in their data type. Each inflates
     * simple_list_item into a RankViewHolder and hands it the item to bind.
     */
    public static class TagBinder implements Mapper.ViewBinder<RankRecyclerViewAdapter.RankViewHolder, TagItem> {

        @Override
        public RankRecyclerViewAdapter.RankViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return new RankRecyclerViewAdapter.RankViewHolder(inflater.inflate(R.layout.simple_list_item, parent, false));
        }

        @Override
        public void bindData(RankRecyclerViewAdapter.RankViewHolder holder, TagItem data) {
            holder.bindData(data);
        }
    }

    public static class CateBinder implements Mapper.ViewBinder<RankRecyclerViewAdapter.RankViewHolder, CategoryItem> {

        @Override
        public RankRecyclerViewAdapter.RankViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return new RankRecyclerViewAdapter.RankViewHolder(inflater.inflate(R.layout.simple_list_item, parent, false));
        }

        @Override
        public void bindData(RankRecyclerViewAdapter.RankViewHolder holder, CategoryItem data) {
            holder.bindData(data);
        }
    }

    /**
     * Uses the platform simple_list_item_1 layout, so text1 is the only view it fills.
     */
    public static class NoErrorFilterBinder implements Mapper.ViewBinder<RecyclerView.ViewHolder, Object> {

        @Override
        public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return Mapper.Model.wrap(
                    inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        }

        @Override
        public void bindData(RecyclerView.ViewHolder holder, Object data) {
            TextView textView = holder.itemView.findViewById(android.R.id.text1);
            textView.setText("NOBINDER Error With Object: " + data.toString());
        }
    }

    public static class ProviderBinder implements Mapper.ViewBinder<RankRecyclerViewAdapter.RankViewHolder, ProviderItem> {

        @Override
        public RankRecyclerViewAdapter.RankViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return new RankRecyclerViewAdapter.RankViewHolder(inflater.inflate(R.layout.simple_list_item, parent, false));
        }

        @Override
        public void bindData(RankRecyclerViewAdapter.RankViewHolder holder, ProviderItem data) {
            holder.bindData(data);
        }
    }

    /**
     * Unlike the other binders, it inflates through the parent's context rather than the inflater
     * passed in. It uses the same simple_list_item layout.
     */
    public static class V2GameCardBinder implements Mapper.ViewBinder<V2SearchRecyclerViewAdapter.SearchViewHolder, V2NiceCard> {

        @Override
        public V2SearchRecyclerViewAdapter.SearchViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return new V2SearchRecyclerViewAdapter.SearchViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.simple_list_item, parent, false));
        }

        @Override
        public void bindData(V2SearchRecyclerViewAdapter.SearchViewHolder holder, V2NiceCard data) {
            holder.bindData(data);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The sort menu is inflated only when mTermData was set in onCreate, because both sort
        // handlers read mTermData.term_id.
        if (mType == GameListViewModel.GameListType.TAG_GAME
                || mType == GameListViewModel.GameListType.CATEGORY_GAME)
            getMenuInflater().inflate(R.menu.common_sort_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The list type, term id and a sort constant from GameListFilterImpl go to the
            // ViewModel, which applies the chosen order.
            case R.id.action_sort_by_hot:
                mViewModel.setFilterType(mType, mTermData.term_id,
                        GameListViewModel.GameListFilterImpl.SORT_BY_HOT);
                break;
            case R.id.action_sort_by_time:
                mViewModel.setFilterType(mType, mTermData.term_id,
                        GameListViewModel.GameListFilterImpl.SORT_BY_TIME);
                break;
            // The up arrow simply finishes the activity and returns to the previous screen.
            case android.R.id.home:
                finish();
                break;
        }
        // Every selection, handled or not, still reaches the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadMore() {
        // Provider lists are keyed by provider id; tag and category lists are keyed by term_id.
        mViewModel.fetchContent(mType,
                mType == GameListViewModel.GameListType.PROVIDER_GAME ? mProvider.getProvider_id() :
                        mTermData.term_id);
    }

    @Override
    public void onRefresh() {
        // Identical to onLoadMore except for the trailing true passed to fetchContent.
        mViewModel.fetchContent(mType,
                mType == GameListViewModel.GameListType.PROVIDER_GAME ? mProvider.getProvider_id() :
                        mTermData.term_id, true);
    }
}
