/*
 * Runs location lookup and the offline request for the settings screen. init creates a location
 * client on the app context, registers MyLocationListener, and starts a high-accuracy request in
 * bd09ll coordinates that includes address details. Each fix reaches the view through
 * loadLocation. stop must come after init, since it uses the client that init creates. setOffline
 * sends x and y as a JSON body with the Bearer-prefixed token and reports only failures to the
 * view.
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
import net.melmelor.yueche.ui.contract.SettingContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    private static final String TAG = "InstantPresenter";
    MyApp myApp;
    DriverApi driverApi;
    /**
     * Stays null until init runs, so calling stop first throws a NullPointerException.
     */
    LocationClient mLocationClient;
    MyLocationListener myListener;
    String result;
    Boolean isSocket;
    Boolean isOnline;

    @Inject
    SettingPresenter(MyApp myApp, DriverApi driverApi) {
        this.driverApi = driverApi;
        this.myApp = myApp;
    }

    @Override
    public void init() {
        // A new client and listener are made on each call, so calling init twice leaves the first
        // client running while the field refers to the second.
        myListener = new MyLocationListener();
        mLocationClient = new LocationClient(myApp);
        // 注册监听函数
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        // A scan span of 0 asks the location SDK for a single fix rather than repeated updates.
        option.setScanSpan(0);
        option.setOpenGps(true);
        // Without this flag the address fields of the returned BDLocation are not filled in.
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void stop() {
        mLocationClient.stop();
    }

    /**
     * Unlike the other requests, success produces nothing for the view; only errors are shown.
     */
    @Override
    public void setOffline(String token, double x, double y) {
        JSONObject params = new JSONObject();
        params.put("y", y);
        params.put("x", x);
        driverApi.DriverOffline("Bearer " + token, StringUtil.getBody(params))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // The body is read into result, but nothing here passes the text on. A
                            // read failure is only printed.
                            result = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // This request is not bound to the view's lifecycle, and logout closes
                        // the screen at once, so the view may have been detached.
                        if (mView == null) {
                            return;
                        }
                        // Errors are shown as in the other presenters: 502 and 404 give the
                        // generic message, other codes give the parsed detail, and non-HTTP errors
                        // give code 0.
                        if (e instanceof HttpException) {
                            ResponseBody responseBody = ((HttpException) e).response().errorBody();
                            try {
                                String err = responseBody.string();
                                int code = ((HttpException) e).response().code();
                                L.i(TAG, err);
                                if (code == 502 || code == 404) {
                                    mView.showErr("未知错误", code);
                                } else {
                                    ErrBean errBean = JSON.parseObject(err, ErrBean.class);
                                    mView.showErr(errBean == null ? "" : errBean.getDetail(), code);
                                }
                            } catch (IOException | JSONException IOe) {
                                IOe.printStackTrace();
                                mView.showErr("未知错误", ((HttpException) e).response().code());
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
                            }
                        }, 300);
                    }
                });
    }

    /**
     * A non-static inner class, so it can reach mView. Every fix is forwarded, including failed
     * ones; the location type from getLocType is only logged.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int errCode = location.getLocType();
            L.d("location>>>>>>>>>", location.toString() + errCode);
            mView.loadLocation(location);
        }
    }

}
