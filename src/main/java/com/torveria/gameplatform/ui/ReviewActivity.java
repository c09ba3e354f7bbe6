/*
 * Shows the paged reviews of one app. The app is read from the APP_INFO extra as a V2NiceCard, and
 * its id selects the reviews in ReviewViewModel. Each PagedList the view model emits is submitted
 * to a ReviewsPagedAdapter bound to the layout's RecyclerView.
 */
package com.torveria.gameplatform.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.arch.paging.PagedList;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.torveria.client.R;
import com.torveria.client.databinding.ActivityReviewBinding;
import com.torveria.gameplatform.BaseActivity;
import com.torveria.gameplatform.adapter.ReviewsPagedAdapter;
import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;

public class ReviewActivity extends BaseActivity {
    V2NiceCard basic;
    ReviewViewModel mViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the layout and returns its binding, which gives typed access to recyclerView.
        ActivityReviewBinding bind = DataBindingUtil.setContentView (this, R.layout.activity_review);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The extra is the V2NiceCard that Navigator.viewReviews puts there. If it is absent, basic
        // is null and basic.id below throws NullPointerException.
        basic= (V2NiceCard) getIntent().getSerializableExtra("APP_INFO");
        mViewModel = ViewModelProviders.of(this, ViewModelFactory.getInstance(getApplication()))
                .get(ReviewViewModel.class);

        // The id is narrowed to int. ReviewViewModel keeps the list built for the first id it is
        // given, so a recreated activity gets the same list back.
        LiveData<PagedList<AppDetail.Reviews.MostRecent>> pagedList = mViewModel.getPagedList((int) basic.id);
        ReviewsPagedAdapter adapter = new ReviewsPagedAdapter();
        bind.recyclerView.setAdapter(adapter);

        // Each new PagedList replaces the adapter's current one while the activity is started.
        pagedList.observe(this, adapter::submitList);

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
