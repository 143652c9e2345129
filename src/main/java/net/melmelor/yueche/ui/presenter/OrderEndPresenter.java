/*
 * Runs the order-end screen: it takes the driver offline, fetches track points for drawing the
 * route, and fetches payment info for an order. Each request reads its body once in onNext into a
 * field. After 300 ms it hands the result to the view, and only if mView is still non-null. HTTP
 * failures show the generic text for 502 and 404 and the parsed ErrBean detail for any other
 * status, while non-HTTP failures show the generic text with status 0. All three requests write
 * the same result field.
 */
package net.melmelor.yueche.ui.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import javax.inject.Inject;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.TrackBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.OrderEndContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class OrderEndPresenter extends BasePresenter<OrderEndContract.View> implements OrderEndContract.Presenter {
    /**
     * Every log line from this presenter is written under this tag.
     */
    private static final String TAG = "ThroughTrainPresenter";
    /**
     * Parsed from the getPayInfo body and handed to loadPayInfo.
     */
    OrderBean orderBean;

    /**
     * Parsed from the getTrackPoint body and handed to drawMap.
     */
    TrackBean trackBean;
    /**
     * Shared raw body text. Whichever of the three responses arrives last overwrites it, and
     * setOffline's onComplete passes the view whatever text it holds when the delay ends.
     */
    String result;
    MyApp myApp;
    DriverApi driverApi;

    @Inject
    OrderEndPresenter(MyApp myApp, DriverApi driverApi) {
        this.myApp = myApp;
        this.driverApi = driverApi;
    }


    @Override
    public void setOffline(String token, String driverId) {
        // This screen keeps no position, so the body is empty.
        driverApi.DriverOffline("Bearer " + token, StringUtil.getBody(new JSONObject())).compose(RxSchedulers.applySchedulers())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // A read failure here is only printed, with no dispose, so onComplete
                            // still runs and passes result, which then holds null or an earlier
                            // body.
                            result = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String errText = errorBody.string();
                                int status = ((HttpException) throwable).response().code();
                                L.i(TAG, errText);
                                // Same mapping as the switch statements below: 502 and 404 give
                                // the generic text, and any other status gives the ErrBean detail
                                // or "".
                                if (status == 502 || status == 404) {
                                    mView.showErr("未知错误", status);
                                } else {
                                    ErrBean errBean = JSON.parseObject(errText, ErrBean.class);
                                    mView.showErr(errBean == null ? "" : errBean.getDetail(), status);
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
                            public void run() {
                                if (mView != null) {
                                    // The view receives the fixed code 202, not the HTTP status.
                                    mView.showOnline(result, 202);
                                }
                            }
                        }, 300);
                    }
                });
    }

    @Override
    public void getTrackPoint(String token, String entityName, String starttime, String endtime) {
        // The entity name and the two time bounds are passed to the API as given.
        driverApi.getTrackPoint("Bearer " + token, entityName, starttime, endtime)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the body, so it is read once. On a read failure
                            // the view gets the generic error and onComplete does not run.
                            result = responseBody.string();
                            trackBean = JSON.parseObject(result, TrackBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String errText = errorBody.string();
                                int status = ((HttpException) throwable).response().code();
                                L.i(TAG, errText);
                                // 502 and 404 give the generic text. For any other status, say a
                                // 400 with a JSON body, the view shows that body's ErrBean detail
                                // with 400.
                                switch (status) {
                                    case 502:
                                    case 404:
                                        mView.showErr("未知错误", status);
                                        break;
                                    default:
                                        ErrBean errBean = JSON.parseObject(errText, ErrBean.class);
                                        mView.showErr(errBean == null ? "" : errBean.getDetail(), status);
                                        break;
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
                            public void run() {
                                if (mView != null) {
                                    // drawMap receives the bean parsed in onNext; it is null if
                                    // the body parsed to null.
                                    mView.drawMap(trackBean);
                                }
                            }
                        }, 300);
                    }
                });
    }

    @Override
    public void getPayInfo(String token, String orderNo, String extraAmount, String pontage) {
        // The extra amount and toll values are sent as strings, unchanged.
        driverApi.getPayInfo("Bearer " + token, orderNo, extraAmount, pontage)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            // On a read failure the view gets the generic error and loadPayInfo
                            // is not called.
                            orderBean = JSON.parseObject(result, OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String errText = errorBody.string();
                                int status = ((HttpException) throwable).response().code();
                                L.i(TAG, errText);
                                switch (status) {
                                    case 502:
                                    case 404:
                                        mView.showErr("未知错误", status);
                                        break;
                                    default:
                                        ErrBean errBean = JSON.parseObject(errText, ErrBean.class);
                                        mView.showErr(errBean == null ? "" : errBean.getDetail(), status);
                                        break;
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
                            public void run() {
                                if (mView != null) {
                                    // The view gets the bean parsed from the latest pay-info body.
                                    mView.loadPayInfo(orderBean);
                                }
                            }
                        }, 300);
                    }
                });
    }


}
