/*
 * Builds one Retrofit instance on the first getInstance call and turns the WuyeApi and
 * FileUploadApi interfaces into working services. Every request passes through an OkHttp
 * interceptor that adds the token. Answers are parsed with the shared Gson from JsonHelper, and
 * calls return RxJava 2 streams that an ApiCallback can observe.
 */
package com.allatro.wuye.net;

import com.allatro.wuye.R;
import com.allatro.wuye.api.FileUploadApi;
import com.allatro.wuye.api.WuyeApi;
import com.allatro.wuye.base.BaseConstants.AppSession;
import com.allatro.wuye.net.json.JsonHelper;
import com.cylenex.architecture.utils.Utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one client of the backend, at the base URL of the api_base_url setting; each request
 * carries the session's token in the "token" header.
 */
public class ApiClient {
    /**
     * Built on first use; getInstance is synchronized so that two threads cannot build two
     * clients.
     */
    private static ApiClient instance;
    private final WuyeApi api;
    private final FileUploadApi uploadApi;

    /**
     * The base URL is read once, here, so a later change to the setting does not reach an instance
     * that is already built.
     */
    private ApiClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    // The token is read at each request, not when the client is built, so a login
                    // or logout applies to the next call. With no token, the header is left out.
                    if (AppSession.authToken != null) {
                        request.header("token", AppSession.authToken);
                    }
                    return chain.proceed(request.build());
                })
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Utils.getContext().getString(R.string.api_base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(JsonHelper.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        // Both services share this one OkHttp client, its interceptor and the base URL.
        api = retrofit.create(WuyeApi.class);
        uploadApi = retrofit.create(FileUploadApi.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public WuyeApi getApi() {
        return api;
    }

    public FileUploadApi getUploadApi() {
        return uploadApi;
    }
}
