/*
 * Gson model of a group's topic list: the group with its forum id, and topics that each pair a
 * Basic post with a Reply count. MineTopicBean reuses Basic and Reply, so changing them changes
 * both replies' parsing.
 */
package com.torveria.gameplatform.data.torveria;

import java.util.List;

/**
 * One page of a group's topics, with the group's forum.
 */
public class TopicListResponse {
    private Group group;
    private List<TopicsItem> topics;

    public Group getGroup() { return group; }
    public List<TopicsItem> getTopics() { return topics; }

    public static class Group {
        /**
         * Integer rather than int, so an absent forum_id stays null instead of becoming 0.
         */
        public Integer forum_id;
    }

    public static class TopicsItem {
        private Basic basic;
        private Reply reply;

        public Basic getBasic() { return basic; }
        public Reply getReply() { return reply; }

        public static class Basic {
            /**
             * ID matches the uppercase JSON key by exact field name.
             */
            private int ID;
            private String post_author;
            private String post_date;
            private String post_title;
            private String post_content;
            private String logo;

            public int getID() { return ID; }
            public String getPost_author() { return post_author; }
            public String getPost_date() { return post_date; }
            public String getPost_title() { return post_title; }
            public String getPost_content() { return post_content; }
            public String getLogo() { return logo; }
        }

        public static class Reply {
            /**
             * The reply count arrives as a string, so numeric use needs parsing.
             */
            private String count;

            public String getCount() { return count; }
        }
    }
}
