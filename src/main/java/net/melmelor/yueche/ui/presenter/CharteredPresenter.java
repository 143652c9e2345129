/*
 * Drives a screen that needs both the device location and order data. init configures a Baidu
 * LocationClient for a single high-accuracy fix, whose result reaches the view through
 * loadLocation, and stop halts that client. Three DriverApi calls, each sending the token as a
 * Bearer header, parse their bodies into fields in onNext and hand them to the view from
 * onComplete. Failures become a message and status code for showErr, and all three share one error
 * mapping in which 502 and 404 get a generic message.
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
import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.CharteredContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Combines a one-shot location fix with order lookups. getDetail, beginOrder and getOrderDetail
 * deliver their results 300 ms after completion. beginOrder and getOrderDetail both write
 * ordersBean, so each onComplete hands its delayed runnable the value the field holds then.
 */
public class CharteredPresenter extends BasePresenter<CharteredContract.View> implements CharteredContract.Presenter {
    private static final String TAG = "CharteredPresenter";
    DriverApi driverApi;

    /**
     * Raw text of the latest beginOrder or getOrderDetail body; it is not read back in this class.
     */
    String result;
    /**
     * getDetail's parsed COrderDetailBean, read when the delayed loadData runnable fires.
     */
    COrderDetailBean detailBean;
    /**
     * Shared by beginOrder and getOrderDetail; whichever onNext ran last sets it.
     */
    OrderBean ordersBean;
    /**
     * Application context passed to the LocationClient in init.
     */
    MyApp myApp;
    /**
     * Held so that stop can halt the same client that init started.
     */
    LocationClient mLocationClient;
    /**
     * Listener registered with the client; it forwards each location to the view.
     */
    MyLocationListener myListener;

    /**
     * Both dependencies come from injection; the location client is not created until init runs.
     */
    @Inject
    CharteredPresenter(MyApp myApp,DriverApi driverApi) {
        this.driverApi = driverApi;
        this.myApp = myApp;

    }

    /**
     * Builds a new listener and client on each call, configures them and starts locating. Results
     * arrive asynchronously at MyLocationListener.onReceiveLocation, which passes them to the
     * view.
     */
    @Override
    public void init() {

            myListener = new MyLocationListener();
            mLocationClient = new LocationClient(myApp);
            //声明LocationClient类
            mLocationClient.registerLocationListener(myListener);
            //注册监听函数
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            //设置定位模式
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；

            option.setCoorType("bd09ll");
            //设置返回经纬度坐标类型
            //gcj02：国测局坐标；
            //bd09ll：百度经纬度坐标；
            //bd09：百度墨卡托坐标；

            option.setScanSpan(0);
            //设置发起定位请求的间隔，int类型，单位ms
            //如果设置为0，则代表单次定位，即仅定位一次

            option.setOpenGps(true);
            //设置是否使用gps

            option.setIsNeedAddress(true);
            //设置是否需要地址信息

            mLocationClient.setLocOption(option);
            //将配置好的LocationClientOption对象，通过setLocOption方法传递给LocationClient对象使用
            mLocationClient.start();
    }

    /**
     * Stops the client created by init; it throws NullPointerException if init never ran.
     */
    @Override
    public void stop() {
        mLocationClient.stop();
    }

    @Override
    public void getDetail(String token, String orderNo) {
        // bindToLife comes from mView, so the view must be attached before any of the three
        // requests is made.
        driverApi.getCOrderDetail("Bearer "+token,orderNo).compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // This local shadows the result field; only beginOrder and
                            // getOrderDetail write the field.
                            String result = responseBody.string();
                            detailBean = JSON.parseObject(result,COrderDetailBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr( "未知错误",0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only HttpException carries a response; other failures are reported with
                        // code 0.
                        if (throwable instanceof HttpException) {
                            ResponseBody errBody = ((HttpException)throwable).response().errorBody();
                            try {
                                String errText = errBody.string();
                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG,errText);
                                // Every status except 502 and 404 is parsed as ErrBean, including
                                // 400. Example: a 400 whose body parses shows its detail with code
                                // 400, a 502 shows 未知错误 with code 502, and a body that parses to
                                // null shows an empty message.
                                if (code != 502 && code != 404) {
                                    ErrBean errbean = JSON.parseObject(errText, ErrBean.class);
                                    mView.showErr( errbean==null?"":errbean.getDetail(),code);
                                }else {
                                    mView.showErr( "未知错误",code);
                                }
                            } catch (IOException | JSONException IOe) {
                                // An unreadable or non-JSON body still passes the actual status
                                // code to showErr.
                                IOe.printStackTrace();
                                mView.showErr( "未知错误",((HttpException) throwable).response().code());
                            }

                        } else {
                            mView.showErr( "未知错误",0);
                        }

                    }

                    @Override
                    public void onComplete() {
                        L.i(TAG,"onComplete: ");


                        // The Handler uses the current thread's Looper. A body that could not be
                        // read has already shown the generic error and ended the call.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // mView is checked because it can become null before the delayed
                                // run.
                                if (mView != null) {
                                    mView.loadData(detailBean);
                                }
                            }
                        },300);

                    }
                });


    }

    @Override
    public void beginOrder(String token, String orderNo, String driverId,double x, double y, String address) {
        // Same body as COrderDetailPresenter.beginOrder: the y and x coordinates plus the address
        // stored under the title key, serialized by StringUtil.getBody.
        JSONObject object = new JSONObject();
        object.put("y",y);
        object.put("x",x);
        object.put("title",address);
        driverApi.beginOrder("Bearer "+token,orderNo,driverId,StringUtil.getBody(object)).compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // If this body cannot be read, the error is shown and the observer is
                            // disposed, so beginData is never posted.
                            result = responseBody.string();
                            ordersBean = JSON.parseObject(result,OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr( "未知错误",0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The mapping matches getDetail's, and a non-HTTP failure is shown with
                        // code 0.
                        if (throwable instanceof HttpException) {
                            ResponseBody errBody = ((HttpException)throwable).response().errorBody();
                            try {
                                String errText = errBody.string();
                                int  code = ((HttpException) throwable).response().code();
                                L.i(TAG,errText);
                                if (code != 502 && code != 404) {
                                    ErrBean errbean = JSON.parseObject(errText, ErrBean.class);
                                    mView.showErr(errbean == null ? "" : errbean.getDetail(),code);
                                }else {
                                    mView.showErr( "未知错误",code);
                                }

                            } catch (IOException | JSONException IOe) {
                                IOe.printStackTrace();
                                mView.showErr( "未知错误",((HttpException) throwable).response().code());
                            }

                        } else {
                            mView.showErr( "未知错误",0);
                        }

                    }

                    @Override
                    public void onComplete() {
                        L.i(TAG,"onComplete: ");

                        // Copying the field here means a getOrderDetail response that arrives
                        // during the 300 ms delay cannot change the bean passed to beginData.
                        final OrderBean bean = ordersBean;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.beginData(bean);
                                }
                            }
                        },300);

                    }
                });

    }

    @Override
    public void getOrderDetail(String token, String orderNo) {
        // Calls DriverApi.getOrderDetail, a different endpoint from getDetail's getCOrderDetail,
        // and parses into OrderBean rather than COrderDetailBean.
        driverApi.getOrderDetail("Bearer "+token,orderNo).compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            // This overwrites the same ordersBean that beginOrder uses; each
                            // onComplete takes the field's value before its delay.
                            ordersBean = JSON.parseObject(result,OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr( "未知错误",0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            ResponseBody errBody = ((HttpException)throwable).response().errorBody();
                            try {
                                String errText = errBody.string();
                                int  code = ((HttpException) throwable).response().code();
                                L.i(TAG,errText);
                                if (code != 502 && code != 404) {
                                    ErrBean errbean = JSON.parseObject(errText, ErrBean.class);
                                    mView.showErr(errbean == null ? "" : errbean.getDetail(),code);
                                }else {
                                    mView.showErr( "未知错误",code);
                                }

                            } catch (IOException | JSONException IOe) {
                                IOe.printStackTrace();
                                mView.showErr( "未知错误",((HttpException) throwable).response().code());
                            }

                        } else {
                            mView.showErr( "未知错误",0);
                        }

                    }

                    @Override
                    public void onComplete() {
                        // Captured before the 300 ms delay, as in beginOrder, so loadDetailData
                        // gets the value held at completion.
                        final OrderBean bean = ordersBean;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.loadDetailData(bean);
                                }
                            }
                        },300);

                    }
                });
    }

    /**
     * A non-static inner class, so it can reach the presenter's mView.
     */
    public class MyLocationListener extends BDAbstractLocationListener {


        @Override
        public void onReceiveLocation(BDLocation location) {

            // getLocType's result is only logged; every location, including failed fixes, is
            // passed to loadLocation, and any check of the type is left to the view.
            int errorCode = location.getLocType();
            L.d("location>>>>>>>>>", location.toString() + errorCode);
            mView.loadLocation(location);
        }

    }
}
