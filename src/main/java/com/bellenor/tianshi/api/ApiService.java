/*
 * Declares the app's REST endpoints for Retrofit, which builds an implementation whose methods
 * return RxJava Observables of BaseResult-wrapped data. Callers such as MainActivity get the
 * instance from Api.getInstance().getApiService() and cast it. They map the result through
 * Api.HttpResultFunc to unwrap the payload and subscribe through Api.toSubscribe. Nothing is sent
 * until the Observable is subscribed. Paths are relative to the Retrofit base URL. The parameter
 * annotations decide where values go: form body, query string, path segment, multipart parts or a
 * raw body.
 */
package com.bellenor.tianshi.api;

import com.fennovo.baselibrary.base.entity.BaseListResult;
import com.fennovo.baselibrary.base.entity.BaseResult;
import com.fennovo.baselibrary.base.entity.NullObjectData;
import com.bellenor.tianshi.common.UserInfoData;
import com.bellenor.tianshi.entity.AddressData;
import com.bellenor.tianshi.entity.BillData;
import com.bellenor.tianshi.entity.BrandData;
import com.bellenor.tianshi.entity.CalcPriceData;
import com.bellenor.tianshi.entity.CartData;
import com.bellenor.tianshi.entity.CategoryData;
import com.bellenor.tianshi.entity.CollectData;
import com.bellenor.tianshi.entity.CommentData;
import com.bellenor.tianshi.entity.ConfigsData;
import com.bellenor.tianshi.entity.Forget1Data;
import com.bellenor.tianshi.entity.HomeData;
import com.bellenor.tianshi.entity.LoginData;
import com.bellenor.tianshi.entity.MsgData;
import com.bellenor.tianshi.entity.MsgHomeData;
import com.bellenor.tianshi.entity.OrderData;
import com.bellenor.tianshi.entity.OrderPreviewData;
import com.bellenor.tianshi.entity.OrderReturnData;
import com.bellenor.tianshi.entity.OrderReturnListData;
import com.bellenor.tianshi.entity.OrderSubmitData;
import com.bellenor.tianshi.entity.PayAccountData;
import com.bellenor.tianshi.entity.PayData;
import com.bellenor.tianshi.entity.PeisongData;
import com.bellenor.tianshi.entity.ProductData;
import com.bellenor.tianshi.entity.Regis1Data;
import com.bellenor.tianshi.entity.SalemanData;
import com.bellenor.tianshi.entity.ScoreData;
import com.bellenor.tianshi.entity.TejiaData;
import com.bellenor.tianshi.entity.UploadData;
import com.bellenor.tianshi.entity.XieyiData;
import com.bellenor.tianshi.entity.YushouData;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    /**
     * Form endpoints turn each map entry into one url-encoded field; Retrofit rejects a null key
     * or value in the map.
     */
    @FormUrlEncoded
    @POST("auth/login")
    Observable<BaseResult<LoginData>> userLogin(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/sms_login")
    Observable<BaseResult<LoginData>> userSmsLogin(@FieldMap Map<String, String> params);

    /**
     * Registration takes two calls: register returns Regis1Data, then set_password returns
     * LoginData, the same type as the login calls.
     */
    @FormUrlEncoded
    @POST("auth/register")
    Observable<BaseResult<Regis1Data>> userRegisterStepOne(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("auth/set_password")
    Observable<BaseResult<LoginData>> userRegisterStepTwo(@FieldMap Map<String, String> params);

    //    forget
    @FormUrlEncoded
    @POST("auth/forgot")
    Observable<BaseResult<Forget1Data>> modifyPasswordStepOne(@FieldMap Map<String, String> params);

    /**
     * Second step after auth/forgot, which returns Forget1Data; this step returns no payload
     * (NullObjectData).
     */
    @FormUrlEncoded
    @POST("auth/reset")
    Observable<BaseResult<NullObjectData>> modifyPasswordStepTwo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/sms/send")
    Observable<BaseResult<Object>> getSMSCode(@FieldMap Map<String, String> params);

    /**
     * Collect removal identifies the item by an id query parameter, even though it is a DELETE.
     */
    @DELETE("user/collect/remove")
    Observable<BaseResult<Object>> removeCollect(@Query("id") String id);

    @POST("user")
    Observable<BaseResult<UserInfoData>> getUserInfo();

    /**
     * Multipart upload: each map key names a part, and its RequestBody supplies the content and
     * media type.
     */
    @Multipart
    @POST("common/file/upload")
    Observable<BaseResult<UploadData>> uploadFile(@PartMap() Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("user/profile")
    Observable<BaseResult<Object>> postUserProfile(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/change_password")
    Observable<BaseResult<Object>> modifyPassword(@FieldMap Map<String, String> params);

    /**
     * The three certification endpoints share one shape and differ only in path; the fields sent
     * come from the caller's map.
     */
    @FormUrlEncoded
    @POST("user/certification/self_employed")
    Observable<BaseResult<Object>> selfEmployedRenzheng(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/certification/personal")
    Observable<BaseResult<Object>> personalRenzheng(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/certification/company")
    Observable<BaseResult<Object>> companyRenzheng(@FieldMap Map<String, String> params);

    /**
     * Paged lists take the page number as a String query value and wrap their items in
     * BaseListResult.
     */
    @GET("user/collect")
    Observable<BaseResult<BaseListResult<CollectData>>> getCollectList(@Query("page")String page);

    @GET("user/bill/orders")
    Observable<BaseResult<BaseListResult<OrderData>>> getBillOrderList(@Query("page")String page);

    @GET("user/bill")
    Observable<BaseResult<BaseListResult<BillData>>> getBillList(@Query("page")String page);

    /**
     * Bill submission uses PUT with a form body.
     */
    @FormUrlEncoded
    @PUT("user/bill/submit")
    Observable<BaseResult<Object>> putBill(@FieldMap Map<String, String> params);

    /**
     * {id} is replaced by the id argument, URL-encoded by Retrofit.
     */
    @GET("user/order/{id}")
    Observable<BaseResult<OrderData>> getOrderDetail(@Path("id") String id);

    /**
     * Page and status are both query parameters; Retrofit leaves out a query parameter whose value
     * is null.
     */
    @GET("user/order/return")
    Observable<BaseResult<BaseListResult<OrderReturnListData>>> getOrderReturnList(@Query("page")String page, @Query("status")String status);

    @GET("user/order/return/{id}")
    Observable<BaseResult<OrderReturnListData>> getOrderReturnDetail(@Path("id") String id);


    /**
     * Cart and return price calculations both yield CalcPriceData, so one model serves both.
     */
    @FormUrlEncoded
    @POST("user/shop_cart/calc")
    Observable<BaseResult<CalcPriceData>> calcPrices(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/return/calc")
    Observable<BaseResult<CalcPriceData>> calcReturnPrices(@FieldMap Map<String, String> params);

    /**
     * Address list filters come entirely from the caller's map, appended as query parameters.
     */
    @GET("user/address")
    Observable<BaseResult<BaseListResult<AddressData>>> getAddressList(@QueryMap Map<String, String> params);

    /**
     * Returns a single AddressData for ordering, apart from the paged user address list.
     */
    @GET("order/address")
    Observable<BaseResult<AddressData>> getDefaultAddress();

    @FormUrlEncoded
    @POST("user/address")
    Observable<BaseResult<Object>> addAddress(@FieldMap Map<String, String> params);

    /**
     * Edit combines a path id with form fields in the body.
     */
    @FormUrlEncoded
    @PUT("user/address/{id}")
    Observable<BaseResult<Object>> editAddress(@Path("id") String id, @FieldMap Map<String, String> params);

    @DELETE("user/address/{id}")
    Observable<BaseResult<Object>> delAddress(@Path("id") String id);

    /**
     * Binding a salesman is a PATCH with only the id in the path and no body fields.
     */
    @PATCH("salesman/bind/{id}")
    Observable<BaseResult<Object>> bindSalesman(@Path("id") String id);

    @GET("salesman")
    Observable<BaseResult<BaseListResult<SalemanData>>> getSalesmanList(@Query("page")String page);

    @GET("category")
    Observable<BaseResult<BaseListResult<CategoryData>>> getCategory();

    @GET("goods")
    Observable<BaseResult<BaseListResult<ProductData>>> getProductList(@QueryMap Map<String, String> params);

    @GET("goods/{id}")
    Observable<BaseResult<ProductData>> getProductData(@Path("id") String id);

    /**
     * The discount, new and presale lists differ in path and item type, with filters from the
     * caller's query map; new items reuse ProductData.
     */
    @GET("goods/discount?")
    Observable<BaseResult<BaseListResult<TejiaData>>> getTejiaData(@QueryMap Map<String, String> params);

    @GET("goods/new?")
    Observable<BaseResult<BaseListResult<ProductData>>> getXinpinData(@QueryMap Map<String, String> params);
    @GET("goods/presale?")
    Observable<BaseResult<BaseListResult<YushouData>>> getYushouData(@QueryMap Map<String, String> params);
    /**
     * Filters orders by status, with the same page convention as the other lists.
     */
    @GET("user/order")
    Observable<BaseResult<BaseListResult<OrderData>>> getOrderList(@Query("page")String page, @Query("status") String status);

    /**
     * Comments are fetched per product id with no page parameter.
     */
    @GET("goods/{id}/comments")
    Observable<BaseResult<BaseListResult<CommentData>>> getProductComments(@Path("id") String id);

    @GET("user/shop_cart")
    Observable<BaseResult<CartData>> getCartList();

    @GET("common/brand")
    Observable<BaseResult<BaseListResult<BrandData>>> getBrand();

    /**
     * Cart changes use three verbs: PUT to add, PATCH to update and DELETE to remove. Removal is
     * keyed by sku_price_id rather than a cart row id.
     */
    @FormUrlEncoded
    @PUT("user/shop_cart/add")
    Observable<BaseResult<Object>> addCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PATCH("user/shop_cart/update")
    Observable<BaseResult<Object>> updateCart(@FieldMap Map<String, String> params);

    @DELETE("user/shop_cart/remove")
    Observable<BaseResult<Object>> deleteCart(@Query("sku_price_id") String id);


    /**
     * The checkout calls return different types: preview gives OrderPreviewData, delivery gives
     * PeisongData, submit gives OrderSubmitData and pay gives PayData.
     */
    @FormUrlEncoded
    @POST("order/preview")
    Observable<BaseResult<OrderPreviewData>> getOrderPreview(@FieldMap Map<String, String> params);

    /**
     * Return preview yields a BaseListResult of OrderReturnData rather than a single object.
     */
    @FormUrlEncoded
    @POST("order/return/preview")
    Observable<BaseResult<BaseListResult<OrderReturnData>>> getOrderReturn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/pay")
    Observable<BaseResult<PayData>> getPayData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order/delivery")
    Observable<BaseResult<PeisongData>> getPeisongData(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("order/submit")
    Observable<BaseResult<OrderSubmitData>> submitOrder(@FieldMap Map<String, String> params);

    /**
     * Cancel and confirm are PATCH requests that identify the order through the form map.
     */
    @FormUrlEncoded
    @PATCH("user/order/cancel")
    Observable<BaseResult<Object>> cancelOrder(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PATCH("user/order/confirm")
    Observable<BaseResult<Object>> confirmOrder(@FieldMap Map<String, String> params);

    /**
     * Comment submission takes a ready-built RequestBody, so the caller chooses the encoding and
     * content type.
     */
    @POST("user/order/comment")
    Observable<BaseResult<Object>> commentOrder(@Body RequestBody body);

    @FormUrlEncoded
    @PUT("goods/collect")
    Observable<BaseResult<Object>> collect(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("order/return/apply")
    Observable<BaseResult<Object>> putOrderReturn(@FieldMap Map<String, String> params);

    @GET("user/score")
    Observable<BaseResult<BaseListResult<ScoreData>>> getScoreList(@Query("page")String page);

    /**
     * Returns plain strings inside BaseListResult.
     */
    @GET("common/notes")
    Observable<BaseResult<BaseListResult<String>>> getCommonRemarks();

    @FormUrlEncoded
    @POST("common/page")
    Observable<BaseResult<XieyiData>> getCommonPage(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("common/account")
    Observable<BaseResult<PayAccountData>> getPayAccountData(@FieldMap Map<String, String> params);

    /**
     * Logout and account cancellation send no parameters and return no payload.
     */
    @POST("user/logout")
    Observable<BaseResult<NullObjectData>> logout();

    @POST("user/cancellation")
    Observable<BaseResult<NullObjectData>> cancellation();

    @GET("index")
    Observable<BaseResult<HomeData>> getHomeData();

    @GET("user/message")
    Observable<BaseResult<BaseListResult<MsgData>>> getMsgList(@Query("page") String page, @Query("type") String type);

    @GET("user/message/{id}")
    Observable<BaseResult<MsgData>> getMsgDetail(@Path("id") String id);

    /**
     * Feeds MainActivity's unread total, which sums the system, activity and logistics sections of
     * MsgHomeData.
     */
    @GET("user/message/home")
    Observable<BaseResult<MsgHomeData>> getMsgHome();

    /**
     * Configuration lookup is a form POST; the keys requested come from the map.
     */
    @FormUrlEncoded
    @POST("common/configs")
    Observable<BaseResult<ConfigsData>> getConfigs(@FieldMap Map<String, String> params);
}
