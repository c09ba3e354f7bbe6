/*
 * Retrofit asks get for an adapter for each service method. get checks the declared return type,
 * and for LiveData of ApiResponse of some body type it returns a LiveDataCallAdapter whose
 * responseType tells Retrofit which body type to convert. adapt then wraps each Call in a LiveData
 * that enqueues it on first activation and posts either outcome as an ApiResponse value.
 */
package com.torveria.gameplatform.utils;

import android.arch.lifecycle.LiveData;

import com.torveria.gameplatform.api.ApiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets a service method return LiveData&lt;ApiResponse&lt;T&gt;&gt;: the call is sent once, when the
 * LiveData first becomes active, and its result posted as an ApiResponse. Any other return type is
 * left to Retrofit's own adapters.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit to try its other registered adapter factories.
        if (getRawType(returnType) != LiveData.class) {
            return null;
        }
        // The return type must be declared with a type argument, since the cast to
        // ParameterizedType is unchecked.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // These exceptions are thrown when Retrofit resolves the service method, before any
        // request is sent.
        if (getRawType(observableType) != ApiResponse.class) {
            throw new IllegalArgumentException("type must be ApiResponse");
        }
        if (!(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("ApiResponse must be parameterized");
        }
        // For LiveData<ApiResponse<List<Foo>>> this yields List<Foo>, the type the converter
        // parses the body into.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }

    static class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<ApiResponse<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @Override
        public Type responseType() {
            return responseType;
        }

        @Override
        public LiveData<ApiResponse<R>> adapt(final Call<R> call) {
            return new LiveData<ApiResponse<R>>() {
                // The flag is per LiveData. onActive runs again whenever observers return after
                // being inactive, and a Retrofit Call can be executed only once, so only the first
                // activation enqueues.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(Call<R> call, Response<R> response) {
                                // postValue works from any thread, so delivery does not depend on
                                // which executor Retrofit uses for the callback.
                                postValue(ApiResponse.create(response));
                            }

                            @Override
                            public void onFailure(Call<R> call, Throwable throwable) {
                                // A network or conversion failure still produces a value, so
                                // observers receive an ApiResponse in both cases instead of an
                                // exception.
                                postValue(ApiResponse.<R>create(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
