/*
 * Holds a rank page's status and term list. The constructor starts with READY and an empty,
 * non-null list, then init moves the status straight to DONE, so observers see DONE with no terms.
 */
package com.torveria.gameplatform.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.TermData;
import com.torveria.gameplatform.repository.TorveriaRepository;

import java.util.ArrayList;
import java.util.List;

public class RankViewModel extends ViewModel {
    public MutableLiveData<CommonPageStatus> status = new MutableLiveData<>();
    public MutableLiveData<List<TermData>> terms = new MutableLiveData<>();
    private final TorveriaRepository mRepository;
    public RankViewModel(TorveriaRepository repository){
        this.mRepository = repository;
        status.setValue(CommonPageStatus.READY);
        // An empty list rather than null, so observers can iterate it at once.
        terms.setValue(new ArrayList<>());
        init();
    }

    public void init(){
        status.setValue(CommonPageStatus.DONE);
    }
}
