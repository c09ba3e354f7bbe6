/*
 * Holds the signed-in user as LiveData and keeps a JSON copy of it in the private "auth" shared
 * preferences. An observer attached in init mirrors every change of user into logind (true when
 * non-null) and writes or removes the saved JSON. The saved user is then read back, and that
 * assignment runs through the same observer. logout clears the user, and updateProfile fetches
 * "me" from the repository's v2Service only while a user is set. The default observer posts a
 * successful body into user_info.
 */
package com.torveria.gameplatform.application

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Context
import com.google.gson.GsonBuilder
import com.torveria.gameplatform.api.ApiResponse
import com.torveria.gameplatform.api.AuthService
import com.torveria.gameplatform.config.GlobalConfig
import com.torveria.gameplatform.data.torveria.UserData
import com.torveria.gameplatform.data.torveria.V2Response
import com.torveria.gameplatform.utils.LiveDataCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class UserManager(val context: BasicApp) {
    var user = MutableLiveData<TorveriaUser>()
    private val sp = context.getSharedPreferences("auth", Context.MODE_PRIVATE)
    val logind = MutableLiveData<Boolean>()
    val user_info= MutableLiveData<UserData>()

    /**
     * Built on first access: requests are logged at BASIC level under "Auth", the base URL comes
     * from GlobalConfig.host(), reads time out after 20 seconds, and the LiveData call adapter
     * makes calls return observable results.
     */
    val service by lazy {
        val logger = HttpLoggingInterceptor {
            LogUtil.e("Auth", it)
        }
        logger.level = HttpLoggingInterceptor.Level.BASIC
        Retrofit.Builder()
                .addCallAdapterFactory(LiveDataCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(GlobalConfig.host())
                .client(OkHttpClient.Builder()
                        .addInterceptor(logger)
                        .readTimeout(20, TimeUnit.SECONDS)
                        .build())
                .build().create(AuthService::class.java)
    }

    init {
        val savedUser = sp.getString("user", null)
        val gson = GsonBuilder().create()
        // Attached before the saved user is restored, so the restore below already sets logind and
        // rewrites the preference.
        user.observeForever {
            LogUtil.e(this, "user update${Thread.currentThread().name}")
            logind.value = it != null
            if (it == null){
                sp.edit().remove("user").apply()
            }else{
                sp.edit().putString("user", gson.toJson(it)).apply()
            }
        }
        try {
            // setValue must run on the main thread, so this manager has to be created there; a
            // parse exception is caught and leaves user without a value.
            user.value = gson.fromJson(savedUser,TorveriaUser::class.java)
        } catch (e: Exception) {
        }
    }

    fun logout(){
        // The init observer then sets logind to false and deletes the saved "user" entry.
        user.value = null
    }

    fun checkValid(act:Lifecycle){
    }

    /**
     * Ignores null and empty responses, and publishes the body only when errcode is 0; postValue
     * lets it run from any thread.
     */
    private val observer:Observer<ApiResponse<V2Response<UserData>>> = object : Observer<ApiResponse<V2Response<UserData>>>{
        override fun onChanged(t: ApiResponse<V2Response<UserData>>?) {
            t?.run {
                if (!isEmpty()){
                    if (isError() != null){
                        LogUtil.e("Auth", "Error")
                    }else if(get().errcode == 0){
                        user_info.postValue(get().body)
                    }else{
                        LogUtil.e("Auth", get().msg ?: "None Msg")
                    }
                }
            }
        }
    }

    /**
     * Without a lifecycle the observer stays attached for good, and each call observes a new
     * visit("me") result.
     */
    fun updateProfile(obs:Observer<ApiResponse<V2Response<UserData>>> = observer, lifecycle: LifecycleOwner? = null){
        if (user.value != null){
            if (lifecycle == null){
                context.repository.v2Service.visit("me").observeForever(obs)
            }else{
                context.repository.v2Service.visit("me").observe(lifecycle, obs)
            }
        }
    }
}
