/*
 * Shows a ranked list of games on top of AbsRecyclerAdapter, with rows matched by the id of each
 * item's game card. createHolder builds a RankViewHolder with whatever activity getter has been
 * set so far. bindHolder adds a 20-pixel gap above the first row and below the last, then binds
 * the item together with its position. RankViewHolder fills in the title, logo, rating, a numbered
 * colored badge and tag chips, and opens the game's detail screen when tapped.
 */
package com.torveria.gameplatform.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.RankItem;
import com.torveria.gameplatform.data.torveria.TermData;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.ui.DpUtils;
import com.torveria.gameplatform.utils.ActivityGetter;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.gameplatform.utils.PicassoRoundTransform;
import com.squareup.picasso.Picasso;

public class RankRecyclerViewAdapter extends AbsRecyclerAdapter<RankItem,RecyclerView.ViewHolder> {
    /**
     * Read only when holders are created, so setActivityGetter has to run before the list first
     * lays out. Holders created earlier keep a null getter and launch without a transition.
     */
    private ActivityGetter mActivityGetter;
    OnCommonPageResponse mResponse;

    public void setActivityGetter(ActivityGetter activityGetter) {
        mActivityGetter = activityGetter;
    }

    public RankRecyclerViewAdapter(OnCommonPageResponse response) {
        super(new DiffUtil.ItemCallback<RankItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull RankItem oldItem, @NonNull RankItem newItem) {
                // Two rank items are the same row when their game cards' ids compare equal.
                return oldItem.basic.getId() == newItem.basic.getId();
            }
            @Override
            public boolean areContentsTheSame(@NonNull RankItem oldItem, @NonNull RankItem newItem) {
                // Contents match only for the same object, so any freshly built item is rebound.
                return oldItem == newItem;
            }
        },response);
        this.mResponse = response;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same list item layout and is flagged as a rank row.
        return new RankViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.simple_list_item, parent,
                        false),mActivityGetter,true);
    }

    @Override
    protected void bindHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both vertical margins are set again on every bind, because a holder recycled from the
        // first or last position would otherwise keep its 20-pixel gap.
        final FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(holder.itemView.getLayoutParams());
        // In a five-item list, position 0 gets a top margin of 20 and position 4 gets a bottom
        // margin of 20. A one-item list gets both. The values are raw pixels, not dp.
        if (position == 0) {
            layoutParams.topMargin = 20;
        }else{
            layoutParams.topMargin = 0;
        }
        if (position == getItemCount() -1){
            layoutParams.bottomMargin = 20;
        }else{
            layoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);

        final RankViewHolder vh = (RankViewHolder) holder;
        // Passing the position makes the holder draw the rank badge.
        vh.bindData(getItem(position), position);
    }



    /**
     * Supplies what a rank row shows: the game card for the title, logo and tap target, optional
     * review stats for the rating, and optional terms for the tag chips.
     */
    public interface RankItemInterface{

        NormalGameCard getBasic();

        AppDetail.ReviewStats getReview_stats();

        RankItem.Terms getTerm();
    }

    /**
     * Looks up its child views once in the constructor and fills them in each time bindData runs.
     * When a getter is present, a tap opens the detail screen with a shared-element transition.
     */
    public static class RankViewHolder extends RecyclerView.ViewHolder {

        final boolean mIsRank;
        private ActivityGetter getter;
        TextView title;
        ImageView mLogo;
        TextView  rating;
        TextView  mCounter;
        LinearLayout mLayout;
        /**
         * Chains to the constructor that finds the views, then stores the getter. The other
         * constructors leave the getter null.
         */
        public RankViewHolder(@NonNull View itemView, ActivityGetter getter, boolean isRank) {
            this(itemView, isRank);
            this.getter = getter;
        }

        public RankViewHolder(@NonNull View itemView) {
            this(itemView, false);
        }

        public RankViewHolder(@NonNull View itemView, boolean isRank) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            mLogo = itemView.findViewById(R.id.app_logo);
            rating = itemView.findViewById(R.id.rating);
            mCounter = itemView.findViewById(R.id.counter);
            mLayout = itemView.findViewById(R.id.tag_container);
            this.mIsRank = isRank;
        }

        /**
         * Binds without a rank: -1 makes the badge code below skip.
         */
        public void bindData(RankItemInterface data) {
            bindData(data, -1);
        }

        public void bindData(RankItemInterface data, int pos) {

            // The listener is replaced on every bind and captures this bind's data, so a recycled
            // row opens the game it currently shows.
            itemView.setOnClickListener((v)->{

                if (getter != null){

                    // Pairs the logo and title views with the names "image" and "title". The
                    // detail screen's views need the same names for the animation to link them.
                    final ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
                            getter.get(), new android.support.v4.util.Pair<View, String>(mLogo, "image"),
                            new android.support.v4.util.Pair<View, String>(title, "title"));

                    new Launcher(v.getContext()).viewDetail(data.getBasic(),optionsCompat.toBundle());
                }else{
                    // Without a getter there is no activity to host the transition, so the detail
                    // screen opens with a plain launch.
                    new Launcher(v.getContext()).viewDetail(data.getBasic());
                }
            });

            title.setText(data.getBasic().getName());
            // The logo loads asynchronously with a rounding transform. Picasso cancels any earlier
            // request for the same ImageView, so a recycled row does not end up showing the
            // previous game's logo.
            Picasso.get().load(data.getBasic().getLogo())
                    .transform(new PicassoRoundTransform(80))
                    .into(mLogo);
            // Missing review stats give an empty rating, which also clears a rating left over from
            // a recycled row.
            rating.setText(data.getReview_stats() != null ?
                    data.getReview_stats().getReviews_average_rating()
                    : "");
            if (pos != -1){
                // The badge is 1-based: position 0 shows "1" and position 9 shows "10".
                mCounter.setText(""+(pos + 1));
                mCounter.setTextColor(itemView.getContext().getResources().getColor(R.color.color_white));
                // The color is picked by position and clamped to the last entry. Positions 0, 1
                // and 2 get the first three colors; position 7 uses min(7, 3) = 3, the fourth.
                final int[] colors = {
                        R.color.color_first,
                        R.color.color_sec,
                        R.color.color_t,
                        R.color.color_more,};
                Drawable drawable = itemView.getContext().getResources().getDrawable(R.drawable.icon1);
                // wrap and mutate give this row its own drawable state, so the tint does not
                // spread to other views that share the same resource.
                drawable = DrawableCompat.wrap(drawable).mutate();
                DrawableCompat.setTint(drawable, itemView.getContext().getResources().getColor(colors[Math.min(pos, colors.length -1)]));
                // Sizes the badge background to the drawable's own minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCounter.setBackgroundDrawable(drawable);
                mCounter.setVisibility(View.VISIBLE);
            }

            // Chips are rebuilt on every bind. Clearing them first keeps a recycled row from
            // collecting the chips of earlier items.
            mLayout.removeAllViews();
            // Items without terms get no chips.
            if (data.getTerm() != null){
                for(TermData tagsBean :data.getTerm().getTags()){
                    TextView tv = new TextView(itemView.getContext());
                    tv.setText(""+ tagsBean.getName());
                    tv.setTextColor(Color.WHITE);
                    tv.setTextSize(12);
                    tv.setBackgroundDrawable(itemView.getContext()
                            .getResources().getDrawable(R.drawable.icon2));
                    // Padding of 4 dp sideways and 1 dp vertically, converted to pixels for the
                    // screen density.
                    final int paddingX = DpUtils.dp2px(itemView.getContext(), 4);
                    final int paddingY = DpUtils.dp2px(itemView.getContext(), 1);
                    tv.setPadding(paddingX,paddingY,paddingX,paddingY);
                    // Chips wrap their content in both directions and sit 8 dp apart on the
                    // right.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = DpUtils.dp2px(itemView.getContext(), 8);
                    // Setting a listener makes the chip clickable, so a tap on a chip is taken by
                    // the chip and does not reach the row's detail launch.
                    tv.setOnClickListener((v)->{
                    });
                    mLayout.addView(tv, layoutParams);
                }
            }
        }
    }
}
