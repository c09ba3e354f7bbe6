/*
 * Holds a rounded tile for a V2NiceCard and reuses the rounded app item layout. bindData for a
 * V2NiceCard sets a tap handler that opens that card's detail screen, then passes the card to the
 * layout's binding expressions. A getter given at construction makes the launch use a
 * shared-element transition from the icon and title.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.client.databinding.RoundedAppItemBinding;
import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.DiscoverResponse;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.utils.ActivityGetter;
import com.torveria.gameplatform.utils.Launcher;

public class RoundedV2ViewHolder extends RecyclerView.ViewHolder {

    RoundedAppItemBinding mBinding;
    TextView title;
    ImageView mAppIcon;
    /**
     * Null when the tile is built with the one-argument constructor, which makes taps launch
     * without a transition.
     */
    ActivityGetter getter;

    public RoundedV2ViewHolder(@NonNull View itemView, ActivityGetter getter) {
        this(itemView);
        this.getter = getter;
    }

    public RoundedV2ViewHolder(@NonNull View itemView) {
        super(itemView);

        mBinding = RoundedAppItemBinding.bind(itemView);
        title = itemView.findViewById(R.id.title);
        mAppIcon = itemView.findViewById(R.id.app_icon);
    }

    void bindData(DiscoverResponse.Infos.Products p) {
        bindData(p.getBasic());
    }

    void bindData(AppDetail.ProviderOthersInfos infos) {
        bindData(infos.getBasic());
    }

    //更多相关
    void bindData(AppDetail.RelatedInfos infos) {
        bindData(infos.getBasic());
    }


    private void bindData(NormalGameCard basic) {
    }

    public void bindData(V2NiceCard item) {
        // Replaced on every bind, capturing the current card so a recycled tile opens the card it
        // now shows.
        itemView.setOnClickListener((v)->{

            if (getter != null){

               // Names the icon and title views "image" and "title" for the shared-element
               // transition hosted by the getter's activity.
               final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getter.get(), new android.support.v4.util.Pair<View, String>(mAppIcon, "image"), new android.support.v4.util.Pair<View, String>(title, "title"));

                // The card itself goes to the Launcher here, not a basic game card.
                new Launcher(v.getContext()).viewDetail(item, options.toBundle());
            }else{
                new Launcher(itemView.getContext()).viewDetail(item);
            }
        });

        // The card goes to the layout's expressions, and the next call applies them right away so
        // the tile shows the new card before it is measured.
        this.mBinding.setData(item);
        mBinding.executePendingBindings();
    }
}
