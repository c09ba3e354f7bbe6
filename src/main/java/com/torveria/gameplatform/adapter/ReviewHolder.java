/*
 * Holds one review row and fills it from either of two review types. It reaches the row's views
 * both through the generated binding and through findViewById. bindTo for ReviewsBean sets the
 * author, date, text and phone line by hand. bindTo for MostRecent sets the phone line and hands
 * the whole item to the layout's binding expressions.
 */
package com.torveria.gameplatform.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.torveria.client.R;
import com.torveria.client.databinding.ReviewItemBinding;
import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.ReviewResponse;

public class ReviewHolder extends RecyclerView.ViewHolder {
    private ReviewItemBinding mBinding;
    public TextView phone_desc;
    public TextView title;
    public TextView time ;
    public TextView content;
    public ImageView author_icon;

    public ReviewHolder(@NonNull View itemView) {
        super(itemView);
        // Both the binding and the lookups below attach to the same inflated view. phone_desc and
        // mBinding.phoneDesc both come from the phone_desc id.
        mBinding = ReviewItemBinding.bind(itemView);
        author_icon = itemView.findViewById(R.id.review_author_icon);
        title = itemView.findViewById(R.id.review_author);
        phone_desc = itemView.findViewById(R.id.phone_desc);
        time = itemView.findViewById(R.id.review_time);
        content = itemView.findViewById(R.id.review_content);
    }

    /**
     * Fills the row only through the looked-up views and the binding's phone field; the binding's
     * data variable is not set on this path.
     */
    public void bindTo(ReviewResponse.ReviewsBean item) {

        title.setText(item.getComment_author());
        time.setText(item.getComment_date());

        content.setText(item.getComment_content());
        mBinding.ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                ratingBar.setRating(rating);
            }
        });
        mBinding.phoneDesc.setText(item.getComment_author_IP());
    }

    public void bindTo(AppDetail.Reviews.MostRecent mostRecent) {
        mBinding.phoneDesc.setText(mostRecent.getIP());
        // setData hands the item to the layout's expressions, and executePendingBindings applies
        // them at once so the row is complete before RecyclerView measures it.
        mBinding.setData(mostRecent);
        mBinding.executePendingBindings();
    }
}
