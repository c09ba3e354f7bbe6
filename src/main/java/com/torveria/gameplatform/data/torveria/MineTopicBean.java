package com.torveria.gameplatform.data.torveria;

import com.torveria.gameplatform.adapter.adv.Anno;
import com.torveria.gameplatform.fragment.profile.MineTopicFragment;

/**
 * A topic written by the user: the post and its reply count.
 */
@Anno(target = MineTopicFragment.MineTopicBinder.class)
public class MineTopicBean {
    private TopicListResponse.TopicsItem.Basic basic;
    private TopicListResponse.TopicsItem.Reply reply;

    public TopicListResponse.TopicsItem.Basic getBasic() { return basic; }
    public TopicListResponse.TopicsItem.Reply getReply() { return reply; }
}
