/*
 * OkHttp interceptor that appends the logged-in user's access_token as a query parameter to
 * requests aimed at the configured app host or its subdomains. It reads the login flag and user
 * from an AuthViewModel's user manager on each request; other requests pass through unchanged.
 */
package com.torveria.gameplatform.application;

import android.app.Application;
import android.arch.lifecycle.ViewModelProvider;

import com.torveria.gameplatform.config.GlobalConfig;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {

    private final AuthViewModel viewModel;

    public AuthInterceptor(Application app) {
        ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory
                .getInstance(app);
        // The factory's create builds a fresh instance outside any ViewModelStore.
        viewModel = factory.create(AuthViewModel.class);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        boolean isUserLogin = viewModel.getUm().getLogind().getValue();
        Request request = chain.request();
        if (isUserLogin) {
            HttpUrl httpUrl = request.url();
            String host = httpUrl.host();
            String appHost = HttpUrl.get(GlobalConfig.host()).host();
            // With app host "example.com", "api.example.com" matches but "badexample.com" does
            // not, because of the leading dot.
            if (host.equals(appHost) || host.endsWith("." + appHost)) {
                // attach the logged-in user's token to requests for the app's own host
                TorveriaUser current = viewModel.getUm().getUser().getValue();
                Request newRequest = request.newBuilder().url(httpUrl.newBuilder().addQueryParameter("access_token", current.getAccessToken()).build()).build();
                return chain.proceed(newRequest);
            }

        }
        return chain.proceed(chain.request());
    }
}
