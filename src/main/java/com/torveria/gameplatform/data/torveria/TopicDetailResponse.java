/*
 * Gson model of a topic's detail under key info: the topic itself plus a list of BbsReply for its
 * replies.
 */
package com.torveria.gameplatform.data.torveria;

import java.util.List;

/**
 * A topic and one page of its replies.
 */
public class TopicDetailResponse {
    private InfoBean info;

    public InfoBean getInfo() { return info; }

    public static class InfoBean {
        private TopicBean topic;
        /**
         * Each entry is a full BbsReply; this is null when the key is absent.
         */
        private List<BbsReply> replies;

        public TopicBean getTopic() { return topic; }
        public List<BbsReply> getReplies() { return replies; }

        public static class TopicBean {
            private String guid;
            private String post_author;
            /**
             * Another string count, like BbsReply's comment_count.
             */
            private String comment_count;
            private String post_title;
            private String post_content;

            public String getGuid() { return guid; }
            public String getPost_author() { return post_author; }
            public String getComment_count() { return comment_count; }
            public String getPost_title() { return post_title; }
            public String getPost_content() { return post_content; }
        }
    }
}
