/*
 * Shows V2NiceCard entries as app cards with a title, thumbnail, rounded logo, excerpt and
 * underlined provider name. The base adapter drives createHolder and bindHolder, and each bind
 * hands the holder its card and the ActivityGetter set through setActivityGetter, if there is one.
 * Tapping a card opens its detail screen through Launcher, with a shared-element transition of
 * logo and title when a getter is present. Tapping the provider name opens that provider.
 */
package com.torveria.gameplatform.adapter;

import android.graphics.Paint;
import android.os.Bundle;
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
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.fragment.OnCommonPageResponse;
import com.torveria.gameplatform.utils.ActivityGetter;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.gameplatform.utils.PicassoRoundTransform;
import com.squareup.picasso.Picasso;

public class V2BasicRecyclerViewAdapter extends AbsRecyclerAdapter<V2NiceCard, RecyclerView.ViewHolder> {
    /**
     * Stays null until setActivityGetter is called; rows bound while it is null open details
     * without a transition.
     */
    private ActivityGetter mActivityGetter = null;
    public V2BasicRecyclerViewAdapter(OnCommonPageResponse response) {
        super(new DiffUtil.ItemCallback<V2NiceCard>() {
            @Override
            public boolean areItemsTheSame(@NonNull V2NiceCard oldItem, @NonNull V2NiceCard newItem) {
                // A card's identity is its id alone; changes to its other fields are handled by
                // areContentsTheSame.
                return oldItem.id == newItem.id;
            }

            @Override
            public boolean areContentsTheSame(@NonNull V2NiceCard oldItem, @NonNull V2NiceCard newItem) {
                // The fields a row shows, so a card that keeps its id but changes them is rebound.
                return oldItem.id == newItem.id && TextUtils.equals(oldItem.title, newItem.title)
                        && TextUtils.equals(oldItem.thumbnail, newItem.thumbnail) && TextUtils.equals(oldItem.logo, newItem.logo)
                        && TextUtils.equals(oldItem.excerpt, newItem.excerpt);
            }
        }, response);
    }

    public void setActivityGetter(ActivityGetter getter) {
        mActivityGetter = getter;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(@NonNull ViewGroup group, int viewType) {
        View v = LayoutInflater.from(group.getContext()).inflate(R.layout.basic_app_card, group, false);
        return new BasicViewHolder(v);
    }

    @Override
    protected void bindHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
        BasicViewHolder basicViewHolder = ((BasicViewHolder) holder);
        basicViewHolder.bindData(getItem(pos));
        // The holder reads the getter only when the row is tapped, so setting it after bindData
        // still applies to that click.
        basicViewHolder.setGetter(mActivityGetter);
    }

    public class BasicViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView mImageView;
        TextView subtitle;
        TextView developer;
        ImageView mAppLogo;
        /**
         * Copied from the adapter on each bind; null means details open without a shared-element
         * transition.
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
            this.getter = getter;
        }

        void bindData(V2NiceCard data) {
            // A new Launcher is made on each bind, and the click handler below keeps it for this
            // card.
            Launcher launcher = new Launcher(itemView.getContext());
            title.setText(data.title);
            // An empty or null URL clears the image, so a recycled view does not keep the previous
            // card's picture.
            if (!TextUtils.isEmpty(data.thumbnail)) {
                Picasso.get().load(data.thumbnail).into(mImageView);
            } else {
                mImageView.setImageDrawable(null);
            }
            if (!TextUtils.isEmpty(data.logo)) {
                Picasso.get().load(data.logo).transform(new PicassoRoundTransform(80)).into(mAppLogo);
            } else {
                mAppLogo.setImageDrawable(null);
            }
            // setFlags replaces every paint flag, which also clears anti-aliasing, so the next
            // line turns it back on.
            developer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            developer.getPaint().setAntiAlias(true);
            subtitle.setText(data.excerpt);
            // A card with no provider falls back to a new empty Provider, so the name lookup is
            // never made on null.
            developer.setText(Optional.fromNullable(data.provider).or(new NormalGameCard.Provider()).getProvider_name());
            itemView.setOnClickListener(v -> {
                if (getter != null) {
                    // The logo and title are paired with the transition names "image" and "title",
                    // and the detail screen must use these names for the shared-element animation
                    // to match.
                    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(getter.get(),
                            new Pair<View, String>(mAppLogo, "image"),
                            new Pair<View, String>(title, "title")).toBundle();
                    boolean ok = launcher.viewDetail(data, bundle);
                    // When viewDetail returns false, the dialog enter and exit animations are used
                    // in place of the scene transition.
                    if (!ok) {
                        getter.get().overridePendingTransition(R.anim.dialog_in, R.anim.dialog_out);
                    }
                } else {
                    launcher.viewDetail(data);
                }
            });
            developer.setOnClickListener(v -> {
                // Uses the clicked view's context and the provider as it is stored on the card.
                new Launcher(v.getContext()).viewProvider(data.provider);
            });
        }
    }
}
