/*
 * Runs the check screen. init builds a Baidu location client with high accuracy, bd09ll
 * coordinates, GPS and address lookup, and starts it; the inner listener passes each fix to the
 * view. getData posts the ticket code, group number and a coordinate payload to the order-check
 * endpoint. onNext parses the reply into orderBean, and the view gets it 500 ms after completion.
 * HTTP errors become showErr calls with a message and status code. stop only works after init, and
 * mView must be attached before getData because the request is bound to the view's lifetime.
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
import net.melmelor.yueche.ui.contract.CheckContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class CheckPresenter extends BasePresenter<CheckContract.View> implements CheckContract.Presenter{
    private static final String TAG = "HistoryPresenter";
    /**
     * Supplied through the constructor and used only by getData to send the check request.
     */
    DriverApi driverApi;
    MyApp myApp;
    LocationClient mLocationClient;

    /**
     * Written in onNext and read later by the delayed Runnable in onComplete, so the two callbacks
     * share the result through this field.
     */
    OrderBean orderBean;

    /**
     * Raw text of the last successful read; onError declares its own local of the same name and
     * does not touch this field.
     */
    String result;
    /**
     * Created and registered in init; it forwards each location fix to the view.
     */
    MyLocationListener myListener;
    /**
     * Dagger calls this through CheckPresenter_Factory with the application and the API; the
     * location client is not created until init runs.
     */
    @Inject
    CheckPresenter(MyApp myApp,DriverApi driverApi){
        this.myApp = myApp;
        this.driverApi = driverApi;
    }

    @Override
    public void init() {
        //定位
        myListener = new MyLocationListener();
        // The client is built from the application object rather than from a view.
        mLocationClient = new LocationClient(myApp);

        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // Every option is set on this object and applied with setLocOption before start is called.
        LocationClientOption option = new LocationClientOption();
        //定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //坐标系
        option.setCoorType("bd09ll");
        //定位间隔,单位ms
        option.setScanSpan(0);
        //gps
        option.setOpenGps(true);
        //地址信息
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void stop() {
        // mLocationClient is assigned only in init, so calling stop first throws a
        // NullPointerException.
        mLocationClient.stop();
    }

    /**
     * Builds a body with latitude under key x, longitude under key y and the address under title.
     * For example, lat 30.5 and lon 114.3 give x=30.5 and y=114.3.
     */
    @Override
    public void getData(String token, String ticketCode, String groupNo, double lat, double lon, String address) {
        JSONObject object = new JSONObject();
        object.put("y",lon);
        object.put("x",lat);
        object.put("title",address);

        // The token gets a Bearer prefix. The call is passed through applySchedulers and then
        // bindToLife before the observer subscribes.
        driverApi.OrderCheck("Bearer " + token, ticketCode, groupNo, StringUtil.getBody(object))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // string() reads the response body stream, so its text is kept in result
                        // before parsing.
                        try {
                            result = responseBody.string();
                            // If reading fails, the view gets the generic error and onComplete
                            // does not run.
                            orderBean = JSON.parseObject(result, OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误",0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only an HttpException carries a server status and error body. Any other
                        // failure, such as a network error, shows the generic message with code 0.
                        if (throwable instanceof HttpException) {
                            ResponseBody body = ((HttpException) throwable).response().errorBody();
                            try {
                                String result = body.string();
                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, result);
                                // For example, a 400 parses the error body as ErrBean and shows
                                // its detail, or an empty string if parsing gives null. A 500
                                // shows the raw error text.
                                switch (code) {
                                    case 400:
                                        ErrBean errBean = JSON.parseObject(result, ErrBean.class);
                                        mView.showErr(errBean == null ? "" : errBean.getDetail(),code);
                                        break;
                                    default:
                                        mView.showErr(result,code);
                                        break;
                                }
                            } catch (IOException | JSONException IOe) {
                                IOe.printStackTrace();
                                mView.showErr("未知错误",((HttpException) throwable).response().code());
                            }
                        }else {
                            mView.showErr("未知错误",0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The Handler posts to the looper of the thread that runs onComplete.
                        // mView is checked again after the 500 ms delay because the view may have
                        // detached in that time.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(orderBean);
                                }
                            }
                        }, 500);
                    }
                });
    }

    /**
     * This is an inner class so it can reach the presenter's mView. Each fix is passed on without
     * checking its type or error code.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location){
            //获取定位类型、定位错误返回码
            location.getLocType();
            mView.loadLocation(location);
        }
    }
}
