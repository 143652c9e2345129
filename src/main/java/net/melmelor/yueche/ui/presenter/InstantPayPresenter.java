/*
 * Runs the driver's pay-then-go-offline screen. trade sends a payment request, parses the reply
 * into a PayBackBean and passes it to the view one second after completion. setOffline posts the
 * driver's coordinates and reports the stored reply text with code 202 after 300 ms. Both requests
 * write the shared result field in onNext and read it in onComplete. init starts a one-shot
 * location request whose fix the listener forwards to the view; stop needs init to have run first.
 * HTTP errors become a message and code taken from the server's error body, except for a few
 * status codes that show a generic message.
 */
package net.melmelor.yueche.ui.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import javax.inject.Inject;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.PayBackBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.InstantPayContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class InstantPayPresenter extends BasePresenter<InstantPayContract.View> implements InstantPayContract.Presenter {
    private static final String TAG = "InstantPayPresenter";
    /**
     * Injected through the constructor; each request adds the "Bearer " prefix to the token it is
     * given.
     */
    DriverApi driverApi;
    MyApp myApp;
    /**
     * Last response body read; setOffline hands the view the text it held when the offline
     * request completed.
     */
    String result;
    /**
     * Written only in trade's onNext and read by the task posted in onComplete, so a second trade
     * call can replace it before the first call's delayed task runs.
     */
    PayBackBean payBackBean;
    /**
     * Created in init, so stop before init throws a NullPointerException on this field.
     */
    LocationClient mLocationClient;
    MyLocationListener myListener;

    @Inject
    InstantPayPresenter(MyApp myApp, DriverApi driverApi) {
        this.driverApi = driverApi;
        this.myApp = myApp;
    }

    /**
     * Requests the trade and passes the parsed PayBackBean to the view one second after
     * completion. If reading the body fails, the error is shown and loadData is not called; a
     * body that parses to null still reaches loadData. The error path never reaches loadData.
     */
    @Override
    public void trade(String token, String payChannel, String superNo) {
        // Unlike setOffline, this chain is composed with the view's bindToLife, so mView is used
        // without a null check in its callbacks.
        driverApi.setPayTrade("Bearer " + token, payChannel, superNo).compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // OkHttp lets a body be read only once, so the text is kept in result
                            // before it is parsed.
                            result = responseBody.string();
                            // Only IOException is caught here; a body that is not valid JSON
                            // raises fastjson's JSONException, which this block does not handle.
                            payBackBean = JSON.parseObject(result, PayBackBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            // Disposing stops this observer from receiving any further events from
                            // the request.
                            dispose();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            // For a non-2xx reply, the server's error text comes from errorBody
                            // rather than the normal body.
                            ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String string = responseBody.string();

                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, string);
                                // These four statuses show the generic message with the HTTP code.
                                // Any other status is parsed as an ErrBean: for example, a 400
                                // whose body parses to an ErrBean shows that bean's detail and its
                                // own code, while a body that parses to null shows an empty
                                // message with 400.
                                if (code == 502 || code == 404 || code == 401 || code == 504) {
                                    mView.showErr("未知错误", code);
                                } else {
                                    ErrBean errBean = JSON.parseObject(string, ErrBean.class);
                                    mView.showErr(errBean == null ? "" : errBean.getDetail(),
                                            errBean == null ? code : errBean.getCode());
                                }
                            } catch (IOException | JSONException IOe) {
                                IOe.printStackTrace();
                                mView.showErr("未知错误", ((HttpException) throwable).response().code());
                            }
                        } else {
                            // Any failure that is not an HTTP error reply is reported with code 0.
                            mView.showErr("未知错误", 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // new Handler() binds to the looper of the thread running onComplete, so
                        // that thread must have one. The view may have been detached during the
                        // delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(payBackBean);
                                }
                            }
                        }, 1000);
                    }
                });
    }

    @Override
    public void setOffline(String token, double lat, double lon) {
        //设置下线的经纬度
        JSONObject param = new JSONObject();
        // Longitude goes under "y" and latitude under "x"; for example, lat 31.2 and lon 121.5
        // send {"y":121.5,"x":31.2}.
        param.put("y", lon);
        param.put("x", lat);
        driverApi.DriverOffline("Bearer " + token, StringUtil.getBody(param)).compose(RxSchedulers.applySchedulers())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (mView != null) {
                                mView.showErr("未知错误", 0);
                            }
                            dispose();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // This request is not bound to the view's lifecycle, so the view may have
                        // been detached, as onComplete checks too.
                        if (mView == null) {
                            return;
                        }
                        if (throwable instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String string = responseBody.string();

                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, string);
                                // Only 502 and 404 get the generic message here, unlike trade,
                                // which also treats 401 and 504 that way.
                                if (code == 502 || code == 404) {
                                    mView.showErr("未知错误", code);
                                } else {
                                    ErrBean errBean = JSON.parseObject(string, ErrBean.class);
                                    // The HTTP status is shown, not the ErrBean's own code as in
                                    // trade.
                                    mView.showErr(errBean == null ? "" : errBean.getDetail(), code);
                                }
                            } catch (IOException | JSONException IOe) {
                                IOe.printStackTrace();
                                mView.showErr("未知错误", ((HttpException) throwable).response().code());
                            }
                        } else {
                            mView.showErr("未知错误", 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        final String reply = result;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    // 202 is the same code InstantPresenter passes after going
                                    // offline; its setOnline passes 201.
                                    mView.showOnline(reply, 202);
                                }
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Requests a single high-accuracy fix (scan span 0) in bd09ll coordinates, with address
     * details, delivered to MyLocationListener.
     */
    @Override
    public void init() {
        myListener = new MyLocationListener();
        mLocationClient = new LocationClient(myApp);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //设置返回的定位结果坐标系
        option.setCoorType("bd09ll");
        //0，即仅定位一次
        option.setScanSpan(0);
        //设置是否使用gps
        option.setOpenGps(true);
        //设置是否需要位置描述，可以在BDLocation中获取位置描述
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // Starting after setLocOption makes the request use these options; the result arrives
        // later through the registered listener.
        mLocationClient.start();
    }

    @Override
    public void stop() {
        mLocationClient.stop();
    }

    /**
     * The location type is only logged, so every fix, successful or not, is passed to the view,
     * and mView is called without a null check.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位类型、定位错误返回码
            int errorCode = location.getLocType();

            L.d("location>>>>>>>>>", location.toString() + errorCode);

            mView.loadLocation(location);
        }
    }
}
