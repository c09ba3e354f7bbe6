/*
 * Renders IndexItem cards (name, thumbnail, round logo, excerpt and underlined provider name) on
 * top of AbsRecyclerAdapter, which leaves the paged status row to the parent. bindHolder fills a
 * BasicViewHolder and then hands it the adapter's ActivityGetter. A tap on the card opens the
 * detail screen through Launcher, using a shared-element transition when a getter is present. A
 * tap on the provider name opens the provider.
 */
package com.torveria.gameplatform.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Optional;
import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.IndexItem;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.utils.ActivityGetter;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.gameplatform.utils.PicassoRoundTransform;
import com.squareup.picasso.Picasso;

public class BasicRecyclerViewAdapter extends AbsRecyclerAdapter<IndexItem,RecyclerView.ViewHolder> {

    private ActivityGetter mActivityGetter = null;

    public void setActivityGetter(ActivityGetter activityGetter) {
        mActivityGetter = activityGetter;
    }

    public BasicRecyclerViewAdapter(OnCommonPageResponse response) {
        super(new DiffUtil.ItemCallback<IndexItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull IndexItem oldItem, @NonNull IndexItem newItem) {
                // A row's identity is the basic item's id alone.
                return oldItem.basic.getId() == newItem.basic.getId();
            }

            @Override
            public boolean areContentsTheSame(@NonNull IndexItem oldItem, @NonNull IndexItem newItem) {
                // The same id with an equal name counts as unchanged, so other edits such as a new
                // thumbnail do not trigger a rebind. The old name must be non-null.
                return oldItem.basic.getId() == newItem.basic.getId()
                        && oldItem.basic.getName().equals(newItem.basic.getName());
            }
        }, response);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.basic_app_card, parent, false);
        return new BasicViewHolder(itemView);
    }

    @Override
    protected void bindHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BasicViewHolder viewHolder = (BasicViewHolder) holder;
        // The position is used as-is because the status row comes only after the last real item,
        // and the parent never routes it here.
        viewHolder.bindData(getItem(position));
        // Setting the getter after bindData works because the click listener reads the getter
        // field only when the card is tapped.
        viewHolder.setGetter(mActivityGetter);
    }


    public class BasicViewHolder extends RecyclerView.ViewHolder {
        //app title
        TextView title;
        //图片
        ImageView mImageView;
        //低下的灰色文字
        TextView subtitle;

        TextView developer;
        //logo
        ImageView mAppLogo;

        /**
         * Null unless the adapter's getter was set, and it decides which launch branch runs on
         * click.
         */
        private ActivityGetter getter;

        public BasicViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.app_title);
            mImageView = itemView.findViewById(R.id.image);
            subtitle = itemView.findViewById(R.id.subtitle);
            developer = itemView.findViewById(R.id.developer);
            mAppLogo = itemView.findViewById(R.id.app_logo);
        }

        public void setGetter(ActivityGetter getter) {
            this.getter  = getter;
        }

        void bindData(IndexItem item) {
            // One Launcher is made per bind and shared by the item click listener below.
            Launcher launcher = new Launcher(itemView.getContext());

            title.setText(item.basic.getName());

            // An empty thumbnail clears the image, so a recycled holder does not keep showing the
            // previous card's picture.
            if (!TextUtils.isEmpty(item.basic.getThumbnail())) {
                Picasso.get().load(item.basic.getThumbnail()).into(mImageView);
            }else
                mImageView.setImageDrawable(null);

            if (!TextUtils.isEmpty(item.basic.getLogo()))
                Picasso.get().load(item.basic.getLogo()).transform(new PicassoRoundTransform(80)).into(mAppLogo);
            else
                mAppLogo.setImageDrawable(null);

            // setFlags replaces every paint flag with the underline alone, so anti-aliasing is
            // switched back on right after.
            developer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            developer.getPaint().setAntiAlias(true);

            subtitle.setText(item.basic.getExcerpt());
            // A null provider falls back to an empty Provider, and joining the name with "" turns
            // it into a String.
            developer.setText(
                    ""+Optional.fromNullable(item.basic.getProvider()).or(new NormalGameCard.Provider()).getProvider_name());

            itemView.setOnClickListener(view -> {
                //添加动画


                if (getter != null) {

                    // The shared elements are the logo under the transition name "image" and the
                    // title under "title". getter.get() supplies the Activity the animation starts
                    // from.
                    ActivityOptionsCompat options = ActivityOptionsCompat.
                            makeSceneTransitionAnimation(getter.get(),
                                    new Pair<View,String>(mAppLogo,"image"),
                                    new Pair<View,String>(title,"title"));
                    launcher.viewDetail(item.basic,options.toBundle());
                }else {
                    launcher.viewDetail(item.basic);
                }
            });
            developer.setOnClickListener(v->new Launcher(v.getContext()).viewProvider(item.basic.getProvider()));
        }
    }
}
