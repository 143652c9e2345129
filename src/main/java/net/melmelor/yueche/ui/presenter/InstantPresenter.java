/*
 * Runs the driver's online and offline screen. init starts location updates every two seconds, and
 * the listener forwards each fix to the view until stop. setOnline and setOffline post the
 * driver's coordinates and, 300 ms after completion, show the reply text with 201 or 202. isOnline
 * reads the online and connect flags and hands them to the view after the same delay. All three
 * requests share the result field, and none of them is bound to the view's lifecycle; only the
 * delayed tasks check mView for null.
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
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.InstantContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class InstantPresenter extends BasePresenter<InstantContract.View> implements InstantContract.Presenter {
    private static final String TAG = "InstantPresenter";
    DriverApi driverApi;
    MyApp myApp;
    /**
     * The delayed tasks read this field when they run, not when their request completes, so an
     * overlapping request's reply can replace it first.
     */
    String result;
    /**
     * Boxed Boolean values: fastjson's getBoolean returns null when a key is absent, so the view
     * can receive null for either flag.
     */
    Boolean isOnline, isSocket;
    LocationClient mLocationClient;
    MyLocationListener myListener;

    @Inject
    InstantPresenter(MyApp myApp, DriverApi driverApi) {
        this.driverApi = driverApi;
        this.myApp = myApp;
    }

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
        //设置发起定位请求的间隔
        option.setScanSpan(2000);
        //设置是否使用gps
        option.setOpenGps(true);
        //设置是否需要位置描述，可以在BDLocation中获取位置描述
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void stop() {
        mLocationClient.stop();
    }

    @Override
    public void setOnline(String token, double lat, double lon) {
        JSONObject object = new JSONObject();
        // Longitude is stored under "y" and latitude under "x", the same layout setOffline and
        // InstantPayPresenter use.
        object.put("y", lon);
        object.put("x", lat);
        driverApi.DriverOnline("Bearer " + token, StringUtil.getBody(object)).compose(RxSchedulers.applySchedulers())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                        } catch (IOException e) {
                            // A read failure is only logged, so onComplete still shows whatever
                            // result already held, which may be an earlier request's reply.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String string = responseBody.string();
                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, string);
                                // Only 502 and 404 show the generic message; any other status
                                // shows the ErrBean detail, or an empty message if it parses to
                                // null.
                                if (code == 502 || code == 404) {
                                    mView.showErr("未知错误", code);
                                } else {
                                    ErrBean errBean = JSON.parseObject(string, ErrBean.class);
                                    // The code passed on is the HTTP status, not the ErrBean's own
                                    // code.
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
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    // 201 marks the reply to going online; setOffline passes 202
                                    // for the same showOnline call.
                                    mView.showOnline(result, 201);
                                }
                            }
                        }, 300);
                    }
                });
    }

    @Override
    public void setOffline(String token, double lat, double lon) {
        JSONObject object = new JSONObject();
        object.put("y", lon);
        object.put("x", lat);
        driverApi.DriverOffline("Bearer " + token, StringUtil.getBody(object)).compose(RxSchedulers.applySchedulers())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                        } catch (IOException e) {
                            // As in setOnline, a read failure is only logged and does not stop the
                            // delayed showOnline call.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String string = responseBody.string();
                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, string);
                                if (code == 502 || code == 404) {
                                    mView.showErr("未知错误", code);
                                } else {
                                    ErrBean errBean = JSON.parseObject(string, ErrBean.class);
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
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.showOnline(result, 202);
                                }
                            }
                        }, 300);
                    }
                });
    }

    @Override
    public void isOnline(String token) {
        driverApi.isOnline("Bearer " + token).compose(RxSchedulers.applySchedulers())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            // For example, the body {"online":true,"connect":false} sets isOnline
                            // to true and isSocket to false; only IOException is caught, so text
                            // that is not a JSON object is not handled here.
                            JSONObject object = JSON.parseObject(result);
                            isOnline = object.getBoolean("online");
                            isSocket = object.getBoolean("connect");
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
                            ResponseBody responseBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String string = responseBody.string();
                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, string);
                                if (code == 502 || code == 404) {
                                    mView.showErr("未知错误", code);
                                } else {
                                    ErrBean errBean = JSON.parseObject(string, ErrBean.class);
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
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    // Passes the flags as they stand when the task runs, 300 ms
                                    // after completion.
                                    mView.isOnline(isOnline, isSocket);
                                }
                            }
                        }, 300);
                    }
                });
    }

    /**
     * The location type is only logged; every fix is passed to the view, and mView is called
     * without a null check.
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
