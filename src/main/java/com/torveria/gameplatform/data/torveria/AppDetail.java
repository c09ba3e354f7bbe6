/*
 * Room entity and Gson model of one game's detail, keyed by prefix_id. That column comes from
 * embedding basic with prefix "prefix_", which turns NormalGameCard's id into prefix_id.
 * ReviewStats, TextInfo and DetailItems are flattened unprefixed into the same row, and the two
 * string lists use StringListConverter to become JSON text columns. The remaining nested classes
 * are Gson shapes for other replies and are not columns of this entity.
 */
package com.torveria.gameplatform.data.torveria;

import android.arch.persistence.room.Embedded;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * v1 detail of one game, cached in table AppDetail (columns as in CacheDatabase_Impl).
 */
@Entity(primaryKeys = "prefix_id")
public class AppDetail {
    /**
     * A list cannot be a Room column by itself; StringListConverter turns it into one JSON text
     * value.
     */
    private List<String> atlas;
    private List<String> feature_items;
    /**
     * The prefix keeps the card's columns apart from the unprefixed embeds. For example, card
     * modified_date becomes prefix_modified_date, while DetailItems keeps modified_date.
     */
    @Embedded(prefix = "prefix_")
    private NormalGameCard basic;
    /**
     * No prefix, so these field names become column names as they stand and must not clash with
     * other unprefixed embedded fields.
     */
    @Embedded
    private ReviewStats review_stats;
    @Embedded
    private TextInfo text_info;
    @Embedded
    private DetailItems detail_items;

    public List<String> getAtlas() { return atlas; }
    public void setAtlas(List<String> atlas) { this.atlas = atlas; }
    public List<String> getFeature_items() { return feature_items; }
    public void setFeature_items(List<String> feature_items) { this.feature_items = feature_items; }
    public NormalGameCard getBasic() { return basic; }
    public void setBasic(NormalGameCard basic) { this.basic = basic; }
    public ReviewStats getReview_stats() { return review_stats; }
    public void setReview_stats(ReviewStats review_stats) { this.review_stats = review_stats; }
    public TextInfo getText_info() { return text_info; }
    public void setText_info(TextInfo text_info) { this.text_info = text_info; }
    public DetailItems getDetail_items() { return detail_items; }
    public void setDetail_items(DetailItems detail_items) { this.detail_items = detail_items; }

    /**
     * Stores a string list as one JSON text column; null stays null.
     */
    public static class StringListConverter {
        @TypeConverter
        public static String fromList(List<String> list) {
            // Each call builds a fresh Gson. An empty list is stored as "[]", not null, so empty
            // and missing stay distinct.
            return list == null ? null : new Gson().toJson(list);
        }

        @TypeConverter
        public static List<String> fromString(String value) {
            // The TypeToken keeps the element type String, which erasure would otherwise drop. The
            // string "[]" yields an empty list.
            return value == null ? null : new Gson().<List<String>>fromJson(value, new TypeToken<List<String>>() {}.getType());
        }
    }

    public static class ReviewStats {
        private int reviews_count;
        /**
         * Kept as text as received, so any comparison or averaging needs parsing first.
         */
        private String reviews_average_rating;
        /**
         * Nested embed with no prefix: h5 to h1 become columns of AppDetail's row directly.
         */
        @Embedded
        private RatingReviewCounts rating_review_counts;

        public int getReviews_count() { return reviews_count; }
        public void setReviews_count(int reviews_count) { this.reviews_count = reviews_count; }
        public String getReviews_average_rating() { return reviews_average_rating; }
        public void setReviews_average_rating(String reviews_average_rating) { this.reviews_average_rating = reviews_average_rating; }
        public RatingReviewCounts getRating_review_counts() { return rating_review_counts; }
        public void setRating_review_counts(RatingReviewCounts rating_review_counts) { this.rating_review_counts = rating_review_counts; }

        /**
         * Number of reviews per star rating, five stars first.
         */
        public static class RatingReviewCounts {
            /**
             * Public fields are filled directly by Room and Gson, without accessors.
             */
            public int h5;
            public int h4;
            public int h3;
            public int h2;
            public int h1;
        }
    }

    public static class TextInfo {
        private String text_details;
        private String text_update;

        public String getText_details() { return text_details; }
        public void setText_details(String text_details) { this.text_details = text_details; }
        public String getText_update() { return text_update; }
        public void setText_update(String text_update) { this.text_update = text_update; }
    }

    public static class DetailItems {
        private String file_size;
        private String version_name;
        private String version_code;
        private String modified_date;

        public String getFile_size() { return file_size; }
        public void setFile_size(String file_size) { this.file_size = file_size; }
        public String getVersion_name() { return version_name; }
        public void setVersion_name(String version_name) { this.version_name = version_name; }
        public String getVersion_code() { return version_code; }
        public void setVersion_code(String version_code) { this.version_code = version_code; }
        public String getModified_date() { return modified_date; }
        public void setModified_date(String modified_date) { this.modified_date = modified_date; }
    }

    /**
     * Not embedded, so none of its fields become AppDetail columns.
     */
    public static class Reviews {
        private List<MostRecent> most_recent;

        public List<MostRecent> getMost_recent() { return most_recent; }

        /**
         * One review as the reviews endpoint sends it.
         */
        public static class MostRecent {
            private String id;
            private String author;
            private String author_avatar;
            private String content;
            private String date;
            private float rating;
            /**
             * Gson matches the uppercase JSON key IP by this exact field name.
             */
            private String IP;

            public String getId() { return id; }
            public String getAuthor() { return author; }
            public String getAuthor_avatar() { return author_avatar; }
            public String getContent() { return content; }
            public String getDate() { return date; }
            public float getRating() { return rating; }
            public String getIP() { return IP; }
        }
    }

    /**
     * Gson fills the public field from key video_url.
     */
    public static class Video {
        public String video_url;
    }

    /**
     * Wraps a card under key basic, the same shape as DiscoverResponse.Products.
     */
    public static class RelatedInfos {
        private NormalGameCard basic;

        public NormalGameCard getBasic() { return basic; }
    }

    /**
     * Same wrapper shape as RelatedInfos, under its own type.
     */
    public static class ProviderOthersInfos {
        private NormalGameCard basic;

        public NormalGameCard getBasic() { return basic; }
    }
}
