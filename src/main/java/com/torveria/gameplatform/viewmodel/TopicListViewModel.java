package com.torveria.gameplatform.viewmodel;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.google.common.base.Optional;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.TopicListResponse;
import com.torveria.gameplatform.repository.TorveriaRepository;
import com.torveria.gameplatform.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the topics of one forum group as a growing list, together with a paging status and the
 * forum id taken from the response. loadData requests either from offset 0 or from the current
 * item count, then updates data, status and forumId in its response callback. The list is changed
 * in place and set again on data, so observers always get the same List instance. LiveData
 * setValue has to run on the main thread, so loadData must be called there.
 */
public class TopicListViewModel extends ViewModel {

    public final MutableLiveData<List<Object>> data;
    public final MutableLiveData<CommonPageStatus> status;
    public final MutableLiveData<Integer> forumId;

    private final TorveriaRepository mRepository;

    public TopicListViewModel(TorveriaRepository torveriaRepository) {
        data = new MutableLiveData<>();
        status = new MutableLiveData<>();
        forumId = new MutableLiveData<>();
        mRepository = torveriaRepository;
        // Starts READY with an empty list, so data.getValue() is never null when loadData computes
        // the offset.
        status.setValue(CommonPageStatus.READY);
        data.setValue(new ArrayList<>());
    }

    public void loadData(String listId, boolean reset) {
        status.setValue(CommonPageStatus.RUNNING);
        // The offset is the number of items already loaded: with 20 topics and reset false, the
        // request starts at 20.
        mRepository.getGroup(listId, reset ? 0 : data.getValue().size()).observeForever(responseApiResponse -> {
            // An empty response is checked before an error, and both are final states that leave
            // data unchanged.
            if (responseApiResponse.isEmpty()) {
                status.setValue(CommonPageStatus.DONE);
            } else if (responseApiResponse.isError() != null) {
                status.setValue(CommonPageStatus.ERROR);
            } else {
                TopicListResponse response = responseApiResponse.body();
                forumId.setValue(response.getGroup().forum_id);
                // A null topic list counts as empty and ends paging as DONE, without clearing old
                // items even when reset is true.
                List<TopicListResponse.TopicsItem> list = Optional.fromNullable(response.getTopics()).or(new ArrayList<>());
                if (list.size() == 0) {
                    status.setValue(CommonPageStatus.DONE);
                } else {
                    if (reset) {
                        data.getValue().clear();
                    }
                    data.getValue().addAll(response.getTopics());
                    status.setValue(CommonPageStatus.READY);
                    // A short page means no more data: 7 topics with a page size of 10 sets READY
                    // and then DONE right after.
                    if (response.getTopics().size() < Constant.PAGE_SIZE) {
                        status.setValue(CommonPageStatus.DONE);
                    }
                }
                // Setting the same mutated list again is what tells observers that its contents
                // changed.
                data.setValue(data.getValue());
            }
        });
    }

    public void subscribeGroup(String group) {
        // Attaches a permanent observer that ignores the response.
        mRepository.getSubscribe(group).observeForever(stringApiResponse -> {

        });
    }

}
