/*
 * Shows a forum page with three group lists filled from one BbsResponse: the user's groups in a
 * two-column grid, hot groups in a horizontal row and official groups in a two-column grid. The
 * BbsViewModel comes from the activity scope, so it outlives this fragment's view and already
 * holds the last response when the view is rebuilt. Pull-to-refresh calls onRefresh, which reloads
 * through loadData(true), and the view model's status drives the spinner. Each response replaces
 * all three lists at once, and the static binders inflate each cell and open the group's topic
 * list on tap.
 */
package com.torveria.gameplatform.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torveria.client.R;
import com.torveria.client.databinding.BbsFragmentBinding;
import com.torveria.client.databinding.LayoutHotGroupBinding;
import com.torveria.client.databinding.LayoutMineGroupBinding;
import com.torveria.gameplatform.adapter.adv.Mapper;
import com.torveria.gameplatform.adapter.adv.TypedAdapter;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.BbsResponse;
import com.torveria.gameplatform.ui.GroupActivity;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.gameplatform.utils.LiteItemDecoration;
import com.torveria.gameplatform.utils.PicassoRoundTransform;
import com.torveria.gameplatform.viewmodel.ViewModelFactory;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Objects;

/**
 * Hands itself to the swipe helper as the refresh callback and to each TypedAdapter.
 */
public class BbsFragment extends Fragment implements OnCommonPageResponse {

    private BbsViewModel mViewModel;
    private BbsFragmentBinding mBinding;

    public static BbsFragment newInstance() {
        return new BbsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.bbs_fragment,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity rather than the fragment, so the same BbsViewModel and its loaded
        // data are shared with the activity and survive this view being destroyed.
        mViewModel = ViewModelProviders.of(getActivity(), ViewModelFactory.getInstance(getActivity().getApplication()))
                .get(BbsViewModel.class);
        // bind works on the already inflated view, which requires bbs_fragment to be a data
        // binding layout.
        mBinding = DataBindingUtil.bind(view);
        // One decoration instance is added to both grids below; the horizontal hot row gets none.
        LiteItemDecoration decoration = new LiteItemDecoration(getContext());

        // No adapter is passed, so RUNNING shows the spinner on every load; any other status hides
        // it.
        ViewHelper.observerRefreshStatus(mViewModel.mStatus, mBinding.swipeRefresh, getViewLifecycleOwner());
        ViewHelper.refreshSetupWithResponse(mBinding.swipeRefresh, this);


        mBinding.mineGroup.setLayoutManager(new GridLayoutManager(getContext(),2));
        TypedAdapter mineBeanTypedAdapter = new TypedAdapter(this);
        mineBeanTypedAdapter.addModel(BbsResponse.InfosBean.MineBean.class);
        mineBeanTypedAdapter.setStatus(CommonPageStatus.DONE);
        mBinding.mineGroup.setAdapter(mineBeanTypedAdapter);

        TypedAdapter hotBeanTypedAdapter = new TypedAdapter(this);
        // The hot list registers its model through a separate Mapper handed to the adapter, while
        // the other two lists register on the adapter directly.
        Mapper mapper = new Mapper();
        mapper.addModel(BbsResponse.InfosBean.HotBean.class);
        hotBeanTypedAdapter.setMapper(mapper);
        hotBeanTypedAdapter.setStatus(CommonPageStatus.DONE);
        mBinding.hotGroup.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mBinding.hotGroup.setAdapter(hotBeanTypedAdapter);

        TypedAdapter officialbeanAdapter = new TypedAdapter(this);
        officialbeanAdapter.addModel(BbsResponse.InfosBean.OfficialBean.class);
        officialbeanAdapter.setStatus(CommonPageStatus.DONE);
        mBinding.officialGroup.setLayoutManager(new GridLayoutManager(getContext(),2));
        mBinding.officialGroup.setAdapter(officialbeanAdapter);

        // LiveData delivers the current response at once when the view is rebuilt, so the lists
        // refill without a new request. Each response replaces all three lists and makes all three
        // boxes visible, whatever the list sizes.
        mViewModel.mResponse.observe(getViewLifecycleOwner(), res->{
            // The double cast through a raw List retypes the bean list for submitList without
            // copying it; it is unchecked, so any element type passes.
            mineBeanTypedAdapter.submitList((List<Object>) (List) res.getInfos().getMine());
            hotBeanTypedAdapter.submitList((List<Object>) (List) res.getInfos().getHot());
            officialbeanAdapter.submitList((List<Object>) (List) res.getInfos().getOfficial());
            mBinding.box1.setVisibility(View.VISIBLE);
            mBinding.box2.setVisibility(View.VISIBLE);
            mBinding.box3.setVisibility(View.VISIBLE);
        });

        // Opens the full group list screen with no extras.
        mBinding.hotLookMore.setOnClickListener(v->{
            startActivity(new Intent(getContext(), GroupActivity.class));
        });

        mBinding.mineGroup.addItemDecoration(decoration);
        mBinding.officialGroup.addItemDecoration(decoration);
    }

    @Override
    public void onLoadMore() {
        // Passes false, while onRefresh passes true.
        mViewModel.loadData(false);
    }


    @Override
    public void onRefresh() {
        mViewModel.loadData(true);
    }

    public static class MineGroupBinder implements Mapper.ViewBinder<RecyclerView.ViewHolder, BbsResponse.InfosBean.MineBean> {

        @Override
        public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            // Cells use layout_mine_group; OfficialGroupBinder inflates the same layout, so both
            // kinds of group look alike.
            return Mapper.Model.wrap(inflater.inflate(R.layout.layout_mine_group, parent, false));
        }

        @Override
        public void bindData(RecyclerView.ViewHolder viewHolder, BbsResponse.InfosBean.MineBean item) {
            // The holder is typed as a plain RecyclerView.ViewHolder, so the binding is fetched
            // from its item view on each bind.
            LayoutMineGroupBinding binding = DataBindingUtil.bind(viewHolder.itemView);
            // The listener is reset on every bind so a recycled cell opens the topic list of the
            // item it now shows; the numeric id is turned into a string, so id 42 is passed as 42
            // in text.
            viewHolder.itemView.setOnClickListener(v->{
                new Launcher(v.getContext()).viewTopicList(item.getId() + "");
            });
            // Picasso ties the request to binding.thumb, replacing any request a recycled cell
            // still had pending.
            Picasso.get().load(item.getLogo())
                    .transform(new PicassoRoundTransform(100)).into(binding.thumb);
            binding.name.setText(item.getName());
        }
    }

    public static class OfficialGroupBinder implements Mapper.ViewBinder<RecyclerView.ViewHolder, BbsResponse.InfosBean.OfficialBean> {

        @Override
        public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            return Mapper.Model.wrap(inflater.inflate(R.layout.layout_mine_group, parent, false));
        }

        @Override
        public void bindData(RecyclerView.ViewHolder viewHolder, BbsResponse.InfosBean.OfficialBean item) {
            LayoutMineGroupBinding binding = DataBindingUtil.bind(viewHolder.itemView);
            viewHolder.itemView.setOnClickListener(v->{
                new Launcher(v.getContext()).viewTopicList(item.getId() + "");
            });
            // Any exception while building the logo request is swallowed, for example when the
            // logo is empty, and the cell is cleared of a recycled logo. The name and click handler
            // are still bound.
            try {
                Picasso.get().load(item.getLogo())
                        .transform(new PicassoRoundTransform(100)).into(binding.thumb);
            } catch (Exception e) {
                Picasso.get().cancelRequest(binding.thumb);
                binding.thumb.setImageDrawable(null);
            }
            binding.name.setText(item.getName());
        }
    }

    public static class HotGroupBinder implements Mapper.ViewBinder<RecyclerView.ViewHolder, BbsResponse.InfosBean.HotBean> {

        @Override
        public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent) {
            // Hot cells use their own layout with a cover image, an avatar and two text lines.
            return Mapper.wrap(inflater.inflate(R.layout.layout_hot_group, parent, false));
        }

        @Override
        public void bindData(RecyclerView.ViewHolder viewHolder, BbsResponse.InfosBean.HotBean item) {
            // Set before the images load, so the cell stays tappable even if both loads fall back
            // to the placeholder.
            viewHolder.itemView.setOnClickListener(v->{
                new Launcher(v.getContext()).viewTopicList(item.getId() + "");
            });
            LayoutHotGroupBinding binding = DataBindingUtil.bind(viewHolder.itemView);
            // A null URL throws from requireNonNull before Picasso runs. The catch then loads the
            // placeholder directly. Failures during the load itself are covered by error().
            try {
                Picasso.get().load(Objects.requireNonNull(item.getThumb()))
                        .error(R.drawable.ic_visibility_off_black_24dp)
                        .transform(new PicassoRoundTransform(20)).into(binding.imageView5);
            } catch (Exception e) {
                Picasso.get().load(R.drawable.ic_visibility_off_black_24dp)
                        .transform(new PicassoRoundTransform(20)).into(binding.imageView5);
            }
            try {
                // Same fallback as the cover, with the avatar using a round transform of 100
                // instead of 20.
                Picasso.get().load(Objects.requireNonNull(item.getLogo()))
                        .error(R.drawable.ic_visibility_off_black_24dp)
                        .transform(new PicassoRoundTransform(100)).into(binding.avatar);
            } catch (Exception e){
                Picasso.get().load(R.drawable.ic_visibility_off_black_24dp)
                        .transform(new PicassoRoundTransform(100)).into(binding.avatar);
            }
            binding.textView21.setText(item.getName());
            binding.textView22.setText(item.getDescription());
        }
    }

}
