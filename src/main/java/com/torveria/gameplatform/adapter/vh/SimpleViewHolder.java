/*
 * RecyclerView holder that shows a game card's name and unmodified logo, and opens the card's
 * detail view when the row is tapped. Views are looked up once in the constructor; bindData fills
 * them per card. The rating view is looked up but never set.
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
import com.squareup.picasso.Picasso;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

    ImageView mLogo;

    TextView title;
    TextView rating;

    public SimpleViewHolder(@NonNull View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        mLogo = itemView.findViewById(R.id.app_logo);
        rating = itemView.findViewById(R.id.rating);
    }

    public void bindData(final NormalGameCard card) {
        // Setting a new listener on each bind replaces the old one, so recycled rows open the
        // right card.
        itemView.setOnClickListener(v->{
            Launcher launcher = new Launcher(v.getContext());
            launcher.viewDetail(card);
        });
        title.setText(card.getName());
        Picasso.get().load(card.getLogo()).into(mLogo);
    }
}
