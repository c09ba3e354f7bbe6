/*
 * Holds a rounded app tile whose only per-item work is a tap handler that opens the game's detail
 * screen. The three package-private bindData overloads take discover products, provider-other
 * entries and related entries. Each one pulls out the basic game card and passes it to one private
 * method. A getter given at construction makes the launch use a shared-element transition from the
 * icon and title.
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
import com.torveria.gameplatform.utils.ActivityGetter;
import com.torveria.gameplatform.utils.Launcher;

public class RoundedAppViewHolder extends RecyclerView.ViewHolder {

    RoundedAppItemBinding mBinding;
    TextView title;
    ImageView mAppIcon;
    /**
     * Null when the tile is built with the one-argument constructor. The tap handler checks it on
     * every tap.
     */
    ActivityGetter getter;

    public RoundedAppViewHolder(@NonNull View itemView, ActivityGetter getter) {
        this(itemView);
        this.getter = getter;
    }

    public RoundedAppViewHolder(@NonNull View itemView) {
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
        // The listener is replaced on every bind and captures this bind's card, so a recycled tile
        // opens the game it currently stands for.
        itemView.setOnClickListener((v)->{

            if (getter != null){

               // Pairs the icon and title views with the names "image" and "title" inside the
               // activity supplied by the getter.
               final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                        getter.get(), new android.support.v4.util.Pair<View, String>(mAppIcon, "image"), new android.support.v4.util.Pair<View, String>(title, "title"));

                new Launcher(v.getContext()).viewDetail(basic, options.toBundle());
            }else{
                // Without a getter the detail screen opens with a plain launch from the tile's own
                // context.
                new Launcher(itemView.getContext()).viewDetail(basic);
            }
        });
    }
}
