/*
 * Gson model of the user's reviews, a list under key reviews whose beans use the comment_ key
 * names.
 */
package com.torveria.gameplatform.data.torveria;

import java.util.List;

/**
 * The reviews written by the user.
 */
public class ReviewResponse {
    private List<ReviewsBean> reviews;

    public List<ReviewsBean> getReviews() { return reviews; }

    public static class ReviewsBean {
        /**
         * The id is a String, unlike the int ids of the other models.
         */
        private String comment_ID;
        private String comment_author;
        private String comment_date;
        private String comment_content;
        private String comment_author_IP;

        public String getComment_ID() { return comment_ID; }
        public String getComment_author() { return comment_author; }
        public String getComment_date() { return comment_date; }
        public String getComment_content() { return comment_content; }
        public String getComment_author_IP() { return comment_author_IP; }
    }
}
