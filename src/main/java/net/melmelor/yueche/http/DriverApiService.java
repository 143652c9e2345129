/*
 * Retrofit interface whose generated implementation performs the driver app's HTTP calls;
 * DriverApi wraps it one-to-one. Each method sends the caller's token unchanged as the
 * Authorization header, along with JSON Content-Type and Accept headers. It puts its other
 * arguments into query parameters, a path segment or a RequestBody, and returns an RxJava
 * Observable that yields the response. Paths lack a leading slash, so they resolve under the path
 * of the base URL. Per-order and order-group state steps use PATCH, instant-car steps and payInfo
 * use PUT, and creating a group or a trade uses POST.
 */
package net.melmelor.yueche.http;

import io.reactivex.Observable;

import net.melmelor.yueche.bean.CharteredBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface DriverApiService {

    /***************************************************************
     * 司机配置信息
     **************************************************************/
    @GET("traffic/driver/config")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getDriverConfig(@Header("Authorization") String token);

    /***************************************************************
     * 获取升级信息
     **************************************************************/
    @GET("resource/application/update")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getUpdate(@Header("Authorization") String token, @Query("appCode") String appCode, @Query("appType") int appType);

    /***************************************************************
     * 司机上线
     **************************************************************/
    @PATCH("traffic/condition/online")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> DriverOnline(@Header("Authorization") String token, @Body RequestBody body);

    /***************************************************************
     * 司机下线
     **************************************************************/
    @PATCH("traffic/condition/offline")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> DriverOffline(@Header("Authorization") String token,@Body RequestBody body);

    /***************************************************************
     * 司机是否在线
     **************************************************************/
    @GET("traffic/condition/info")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> isOnline(@Header("Authorization") String token);


    /***************************************************************
     * 通过hash获取车辆信息
     **************************************************************/
    @GET("traffic/vehicle/hash/{hash}")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getCar(@Header("Authorization") String token, @Path("hash") String hash);

    /***************************************************************
     * 绑定司机、车辆
     **************************************************************/
    @PATCH("traffic/condition/bind")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> bindCar(@Header("Authorization") String token,@Query("vehicleId") String vehicleId,@Query("driverId") String driverId);


    /***************************************************************
     * 获取订单数量
     **************************************************************/
    @GET("order/view/count")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<CharteredBean> getOrderListCount(@Header("Authorization") String token, @Query("state") String state, @Query("orderType") String orderType, @Query("openid") String openid, @Query("page") int page, @Query("size") int size);

    /***************************************************************
     * 获取订单列表
     **************************************************************/
    @GET("order/view/list")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getOrderList(@Header("Authorization") String token,@Query("date") String date, @Query("state") String state, @Query("productType") String productType, @Query("openid") String openid, @Query("page") int page, @Query("size") int size,@Query("dir") String dir);


    /***************************************************************
     * 获取订单组信息
     **************************************************************/

    @GET("order/order/group")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getCOrderDetail(@Header("Authorization") String token, @Query("groupNo") String groupNo);
    /***************************************************************
     * 开始行程
     **************************************************************/
    @PATCH("order/order/depart")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> beginOrder(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Query("driverId") String driverId,@Body RequestBody body);

    /***************************************************************
     * 定点开始等待
     **************************************************************/
    @PATCH("order/order/waitPassenger")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> waitPassenger(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Body RequestBody body);

    /***************************************************************
     * 定点上车
     **************************************************************/
    @PATCH("order/order/aboard")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> aboardCar(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Body RequestBody body);

    /***************************************************************
     * 定点下车
     **************************************************************/
    @PATCH("order/order/debus")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> debusCar(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Body RequestBody body);

    /***************************************************************
     * 开始等待
     **************************************************************/
    @PATCH("order/order/departOrWait")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> waitCar(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Query("state") int state,@Body RequestBody body);

    /***************************************************************
     * 创建订单组
     **************************************************************/
    @POST("order/orderGroup")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> createOrderGroup(@Header("Authorization") String token,@Query("driverId") String driverId,@Body RequestBody body);

    /***************************************************************
     * 获取订单组信息
     **************************************************************/
    @GET("order/orderGroup")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getOrderGroup(@Header("Authorization") String token,@Query("groupNo")  String groupNo);

    /***************************************************************
     * 检票
     **************************************************************/
    @PATCH("order/orderGroup/check")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> OrderCheck(@Header("Authorization") String token,@Query("ticketCode") String ticketCode,@Query("groupNo") String groupNo,@Body RequestBody body);

    /***************************************************************
     * 出发
     **************************************************************/
    @PATCH("order/orderGroup/depart")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> OrderDepart(@Header("Authorization") String token,@Query("groupNo") String groupNo,@Body RequestBody body);

    /***************************************************************
     * 已抵达
     **************************************************************/
    @PATCH("order/orderGroup/arrive")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> OrderArrive(@Header("Authorization") String token,@Query("groupNo") String groupNo,@Body RequestBody body);

    /***************************************************************
     * 获取可售座位
     **************************************************************/
    @GET("order/orderGroup/seats")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> OrderSeats(@Header("Authorization") String token,@Query("groupNo") String groupNo);

    /***************************************************************
     * 订单详情
     **************************************************************/
    @GET("order/order/orderInfo")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getOrderDetail(@Header("Authorization") String token,@Query("orderNo") String orderNo);
    /***************************************************************
     * 实时定位轨迹
     **************************************************************/
    @GET("position/map/track")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getTrackPoint(@Header("Authorization") String token, @Query("entityName") String entityName, @Query("beginTime") String beginTime, @Query("endTime") String endTime);

    /***************************************************************
     * 即时出发
     **************************************************************/
    @PUT("order/instantCar/departToPassenger")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> InstantBegin(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Query("driverCode") String driverCode,@Body RequestBody body);

    /***************************************************************
     * 即时等待
     **************************************************************/
    @PUT("order/instantCar/waitPassenger")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> InstantWait(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Query("driverCode") String driverCode,@Body RequestBody body);

    /***************************************************************
     * 即时开始行程
     **************************************************************/
    @PUT("order/instantCar/depart")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> InstantDepart(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Body RequestBody body);
    /***************************************************************
     * 即时到达
     **************************************************************/
    @PUT("order/instantCar/arrive")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> InstantArrive(@Header("Authorization") String token,@Query("orderNo") String orderNo,@Body RequestBody body);

    /***************************************************************
     * 即时获取订单信息
     **************************************************************/
    @GET("order/instantCar/orderInfo")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getInstantDetail(@Header("Authorization") String token,@Query("groupNo") String groupNo);


    /***************************************************************
     * 即时获取支付信息
     **************************************************************/
    @Headers({"Content-Type:application/json","Accept:application/json"})
    @PUT("order/instantCar/payInfo")
    Observable<ResponseBody> getPayInfo(@Header("Authorization") String token, @Query("orderNo") String orderNo, @Query("extraAmount") String extraAmount, @Query("pontage") String pontage);
    /***************************************************************
     * 生成支付信息
     **************************************************************/
    @POST("order/instantCar/trade")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> setPayTrade(@Header("Authorization") String token,@Query("payChannel") String payChannel,@Query("superNo") String superNo);

    /***************************************************************
     * 获取司机行程收入
     **************************************************************/
    @GET("order/instantCar/income")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getIncome(@Header("Authorization") String token, @Query("driverCode") String driverCode, @Query("date") String date);

    /***************************************************************
     * 获取升级信息
     **************************************************************/
    @GET("resource/application/update")
    @Headers({"Content-Type:application/json","Accept:application/json"})
    Observable<ResponseBody> getVersion(@Header("Authorization") String token, @Query("appCode") String appCode, @Query("appType") int appType);

}
