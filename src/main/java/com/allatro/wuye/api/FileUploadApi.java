package com.allatro.wuye.api;

import com.allatro.wuye.bean.usul.UpFileBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Url;

/**
 * 文件上传接口
 */

public interface FileUploadApi {

    /**
     * 上传单个文件
     */
    @Multipart
    @POST
    Observable<UpFileBean> uploadFileWithBody(@Url String url, @Part("body") RequestBody body, @Part MultipartBody.Part part);

    /**
     * 上传多个文件
     */
    @Multipart
    @POST
    Observable<UpFileBean> uploadFileMap(@Url String url, @PartMap Map<String, RequestBody> params);

    /**
     * 多张图片
     */
    @Multipart
    @POST("file/mutiple/upload")
    Observable<UpFileBean> uploadMultipleFiles(@Part List<MultipartBody.Part> file);

    /**
     * 上传单个文件，添加RequestBody
     * 具体参见 {@link MultipartBody.Builder#addFormDataPart(String, String, RequestBody)}
     */
    @Multipart
    @POST
    Observable<UpFileBean> uploadMultipartBody(@Url String url, @Part("body") MultipartBody file);

    /**
     * 上传单个文件，只添加Part
     * 具体参见 {@link MultipartBody.Builder#addPart(MultipartBody.Part)}
     */
    @Multipart
    @POST
    Observable<ResponseBody> uploadFile(@Url String url, @Part MultipartBody.Part part);

}
