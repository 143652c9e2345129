/*
 * Drives a shuttle run for the screens that use it. init starts a Baidu LocationClient whose
 * updates go straight to the view's loadLocation, and the request methods send the driver's group
 * actions to DriverApi and hand parsed results back to matching view callbacks. Every request
 * follows one pattern: a bearer token, a JSON body with x as latitude, y as longitude and title as
 * address where a position applies, a subscription tied to the view's lifecycle through
 * bindToLife, the body parsed in onNext, and the callback posted on a short delay in onComplete.
 * The fields result, groupBean, seatsBean and orderBean are shared by all requests.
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
import net.melmelor.yueche.bean.SeatsBean;
import net.melmelor.yueche.bean.ZOrderListBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.ThroughContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Presenter for a shuttle run (直通车): the driver's position each second until stop(), the run's
 * group (create, look up, seats, depart, arrive) and the ticket check.
 */
public class ThroughPresenter extends BasePresenter<ThroughContract.View> implements ThroughContract.Presenter {
    /**
     * Log tag for the error bodies printed by showFailure.
     */
    private static final String TAG = "ThroughPresenter";
    /**
     * API used by every request method. Each call gets the token prefixed with "Bearer ".
     */
    DriverApi driverApi;
    MyApp myApp;

    /**
     * Last raw body read by any request. Overlapping requests overwrite it.
     */
    String result;
    /**
     * Last group parsed by getData, getOrderDetail, OrderArrive or OrderDepart. onComplete copies
     * it into a local before the delay, so the posted callback sees this response.
     */
    ZOrderListBean groupBean;
    /**
     * Unlike groupBean, seatsBean is read only when the delayed runnable runs, not when the
     * request completes.
     */
    SeatsBean seatsBean;
    OrderBean orderBean;
    /**
     * The client and listener are created in init, so stop() and the location updates both need
     * init to have run first.
     */
    LocationClient mLocationClient;
    MyLocationListener myListener;

    @Inject
    ThroughPresenter(MyApp myApp, DriverApi driverApi) {
        this.driverApi = driverApi;
        this.myApp = myApp;
    }

    @Override
    public void init() {
        myListener = new MyLocationListener();
        mLocationClient = new LocationClient(myApp);
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        // These options ask for an update every 1000 ms, so the listener runs roughly once a
        // second until stop().
        LocationClientOption option = new LocationClientOption();
        //定位模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //坐标系
        option.setCoorType("bd09ll");
        //连续定位，界面关闭时 stop()
        option.setScanSpan(1000);
        //gps
        option.setOpenGps(true);
        //地址信息
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void stop() {
        // Ends the one-second updates that init started.
        mLocationClient.stop();
    }

    @Override
    public void getData(String token, String driverId, double lat, double lng, String address) {
        // The body puts latitude in x and longitude in y. For example, lat 31.2 and lng 121.5 give
        // x 31.2 and y 121.5, with the address as title.
        JSONObject object = new JSONObject();
        object.put("y", lng);
        object.put("x", lat);
        object.put("title", address);
        // mView must be attached here, because bindToLife is read from it while the chain is
        // built, before any response arrives.
        driverApi.createOrderGroup("Bearer " + token, driverId, StringUtil.getBody(object))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // ResponseBody.string() consumes the body, so it is read once into
                            // result and parsed from there.
                            result = responseBody.string();
                            groupBean = JSON.parseObject(result, ZOrderListBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read failure reports code 0 through showErr and disposes the
                            // subscription.
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showFailure(throwable, false);
                    }

                    @Override
                    public void onComplete() {
                        // Copied before the delay so the 300 ms wait cannot pick up a group
                        // written by a later request.
                        final ZOrderListBean bean = groupBean;
                        // new Handler() uses the looper of the thread running onComplete, so that
                        // thread must have a looper. loadData follows 300 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The view may have been detached during the delay, which sets
                                // mView to null.
                                if (mView != null) {
                                    mView.loadData(bean);
                                }
                            }
                        }, 300);
                    }
                });
    }

    @Override
    public void getSeats(String token, String groupNo) {
        // Gets the seat layout of a group by number, parses it into seatsBean and delivers it
        // through showSeats after 300 ms.
        driverApi.OrderSeats("Bearer " + token, groupNo)
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            seatsBean = JSON.parseObject(result, SeatsBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showFailure(throwable, false);
                    }

                    @Override
                    public void onComplete() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.showSeats(seatsBean);
                                }
                            }
                        }, 300);
                    }
                });
    }

    @Override
    public void getOrderDetail(String token, String groupNo) {
        // Gets an existing group by number. It is parsed into groupBean as in getData and
        // delivered through loadOrderDetail.
        driverApi.getOrderGroup("Bearer " + token, groupNo)
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            groupBean = JSON.parseObject(result, ZOrderListBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // All requests other than the ticket check share showFailure with isCheck
                        // false, so their HTTP errors reach showErr.
                        showFailure(throwable, false);
                    }

                    @Override
                    public void onComplete() {
                        final ZOrderListBean bean = groupBean;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.loadOrderDetail(bean);
                                }
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Goes online as the instant screen does; answers showOnline with 201.
     */
    @Override
    public void setOnline(String token, String lat, String lng) {
        // Here lat and lng arrive as strings and are stored as strings in the body. No title is
        // sent.
        JSONObject object = new JSONObject();
        object.put("y", lng);
        object.put("x", lat);
        driverApi.DriverOnline("Bearer " + token, StringUtil.getBody(object))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A failed read is only logged, and result then keeps whatever the
                            // previous request stored.
                            result = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Online failures are reported through showErr like the group requests.
                        showFailure(throwable, false);
                    }

                    @Override
                    public void onComplete() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    // 201 is passed as the code whatever status the server
                                    // returned. The view receives the raw body text, not a parsed
                                    // bean.
                                    mView.showOnline(result, 201);
                                }
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Checks the ticket whose code was scanned on the group; failures go to CheckErr.
     */
    @Override
    public void check(String token, String ticketCode, String groupNo, double lat, double lng, String address) {
        // The position body is built as in getData. ticketCode and groupNo go to OrderCheck as
        // their own arguments.
        JSONObject object = new JSONObject();
        object.put("y", lng);
        object.put("x", lat);
        object.put("title", address);
        driverApi.OrderCheck("Bearer " + token, ticketCode, groupNo, StringUtil.getBody(object))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The response is an order, parsed into orderBean, not a group.
                            result = responseBody.string();
                            orderBean = JSON.parseObject(result, OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Check failures, this read failure included, are reported through
                            // CheckErr, not showErr.
                            mView.CheckErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // true selects CheckErr in showFailure.
                        showFailure(throwable, true);
                    }

                    @Override
                    public void onComplete() {
                        // The check result waits 500 ms, longer than the 300 ms the other requests
                        // use. orderBean is read when the runnable runs.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.loadCheckData(orderBean);
                                }
                            }
                        }, 500);
                    }
                });
    }

    @Override
    public void OrderArrive(String token, String groupNo, double lat, double lng, String address) {
        JSONObject object = new JSONObject();
        object.put("y", lng);
        object.put("x", lat);
        object.put("title", address);
        // Marks the group as arrived at the given position. The server's updated group is parsed
        // into groupBean and delivered through loadArriveOrder.
        driverApi.OrderArrive("Bearer " + token, groupNo, StringUtil.getBody(object))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            groupBean = JSON.parseObject(result, ZOrderListBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showFailure(throwable, false);
                    }

                    @Override
                    public void onComplete() {
                        final ZOrderListBean bean = groupBean;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.loadArriveOrder(bean);
                                }
                            }
                        }, 300);
                    }
                });
    }

    /**
     * Creates the driver's group, the same request as getData.
     */
    @Override
    public void createOrder(String token, String driverId, double lat, double lng, String address) {
        // Same endpoint and callback as getData, so the view learns of the new group through
        // loadData.
        getData(token, driverId, lat, lng, address);
    }

    @Override
    public void OrderDepart(String token, String groupNo, double lat, double lng, String address) {
        JSONObject object = new JSONObject();
        object.put("y", lng);
        object.put("x", lat);
        object.put("title", address);
        // Marks the group as departed. It is otherwise identical to OrderArrive, with
        // loadDepartOrder as the callback.
        driverApi.OrderDepart("Bearer " + token, groupNo, StringUtil.getBody(object))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            groupBean = JSON.parseObject(result, ZOrderListBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showFailure(throwable, false);
                    }

                    @Override
                    public void onComplete() {
                        final ZOrderListBean bean = groupBean;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.loadDepartOrder(bean);
                                }
                            }
                        }, 300);
                    }
                });
    }

    /**
     * The error mapping of the sibling presenters: 404 and 502 show "未知错误", other statuses the
     * ErrBean detail ("" when the body parses to null, "未知错误" when it cannot be read or is not
     * JSON), failures without a response code 0. The check's failures go to CheckErr, the others
     * to showErr.
     */
    private void showFailure(Throwable throwable, boolean isCheck) {
        // Some traces: a 401 whose body parses to an ErrBean with detail D gives msg D and code
        // 401. A 404 keeps 未知错误 with code 404. A network IOException that is not an HttpException
        // gives 未知错误 with code 0.
        String msg = "未知错误";
        int code = 0;
        if (throwable instanceof HttpException) {
            // errorBody() belongs to the failed Retrofit response carried by the HttpException.
            ResponseBody errBody = ((HttpException) throwable).response().errorBody();
            try {
                String errText = errBody.string();
                code = ((HttpException) throwable).response().code();
                L.i(TAG, errText);
                if (code != 502 && code != 404) {
                    ErrBean errbean = JSON.parseObject(errText, ErrBean.class);
                    msg = errbean == null ? "" : errbean.getDetail();
                }
            } catch (IOException | JSONException IOe) {
                IOe.printStackTrace();
                // The status is fetched again here because string() can throw before code was
                // assigned. After a parse failure it is the same value as before.
                code = ((HttpException) throwable).response().code();
            }
        }
        // isCheck is true only for check(), so only ticket checks reach CheckErr.
        if (isCheck) {
            mView.CheckErr(msg, code);
        } else {
            mView.showErr(msg, code);
        }
    }

    /**
     * An inner, non-static class, so each location update can reach this presenter's mView.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            L.d("location>>>>>>>>>", location.toString() + location.getLocType());
            // mView is used without a null check, so the updates must be stopped with stop()
            // before detachView clears the view.
            mView.loadLocation(location);
        }
    }
}
