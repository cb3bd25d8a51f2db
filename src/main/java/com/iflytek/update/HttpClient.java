/*
 * Singleton that performs asynchronous GET requests with OkHttp, parses the body with Gson into
 * the caller's class and hands the value or a FaceError to a ResultCallback. getInstance creates
 * the instance and runs init once; init supplies the client and a Handler on the main looper that
 * moves callbacks to the UI thread, and release clears both.
 */
package com.iflytek.update;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.cylenex.architecture.utils.Logger;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Http request client, which returns data call back on main thread.
 *
 */

public class HttpClient {

    /**
     * volatile so the double-checked locking in getInstance does not hand out a reference before
     * the constructor has finished.
     */
    private   volatile static HttpClient instance;

    private OkHttpClient client;
    private Handler mainHandler;

    private HttpClient(){}

    public static HttpClient getInstance(){
        if(instance ==null){
            synchronized (HttpClient.class){

                if(instance == null){
                    instance = new HttpClient();
                    instance.init();
                }
            }
        }

        return instance;
    }
    public <T> void get(String url,final ResultCallback<T> callback,final Class<T> type  ){

       final Request request = new Request.Builder().url(url).get().build();
        // After release, client is null, so the -999 error is reported at once on the calling
        // thread and no request is sent.
        if(client ==null){
            callback.onError(new FaceError(-999,"okhttp inner error"));
            return;
        }

        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                e.printStackTrace();
                final FaceError error = new FaceError(FaceError.ErrorCodes.NETWORK_ERROR
                        ,"network request error",e);
                // OkHttp runs these callbacks on its own threads, so the result is posted through
                // mainHandler to reach the UI thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String
                        result = response.body().string();
                Logger.log("commonUse","commonUse："+result);

                try {
                    Gson gson  = new Gson();

                    // Gson maps JSON fields onto type by name; a malformed or mismatched body
                    // throws and becomes error -1000 carrying the exception text.
                    final T object =  gson.fromJson(result, type);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(object);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                    Logger.d("TAG", "接口commonUse解析错误");
                    final FaceError error = new FaceError(-1000,e.toString());
                    callback.onError(error);
                }

            }
        });

    }


    public void  init(){
        client =  new OkHttpClient();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public void  release(){
        client = null;
        mainHandler = null;

    }

}
