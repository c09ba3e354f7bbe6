/*
 * Retrofit endpoints for sign-in and token renewal, each returning the HTTP outcome as
 * LiveData<ApiResponse<...>> for callers to observe. Four of the five post a form to the root path
 * with an oauth query value, default client credentials and a grant_type naming the credential
 * kind, while requestMsm posts to its own path.
 */
package com.torveria.gameplatform.api

import android.arch.lifecycle.LiveData
import com.torveria.gameplatform.data.torveria.AuthResponse
import com.torveria.gameplatform.data.torveria.register.VcodeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

interface AuthService {

    @FormUrlEncoded
    @POST("/")
    fun phoneLogin(
        @Field("sms_code") code: String,
        @Field("phone_num") num: String,
        @Query("oauth") oauth: String = "token",
        @Field("client_id") id: String = "YOUR_CLIENT_ID",
        @Field("client_secret") secret: String = "YOUR_CLIENT_SECRET",
        @Field("grant_type") type: String = "phone"
    ): LiveData<ApiResponse<AuthResponse>>

    @FormUrlEncoded
    @POST("/")
    fun qqLogin(
        @Field("access_token") access_token: String,
        @Field("openid") openid: String,
        @Field("unionid") unionid: String,
        @Query("oauth") oauth: String = "token",
        @Field("client_id") id: String = "YOUR_CLIENT_ID",
        @Field("client_secret") secret: String = "YOUR_CLIENT_SECRET",
        @Field("grant_type") type: String = "qq_credentials"
    ): LiveData<ApiResponse<AuthResponse>>

    /**
     * Posts the device imei and a number, and yields a VcodeResponse rather than an AuthResponse.
     */
    @FormUrlEncoded
    @POST("/wp-json/hx/test")
    fun requestMsm(
        @Field("imei") imei: String,
        @Field("num") num: String
    ): LiveData<ApiResponse<VcodeResponse>>

    @FormUrlEncoded
    @POST("/")
    fun weixinLogin(
        @Field("code") code: String,
        @Query("oauth") oauth: String = "token",
        @Field("client_id") id: String = "YOUR_CLIENT_ID",
        @Field("client_secret") secret: String = "YOUR_CLIENT_SECRET",
        @Field("grant_type") type: String = "weixin_credentials"
    ): LiveData<ApiResponse<AuthResponse>>

    /**
     * Kotlin fills the defaulted parameters at the call site, so callers pass only the refresh
     * token, and grant_type refresh_token selects renewal.
     */
    @FormUrlEncoded
    @POST("/")
    fun refreshToken(
        @Field("refresh_token") token: String,
        @Query("oauth") oauth: String = "token",
        @Field("client_id") id: String = "YOUR_CLIENT_ID",
        @Field("client_secret") secret: String = "YOUR_CLIENT_SECRET",
        @Field("grant_type") type: String = "refresh_token"
    ): LiveData<ApiResponse<AuthResponse>>
}
