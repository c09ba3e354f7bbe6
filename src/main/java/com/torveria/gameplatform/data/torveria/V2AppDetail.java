/*
 * Detail payload for one app. It groups the base card, bookmark state, download metadata, text
 * sections, an atlas list of strings, related and same-provider cards, video and review statistics
 * into nested static types. Every field is public and holds null or zero when it has not been set.
 */
package com.torveria.gameplatform.data.torveria;

import java.util.List;

public class V2AppDetail {
    public Bookmark bookmark;
    public V2NiceCard basic;
    public Download download;
    public TextInfo text_info;
    public List<String> atlas;
    public List<V2NiceCard> related_infos;
    public List<V2NiceCard> provider_others_infos;
    public AppDetail.Video video;
    public ReviewStats review_stats;

    /**
     * Rating summary, where the average is kept as a string, the count as an int, and the
     * breakdown as the five integer fields of RatingReviewCounts.
     */
    public static class ReviewStats{
        public String reviews_average_rating;
        public int reviews_count;
        public RatingReviewCounts rating_review_counts;

        public static class RatingReviewCounts{
            public int s1;
            public int s2;
            public int s3;
            public int s4;
            public int s5;
        }
    }

    public static class TextInfo{
        public String text_update;
        public String text_details;
    }

    public static class Bookmark{
        public long favorites_count;
        public boolean is_favorites;
    }

    /**
     * Metadata for the main download file. Sizes, version code and update time are all held as
     * strings, and any attached_files entries carry their own file, size, md5, type and
     * description.
     */
    public static class Download{
        public String file_description;
        public String file_package_name;
        public String file_md5;
        public String file_sign;
        public String file_version_code;
        public List<String> features;
        public List<String> permisssions;
        public String file_update_time;
        public String file;
        public String file_size;
        public String file_type;
        public String thumbnail_size;
        public List<AttachedFiles> attached_files;
        public static class AttachedFiles{
            public String file;
            public String size;
            public String versionCode;
            public String type;
            public String md5;
            public String thumbnail_size;
            public String update_time;
            public String description;
        }
    }
}
