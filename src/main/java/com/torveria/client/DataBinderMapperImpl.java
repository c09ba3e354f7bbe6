/*
 * Maps Android layout resources and their root-view tag strings to data-binding classes, and maps
 * numeric binding-variable ids to their names. getDataBinder converts a resource id into a local
 * number from 1 to 33 through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag
 * against the one string expected for that layout and constructs the matching binding class.
 * getLayoutId works in the other direction, from tag string to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. The layout tables must stay in
 * step: every layout needs a constant, an entry in both tables, and a switch case using the same
 * tag string.
 */
package com.torveria.client;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.torveria.client.databinding.ActivityAddTopicBindingImpl;
import com.torveria.client.databinding.ActivityDetailAsyncBindingImpl;
import com.torveria.client.databinding.ActivityDetailBindingImpl;
import com.torveria.client.databinding.ActivityReviewBindingImpl;
import com.torveria.client.databinding.AutoBannerBindingImpl;
import com.torveria.client.databinding.BasicAppCardBindingImpl;
import com.torveria.client.databinding.BbsFragmentBindingImpl;
import com.torveria.client.databinding.BottomSheetLayoutBindingImpl;
import com.torveria.client.databinding.ChipBindingImpl;
import com.torveria.client.databinding.ChipFeatureBindingImpl;
import com.torveria.client.databinding.DetailAppHeaderBindingImpl;
import com.torveria.client.databinding.DetailAppInfoBindingImpl;
import com.torveria.client.databinding.DetailFeatureCardBindingImpl;
import com.torveria.client.databinding.DetailHorImageListCardBindingImpl;
import com.torveria.client.databinding.DetailProviderOtherCardBindingImpl;
import com.torveria.client.databinding.DetailRatingCardBindingImpl;
import com.torveria.client.databinding.DetailRecommendCardBindingImpl;
import com.torveria.client.databinding.DetailReviewCardBindingImpl;
import com.torveria.client.databinding.DetailReviewLayoutBindingImpl;
import com.torveria.client.databinding.DetailTagsCardBindingImpl;
import com.torveria.client.databinding.DetailTextInfoBindingImpl;
import com.torveria.client.databinding.DownloadLayoutBindingImpl;
import com.torveria.client.databinding.LayoutHotGroupBindingImpl;
import com.torveria.client.databinding.LayoutMineGroupBindingImpl;
import com.torveria.client.databinding.LayoutSimpleBindingImpl;
import com.torveria.client.databinding.LoadingItemBindingImpl;
import com.torveria.client.databinding.ReplyLayoutBindingImpl;
import com.torveria.client.databinding.ReviewFragmentBindingImpl;
import com.torveria.client.databinding.ReviewItemBindingImpl;
import com.torveria.client.databinding.RoundedAppItemBindingImpl;
import com.torveria.client.databinding.SimpleChipBindingImpl;
import com.torveria.client.databinding.SimpleImageLayoutBindingImpl;
import com.torveria.client.databinding.TopicItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup reads static tables that are filled once in static
 * initializers, so separate instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout numbers run from 1 to 33 with no gaps. Zero is left unused because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "layout not
   * handled here".
   */
  private static final int LAYOUT_ACTIVITYADDTOPIC = 1;

  private static final int LAYOUT_ACTIVITYDETAIL = 2;

  private static final int LAYOUT_ACTIVITYDETAILASYNC = 3;

  private static final int LAYOUT_ACTIVITYREVIEW = 4;

  private static final int LAYOUT_AUTOBANNER = 5;

  private static final int LAYOUT_BASICAPPCARD = 6;

  private static final int LAYOUT_BBSFRAGMENT = 7;

  private static final int LAYOUT_BOTTOMSHEETLAYOUT = 8;

  private static final int LAYOUT_CHIP = 9;

  private static final int LAYOUT_CHIPFEATURE = 10;

  private static final int LAYOUT_DETAILAPPHEADER = 11;

  private static final int LAYOUT_DETAILAPPINFO = 12;

  private static final int LAYOUT_DETAILFEATURECARD = 13;

  private static final int LAYOUT_DETAILHORIMAGELISTCARD = 14;

  private static final int LAYOUT_DETAILPROVIDEROTHERCARD = 15;

  private static final int LAYOUT_DETAILRATINGCARD = 16;

  private static final int LAYOUT_DETAILRECOMMENDCARD = 17;

  private static final int LAYOUT_DETAILREVIEWCARD = 18;

  private static final int LAYOUT_DETAILREVIEWLAYOUT = 19;

  private static final int LAYOUT_DETAILTAGSCARD = 20;

  private static final int LAYOUT_DETAILTEXTINFO = 21;

  private static final int LAYOUT_DOWNLOADLAYOUT = 22;

  private static final int LAYOUT_LAYOUTHOTGROUP = 23;

  private static final int LAYOUT_LAYOUTMINEGROUP = 24;

  private static final int LAYOUT_LAYOUTSIMPLE = 25;

  private static final int LAYOUT_LOADINGITEM = 26;

  private static final int LAYOUT_REPLYLAYOUT = 27;

  private static final int LAYOUT_REVIEWFRAGMENT = 28;

  private static final int LAYOUT_REVIEWITEM = 29;

  private static final int LAYOUT_ROUNDEDAPPITEM = 30;

  private static final int LAYOUT_SIMPLECHIP = 31;

  private static final int LAYOUT_SIMPLEIMAGELAYOUT = 32;

  private static final int LAYOUT_TOPICITEM = 33;

  /**
   * Resource id to local layout number. The initial capacity of 33 matches the number of layouts
   * put below. Adding a layout means adding a constant, a put here, a switch case in getDataBinder
   * and an entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Keys are R.layout resource ids and values are the local constants. For example,
    // R.layout.chip is stored with value 9, so a call with that id selects case LAYOUT_CHIP.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_topic, LAYOUT_ACTIVITYADDTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail, LAYOUT_ACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_detail_async, LAYOUT_ACTIVITYDETAILASYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_review, LAYOUT_ACTIVITYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.auto_banner, LAYOUT_AUTOBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_app_card, LAYOUT_BASICAPPCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bbs_fragment, LAYOUT_BBSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_layout, LAYOUT_BOTTOMSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip, LAYOUT_CHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chip_feature, LAYOUT_CHIPFEATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_app_header, LAYOUT_DETAILAPPHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_app_info, LAYOUT_DETAILAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_feature_card, LAYOUT_DETAILFEATURECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_hor_image_list_card, LAYOUT_DETAILHORIMAGELISTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_provider_other_card, LAYOUT_DETAILPROVIDEROTHERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_rating_card, LAYOUT_DETAILRATINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_recommend_card, LAYOUT_DETAILRECOMMENDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_review_card, LAYOUT_DETAILREVIEWCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_review_layout, LAYOUT_DETAILREVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_tags_card, LAYOUT_DETAILTAGSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.detail_text_info, LAYOUT_DETAILTEXTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_layout, LAYOUT_DOWNLOADLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hot_group, LAYOUT_LAYOUTHOTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mine_group, LAYOUT_LAYOUTMINEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_simple, LAYOUT_LAYOUTSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_item, LAYOUT_LOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reply_layout, LAYOUT_REPLYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_fragment, LAYOUT_REVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_item, LAYOUT_REVIEWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rounded_app_item, LAYOUT_ROUNDEDAPPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_chip, LAYOUT_SIMPLECHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.simple_image_layout, LAYOUT_SIMPLEIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.topic_item, LAYOUT_TOPICITEM);
  }

  /**
   * Builds the binding for a single inflated root view. The resource id becomes a local number,
   * the root's tag is validated, and the binding class for that layout is constructed with the
   * given component and view. It returns null for ids this table does not hold and throws for a
   * missing or wrong tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Any resource id not put in the static block yields 0 here, not an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are local layout numbers, so unknown ids skip the tag check and fall
    // through to the final return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is required for every known layout, so a view without one fails here before any
      // case is tried, with a RuntimeException rather than the IllegalArgumentException used for a
      // wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, "layout/" plus the layout name plus "_0", and
      // throws otherwise. None of the cases falls through, because every branch either returns or
      // throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDTOPIC: {
          // equals is called on the literal, so a tag that is not a String simply fails the
          // comparison and reaches the throw, instead of causing a ClassCastException.
          if("layout/activity_add_topic_0".equals(tag)) {
            return new ActivityAddTopicBindingImpl(bindingComponent, view);
          }
          // A wrong tag throws instead of returning null. A caller that passes a view inflated
          // from another layout under this id therefore gets an error naming both the expected
          // layout and the tag it actually received.
          throw new IllegalArgumentException("The tag for activity_add_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAIL: {
          if("layout/activity_detail_0".equals(tag)) {
            return new ActivityDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILASYNC: {
          if("layout/activity_detail_async_0".equals(tag)) {
            return new ActivityDetailAsyncBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_async is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEW: {
          if("layout/activity_review_0".equals(tag)) {
            return new ActivityReviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_review is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTOBANNER: {
          if("layout/auto_banner_0".equals(tag)) {
            return new AutoBannerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for auto_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_BASICAPPCARD: {
          if("layout/basic_app_card_0".equals(tag)) {
            return new BasicAppCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for basic_app_card is invalid. Received: " + tag);
        }
        case  LAYOUT_BBSFRAGMENT: {
          if("layout/bbs_fragment_0".equals(tag)) {
            return new BbsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bbs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETLAYOUT: {
          if("layout/bottom_sheet_layout_0".equals(tag)) {
            return new BottomSheetLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_layout is invalid. Received: " + tag);
        }
        // Traced example: layoutId R.layout.chip gives local 9, and a root tagged "layout/chip_0"
        // yields a new ChipBindingImpl. A root tagged "layout/chip_feature_0" under the same id
        // throws instead.
        case  LAYOUT_CHIP: {
          if("layout/chip_0".equals(tag)) {
            return new ChipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chip is invalid. Received: " + tag);
        }
        case  LAYOUT_CHIPFEATURE: {
          if("layout/chip_feature_0".equals(tag)) {
            return new ChipFeatureBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chip_feature is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILAPPHEADER: {
          if("layout/detail_app_header_0".equals(tag)) {
            return new DetailAppHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_app_header is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILAPPINFO: {
          if("layout/detail_app_info_0".equals(tag)) {
            return new DetailAppInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_app_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILFEATURECARD: {
          if("layout/detail_feature_card_0".equals(tag)) {
            return new DetailFeatureCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_feature_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILHORIMAGELISTCARD: {
          if("layout/detail_hor_image_list_card_0".equals(tag)) {
            return new DetailHorImageListCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_hor_image_list_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILPROVIDEROTHERCARD: {
          if("layout/detail_provider_other_card_0".equals(tag)) {
            return new DetailProviderOtherCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_provider_other_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILRATINGCARD: {
          if("layout/detail_rating_card_0".equals(tag)) {
            return new DetailRatingCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_rating_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILRECOMMENDCARD: {
          if("layout/detail_recommend_card_0".equals(tag)) {
            return new DetailRecommendCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_recommend_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILREVIEWCARD: {
          if("layout/detail_review_card_0".equals(tag)) {
            return new DetailReviewCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_review_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILREVIEWLAYOUT: {
          if("layout/detail_review_layout_0".equals(tag)) {
            return new DetailReviewLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_review_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILTAGSCARD: {
          if("layout/detail_tags_card_0".equals(tag)) {
            return new DetailTagsCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_tags_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILTEXTINFO: {
          if("layout/detail_text_info_0".equals(tag)) {
            return new DetailTextInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_text_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADLAYOUT: {
          if("layout/download_layout_0".equals(tag)) {
            return new DownloadLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for download_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHOTGROUP: {
          if("layout/layout_hot_group_0".equals(tag)) {
            return new LayoutHotGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_hot_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMINEGROUP: {
          if("layout/layout_mine_group_0".equals(tag)) {
            return new LayoutMineGroupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_mine_group is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIMPLE: {
          if("layout/layout_simple_0".equals(tag)) {
            return new LayoutSimpleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_simple is invalid. Received: " + tag);
        }
        case  LAYOUT_LOADINGITEM: {
          if("layout/loading_item_0".equals(tag)) {
            return new LoadingItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for loading_item is invalid. Received: " + tag);
        }
        case  LAYOUT_REPLYLAYOUT: {
          if("layout/reply_layout_0".equals(tag)) {
            return new ReplyLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reply_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWFRAGMENT: {
          if("layout/review_fragment_0".equals(tag)) {
            return new ReviewFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for review_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REVIEWITEM: {
          if("layout/review_item_0".equals(tag)) {
            return new ReviewItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for review_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ROUNDEDAPPITEM: {
          if("layout/rounded_app_item_0".equals(tag)) {
            return new RoundedAppItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rounded_app_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLECHIP: {
          if("layout/simple_chip_0".equals(tag)) {
            return new SimpleChipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_chip is invalid. Received: " + tag);
        }
        case  LAYOUT_SIMPLEIMAGELAYOUT: {
          if("layout/simple_image_layout_0".equals(tag)) {
            return new SimpleImageLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for simple_image_layout is invalid. Received: " + tag);
        }
        // Last of the 33 cases. Local numbers outside 1 to 33 cannot occur, because the lookup
        // table only stores these constants.
        case  LAYOUT_TOPICITEM: {
          if("layout/topic_item_0".equals(tag)) {
            return new TopicItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for topic_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  /**
   * Variant for layouts whose binding spans several root views. It returns null for a null or
   * empty array, and checks only the first view's tag for known ids. Because there is no switch
   * here, it returns null for every input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected. Views after the first are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view method: a known layout whose first root has no tag throws
        // instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Resolves a root-view tag string back to its layout resource id. It returns 0 for a null tag or
   * for any string not in InnerLayoutIdLookup. For example, "layout/review_item_0" returns
   * R.layout.review_item, while "layout/review_item_1" returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check runs before the map is touched, so a null tag never forces
    // InnerLayoutIdLookup to initialize.
    if(tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for an unknown key. Unboxing that null directly would throw
    // NullPointerException, so it is mapped to 0 first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name through InnerBrLookup. For example, 6
   * returns "vm" and 12 returns "status". Any id that was not put, such as 13 or a negative
   * number, returns null because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Declares the base-adapters mapper as the single dependency. Each call builds a new list and a
   * new instance of that mapper, so callers do not share one list object.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the one element added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder for the variable-name table. Java initializes a nested class on first use, so
   * this table is filled only when convertBrIdToString first reads sKeys, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Binding-variable id to name. The keys are put as consecutive ints starting at 0.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 holds "_all". Ids 1 to 12 are the named variables, and convertBrIdToString returns
      // exactly these strings.
      sKeys.put(0, "_all");
      sKeys.put(1, "pre");
      sKeys.put(2, "onRefresh");
      sKeys.put(3, "data");
      sKeys.put(4, "reviews");
      sKeys.put(5, "fileStatus");
      sKeys.put(6, "vm");
      sKeys.put(7, "navigator");
      sKeys.put(8, "show");
      sKeys.put(9, "vShowAction");
      sKeys.put(10, "detail");
      sKeys.put(11, "card");
      sKeys.put(12, "status");
    }
  }

  /**
   * Holder for the tag-to-resource-id table, the reverse of the tag checks in getDataBinder. Like
   * InnerBrLookup, it is initialized lazily, on the first getLayoutId call that passes a non-null
   * tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 33 matches the number of layouts. Keys are tag strings and values are R.layout
     * resource ids, boxed as Integer.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Each key must equal, character for character, the tag string accepted for the same layout
      // in getDataBinder. If one is edited without the other, getLayoutId and getDataBinder
      // disagree about which tag belongs to the layout.
      sKeys.put("layout/activity_add_topic_0", com.torveria.client.R.layout.activity_add_topic);
      sKeys.put("layout/activity_detail_0", com.torveria.client.R.layout.activity_detail);
      sKeys.put("layout/activity_detail_async_0", com.torveria.client.R.layout.activity_detail_async);
      sKeys.put("layout/activity_review_0", com.torveria.client.R.layout.activity_review);
      sKeys.put("layout/auto_banner_0", com.torveria.client.R.layout.auto_banner);
      sKeys.put("layout/basic_app_card_0", com.torveria.client.R.layout.basic_app_card);
      sKeys.put("layout/bbs_fragment_0", com.torveria.client.R.layout.bbs_fragment);
      sKeys.put("layout/bottom_sheet_layout_0", com.torveria.client.R.layout.bottom_sheet_layout);
      sKeys.put("layout/chip_0", com.torveria.client.R.layout.chip);
      sKeys.put("layout/chip_feature_0", com.torveria.client.R.layout.chip_feature);
      sKeys.put("layout/detail_app_header_0", com.torveria.client.R.layout.detail_app_header);
      sKeys.put("layout/detail_app_info_0", com.torveria.client.R.layout.detail_app_info);
      sKeys.put("layout/detail_feature_card_0", com.torveria.client.R.layout.detail_feature_card);
      sKeys.put("layout/detail_hor_image_list_card_0", com.torveria.client.R.layout.detail_hor_image_list_card);
      sKeys.put("layout/detail_provider_other_card_0", com.torveria.client.R.layout.detail_provider_other_card);
      sKeys.put("layout/detail_rating_card_0", com.torveria.client.R.layout.detail_rating_card);
      sKeys.put("layout/detail_recommend_card_0", com.torveria.client.R.layout.detail_recommend_card);
      sKeys.put("layout/detail_review_card_0", com.torveria.client.R.layout.detail_review_card);
      sKeys.put("layout/detail_review_layout_0", com.torveria.client.R.layout.detail_review_layout);
      sKeys.put("layout/detail_tags_card_0", com.torveria.client.R.layout.detail_tags_card);
      sKeys.put("layout/detail_text_info_0", com.torveria.client.R.layout.detail_text_info);
      sKeys.put("layout/download_layout_0", com.torveria.client.R.layout.download_layout);
      sKeys.put("layout/layout_hot_group_0", com.torveria.client.R.layout.layout_hot_group);
      sKeys.put("layout/layout_mine_group_0", com.torveria.client.R.layout.layout_mine_group);
      sKeys.put("layout/layout_simple_0", com.torveria.client.R.layout.layout_simple);
      sKeys.put("layout/loading_item_0", com.torveria.client.R.layout.loading_item);
      sKeys.put("layout/reply_layout_0", com.torveria.client.R.layout.reply_layout);
      sKeys.put("layout/review_fragment_0", com.torveria.client.R.layout.review_fragment);
      sKeys.put("layout/review_item_0", com.torveria.client.R.layout.review_item);
      sKeys.put("layout/rounded_app_item_0", com.torveria.client.R.layout.rounded_app_item);
      sKeys.put("layout/simple_chip_0", com.torveria.client.R.layout.simple_chip);
      sKeys.put("layout/simple_image_layout_0", com.torveria.client.R.layout.simple_image_layout);
      // The final entry. All 33 layouts in INTERNAL_LAYOUT_ID_LOOKUP also appear in this table
      // under their "layout/<name>_0" tag.
      sKeys.put("layout/topic_item_0", com.torveria.client.R.layout.topic_item);
    }
  }
}
