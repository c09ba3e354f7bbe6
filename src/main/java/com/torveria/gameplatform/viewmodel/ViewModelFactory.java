/*
 * Creates every view model the app uses, handing each one the single repository held by the
 * application. getInstance builds one shared factory the first time it is called, and create picks
 * the view model class by testing the requested type against a fixed chain of known classes.
 */
package com.torveria.gameplatform.viewmodel;

import android.app.Application;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.torveria.gameplatform.application.BasicApp;
import com.torveria.gameplatform.fragment.BbsViewModel;
import com.torveria.gameplatform.fragment.DiscoverViewModel;
import com.torveria.gameplatform.fragment.IndexViewModel;
import com.torveria.gameplatform.fragment.RankContentViewModel;
import com.torveria.gameplatform.fragment.RankViewModel;
import com.torveria.gameplatform.fragment.SearchViewModel;
import com.torveria.gameplatform.fragment.profile.MineReplyViewModel;
import com.torveria.gameplatform.fragment.profile.MineTopicViewModel;
import com.torveria.gameplatform.fragment.viewmodel.FaviGameViewModel;
import com.torveria.gameplatform.fragment.viewmodel.GameViewModel;
import com.torveria.gameplatform.fragment.viewmodel.ReviewListModel;
import com.torveria.gameplatform.repository.TorveriaRepository;
import com.torveria.gameplatform.ui.DetailViewModel;
import com.torveria.gameplatform.ui.GameListViewModel;
import com.torveria.gameplatform.ui.ReviewViewModel;
import com.torveria.gameplatform.ui.TopicDetailViewModel;
import com.torveria.gameplatform.ui.UserViewModel;
import com.torveria.gameplatform.ui.fragment.AddTopicViewModel;
import com.torveria.gameplatform.ui.ui.frag.CheckNewViewModel;
import com.torveria.gameplatform.ui.ui.frag.ProfileEditViewModel;
import com.torveria.gameplatform.ui.user.ui.favourite.FavouriteViewModel;

public class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {


    /**
     * volatile makes a fully built instance visible to other threads in the double-checked lock
     * below.
     */
    private static volatile ViewModelFactory INSTANCE;
    private final Application mApplication;

    private final TorveriaRepository mTorveriaRepository;

    /**
     * Locks only while INSTANCE is still null, checking again inside the lock so that two threads
     * racing here cannot both build a factory. The application must be a BasicApp, or the cast
     * throws ClassCastException. On later calls the argument is ignored and the first instance is
     * returned.
     */
    public static ViewModelFactory getInstance(Application application) {
        if (INSTANCE == null) {
            synchronized (ViewModelFactory.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ViewModelFactory(application, ((BasicApp) application).getRepository());
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Public so that a factory can also be built directly with an explicit repository, outside the
     * singleton.
     */
    public ViewModelFactory(Application application, TorveriaRepository torveriaRepository) {
        mApplication = application;
        mTorveriaRepository = torveriaRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass.isAssignableFrom(IndexViewModel.class)) {
            return (T) new IndexViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(RankViewModel.class)) {
            return (T) new RankViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(RankContentViewModel.class)) {
            return (T) new RankContentViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(DiscoverViewModel.class)) {
            return (T) new DiscoverViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(DetailViewModel.class)) {
            return (T) new DetailViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(GameListViewModel.class)) {
            return (T) new GameListViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(SearchViewModel.class)) {
            return (T) new SearchViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(GameViewModel.class)) {
            return (T) new GameViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(FaviGameViewModel.class)) {
            return (T) new FaviGameViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(ReviewListModel.class)) {
            return (T) new ReviewListModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(ReviewViewModel.class)) {
            return (T) new ReviewViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(BbsViewModel.class)) {
            return (T) new BbsViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(GroupViewModel.class)) {
            return (T) new GroupViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(TopicListViewModel.class)) {
            return (T) new TopicListViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(TopicDetailViewModel.class)) {
            return (T) new TopicDetailViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(com.torveria.gameplatform.fragment.ReviewViewModel.class)) {
            return (T) new com.torveria.gameplatform.fragment.ReviewViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(AddTopicViewModel.class)) {
            return (T) new AddTopicViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(MineTopicViewModel.class)) {
            return (T) new MineTopicViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(MineReplyViewModel.class)) {
            return (T) new MineReplyViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(UserViewModel.class)) {
            return (T) new UserViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(ProfileEditViewModel.class)) {
            return (T) new ProfileEditViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(CheckNewViewModel.class)) {
            return (T) new CheckNewViewModel(mTorveriaRepository);
        } else if (modelClass.isAssignableFrom(FavouriteViewModel.class)) {
            return (T) new FavouriteViewModel(mTorveriaRepository);
        }
        // Reached when none of the listed classes matches; the message includes the simple name of
        // the class that was requested.
        throw new IllegalArgumentException("not find this model class :" + modelClass.getSimpleName());
    }
}
