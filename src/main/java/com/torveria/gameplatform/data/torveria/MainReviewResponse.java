/*
 * Response shape holding a list of recent reviews plus a code string; reviews is reached only
 * through its accessors.
 */
package com.torveria.gameplatform.data.torveria;

import java.util.List;

public class MainReviewResponse  {


    private List<AppDetail.Reviews.MostRecent> reviews;
    public String code;

    public List<AppDetail.Reviews.MostRecent> getReviews() {
        return reviews;
    }

    public void setReviews(List<AppDetail.Reviews.MostRecent> reviews) {
        this.reviews = reviews;
    }

}
