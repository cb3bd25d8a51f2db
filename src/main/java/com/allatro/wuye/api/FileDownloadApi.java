/*
 * Retrofit GET downloads from a per-call URL; only the @Streaming variant avoids buffering the
 * whole body in memory.
 */
package com.allatro.wuye.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface FileDownloadApi {

    @Streaming
    @GET
    Observable<ResponseBody> downloadStreaming(@Url String url);

    @GET
    Observable<ResponseBody> downloadFile(@Url String url);
}
