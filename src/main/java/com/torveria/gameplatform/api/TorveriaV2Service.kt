/*
 * Retrofit endpoints for the catalogue API, with each path resolved against the service's base
 * URL. Every call wraps its payload in V2Response inside LiveData<ApiResponse<...>>, so results
 * reach observers asynchronously. Paged calls take a page number, and optional arguments carry
 * defaults that Kotlin supplies at the call site.
 */
package com.torveria.gameplatform.api

import android.arch.lifecycle.LiveData
import com.torveria.gameplatform.data.torveria.TypedCard
import com.torveria.gameplatform.data.torveria.UpdateNotifyData
import com.torveria.gameplatform.data.torveria.UserData
import com.torveria.gameplatform.data.torveria.V2AppDetail
import com.torveria.gameplatform.data.torveria.V2NiceCard
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.data.torveria.VersionData
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TorveriaV2Service {

    /**
     * Retrofit omits a query parameter whose value is null, so discover(null) sends no key, while
     * discover() sends key=-1000.
     */
    @GET("discover")
    fun discover(@Query("key") key:Int? = -1000): LiveData<ApiResponse<V2Response<List<TypedCard>>>>

    /**
     * A null sort leaves the sort parameter off the request.
     */
    @GET("cat")
    fun cat(@Query("term")term:Int,@Query("page")page:Int,@Query("sort")sort:String?): LiveData<ApiResponse<V2Response<List<V2NiceCard>>>>

    @GET("rank")
    fun rank(@Query("sort") sort: String, @Query("page") page: Int): LiveData<ApiResponse<V2Response<List<V2NiceCard>>>>

    /**
     * The nullable type arguments make the caller handle a missing list or response as null.
     */
    @GET("list")
    fun list(@Query("page") page: Int): LiveData<ApiResponse<V2Response<MutableList<V2NiceCard>?>?>>

    @GET("search")
    fun search(@Query("words")words: String,@Query("page")page: Int): LiveData<ApiResponse<V2Response<List<V2NiceCard>>>>

    @GET("detail")
    fun detail(@Query("id")item:Int): LiveData<ApiResponse<V2Response<V2AppDetail>>>

    @GET("like")
    fun like(@Query("id")item:Int,@Query("action")action:String="like"):LiveData<ApiResponse<V2Response<V2AppDetail.Bookmark>>>

    /**
     * The body is sent unchanged, so the caller builds the RequestBody, including its media type.
     */
    @POST("upload_avatar")
    fun uploadAvatar(@Body file: RequestBody): LiveData<ApiResponse<V2Response<Any?>>>

    @GET("user")
    fun visit(@Query("id")id:String): LiveData<ApiResponse<V2Response<UserData>>>

    @GET("modify_userdata")
    fun modifyUserdata(@Query("nickname")nickname:String):LiveData<ApiResponse<V2Response<Any?>>>

    /**
     * Hits the same list path as list(), adding provider_id and from=provider.
     */
    @GET("list")
    fun provider(@Query("provider_id")pid:Int,@Query("page")page:Int,@Query("from")from:String="provider"): LiveData<ApiResponse<V2Response<List<V2NiceCard>>>>

    @GET("me/favourite")
    fun visitFavourite( @Query("key")key:Int? = -1):LiveData<ApiResponse<V2Response<List<V2NiceCard>>>>

    @GET("update")
    fun update(@Query("code") code: Int): LiveData<ApiResponse<V2Response<UpdateNotifyData>>>

    @GET("check_new")
    fun checkNew():LiveData<ApiResponse<V2Response<List<VersionData>>>>


}
