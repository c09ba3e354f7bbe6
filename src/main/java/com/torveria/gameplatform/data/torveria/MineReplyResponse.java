/*
 * Gson model of the user's replies, nested as info.replies. The reply bean carries @Anno naming
 * MineReplyFragment.MineReplyBinder as its binder.
 */
package com.torveria.gameplatform.data.torveria;

import com.torveria.gameplatform.adapter.adv.Anno;
import com.torveria.gameplatform.fragment.profile.MineReplyFragment;

import java.util.List;

/**
 * The replies written by the user.
 */
public class MineReplyResponse {
    private InfoBean info;

    public InfoBean getInfo() { return info; }

    public static class InfoBean {
        /**
         * Null when the reply omits key replies.
         */
        private List<RepliesBean> replies;

        public List<RepliesBean> getReplies() { return replies; }

        /**
         * The fields mirror BbsReply's, but only the five display fields are read here.
         */
        @Anno(target = MineReplyFragment.MineReplyBinder.class)
        public static class RepliesBean {
            private String post_author;
            private String post_date;
            private String comment_count;
            private String post_title;
            private String post_content;

            public String getPost_author() { return post_author; }
            public String getPost_date() { return post_date; }
            public String getComment_count() { return comment_count; }
            public String getPost_title() { return post_title; }
            public String getPost_content() { return post_content; }
        }
    }
}
