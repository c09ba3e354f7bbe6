package com.torveria.gameplatform.ui.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.torveria.gameplatform.api.ApiResponse;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.repository.TorveriaRepository;

/**
 * Tracks one topic post: status goes RUNNING, then DONE once the repository answers with the new
 * topic's id, which is kept in result; an empty or failed answer gives ERROR.
 */
public class AddTopicViewModel extends ViewModel {

    public MutableLiveData<CommonPageStatus> status = new MutableLiveData<>();

    private final TorveriaRepository repository;


    public MutableLiveData<String> result = new MutableLiveData<>();
    public AddTopicViewModel(TorveriaRepository repository) {
        this.repository = repository;
        this.result = new MutableLiveData<>();
    }

    public void addTopic(String fid, String title, String content) {
        this.status.setValue(CommonPageStatus.RUNNING);
        // observeForever is tied to no lifecycle. result is set before DONE, so observers reacting
        // to DONE can already read it.
        repository.getReviewTopic("add", fid, "", title, content).observeForever(new Observer<ApiResponse<String>>() {
            @Override
            public void onChanged(@Nullable ApiResponse<String> response) {
                if (response.isEmpty() || response.isError() != null) {
                    status.setValue(CommonPageStatus.ERROR);
                    return;
                }
                result.setValue(response.get());
                status.setValue(CommonPageStatus.DONE);
            }
        });
    }
}
