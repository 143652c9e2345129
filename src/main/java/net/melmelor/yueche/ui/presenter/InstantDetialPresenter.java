/*
 * Drives the instant-order detail screen: it fetches an order's detail, reports the start of an
 * order with the driver's position and address, and takes one location fix for the view. Both
 * requests follow one path: a Retrofit call with a Bearer token, the project's scheduler and
 * view-lifecycle transformers, a reply parsed into OrderBean and stored in ordersBean, HTTP
 * failures mapped to showErr, then a view callback posted 300 ms after completion. Location runs
 * apart from the requests: init creates and starts a LocationClient whose listener forwards each
 * fix to the view, and stop halts that client, so init must run before stop.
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
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.InstantDetialContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * getDetail and beginOrder call mView.bindToLife while building the request and call showErr
 * without a null check, so the view must be attached when they are called. Only the delayed
 * callbacks and the location listener check mView for null.
 */
public class InstantDetialPresenter extends BasePresenter<InstantDetialContract.View> implements InstantDetialContract.Presenter {

    /**
     * Log tag passed to every L.i call in this class.
     */
    private static final String TAG = "CharteredPresenter";
    /**
     * Created in init and used by stop. Each init call builds a new client and listener, and this
     * field then holds only the newest client, which is the one stop halts.
     */
    LocationClient mLocationClient;
    MyLocationListener myListener;
    MyApp myApp;
    DriverApi driverApi;
    /**
     * Shared by getDetail and beginOrder, so each onComplete hands its delayed callback the value
     * the field holds then. A body that cannot be read shows the generic error and ends the call.
     */
    OrderBean ordersBean;
    /**
     * Raw reply text of the latest beginOrder call, stored before it is parsed.
     */
    String result;
    /**
     * MyApp is the context given to the LocationClient built in init. DriverApi issues both
     * requests.
     */
    @Inject
    InstantDetialPresenter(MyApp myApp, DriverApi driverApi) {
        this.driverApi = driverApi;
        this.myApp = myApp;
    }

    @Override
    public void init() {
        // The listener is registered before start so that results from this client reach
        // MyLocationListener.
        myListener = new MyLocationListener();
        mLocationClient = new LocationClient(myApp);     //声明LocationClient类
        mLocationClient.registerLocationListener(myListener);    //注册监听函数
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度

        option.setCoorType("bd09ll");//设置返回经纬度坐标类型：百度经纬度坐标

        option.setScanSpan(0);//设置发起定位请求的间隔，单位ms，0代表单次定位，即仅定位一次

        option.setOpenGps(true);//设置是否使用gps

        option.setIsNeedAddress(true);//设置是否需要地址信息

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void stop() {
        mLocationClient.stop();
    }
    @Override
    public void getDetail(String token,String id) {
        // The header is "Bearer " plus the token, so a token abc is sent as Bearer abc. id names
        // the order to fetch.
        driverApi.getInstantDetail("Bearer " + token,id)
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // ResponseBody.string() consumes the body and can be read only once.
                            // This local hides the result field, which this method never touches.
                            String result = value.string();
                            ordersBean = JSON.parseObject(result,OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // For a status such as 400 whose body parses to an ErrBean, that bean's
                        // getDetail text is shown with 400. For 404 or 502 the body is only
                        // logged, and the fixed message is shown with that code. A non-HTTP
                        // failure, such as a network IOException, shows the fixed message with
                        // code 0.
                        if (e instanceof HttpException) {
                            ResponseBody errbody = ((HttpException) e).response().errorBody();
                            try {
                                String errText = errbody.string();
                                int code = ((HttpException) e).response().code();
                                L.i(TAG, errText);
                                if (code != 502 && code != 404) {
                                    ErrBean errbean = JSON.parseObject(errText, ErrBean.class);
                                    // A null ErrBean still passes the status code to the view,
                                    // with an empty message.
                                    if (errbean == null) {
                                        mView.showErr("", code);
                                    } else {
                                        mView.showErr(errbean.getDetail(), code);
                                    }
                                } else {
                                    mView.showErr("未知错误", code);
                                }

                            } catch (IOException | JSONException IOe) {
                                // An error body that cannot be read or is not JSON shows the
                                // fixed message with the code.
                                IOe.printStackTrace();
                                mView.showErr("未知错误", ((HttpException) e).response().code());
                            }

                        } else {
                            mView.showErr("未知错误", 0);
                        }

                    }

                    @Override
                    public void onComplete() {
                        L.i(TAG, "onComplete: ");
                        final OrderBean bean = ordersBean;
                        // new Handler() binds to the Looper of the thread running onComplete, so
                        // that thread must have one. The view may detach during the 300 ms wait,
                        // which is why the Runnable checks mView.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.loadDetailData(bean);
                                }
                            }
                        }, 300L);
                    }
                });
    }

    /**
     * An inner class so that it can reach mView. Every fix, whatever its getLocType code, is
     * logged together with that code and passed on unchanged, so the view must check the code
     * itself.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            int errorCode = location.getLocType();
            L.d("location>>>>>>>>>", location.toString()+errorCode+"");
            if (mView != null) {
                mView.loadLocation(location);
            }
        }
    }

    @Override
    public void beginOrder(String token, String orderNo,String driverCode,double lat,double lon,String address) {
        // Latitude goes under key x and longitude under key y, with the address as title. For
        // example, lat 31.2 and lon 121.5 give x=31.2 and y=121.5.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("y",lon);
        jsonObject.put("x",lat);
        jsonObject.put("title",address);
        // orderNo and driverCode are separate arguments to InstantBegin and are not part of the
        // JSON body.
        driverApi.InstantBegin("Bearer " + token, orderNo,driverCode, StringUtil.getBody(jsonObject))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            result = value.string();
                            ordersBean = JSON.parseObject(result,OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            ResponseBody errbody = ((HttpException) e).response().errorBody();
                            try {
                                String errText = errbody.string();
                                int code = ((HttpException) e).response().code();
                                L.i(TAG, errText);
                                if (code != 502 && code != 404) {
                                    ErrBean errbean = JSON.parseObject(errText, ErrBean.class);
                                    if (errbean == null) {
                                        mView.showErr("", code);
                                    } else {
                                        mView.showErr(errbean.getDetail(), code);
                                    }
                                } else {
                                    mView.showErr("未知错误", code);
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
                        L.i(TAG, "onComplete: ");
                        // The captured order goes to beginData, not loadDetailData.
                        final OrderBean bean = ordersBean;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.beginData(bean);
                                }
                            }
                        }, 300L);
                    }
                });
    }
}
