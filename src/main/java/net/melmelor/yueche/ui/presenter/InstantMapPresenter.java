/*
 * Reports an instant order's stages from the map screen: waiting for the passenger, departure and
 * arrival, each with a position and an address. It also reports the driver offline. The three
 * stage calls share one path: a JSON body of x, y and title, a Retrofit call with a Bearer token,
 * the project's scheduler and view-lifecycle transformers, the reply parsed into the shared
 * ordersBean field, HTTP failures mapped to showErr, and loadData posted 300 ms after completion.
 * setOffline sends a different body, keeps only the raw reply and ends with showOnline. Every
 * request writes the shared result field, so requests that overlap overwrite each other's text.
 */
package net.melmelor.yueche.ui.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import javax.inject.Inject;

import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.InstantMapContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * The stage calls use mView directly while building the request and on failure, so the view must
 * be attached at those points. Only setOffline's callbacks and the delayed Runnables check whether
 * the view is still there.
 */
public class InstantMapPresenter extends BasePresenter<InstantMapContract.View> implements InstantMapContract.Presenter {

    /**
     * Log tag for every L.i call here.
     */
    private static final String TAG = "ThroughPresenter";
    DriverApi driverApi;
    /**
     * The last parsed stage reply. waitPassenger, depart and arrive write it, and the loadData
     * Runnables read it when they run.
     */
    OrderBean ordersBean;
    COrderDetailBean detailBean;
    /**
     * Shared by every request in this class. setOffline hands showOnline the text it held when
     * the offline request completed.
     */
    String result;
    /**
     * The injected DriverApi issues all four requests.
     */
    @Inject
    InstantMapPresenter( DriverApi driverApi) {
        this.driverApi = driverApi;
    }


    @Override
    public void waitPassenger(String token, String orderNo, String driverCode,double lat,double lon,String address) {
        // Latitude is stored under x and longitude under y, with the address as title. For
        // example, lat 22.5, lon 114.1 and address A give x=22.5, y=114.1 and title=A.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("y",lon);
        jsonObject.put("x",lat);
        jsonObject.put("title",address);
        // Unlike depart and arrive, this call also sends driverCode, passed next to orderNo and
        // outside the JSON body.
        driverApi.InstantWait("Bearer " + token, orderNo,driverCode, StringUtil.getBody(jsonObject))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // The raw text is also kept in result, the same field that setOffline
                            // later hands to showOnline.
                            result = value.string();
                            // If reading the body throws, the error is shown and loadData is not
                            // called.
                            ordersBean = JSON.parseObject(result,OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The status decides the message. For 404 and 502 the body is only logged
                        // and the fixed message is shown with the code. Any other status parses
                        // the body as ErrBean and shows its detail, so a 409 with a parseable body
                        // shows that detail with 409. Failures that are not HTTP errors show the
                        // fixed message with code 0.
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
                                // An error body that cannot be read or is not JSON lands here and
                                // still reports the HTTP status code.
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
                        // new Handler() needs a Looper on the calling thread. The delay only
                        // postpones delivery, and a null ordersBean is passed on as is. The view
                        // may have been detached by then.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(ordersBean);
                                }
                            }
                        }, 300L);
                    }
                });
    }

    /**
     * Reports the driver offline at the given position. Unlike the order calls, this request is
     * not bound to the view's lifecycle, so it runs to completion after the view detaches; that is
     * why its callbacks check mView.
     */
    @Override
    public void setOffline(final String token, double lat, double lon) {
        // Unlike the stage calls, the body carries no title and names its coordinate system as
        // GCJ02. Latitude and longitude still go under x and y.
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("y", lon);
        jsonObject.put("x", lat);
        jsonObject.put("coordType","GCJ02");
        driverApi.DriverOffline("Bearer " + token, StringUtil.getBody(jsonObject))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // Only the raw text is kept and no OrderBean is parsed, so ordersBean
                            // still holds the last stage reply.
                            result = value.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (mView != null) {
                                mView.showErr("未知错误", 0);
                            }
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in onComplete, the view may have been detached.
                        if (mView == null) {
                            return;
                        }
                        if (e instanceof HttpException) {
                            // errorBody holds the failed response's text, and it is read once
                            // here.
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
                        final String reply = result;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    // Passes this request's raw reply with a fixed code 202,
                                    // independent of the actual HTTP status.
                                    mView.showOnline(reply,202);
                                }

                            }
                        }, 300L);

                    }
                });
    }

    @Override
    public void depart(String authorization, String orderNo, double lat, double lon,String address) {
        // Same body layout as waitPassenger: latitude under x, longitude under y and the address
        // as title. No driverCode is sent.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("y",lon);
        jsonObject.put("x",lat);
        jsonObject.put("title",address);
        // authorization is the bare token, and the Bearer prefix is added here as in the other
        // calls.
        driverApi.InstantDepart("Bearer " + authorization, orderNo, StringUtil.getBody(jsonObject))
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
                        // Same mapping as waitPassenger. 404 and 502 give the fixed message with
                        // the code. Other statuses give the ErrBean detail, or an empty message
                        // when the bean is null. Failures that are not HTTP errors give code 0.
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
                        // ordersBean is read when the Runnable runs, not at completion, so a stage
                        // reply that arrives within the 300 ms replaces what loadData receives.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(ordersBean);
                                }
                            }
                        }, 300L);
                    }
                });
    }

    @Override
    public void arrive(String authorization, String orderNo, double lat, double lon,String address) {
        // The body is built as in depart, then sent to InstantArrive with orderNo and the Bearer
        // token.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("y",lon);
        jsonObject.put("x",lat);
        jsonObject.put("title",address);
        driverApi.InstantArrive("Bearer " + authorization, orderNo, StringUtil.getBody(jsonObject))
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // Overwrites result and ordersBean, which every other request of this
                            // presenter also writes.
                            result = value.string();
                            ordersBean = JSON.parseObject(result,OrderBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // The view must still be attached here, since this path does not check
                            // mView, unlike setOffline.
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
                        // Delivers to the same loadData as waitPassenger and depart, with
                        // ordersBean read at run time.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(ordersBean);
                                }
                            }
                        }, 300L);
                    }
                });
    }
}
