/*
 * Thin facade over the Retrofit-generated DriverApiService: every public method forwards its
 * arguments unchanged to the service method of the same name and returns that Observable as is,
 * adding no headers, mapping or error handling. One shared instance is built lazily by
 * getInstance, which keeps the service given on its first call.
 */
package net.melmelor.yueche.http;

import io.reactivex.Observable;

import net.melmelor.yueche.bean.CharteredBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class DriverApi {
    public static DriverApi sInstance;
    /**
     * Assigned only in the constructor, and every method goes through it, so the base URL and
     * converters this service was built with decide where calls go and how bodies are parsed.
     */
    private DriverApiService mService;

    public DriverApi(DriverApiService driverApiService) {
        mService = driverApiService;
    }

    /**
     * Later calls return the first instance and ignore their argument: getInstance(a) followed by
     * getInstance(b) both yield the wrapper around a.
     */
    public static DriverApi getInstance(DriverApiService driverApiService) {
        // This unlocked check skips synchronization once the instance exists.
        if (sInstance == null) {
            synchronized (DriverApi.class) {
                // Re-checked under the lock because another thread may have created the instance
                // while this one waited; without it, two wrappers could be built.
                if (sInstance == null) {
                    sInstance = new DriverApi(driverApiService);
                }
            }
        }
        return sInstance;
    }


    /**
     * The token becomes the raw Authorization header value, so any scheme prefix must already be
     * part of the string.
     */
    public Observable<ResponseBody> getDriverConfig(String token) {
        return mService.getDriverConfig(token);
    }
    /**
     * Same endpoint and query parameters as getVersion; the two differ only in name.
     */
    public Observable<ResponseBody> getUpdate(String token, String appCode, int appType) {
        return mService.getUpdate(token,appCode,appType);
    }
    public Observable<ResponseBody> DriverOnline(String token,RequestBody body) {
        return mService.DriverOnline(token,body);
    }
    public Observable<ResponseBody> DriverOffline(String token,RequestBody body) {
        return mService.DriverOffline(token,body);
    }

    public Observable<ResponseBody> getCar(String token, String hash) {
        return mService.getCar(token,hash);
    }
    public Observable<ResponseBody> bindCar(String token, String vehicleId, String driverId) {
        return mService.bindCar(token,vehicleId,driverId);
    }
    /**
     * The only call typed with a bean rather than ResponseBody, so its body is parsed by the
     * Retrofit converter instead of by the subscriber.
     */
    public Observable<CharteredBean> getOrderListCount(String token, String state, String orderType, String openid,int page,int size) {
        return mService.getOrderListCount(token,state,orderType,openid,page,size);
    }
    public Observable<ResponseBody> getOrderList(String token, String date, String state, String productType, String openid, int page, int size, String dir) {
        return mService.getOrderList(token,date,state,productType,openid,page,size,dir);
    }

    /**
     * Reads a group by groupNo from order/order/group, a different endpoint from the
     * order/orderGroup one that getOrderGroup uses.
     */
    public Observable<ResponseBody> getCOrderDetail(String token, String groupNo) {
        return mService.getCOrderDetail(token,groupNo);
    }

    public Observable<ResponseBody> beginOrder(String token, String orderNo, String driverId,RequestBody body) {
        return mService.beginOrder(token,orderNo,driverId,body);
    }
    public Observable<ResponseBody> waitPassenger(String token, String orderNo,RequestBody body) {
        return mService.waitPassenger(token,orderNo,body);
    }

    public Observable<ResponseBody> aboardCar(String token, String orderNo,RequestBody body) {
        return mService.aboardCar(token,orderNo,body);
    }

    public Observable<ResponseBody> debusCar(String token, String orderNo,RequestBody body) {
        return mService.debusCar(token,orderNo,body);
    }

    /**
     * state is an int, so it is always sent as a query parameter, even when it is 0.
     */
    public Observable<ResponseBody> waitCar(String token, String orderNo, int state,RequestBody body) {
        return mService.waitCar(token,orderNo,state,body);
    }

    public Observable<ResponseBody> createOrderGroup(String token, String driverId,RequestBody body) {
        return mService.createOrderGroup(token,driverId,body);
    }

    public Observable<ResponseBody> getOrderGroup(String token, String groupNo) {
        return mService.getOrderGroup(token,groupNo);
    }
    public Observable<ResponseBody> OrderCheck(String token,String ticketCode,String groupNo,RequestBody body) {
        return mService.OrderCheck(token,ticketCode,groupNo,body);
    }
    public Observable<ResponseBody> OrderDepart(String token, String groupNo,RequestBody body) {
        return mService.OrderDepart(token,groupNo,body);
    }

    public Observable<ResponseBody> OrderArrive(String token, String groupNo,RequestBody body) {
        return mService.OrderArrive(token,groupNo,body);
    }

    public Observable<ResponseBody> OrderSeats(String token, String groupNo) {
        return mService.OrderSeats(token,groupNo);
    }


    public Observable<ResponseBody> getOrderDetail(String token, String orderNo) {
        return mService.getOrderDetail(token,orderNo);
    }


    /**
     * startTime fills the service's beginTime parameter, so the server receives it under the name
     * beginTime.
     */
    public Observable<ResponseBody> getTrackPoint(String token, String entityName, String startTime, String endTime) {
        return mService.getTrackPoint(token,entityName,startTime,endTime);
    }

    public Observable<ResponseBody> InstantBegin(String token, String orderNo, String driverCode,RequestBody body) {
        return mService.InstantBegin(token,orderNo,driverCode,body);
    }
    public Observable<ResponseBody> InstantWait(String token, String orderNo, String driverCode,RequestBody body) {
        return mService.InstantWait(token,orderNo,driverCode,body);
    }

    public Observable<ResponseBody> InstantDepart(String token, String orderNo,RequestBody body) {
        return mService.InstantDepart(token,orderNo,body);
    }

    public Observable<ResponseBody> InstantArrive(String token, String orderNo,RequestBody body) {
        return mService.InstantArrive(token,orderNo,body);
    }

    public Observable<ResponseBody> getInstantDetail(String token, String groupNo) {
        return mService.getInstantDetail(token,groupNo);
    }
    /**
     * The amounts travel as query strings, so the server receives them in whatever format the
     * caller passes.
     */
    public Observable<ResponseBody> getPayInfo(String token, String orderNo, String extraAmount, String pontage) {
        return mService.getPayInfo(token, orderNo, extraAmount,pontage);
    }

    /**
     * Sends payChannel and superNo as query parameters only, with no request body.
     */
    public Observable<ResponseBody> setPayTrade(String token, String payChannel, String superNo) {
        return mService.setPayTrade(token,payChannel,superNo);
    }

    public Observable<ResponseBody> isOnline(String token) {
        return mService.isOnline(token);
    }

    public Observable<ResponseBody> getIncome(String token,String driverCode,String date) {
        return mService.getIncome(token,driverCode,date);
    }

    public Observable<ResponseBody> getVersion(String token, String appCode, int appType) {
        return mService.getVersion(token,appCode,appType);
    }
}
