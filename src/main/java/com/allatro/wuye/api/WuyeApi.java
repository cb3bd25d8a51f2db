/*
 * Declares the Retrofit service for the app's backend: each method names a path resolved against
 * the Retrofit instance's base URL and returns an RxJava Observable that emits the converted
 * response once the call completes. POST methods take a ready-made RequestBody, so callers build
 * and serialize the JSON themselves. GET, PUT and DELETE methods carry ids, paging and filters
 * only as query parameters. Several paths are declared more than once with different query sets or
 * result types, so the overload a caller picks decides which filters the server sees.
 */
package com.allatro.wuye.api;

import com.allatro.wuye.base.BaseResponse;
import com.allatro.wuye.bean.AddressList;
import com.allatro.wuye.bean.Affair;
import com.allatro.wuye.bean.AffairList;
import com.allatro.wuye.bean.Article;
import com.allatro.wuye.bean.ArticleBean;
import com.allatro.wuye.bean.ArticleList;
import com.allatro.wuye.bean.BillList;
import com.allatro.wuye.bean.Coupons;
import com.allatro.wuye.bean.Customer;
import com.allatro.wuye.bean.DefaultAddress;
import com.allatro.wuye.bean.Home;
import com.allatro.wuye.bean.NearCommunity;
import com.allatro.wuye.bean.NoticeList;
import com.allatro.wuye.bean.OrderCreate;
import com.allatro.wuye.bean.OrderList;
import com.allatro.wuye.bean.OrderStatus;
import com.allatro.wuye.bean.Pay;
import com.allatro.wuye.bean.Pay2;
import com.allatro.wuye.bean.ProductCommentList;
import com.allatro.wuye.bean.ProductDetail;
import com.allatro.wuye.bean.ProductIndex;
import com.allatro.wuye.bean.ProductList;
import com.allatro.wuye.bean.SearchProprietor;
import com.allatro.wuye.bean.SendCode;
import com.allatro.wuye.bean.ShopList;
import com.allatro.wuye.bean.TaskList;
import com.allatro.wuye.bean.ThirdUser;
import com.allatro.wuye.bean.TopicComment;
import com.allatro.wuye.bean.TopicDetail;
import com.allatro.wuye.bean.TopicList;
import com.allatro.wuye.bean.TopicType;
import com.allatro.wuye.bean.UserInfo;
import com.allatro.wuye.bean.VersionBean;
import com.allatro.wuye.bean.VisitList;
import com.allatro.wuye.bean.usul.User;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface WuyeApi {

    // ===================== 鉴权 =====================

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("userphone/loginregister")
    Observable<User> loginByPhone(@Body RequestBody body);

    /**
     * Posts a caller-built JSON body and parses the reply into the same User type that
     * loginByPhone returns.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("refreshtoken")
    Observable<User> refreshToken(@Body RequestBody body);

    // ===================== 首页 =====================

    @GET("home")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<Home> getHome();

    /**
     * Filters for this list travel in the JSON body, unlike the other list calls here, which page
     * with page and size query parameters.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("home/near/communities")
    Observable<NearCommunity> listNearCommunities(@Body RequestBody body);

    @GET("customer/service")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<Customer> getCustomerService();

    // ===================== 用户 =====================

    @GET("user/info")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<UserInfo> getUserInfo();

    /**
     * Shares the user/info path with getUserInfo; only the method differs (POST with a body versus
     * GET), and both parse into UserInfo.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("user/info")
    Observable<UserInfo> updateUserInfo(@Body RequestBody body);

    // ===================== 版本 =====================

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("version/compare")
    Observable<VersionBean> compareVersion(@Body RequestBody body);

    /**
     * For example, getArticleInfo(7) requests article/info?id=7 relative to the base URL.
     */
    @GET("article/info")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ArticleBean> getArticleInfo(@Query("id") int articleId);

    // ===================== 商品 =====================

    @GET("product/index")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ProductIndex> getProductIndex();

    /**
     * Retrofit appends query parameters in declaration order and always sends int values, so
     * category_id cannot be left out; for example (1, 10, 4) requests
     * product/list?page=1&size=10&category_id=4.
     */
    @GET("product/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ProductList> listProductsByCategory(@Query("page") int page, @Query("size") int size, @Query("category_id") int categoryId);

    /**
     * The name parameter is marked encoded, so Retrofit inserts the string as given and the caller
     * must percent-encode spaces or non-ASCII text first. Retrofit drops a null name, which
     * reduces the call to the category-only query.
     */
    @GET("product/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ProductList> searchProducts(@Query("page") int page, @Query("size") int size, @Query("category_id") int categoryId, @Query(value = "name", encoded = true) String name);

    /**
     * Parses product/info into ProductDetail; getProductInfo calls the same path but returns the
     * raw body.
     */
    @GET("product/info")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ProductDetail> getProductDetail(@Query("id") int productId);

    @GET("product/comment/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ProductCommentList> listProductComments(@Query("page") int page, @Query("size") int size, @Query("product_id") int productId);

    @GET("article/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ArticleList> listArticles(@Query("page") int page, @Query("size") int size, @Query("category_id") int categoryId);

    @GET("article/categories")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<Article> getArticleCategories();

    // ===================== 话题 =====================

    @GET("topic/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<TopicList> listTopics(@Query("page") int page, @Query("size") int size, @Query("category_id") int categoryId);

    @GET("topic/comments")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<TopicComment> listTopicComments(@Query("page") int page, @Query("size") int size, @Query("topic_id") int topicId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("topic/info")
    Observable<TopicDetail> getTopicDetail(@Query("id") int topicId);

    @GET("topic/category")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<TopicType> listTopicCategories();
    // ===================== 商户订单 =====================

    @GET("merchant/order/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ShopList> listMerchantOrders(@Query("page") int page, @Query("size") int size, @Query("status") int status);

    /**
     * Same path as listMerchantOrders with merchant_id added; for example (1, 10, 2, 5) sends
     * page=1&size=10&status=2&merchant_id=5.
     */
    @GET("merchant/order/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ShopList> listMerchantOrdersByMerchant(@Query("page") int page, @Query("size") int size, @Query("status") int status, @Query("merchant_id") int merchantId);
    // ===================== 公告 =====================

    @GET("notice/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<NoticeList> listNotices(@Query("page") int page, @Query("size") int size);

    /**
     * Also calls merchant/order/list, but it filters by refund_status and sends no status
     * parameter.
     */
    @GET("merchant/order/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ShopList> listMerchantRefundOrders(@Query("page") int page, @Query("size") int size, @Query("refund_status") int refundStatus);
    // ===================== 任务 =====================

    @GET("user/service/affair/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<TaskList> listServiceAffairs(@Query("page") int page, @Query("size") int size, @Query("status") int status, @Query("community_id") int communityId);
    // ===================== 订单 =====================

    @GET("order/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<OrderList> listOrders(@Query("page") int page, @Query("size") int size, @Query("status") int status, @Query("refund_status") int refundStatus);
    // ===================== 邻里 =====================

    @GET("affair/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<AffairList> listAffairs(@Query("page") int page, @Query("size") int size, @Query("status") int status);

    /**
     * Parses city/tree into OrderStatus; getCityTreeResult reads the same path into BaseResponse,
     * so the two differ only in which fields the converter fills.
     */
    @GET("city/tree")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<OrderStatus> getCityTree();

    // ===================== 浏览记录 =====================

    @GET("user/product/visit/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<VisitList> listProductVisits(@Query("page") int page, @Query("size") int size);
    // ===================== 账单 =====================

    @GET("bill/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BillList> listBills(@Query("page") int page, @Query("size") int size, @Query("pay_status") int payStatus);

    /**
     * Each int is always sent, so a year or month of 0 reaches the server as 0 rather than as an
     * absent filter.
     */
    @GET("bill/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BillList> listBillsByMonth(@Query("page") int page, @Query("size") int size, @Query("pay_status") int payStatus, @Query("year") int year, @Query("month") int month);

    /**
     * fee_type is a String, so passing null drops only that parameter and leaves the year and
     * month filters in place.
     */
    @GET("bill/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BillList> listBillsByYearMonthFeeType(@Query("page") int page, @Query("size") int size, @Query("pay_status") int payStatus, @Query("year") int year, @Query("month") int month, @Query("fee_type") String feeType);

    /**
     * The four bill/list methods differ only in which of year, month and fee_type appear in the
     * query.
     */
    @GET("bill/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BillList> listBillsByFeeType(@Query("page") int page, @Query("size") int size, @Query("pay_status") int payStatus, @Query("fee_type") String feeType);

    @GET("affair/types")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<Affair> getAffairTypes();
    /**
     * All three fields are Strings, so Retrofit leaves out any that are null and only the rest
     * reach the server. These are not marked encoded, so Retrofit percent-encodes them itself.
     */
    @GET("user/search/proprietor")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<SearchProprietor> searchProprietor(@Query("name") String name, @Query("id_no") String idNo, @Query("phone") String phone);

    @GET("address/list")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<AddressList> listAddresses(@Query("page") int page, @Query("size") int size);

    @GET("address/default")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<DefaultAddress> getDefaultAddress();

    /**
     * Sends no product_id; getProductCoupons calls the same user/coupons path with one.
     */
    @GET("user/coupons")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<Coupons> getCoupons();


    /**
     * The id is marked encoded, but an int prints as plain digits, so the flag changes nothing
     * here.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("topic/zan")
    Observable<BaseResponse> likeTopic(@Query(value = "id", encoded = true) int topicId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("topic/forbidden")
    Observable<BaseResponse> forbidTopic(@Query(value = "id", encoded = true) int topicId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("topic/comment")
    Observable<BaseResponse> commentOnTopic(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("topic")
    Observable<BaseResponse> createTopic(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("phone/loginregister/verifycode")
    Observable<SendCode> requestVerifyCode(@Body RequestBody body);

    /**
     * Parses the reply into ThirdUser, a different type from the User returned by the phone login
     * and register calls.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("wechat/app/code/login")
    Observable<ThirdUser> loginByWechatCode(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("wechat/app/phone/register")
    Observable<User> registerByWechatPhone(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("user/bind/proprietor")
    Observable<BaseResponse> bindProprietor(@Body RequestBody body);

    /**
     * Saving posts the address as a JSON body, while deleteAddress on the same path sends only
     * ?id=.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("address")
    Observable<BaseResponse> saveAddress(@Body RequestBody body);

    @DELETE("address")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> deleteAddress(@Query("id") int addressId);

    /**
     * Uses PUT on address/default; getDefaultAddress reads the same path with GET.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("address/default")
    Observable<BaseResponse> setDefaultAddress(@Query("id") int addressId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("order/create")
    Observable<OrderCreate> createOrder(@Body RequestBody body);

    /**
     * Order payment goes to order/pay and yields Pay, whereas payBill posts to bill/pay and yields
     * Pay2.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("order/pay")
    Observable<Pay> payOrder(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("order/cancel")
    Observable<BaseResponse> cancelOrder(@Query("id") int orderId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("order/refund/apply")
    Observable<BaseResponse> applyRefund(@Body RequestBody body);

    /**
     * The refund is cancelled by order id, passed as ?id=, not by a separate refund id.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("order/refund/cancel")
    Observable<BaseResponse> cancelRefund(@Query("id") int orderId);

    /**
     * The path string is sent verbatim, so it must match the server route character for character.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("affair/commplete")
    Observable<BaseResponse> completeAffair(@Query("id") int affairId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("affair/comment")
    Observable<BaseResponse> commentOnAffair(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("affair")
    Observable<BaseResponse> createAffair(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("affair/cancel")
    Observable<BaseResponse> cancelAffair(@Query("id") int affairId);

    @GET("product/visit")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> recordProductVisit(@Query("id") int productId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("bill/pay")
    Observable<Pay2> payBill(@Body RequestBody body);

    /**
     * This route differs from completeAffair's, though both take only the id as a query parameter.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("user/service/affair/complete")
    Observable<BaseResponse> completeServiceAffair(@Query("id") int affairId);

    /**
     * Merchant order state changes are PUTs keyed by ?id=; refund and second price are POSTs with
     * JSON bodies instead.
     */
    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("merchant/order/service")
    Observable<BaseResponse> startMerchantOrderService(@Query("id") int orderId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @PUT("merchant/order/complete")
    Observable<BaseResponse> completeMerchantOrder(@Query("id") int orderId);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("merchant/order/refund")
    Observable<BaseResponse> refundMerchantOrder(@Body RequestBody body);

    @Headers("Content-type:application/json;charset=UTF-8")
    @POST("merchant/order/secondprice")
    Observable<BaseResponse> setMerchantSecondPrice(@Body RequestBody body);

    /**
     * For example, getProductCoupons(9) requests user/coupons?product_id=9.
     */
    @GET("user/coupons")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<Coupons> getProductCoupons(@Query("product_id") int productId);

    @GET("product/info")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<ResponseBody> getProductInfo(@Query("id") int productId);

    /**
     * Reads city/tree into BaseResponse instead of the OrderStatus that getCityTree uses.
     */
    @GET("city/tree")
    @Headers("Content-type:application/json;charset=UTF-8")
    Observable<BaseResponse> getCityTreeResult();

}
