/*
 * Binds the detail screen layout to four variables (a refresh listener, a card, a DetailViewModel
 * and a Navigator) and to four LiveData values read from the view model. It passes status, card,
 * navigator and download data on to an included header binding. Setters and LiveData observers
 * only set bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose inputs changed. The visibility of the play
 * button, thumbnail and video player comes from the video URL, the show-video flag and the page
 * status, and a click on the play button calls the view model's toggle function.
 */
package com.torveria.client.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.torveria.client.BR;
import com.torveria.client.R;
import com.torveria.client.generated.callback.OnClickListener;
import com.torveria.gameplatform.components.StyledSwipeRefreshLayout;
import com.torveria.gameplatform.data.CommonPageStatus;
import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.V2AppDetail;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.ui.DetailViewModel;
import com.torveria.gameplatform.utils.MainBindAdapter;
import com.torveria.gameplatform.utils.Navigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ActivityDetailBindingImpl extends ActivityDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in all; slot 7, the body layout, holds the detail_app_header
        // include, and that include's binding lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(7, 
            new String[] {"detail_app_header"},
            new int[] {8},
            new int[] {R.layout.detail_app_header});
        // These views are looked up by resource id rather than by binding tag, so mapBindings puts
        // them in slots 9, 10 and 11, which the private constructor then casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 9);
        sViewsWithIds.put(R.id.background, 10);
        sViewsWithIds.put(R.id.nest, 11);
    }
    /**
     * Pending-change bit set. Bits 0x1 to 0x8 are the observed LiveData values (show-video,
     * status, video, detail), 0x10 is the header, 0x20 to 0x100 are the four variables and 0x200
     * is a full invalidation. Higher bits are set only on the local copy inside executeBindings,
     * to record which branch each derived boolean took. It is read and written only under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ImageView mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns the 12-slot view array that the private
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields, ids 0 to 4, as dispatched in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (AppBarLayout) bindings[9]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[7]
            , (DetailAppHeaderBinding) bindings[8]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[11]
            , (StyledSwipeRefreshLayout) bindings[6]
            , (Toolbar) bindings[5]
            , (CollapsingToolbarLayout) bindings[1]
            , (PlayerView) bindings[2]
            );
        // The binding tags are only needed while the views are mapped; they are cleared once the
        // views are held in fields.
        this.body.setTag(null);
        this.enterPlay.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.swipeRefresh.setTag(null);
        this.toolbar.setTag(null);
        this.toolbarLayout.setTag(null);
        this.videoView.setTag(null);
        // Stores this binding on the root view so that a later bind or lookup on that view returns
        // this instance.
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        // Starts with everything marked dirty, so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x200 is enough, because every mask tested in executeBindings
                // includes that bit.
                mDirtyFlags = 0x200L;
        }
        // The header is invalidated too, since its values are pushed from here and its pending
        // state also counts in hasPendingBindings.
        detailHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included header counts as pending for this binding as well.
        if (detailHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The BR ids match the notifyPropertyChanged calls in the setters. Any other id
     * returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.onRefresh == variableId) {
            // Each cast throws ClassCastException if the object passed does not have the
            // variable's type.
            setOnRefresh((SwipeRefreshLayout.OnRefreshListener) variable);
        }
        else if (BR.card == variableId) {
            setCard((V2NiceCard) variable);
        }
        else if (BR.vm == variableId) {
            setVm((DetailViewModel) variable);
        }
        else if (BR.navigator == variableId) {
            setNavigator((Navigator) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, marks its own bit (onRefresh 0x20, card 0x40, vm 0x80,
     * navigator 0x100) and schedules a rebind; the views change only when executeBindings runs.
     */
    @Override
    public void setOnRefresh(@Nullable SwipeRefreshLayout.OnRefreshListener OnRefresh) {
        this.mOnRefresh = OnRefresh;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.onRefresh);
        super.requestRebind();
    }
    @Override
    public void setCard(@Nullable V2NiceCard Card) {
        this.mCard = Card;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }
    /**
     * A new view model dirties every value read from it, because masks 0x283, 0x285 and 0x288 all
     * include 0x80.
     */
    @Override
    public void setVm(@Nullable DetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }
    @Override
    public void setNavigator(@Nullable Navigator Navigator) {
        this.mNavigator = Navigator;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.navigator);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same owner, so its LiveData observers follow the same lifecycle.
        detailHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the id given to updateLiveDataRegistration in executeBindings: 0 is
        // show-video, 1 status, 2 video and 3 detail, while 4 is the header binding. Unknown ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmMShowVideo((MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeVmMStatus((MutableLiveData<CommonPageStatus>) object, fieldId);
            case 2 :
                return onChangeVmMVideo((LiveData<AppDetail.Video>) object, fieldId);
            case 3 :
                return onChangeVmMDetail((MutableLiveData<V2AppDetail>) object, fieldId);
            case 4 :
                return onChangeDetailHeader((DetailAppHeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMShowVideo(MutableLiveData<Boolean> VmMShowVideo, int fieldId) {
        // fieldId BR._all marks the whole value as changed; other property ids do not dirty this
        // binding.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMStatus(MutableLiveData<CommonPageStatus> VmMStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMVideo(LiveData<AppDetail.Video> VmMVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMDetail(MutableLiveData<V2AppDetail> VmMDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is in none of the masks tested in executeBindings, so a header change only leads to
     * the header's own executeBindingsOn call.
     */
    private boolean onChangeDetailHeader(DetailAppHeaderBinding DetailHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots the pending bits and clears them under the lock; a change arriving during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied to locals so the whole pass works on one set of values even if
        // a setter runs meanwhile.
        SwipeRefreshLayout.OnRefreshListener onRefreshJava = mOnRefresh;
        V2NiceCard cardJava = mCard;
        DetailViewModel vmJava = mVm;
        Navigator navigatorJava = mNavigator;
        String cardThumbnail = null;
        String cardTitle = null;
        MutableLiveData<Boolean> vmMShowVideo = null;
        Boolean vmMShowVideoGetValue = null;
        boolean showVideo = false;
        MutableLiveData<CommonPageStatus> vmMStatus = null;
        CommonPageStatus vmMStatusGetValue = null;
        LiveData<AppDetail.Video> vmMVideo = null;
        AppDetail.Video vmMVideoGetValue = null;
        boolean videoNull = false;
        String videoUrl = null;
        boolean videoUrlNull = false;
        boolean noVideo = false;
        boolean videoUrlEmpty = false;
        boolean noPlayableVideo = false;
        boolean hideEnterPlay = false;
        boolean statusDone = false;
        boolean playerShown = false;
        int enterPlayVisibility = 0;
        int thumbnailVisibility = 0;
        int videoViewVisibility = 0;
        MutableLiveData<V2AppDetail> vmMDetail = null;
        V2AppDetail vmMDetailGetValue = null;
        V2AppDetail.Download vmMDetailDownload = null;

        // 0x240 means the card changed or everything was invalidated. A null card leaves the
        // thumbnail and title null.
        if ((dirtyFlags & 0x240L) != 0) {
                if (cardJava != null) {
                    // read card.thumbnail
                    cardThumbnail = cardJava.thumbnail;
                    // read card.title
                    cardTitle = cardJava.title;
                }
        }
        // This is any view-model-related bit. Each LiveData block below reads its value only when
        // its own mask matches. It also re-registers the observer under a fixed local field id, so
        // a replaced LiveData instance is observed instead of the old one.
        if ((dirtyFlags & 0x28fL) != 0) {
            if ((dirtyFlags & 0x283L) != 0) {
                    if (vmJava != null) {
                        // read vm.mShowVideo
                        vmMShowVideo = vmJava.getMShowVideo();
                    }
                // Registering null when the view model is null removes any earlier observer for
                // field 0.
                updateLiveDataRegistration(0, vmMShowVideo);

                    if (vmMShowVideo != null) {
                        // read vm.mShowVideo.getValue()
                        vmMShowVideoGetValue = vmMShowVideo.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so an unset value counts as not
                    // showing video.
                    showVideo = ViewDataBinding.safeUnbox(vmMShowVideoGetValue);
                if((dirtyFlags & 0x283L) != 0) {
                    if(showVideo) {
                            // 0x800 records showVideo true and 0x400 false; 0x800 later decides
                            // whether the status must be read for the player.
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            if ((dirtyFlags & 0x282L) != 0) {
                    if (vmJava != null) {
                        // read vm.mStatus
                        vmMStatus = vmJava.getMStatus();
                    }
                updateLiveDataRegistration(1, vmMStatus);

                    if (vmMStatus != null) {
                        // read vm.mStatus.getValue()
                        vmMStatusGetValue = vmMStatus.getValue();
                    }
            }
            if ((dirtyFlags & 0x285L) != 0) {
                    if (vmJava != null) {
                        // read vm.mVideo
                        vmMVideo = vmJava.getMVideo();
                    }
                updateLiveDataRegistration(2, vmMVideo);

                    if (vmMVideo != null) {
                        // read vm.mVideo.getValue()
                        vmMVideoGetValue = vmMVideo.getValue();
                    }

                    // A null video selects 0x20000 and the URL is never read; a non-null one
                    // selects 0x10000.
                    videoNull = vmMVideoGetValue == null;
                if((dirtyFlags & 0x285L) != 0) {
                    if(videoNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
            // The download part is null when the view model, its LiveData or the value is null,
            // and that null is passed on to the header.
            if ((dirtyFlags & 0x288L) != 0) {
                    if (vmJava != null) {
                        // read vm.mDetail
                        vmMDetail = vmJava.getMDetail();
                    }
                updateLiveDataRegistration(3, vmMDetail);

                    if (vmMDetail != null) {
                        // read vm.mDetail.getValue()
                        vmMDetailGetValue = vmMDetail.getValue();
                    }

                    if (vmMDetailGetValue != null) {
                        // read vm.mDetail.getValue().download
                        vmMDetailDownload = vmMDetailGetValue.download;
                    }
            }
        }
        // Reached only for a non-null video value, so otherwise videoUrl stays null.
        if ((dirtyFlags & 0x10000L) != 0) {
                if (vmMVideoGetValue != null) {
                    // read vm.mVideo.getValue().video_url
                    videoUrl = vmMVideoGetValue.video_url;
                }
                videoUrlNull = videoUrl == null;
        }
        if ((dirtyFlags & 0x285L) != 0) {
                // Example: a null video gives noVideo true without using videoUrlNull; a video
                // whose video_url is null also gives true.
                noVideo = videoNull ? true : videoUrlNull;
            if((dirtyFlags & 0x285L) != 0) {
                if(noVideo) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
        }
        if ((dirtyFlags & 0x100000L) != 0) {
                // Runs only when both the video and its URL are non-null (bit 0x100000).
                videoUrlEmpty = "".equals(videoUrl);
        }
        if ((dirtyFlags & 0x285L) != 0) {
                // Example: an empty URL gives noVideo false, videoUrlEmpty true and so
                // noPlayableVideo true; a non-empty URL gives false.
                noPlayableVideo = noVideo ? true : videoUrlEmpty;
            if((dirtyFlags & 0x285L) != 0) {
                if(noPlayableVideo) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // a playable video exists, so the show-video state is needed for the play button
        if ((dirtyFlags & 0x40000L) != 0) {
                // When only the video changed (bit 0x4), show-video was not read in the first
                // block, so it is read here instead.
                if (vmJava != null) {
                    // read vm.mShowVideo
                    vmMShowVideo = vmJava.getMShowVideo();
                }
            updateLiveDataRegistration(0, vmMShowVideo);

                if (vmMShowVideo != null) {
                    // read vm.mShowVideo.getValue()
                    vmMShowVideoGetValue = vmMShowVideo.getValue();
                }

                showVideo = ViewDataBinding.safeUnbox(vmMShowVideoGetValue);
            if((dirtyFlags & 0x283L) != 0) {
                if(showVideo) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x285L) != 0) {
                // Example: a playable URL with show-video false gives hideEnterPlay false and a
                // VISIBLE play button; show-video true, or no playable video, gives GONE.
                hideEnterPlay = noPlayableVideo ? true : showVideo;
            if((dirtyFlags & 0x285L) != 0) {
                if(hideEnterPlay) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                enterPlayVisibility = hideEnterPlay ? View.GONE : View.VISIBLE;
        }
        // The status is read here only when show-video is true; otherwise statusDone stays false
        // and is not needed.
        if ((dirtyFlags & 0x800L) != 0) {
                if (vmJava != null) {
                    // read vm.mStatus
                    vmMStatus = vmJava.getMStatus();
                }
            updateLiveDataRegistration(1, vmMStatus);

                if (vmMStatus != null) {
                    // read vm.mStatus.getValue()
                    vmMStatusGetValue = vmMStatus.getValue();
                }

                // read vm.mStatus.getValue() == CommonPageStatus.DONE
                statusDone = vmMStatusGetValue == CommonPageStatus.DONE;
        }
        if ((dirtyFlags & 0x283L) != 0) {
                // the player replaces the thumbnail only when video is shown and loading is done
                playerShown = showVideo ? statusDone : false;
            if((dirtyFlags & 0x283L) != 0) {
                if(playerShown) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                }
            }
                // Example: show-video true with status DONE hides the thumbnail and shows the
                // player; any other status, including null, keeps the thumbnail VISIBLE and the
                // player GONE.
                thumbnailVisibility = playerShown ? View.GONE : View.VISIBLE;
                videoViewVisibility = playerShown ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x282L) != 0) {
            // The header receives the raw status value, which may be null.
            this.detailHeader.setStatus(vmMStatusGetValue);
        }
        if ((dirtyFlags & 0x240L) != 0) {
            this.detailHeader.setCard(cardJava);
            // Loads the card thumbnail into the image view in slot 3, with the extra arguments 0
            // and null passed as they stand.
            MainBindAdapter.bindImages(this.mboundView3, cardThumbnail, 0, (Drawable) null);
            this.toolbar.setTitle(cardTitle);
            this.toolbarLayout.setTitle(cardTitle);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // 0x300 covers a navigator change and a full invalidation.
            this.detailHeader.setNavigator(navigatorJava);
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.detailHeader.setData(vmMDetailDownload);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // The click listener is attached only on a full invalidation, since the same listener
            // object is used for the whole lifetime.
            this.enterPlay.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x285L) != 0) {
            this.enterPlay.setVisibility(enterPlayVisibility);
        }
        if ((dirtyFlags & 0x283L) != 0) {
            this.mboundView3.setVisibility(thumbnailVisibility);
            this.videoView.setVisibility(videoViewVisibility);
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // Hands the current refresh listener, possibly null, to MainBindAdapter for the swipe
            // layout.
            MainBindAdapter.bindRefreshLayout(this.swipeRefresh, onRefreshJava);
        }
        // Runs the header's own pending bindings after the values above have been pushed into it.
        executeBindingsOn(detailHeader);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        DetailViewModel vmJava = mVm;
        boolean vmJavaJavaLangObjectNull = false;
        Function0<Unit> vmToggleVideo = null;
        boolean vmToggleVideoJavaLangObjectNull = false;

        // The source id is not checked; the only callback created here uses id 1. The view model
        // and its toggle function are read at click time, so a click does nothing while either is
        // null.
        vmJavaJavaLangObjectNull = (vmJava) != (null);
        if (vmJavaJavaLangObjectNull) {
            vmToggleVideo = vmJava.getMToggleVideo();

            vmToggleVideoJavaLangObjectNull = (vmToggleVideo) != (null);
            if (vmToggleVideoJavaLangObjectNull) {
                vmToggleVideo.invoke();
            }
        }
    }
}
