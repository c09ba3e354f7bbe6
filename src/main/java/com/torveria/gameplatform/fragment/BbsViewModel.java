/*
 * Loads the forum page data and exposes it together with a page status. The constructor sets READY
 * and at once starts a load, so the first observer finds RUNNING or a finished result.
 */
package com.torveria.gameplatform.fragment;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.BbsResponse;
import com.torveria.gameplatform.repository.TorveriaRepository;

public class BbsViewModel extends ViewModel {

    public final MutableLiveData<BbsResponse> mResponse = new MutableLiveData<>();
    public final MutableLiveData<CommonPageStatus> mStatus = new MutableLiveData<>();
    private final TorveriaRepository mRepository;

    public BbsViewModel(TorveriaRepository repository) {
        this.mRepository = repository;
        mStatus.setValue(CommonPageStatus.READY);
        loadData(false);
    }

    public void loadData(boolean refresh){
        mStatus.setValue(CommonPageStatus.RUNNING);
        mRepository.getBbs().observeForever(res->{
            // An empty result ends as DONE but leaves the previous response in place, so the lists
            // keep what they showed.
            if (res.isEmpty()) {
                mStatus.setValue(CommonPageStatus.DONE);
                return;
            } else if (res.isError() != null) {
                mStatus.setValue(CommonPageStatus.ERROR);
                return;
            }
            BbsResponse body = res.body();
            // Status turns DONE before the new body is published.
            mStatus.setValue(CommonPageStatus.DONE);
            mResponse.setValue(body);
        });
    }
}
