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
     * Status is RUNNING while the review is sent and becomes DONE once the server takes it, so the
     * dialog closes; a refused or failed send gives ERROR and the dialog stays open.
     */
    void submitReview(String id, String content, String title, int rating){
        status.setValue(CommonPageStatus.RUNNING);
        repository.getPReview("review", rating,id, content).observeForever(res->{
            status.setValue(res != null && res.isError() == null ? CommonPageStatus.DONE : CommonPageStatus.ERROR);
        });
    }
}
