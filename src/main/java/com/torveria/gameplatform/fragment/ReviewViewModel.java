package com.torveria.gameplatform.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.repository.TorveriaRepository;

public class ReviewViewModel extends ViewModel {
    public final MutableLiveData<CommonPageStatus> status = new MutableLiveData<>();
    private final TorveriaRepository repository;
    public ReviewViewModel(TorveriaRepository repository){
        this.repository = repository;
    }

    /**
     * Status is RUNNING while the review is sent and becomes DONE once the repository answers,
     * whatever the result, so the dialog closes after any reply.
     */
    void submitReview(String id, String content, String title, int rating){
        status.setValue(CommonPageStatus.RUNNING);
        repository.getPRview("review", rating,id, content).observeForever(res->{
            status.setValue(CommonPageStatus.DONE);
        });
    }
}
