/*
 * Concrete binding for the asynchronous detail layout, which nests seven included card layouts
 * under a LinearLayout root. Setters store a value; for card, detail and navigator they also OR a
 * bit into mDirtyFlags and request a rebind. executeBindings then takes a snapshot of the flags,
 * clears them, and pushes values into the children whose masks match. Parts of one V2AppDetail are
 * split across the cards, while card and navigator go only to the provider card. Invalidation,
 * pending checks, the lifecycle owner and bind passes all fan out to every child, so a new include
 * must be added in each of those places.
 */
package com.torveria.client.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.torveria.client.BR;
import com.torveria.client.R;
import com.torveria.gameplatform.data.torveria.V2AppDetail;
import com.torveria.gameplatform.data.torveria.V2NiceCard;
import com.torveria.gameplatform.utils.Navigator;

public class ActivityDetailAsyncBindingImpl extends ActivityDetailAsyncBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Reserves 8 slots: the root at 0 and the seven includes at 1 to 7, all nested directly
        // under the root view at index 0. Names, slots and layout ids line up by position, so
        // detail_app_info lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"detail_rating_card", "detail_review_layout", "detail_hor_image_list_card", "detail_text_info", "detail_app_info", "detail_provider_other_card", "detail_recommend_card"},
            new int[] {1, 2, 3, 4, 5, 6, 7},
            new int[] {R.layout.detail_rating_card, R.layout.detail_review_layout, R.layout.detail_hor_image_list_card,
                R.layout.detail_text_info, R.layout.detail_app_info, R.layout.detail_provider_other_card,
                R.layout.detail_recommend_card});
        // No plain views carry ids, so only the root and the includes are mapped.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The app-info include has no public field in the parent class and is held only here.
     */
    @Nullable
    private final DetailAppInfoBinding mboundView01;

    public ActivityDetailAsyncBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object[8] whose include slots already hold the inflated child
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDetailAsyncBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed child bindings; their local ids 0 to 5 match the six
        // cases in onFieldChange.
        super(bindingComponent, root, 6
            , (com.torveria.client.databinding.DetailHorImageListCardBinding) bindings[3]
            , (com.torveria.client.databinding.DetailProviderOtherCardBinding) bindings[6]
            , (com.torveria.client.databinding.DetailRatingCardBinding) bindings[1]
            , (com.torveria.client.databinding.DetailRecommendCardBinding) bindings[7]
            , (com.torveria.client.databinding.DetailReviewLayoutBinding) bindings[2]
            , (com.torveria.client.databinding.DetailTextInfoBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // detail_app_info is not observed, so it is only linked as a child and is not counted
        // among the six fields.
        this.mboundView01 = (com.torveria.client.databinding.DetailAppInfoBinding) bindings[5];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Called last, so every child field is set before invalidateAll touches it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is the full-refresh bit and is present in all three masks of
                // executeBindings. The next pass therefore pushes every value, including nulls for
                // unset variables.
                mDirtyFlags = 0x800L;
        }
        // Each child is invalidated too, so a full refresh reaches every include even when its own
        // data is unchanged.
        rating.invalidateAll();
        reviewMine.invalidateAll();
        detailHorImageList.invalidateAll();
        textInfo.invalidateAll();
        mboundView01.invalidateAll();
        providerList.invalidateAll();
        recommendList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first, then the children in turn, stopping at the first one that
        // has work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (rating.hasPendingBindings()) {
            return true;
        }
        if (reviewMine.hasPendingBindings()) {
            return true;
        }
        if (detailHorImageList.hasPendingBindings()) {
            return true;
        }
        if (textInfo.hasPendingBindings()) {
            return true;
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (providerList.hasPendingBindings()) {
            return true;
        }
        if (recommendList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each BR id selects its setter. Any other id returns false so the caller knows this
        // layout does not declare it.
        if (BR.navigator == variableId) {
            // A value of the wrong type throws ClassCastException here instead of being ignored.
            setNavigator((Navigator) variable);
        }
        else if (BR.show == variableId) {
            setShow((Boolean) variable);
        }
        else if (BR.card == variableId) {
            setCard((V2NiceCard) variable);
        }
        else if (BR.vShowAction == variableId) {
            setVShowAction((kotlin.jvm.functions.Function0) variable);
        }
        else if (BR.detail == variableId) {
            setDetail((V2AppDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x400, which only the 0xc00 mask tests, so a new navigator reaches only the
     * provider card.
     */
    public void setNavigator(@Nullable Navigator Navigator) {
        this.mNavigator = Navigator;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.navigator);
        super.requestRebind();
    }
    /**
     * Stores the value without setting a dirty bit, notifying listeners or requesting a rebind.
     */
    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
    }
    /**
     * Bit 0x40 is tested only by the 0x840 mask. For example, with flags at 0 beforehand, setCard
     * leaves 0x40. Since 0x40 & 0xa00 is 0 and 0x40 & 0xc00 is 0, the next pass calls only
     * providerList.setCard.
     */
    public void setCard(@Nullable V2NiceCard Card) {
        this.mCard = Card;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }
    /**
     * Like setShow, it only stores the value.
     */
    public void setVShowAction(@Nullable kotlin.jvm.functions.Function0 VShowAction) {
        this.mVShowAction = VShowAction;
    }
    /**
     * Bit 0x200 belongs to the 0xa00 mask, so a new detail refreshes the data of five children but
     * resends neither card nor navigator.
     */
    public void setDetail(@Nullable V2AppDetail Detail) {
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner to every include, so each child observes with the same lifecycle as
        // this binding.
        super.setLifecycleOwner(lifecycleOwner);
        rating.setLifecycleOwner(lifecycleOwner);
        reviewMine.setLifecycleOwner(lifecycleOwner);
        detailHorImageList.setLifecycleOwner(lifecycleOwner);
        textInfo.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        providerList.setLifecycleOwner(lifecycleOwner);
        recommendList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 5 follow the order rating, reviewMine, providerList, recommendList,
        // textInfo, detailHorImageList. Any other id is reported as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeRating((com.torveria.client.databinding.DetailRatingCardBinding) object, fieldId);
            case 1 :
                return onChangeReviewMine((com.torveria.client.databinding.DetailReviewLayoutBinding) object, fieldId);
            case 2 :
                return onChangeProviderList((com.torveria.client.databinding.DetailProviderOtherCardBinding) object, fieldId);
            case 3 :
                return onChangeRecommendList((com.torveria.client.databinding.DetailRecommendCardBinding) object, fieldId);
            case 4 :
                return onChangeTextInfo((com.torveria.client.databinding.DetailTextInfoBinding) object, fieldId);
            case 5 :
                return onChangeDetailHorImageList((com.torveria.client.databinding.DetailHorImageListCardBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all marks a change. Bits 0x1 to 0x20 appear in no mask in executeBindings, so
     * they only make hasPendingBindings true.
     */
    private boolean onChangeRating(com.torveria.client.databinding.DetailRatingCardBinding Rating, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewMine(com.torveria.client.databinding.DetailReviewLayoutBinding ReviewMine, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProviderList(com.torveria.client.databinding.DetailProviderOtherCardBinding ProviderList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRecommendList(com.torveria.client.databinding.DetailRecommendCardBinding RecommendList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTextInfo(com.torveria.client.databinding.DetailTextInfoBinding TextInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailHorImageList(com.torveria.client.databinding.DetailHorImageListCardBinding DetailHorImageList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the flags under the lock, so a setter that runs during
            // the pass sets bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies the variables into locals after the snapshot, so each is read once per pass.
        com.torveria.gameplatform.data.torveria.V2NiceCard card = mCard;
        com.torveria.gameplatform.data.torveria.V2AppDetail detail = mDetail;
        Navigator navigator = mNavigator;

        // These stay null when detail is null, so the cards then receive null data rather than
        // keeping older values.
        java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> detailRelated_infos = null;
        com.torveria.gameplatform.data.torveria.V2AppDetail.TextInfo detailText_info = null;
        java.util.List<com.torveria.gameplatform.data.torveria.V2NiceCard> detailProvider_others_infos = null;
        com.torveria.gameplatform.data.torveria.V2AppDetail.Download detailDownload = null;
        com.torveria.gameplatform.data.torveria.V2AppDetail.ReviewStats detailReview_stats = null;

        // 0xa00 means either a full refresh (0x800) or a new detail (0x200).
        if ((dirtyFlags & 0xa00L) != 0) {



                // For example, setDetail(null) leaves flags at 0x200: the block is entered, the
                // guard skips every read, and all five setData calls below pass null.
                if (detail != null) {
                    // read detail.related_infos
                    detailRelated_infos = detail.related_infos;
                    // read detail.text_info
                    detailText_info = detail.text_info;
                    // read detail.provider_others_infos
                    detailProvider_others_infos = detail.provider_others_infos;
                    // read detail.download
                    detailDownload = detail.download;
                    // read detail.review_stats
                    detailReview_stats = detail.review_stats;
                }
        }

        // Uses the same mask as the read block above, so values are pushed exactly when they were
        // just read.
        if ((dirtyFlags & 0xa00L) != 0) {

            this.mboundView01.setData(detailDownload);
            this.providerList.setData(detailProvider_others_infos);
            this.rating.setData(detailReview_stats);
            this.recommendList.setData(detailRelated_infos);
            this.textInfo.setData(detailText_info);
        }
        // 0x840 means either a full refresh or a new card.
        if ((dirtyFlags & 0x840L) != 0) {

            this.providerList.setCard(card);
        }
        // 0xc00 means either a full refresh or a new navigator.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.providerList.setNavigator(navigator);
        }
        // Children run their bind passes after their inputs are set, so each applies the values
        // pushed above in this same pass. The order matches invalidateAll.
        executeBindingsOn(rating);
        executeBindingsOn(reviewMine);
        executeBindingsOn(detailHorImageList);
        executeBindingsOn(textInfo);
        executeBindingsOn(mboundView01);
        executeBindingsOn(providerList);
        executeBindingsOn(recommendList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): reviewMine
        flag 2 (0x4L): providerList
        flag 3 (0x8L): recommendList
        flag 4 (0x10L): textInfo
        flag 5 (0x20L): detailHorImageList
        flag 6 (0x40L): card
        flag 9 (0x200L): detail
        flag 10 (0x400L): navigator
        flag 11 (0x800L): null
    flag mapping end*/
}
