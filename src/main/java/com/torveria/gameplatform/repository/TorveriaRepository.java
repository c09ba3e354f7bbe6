/*
 * Process-wide access point for the remote API calls, the saved auth token and a local Room cache.
 * The getInstance that takes all dependencies must run before the no-argument getInstance returns
 * anything; later calls reuse the first instance and ignore their arguments. Most list methods
 * convert their count argument to a server page number through num2page, then hand back
 * TorveriaService's LiveData unchanged. loadFromFile and saveToFile share the "auth" preferences
 * file and its five keys, so a key renamed in one must be renamed in the other.
 */
package com.torveria.gameplatform.repository;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Room;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.danikula.videocache.HttpProxyCacheServer;
import com.torveria.gameplatform.api.ApiResponse;
import com.torveria.gameplatform.api.AuthService;
import com.torveria.gameplatform.api.TorveriaService;
import com.torveria.gameplatform.api.TorveriaV2Service;
import com.torveria.gameplatform.data.CacheDao;
import com.torveria.gameplatform.data.CacheDatabase;
import com.torveria.gameplatform.data.torveria.AppDetail;
import com.torveria.gameplatform.data.torveria.AuthResponse;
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
import com.torveria.gameplatform.utils.AppExecutors;
import com.torveria.gameplatform.utils.KtHelper;

import java.util.List;

public class TorveriaRepository {
    /**
     * volatile so that the unlocked read in getInstance sees a fully constructed object when
     * another thread published it.
     */
    private static volatile TorveriaRepository INSTANCE;
    /**
     * No method in this class calls it; it is reachable only through this public field.
     */
    public final TorveriaV2Service v2Service;
    private TorveriaService mService;
    private AppExecutors mAppExecutors;
    private AuthService mAuthService;
    public HttpProxyCacheServer mHttpProxyCacheServer;
    /**
     * Held for the repository's whole lifetime and used for the preferences file and the database
     * builder.
     */
    private Context mContext;
    public CacheDatabase mCacheDatabase;


    private TorveriaRepository(AppExecutors appExecutors, TorveriaService service, TorveriaV2Service v2Service, AuthService authService, HttpProxyCacheServer cacheServer, Context context) {
        this.mAppExecutors = appExecutors;
        this.mService = service;
        this.v2Service = v2Service;
        this.mHttpProxyCacheServer = cacheServer;
        this.mAuthService = authService;
        this.mContext = context;
        // Room rejects queries on the main thread by default; allowMainThreadQueries lifts that
        // check for every DAO obtained through cacheDao.
        this.mCacheDatabase = Room.databaseBuilder(mContext, CacheDatabase.class, "caches.db")
                .allowMainThreadQueries()
                .build();
    }

    public static TorveriaRepository getInstance(AppExecutors appExecutors,
                                                TorveriaService service, TorveriaV2Service v2Service, AuthService authService, HttpProxyCacheServer cacheServer, Context context) {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both saw null from each building a repository.
        if (INSTANCE == null) {
            synchronized (TorveriaRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TorveriaRepository(appExecutors, service, v2Service, authService, cacheServer, context);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Returns null until the six-argument getInstance has run once.
     */
    public static TorveriaRepository getInstance() {
        return INSTANCE;
    }


    /**
     * Requests page 1 directly, without going through num2page.
     */
    public LiveData<ApiResponse<CommonResponse<IndexItem>>> test () {
        return mService.getIndex(1);
    }

    /**
     * id is converted by num2page in the same way as the page counts of the other list methods.
     */
    public LiveData<ApiResponse<CommonResponse<IndexItem>>> getIndex(int id) {
        return mService.getIndex(num2page(id));
    }

    public LiveData<ApiResponse<CommonResponse<RankItem>>> getSearch(String content, int page) {
        return mService.getSearch(content, num2page(page));
    }

    public LiveData<ApiResponse<CommonResponse<RankItem>>> getRankItems(String type, int page) {
        return mService.getRankList(type, num2page(page));
    }

    public LiveData<ApiResponse<CommonResponse<ProviderItem>>> getProvider(int id, int page) {
        return mService.getProvider(id, num2page(page));
    }

    public LiveData<ApiResponse<CommonResponse<CategoryItem>>> getCategory(int id, int page) {
        return mService.getCategory(id, num2page(page));
    }

    public LiveData<ApiResponse<CommonResponse<TagItem>>> getTag(int id, int page) {
        return mService.getTag(id, num2page(page));
    }

    public LiveData<ApiResponse<DiscoverResponse>> getDiscover() {
        return mService.getDiscover();
    }

    /**
     * Divides by 10, then adds 1 on an exact multiple and 2 otherwise. So 0 gives 1, 10 gives 2,
     * 15 gives 3 and 20 also gives 3: a value that ends partway through a block of ten maps to the
     * same page as the next multiple of ten.
     */
    private int num2page(int num) {
        int page = num / 10;
        if (num % 10 == 0) {
            page += 1;
        } else {
            page += 2;
        }
        return page;
    }

    public LiveData<ApiResponse<DetailResponse<AppDetail>>> getDetail(int id) {
        return mService.detail(id);
    }

    public LiveData<ApiResponse<List<TermData>>> getAllCategory() {
        return mService.allCategory();
    }


    @Nullable
    public AuthResponse loadFromFile() {
        SharedPreferences preferences = mContext.getSharedPreferences("auth", Context.MODE_PRIVATE);
        // A missing key and an empty token both count as no saved token. When a token is present,
        // the other four fields fall back to "" or 0 if their keys are missing.
        if (preferences.contains("access_token") && !TextUtils.isEmpty(preferences.getString("access_token", ""))) {
            AuthResponse authResponse = new AuthResponse();
            authResponse.setAccess_token(preferences.getString("access_token", ""));
            authResponse.setExpires_in(preferences.getLong("expires_in", 0));
            authResponse.setRefresh_token(preferences.getString("refresh_token", ""));
            authResponse.setScope(preferences.getString("scope", ""));
            authResponse.setToken_type(preferences.getString("token_type", ""));
            return authResponse;
        }
        return null;
    }

    /**
     * commit writes synchronously, so the boolean reports whether the write succeeded. A null
     * argument removes all five keys instead of writing them.
     */
    public boolean saveToFile(@Nullable AuthResponse authResponse) {
        SharedPreferences preferences = mContext.getSharedPreferences("auth", Context.MODE_PRIVATE);
        if (authResponse == null) {
            return preferences.edit().remove("access_token")
                    .remove("expires_in")
                    .remove("refresh_token")
                    .remove("scope")
                    .remove("token_type").commit();
        } else {
            return preferences.edit().putString("access_token", authResponse.getAccess_token())
                    .putLong("expires_in", authResponse.getExpires_in())
                    .putString("refresh_token", authResponse.getRefresh_token())
                    .putString("scope", authResponse.getScope())
                    .putString("token_type", authResponse.getToken_type()).commit();
        }
    }

    public LiveData<ApiResponse<MainReviewResponse>> getReviews(int id, int page) {
        return mService.getReviews(id, num2page(page));
    }

    /**
     * The token is passed to the service as given; nothing here reads it from loadFromFile.
     */
    public LiveData<ApiResponse<CommonResponse<IndexItem>>> getMineGame(String token, String type, int page) {
        return mService.getMineGame(token, type, num2page(page));
    }

    public LiveData<ApiResponse<CommonResponse<IndexItem>>> getMineFavi(String token, String type, int page) {
        return mService.getMineFavi(token, type, num2page(page));
    }

    public LiveData<ApiResponse<ReviewResponse>> getMineReview(String token, String type, int page) {
        return mService.getMineReview(token, type, num2page(page));
    }

    public LiveData<ApiResponse<BbsResponse>> getBbs() {
        return mService.getBbs();
    }

    /**
     * page is passed through unchanged, unlike the methods that use num2page.
     */
    public LiveData<ApiResponse<CommonResponse<GroupItem>>> getGroups(int page, String filter) {
        return mService.getGroups(page, filter);
    }

    public LiveData<ApiResponse<TopicListResponse>> getGroup(String groupId, int page) {
        // The page is converted through KtHelper here rather than through num2page, so its mapping
        // can differ from the list methods above.
        return mService.getGroup(groupId, KtHelper.INSTANCE.getPage(page));
    }

    public LiveData<ApiResponse<TopicDetailResponse>> getTopicDetail(String topicId, int page) {
        return mService.getTopicDetail(topicId, KtHelper.INSTANCE.getPage(page));
    }

    public LiveData<ApiResponse<String>> getReviewTopic(String action, String forumId, String topicId, String title, String content) {
        return mService.getReviewTopic(action,forumId,topicId,title,content);
    }

    public LiveData<ApiResponse<String>> getSubscribe(String groupId) {
        return mService.getSubscribe(groupId);
    }

    public LiveData<ApiResponse<String>> getSubscribeFavi(int type, String action, String id) {
        return mService.getSubscribeFavi(type,action,id);
    }

    public LiveData<ApiResponse<String>> getPReview(String type, int rating, String downloadId, String content) {
        // The service call takes content before downloadId, the reverse of this method's parameter
        // order.
        return mService.getPReview(type,rating,content,downloadId);
    }

    /**
     * Fixed first argument "topic"; getMineReply passes "reply" to a separate service method in
     * the same position.
     */
    public LiveData<ApiResponse<CommonResponse<MineTopicBean>>> getMineTopic(int page) {
        return mService.getMineBbs("topic",KtHelper.INSTANCE.getPage(page));
    }

    public LiveData<ApiResponse<MineReplyResponse>> getMineReply(int page) {
        return mService.getMineReply("reply",KtHelper.INSTANCE.getPage(page));
    }

    /**
     * Each call goes to the single database built in the constructor, whose builder allows
     * main-thread queries.
     */
    public CacheDao cacheDao() {
        return mCacheDatabase.cacheDao();
    }
}
