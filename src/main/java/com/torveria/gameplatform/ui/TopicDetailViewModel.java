package com.torveria.gameplatform.ui;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.common.base.Optional;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.BbsReply;
import com.torveria.gameplatform.data.torveria.TopicDetailResponse;
import com.torveria.gameplatform.repository.TorveriaRepository;
import com.torveria.gameplatform.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the topic, the accumulated replies and the page status. data starts as an empty list, so
 * its size less the locally added replies is the offset of the next request.
 */
public class TopicDetailViewModel extends ViewModel {
    public MutableLiveData<CommonPageStatus> status=new MutableLiveData<>();
    public MutableLiveData<List<? super Object>> data=new MutableLiveData<>();
    public MutableLiveData<TopicDetailResponse.InfoBean.TopicBean> topic=new MutableLiveData<>();

    private final TorveriaRepository mRepository;
    private int mLocalReplies;


    public TopicDetailViewModel(TorveriaRepository repository) {

        mRepository=repository;
        data.setValue(new ArrayList<>());

    }


    public void loadMore(String topicId, boolean refresh) {
        status.setValue(CommonPageStatus.RUNNING);

        // The offset counts the replies loaded from the server, not the locally added ones; a
        // refresh starts again from 0. For example, after two full pages it is 20.
        mRepository.getTopicDetail(topicId,refresh?0:data.getValue().size()-mLocalReplies)
                .observeForever(value -> {
                    // An empty response ends paging. Errors are only checked when the response is
                    // not empty.
                    if (value.isEmpty()){
                        status.setValue(CommonPageStatus.DONE);
                    } else if (value.isError()!=null){
                        status.setValue(CommonPageStatus.ERROR);
                    } else {
                        TopicDetailResponse body = value.body();

                        // The topic is kept from the first successful page, or replaced on a refresh.
                        if (topic.getValue()==null||refresh){
                            topic.setValue(body.getInfo().getTopic());
                        }
                        // Null replies become an empty list, which also marks paging as done.
                        List<BbsReply> replies = Optional.fromNullable(body.getInfo().getReplies()).or(new ArrayList<>());

                        // a page shorter than 10 replies means there is nothing more to load
                        if (replies.size()<Constant.PAGE_SIZE){
                            status.setValue(CommonPageStatus.DONE);
                        } else
                        {
                            status.setValue(CommonPageStatus.READY);
                        }

                        // The list is changed in place and the same instance is set again, so
                        // observers are notified and always receive that one list object. A
                        // refresh first drops what was held, local replies included.
                        if (refresh){
                            data.getValue().clear();
                            mLocalReplies=0;
                        }
                        data.getValue().addAll(replies);
                        data.setValue(data.getValue());

                    }
                });


    }

    public void replyContent(String forumId, String topicId, String replyContent) {
        mRepository.getReviewTopic("reply",forumId,topicId,"",replyContent)
                .observeForever(response -> {
                    // A local reply with the fixed ID 999 is appended once the post succeeds. It
                    // does not count toward the offset of the next loadMore.
                    if (response.isEmpty()||response.isError()!=null){
                        return;
                    }
                    BbsReply reply = new BbsReply();
                    mLocalReplies++;
                    reply.setID(999);
                    reply.setPost_author("我");
                    reply.setComment_count("0");

                    reply.setPost_content(replyContent);
                    reply.setPost_title("");
                    reply.setPost_date("现在");

                    data.getValue().add(reply);
                    data.setValue(data.getValue());
                });
    }

    public void favTopic(boolean fav, String topicId) {
        // The response is ignored.
        mRepository.getSubscribeFavi(2,fav?"active":"inactive",topicId)
                .observeForever(response->{

                });
    }
}
