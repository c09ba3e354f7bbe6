/*
 * Retrofit interface declaring the app's GET endpoints: app detail, discover, search, index,
 * rankings, reviews, categories, tags, providers, the user's own lists, forum groups and topics,
 * and posting actions. Paths are relative, so Retrofit resolves them against the base URL it is
 * built with. Most methods return LiveData of an ApiResponse, which needs a LiveData call adapter
 * registered with that Retrofit instance; getSearchV2 instead returns a plain Call of the raw
 * body. Paged lists take a page number as a query parameter, and Retrofit drops any query
 * parameter whose String value is null.
 */
package com.torveria.gameplatform.api;

import android.arch.lifecycle.LiveData;

import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.BbsResponse;
import com.torveria.gameplatform.data.torveria.CategoryItem;
import com.torveria.gameplatform.data.torveria.CommonResponse;
import com.torveria.gameplatform.data.torveria.DetailResponse;
import com.torveria.gameplatform.data.torveria.DiscoverResponse;
import com.torveria.gameplatform.data.torveria.GroupItem;
import com.torveria.gameplatform.data.torveria.IndexItem;
import com.torveria.gameplatform.data.torveria.MainReviewResponse;
import com.torveria.gameplatform.data.torveria.MineReplyResponse;
import com.torveria.gameplatform.data.torveria.MineTopicBean;
import com.torveria.gameplatform.data.torveria.ProviderItem;
import com.torveria.gameplatform.data.torveria.RankItem;
import com.torveria.gameplatform.data.torveria.ReviewResponse;
import com.torveria.gameplatform.data.torveria.TagItem;
import com.torveria.gameplatform.data.torveria.TermData;
import com.torveria.gameplatform.data.torveria.TopicDetailResponse;
import com.torveria.gameplatform.data.torveria.TopicListResponse;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TorveriaService {

    @GET("app")
    LiveData<ApiResponse<DetailResponse<AppDetail>>> detail(@Query("id") int id);

    @GET("discover")
    LiveData<ApiResponse<DiscoverResponse>> getDiscover();

    /**
     * With encoded = true the keyword is sent as given, so the caller must percent-encode it
     * first.
     */
    @GET("search")
    LiveData<ApiResponse<CommonResponse<RankItem>>> getSearch(@Query(value = "keywords",encoded = true) String keyword, @Query("page") int page);

    /**
     * Unlike getSearch, the keyword goes out as "s" and Retrofit encodes it; the caller reads and
     * parses the raw body itself.
     */
    @GET("search")
    Call<ResponseBody> getSearchV2(@Query(value = "s",encoded = false) String keyword, @Query("page") int page);

    @GET("index")
    LiveData<ApiResponse<CommonResponse<IndexItem>>> getIndex(@Query("page") int page);

    @GET("rank")
    LiveData<ApiResponse<CommonResponse<RankItem>>> getRankList(@Query("rank") String type, @Query("page") int page);

    @GET("reviews")
    LiveData<ApiResponse<MainReviewResponse>> getReviews(@Query("post_id") int postId, @Query("page") int page);

    @GET("cat")
    LiveData<ApiResponse<CommonResponse<CategoryItem>>> getCategory(@Query("term_id") int category, @Query("page") int page);

    @GET("tag")
    LiveData<ApiResponse<CommonResponse<TagItem>>> getTag(@Query("term_id") int category, @Query("page") int page);

    @GET("provider")
    LiveData<ApiResponse<CommonResponse<ProviderItem>>> getProvider(@Query("provider_id") int providerId, @Query("page") int page);

    /**
     * The parent_cat value is fixed in the relative URL, so this takes no parameters.
     */
    @GET("catchild?parent_cat=18")
    LiveData<ApiResponse<List<TermData>>> allCategory();

    /**
     * The token is passed explicitly here; AuthInterceptor may append another access_token for a
     * logged-in user.
     */
    @GET("mine/reviews")
    LiveData<ApiResponse<ReviewResponse>> getMineReview(@Query("access_token") String token, @Query("type") String type, @Query("page") int page);

    @GET("mine/notifications")
    LiveData<ApiResponse<CommonResponse<IndexItem>>> getMineNotify(@Query("access_token") String token, @Query("type") String type, @Query("page") int page);

    @GET("mine/farvirates")
    LiveData<ApiResponse<CommonResponse<IndexItem>>> getMineFavi(@Query("access_token") String token, @Query("type") String type, @Query("page") int page);

    @GET("mine/games")
    LiveData<ApiResponse<CommonResponse<IndexItem>>> getMineGame(@Query("access_token") String token, @Query("type") String type, @Query("page") int page);

    /**
     * No token parameter: any access_token comes only from AuthInterceptor, which adds one when a
     * user is logged in and the host matches.
     */
    @GET("mine/bbs")
    LiveData<ApiResponse<CommonResponse<MineTopicBean>>> getMineBbs(@Query("type") String type, @Query("page") int page);

    /**
     * Same endpoint and parameters as getMineBbs; only the type the body is parsed into differs.
     */
    @GET("mine/bbs")
    LiveData<ApiResponse<MineReplyResponse>> getMineReply(@Query("type") String type, @Query("page") int page);

    @GET("bbs")
    LiveData<ApiResponse<BbsResponse>> getBbs();

    @GET("groups")
    LiveData<ApiResponse<CommonResponse<GroupItem>>> getGroups(@Query("page") int page, @Query("filter") String filter);

    @GET("group")
    LiveData<ApiResponse<TopicListResponse>> getGroup(@Query("id") String id, @Query("page") int page);

    @GET("psub")
    LiveData<ApiResponse<String>> getSubscribe(@Query("group_id") String gid);

    @GET("pfav")
    LiveData<ApiResponse<String>> getSubscribeFavi(@Query("type") int type, @Query("action") String action, @Query("id") String id);

    @GET("topic")
    LiveData<ApiResponse<TopicDetailResponse>> getTopicDetail(@Query("id") String id, @Query("page") int page);

    /**
     * All post fields, including the content, travel in the query string of a GET request.
     */
    @GET("ptopic")
    LiveData<ApiResponse<String>> getReviewTopic(@Query("action") String action, @Query("forum_id") String forumId, @Query("topic_id") String topicId, @Query("title") String title, @Query("content") String content);

    /**
     * The review text and rating are sent as query parameters of a GET, like the other posting
     * calls.
     */
    @GET("preview")
    LiveData<ApiResponse<String>> getPReview(@Query("type") String type, @Query("rating") int rating, @Query("content") String content, @Query("download_id") String downloadId);

}
