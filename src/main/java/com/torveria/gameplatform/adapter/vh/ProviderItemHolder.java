/*
 * RecyclerView holder that shows a game card's name and rounded logo, and opens that card's detail
 * when the row is tapped. The constructor looks up the title, logo and rating views once, and
 * bindData fills them for each card the adapter passes in. The rating view is looked up but
 * bindData does not set it.
 */
package com.torveria.gameplatform.adapter.vh;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.NormalGameCard;
import com.torveria.gameplatform.utils.Launcher;
import com.torveria.gameplatform.utils.PicassoRoundTransform;
import com.squareup.picasso.Picasso;

public class ProviderItemHolder extends RecyclerView.ViewHolder {

    ImageView mLogo;

    TextView title;
    TextView rating;

    public ProviderItemHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        mLogo = itemView.findViewById(R.id.app_logo);
        rating = itemView.findViewById(R.id.rating);
    }

    /**
     * The click listener is replaced on each bind, so a recycled holder opens the card it
     * currently shows, not an earlier one.
     */
    public void bindData(final NormalGameCard card) {
        itemView.setOnClickListener(v->{
            Launcher launcher = new Launcher(v.getContext());
            launcher.viewDetail(card);
        });
        title.setText(card.getName());
        // The logo is drawn rounded with a radius of 100.
        Picasso.get().load(card.getLogo()).transform(new PicassoRoundTransform(100)).into(mLogo);
    }
}
