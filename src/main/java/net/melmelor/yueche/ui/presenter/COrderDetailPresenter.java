/*
 * Loads an order's detail and starts an order through DriverApi, sending the token as a Bearer
 * header. Each request runs on the RxSchedulers schedulers and is bound to the view's lifecycle.
 * onNext parses the body into a field, onError turns failures into a message and status for
 * showErr, and onComplete hands the field to the view 500 ms later. getDetail and beginOrder keep
 * separate result fields, detailBean and ordersBean, so they do not overwrite each other.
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
import net.melmelor.yueche.ui.contract.COrderDetailContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Implements COrderDetailContract.orderDetail for a COrderDetailContract.View; mView comes from
 * BasePresenter.
 */
public class COrderDetailPresenter extends BasePresenter<COrderDetailContract.View> implements COrderDetailContract.orderDetail {

    private static final String TAG = "COrderDetailPresenter";
    DriverApi driverApi;
    /**
     * Written only by beginOrder's onNext and not read anywhere else in this class.
     */
    String result;
    /**
     * Parsed getDetail response handed to loadData; it stays null until a response body has been
     * read.
     */
    COrderDetailBean detailBean;
   /**
    * Parsed beginOrder response handed to beginData.
    */
   OrderBean ordersBean;
    @Inject
    COrderDetailPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getDetail(String token, String orderNo) {

        // bindToLife is taken from mView, so the view must be attached before getDetail or
        // beginOrder is called.
        driverApi.getCOrderDetail("Bearer "+token,orderNo).compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // This local shadows the result field, so the field keeps whatever
                            // beginOrder last stored.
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
                        // Errors without an HTTP response are reported with code 0.
                        if (throwable instanceof HttpException) {
                            ResponseBody errBody = ((HttpException)throwable).response().errorBody();
                            try {
                                String errText = errBody.string();

                               int  code = ((HttpException) throwable).response().code();
                                L.i(TAG,errText);
                                // Unlike AboutPresenter, every status other than 400 shows the raw
                                // error body text itself; only a 400 is parsed into ErrBean for
                                // its detail. Example: a 404 whose body is an HTML page shows that
                                // HTML as the message.
                                switch (code){
                                    case 400:
                                        ErrBean errBean = JSON.parseObject(errText,ErrBean.class);
                                        mView.showErr(errBean == null?"":errBean.getDetail(),code);
                                        break;

                                    default:
                                        mView.showErr(errText,code);
                                        break;
                                }

                            } catch (IOException | JSONException IOe) {
                                // An unreadable body, or a 400 body that is not valid JSON, falls
                                // back to the generic message with the real status code.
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


                        // The Handler uses the calling thread's Looper. detailBean is read only
                        // when the runnable fires, so it holds the latest parsed value. The view
                        // may have been detached during the delay.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(detailBean);
                                }
                            }
                        },500);

                    }
                });


    }

    @Override
    public void beginOrder(String token, String orderNo, String driverId, double x, double y, String title) {

        // The request body holds y, x and title keys built from the arguments; it is passed
        // through StringUtil.getBody and sent along with orderNo and driverId.
        JSONObject object = new JSONObject();
        object.put("y",y);
        object.put("x",x);
        object.put("title",title);
        driverApi.beginOrder("Bearer "+token,orderNo,driverId,StringUtil.getBody(object)).compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Stored in the result field, unlike in getDetail, which reads into a
                            // local.
                            result = responseBody.string();
                            // On IOException the error is shown and beginData is not called.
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
                                // Same mapping as getDetail: a 400 shows the parsed ErrBean detail
                                // or an empty string, and any other code shows the raw error text.
                                switch (code){
                                    case 400:
                                        ErrBean errBean = JSON.parseObject(errText,ErrBean.class);
                                        mView.showErr(errBean == null?"":errBean.getDetail(),code);
                                        break;

                                    default:
                                        mView.showErr(errText,code);
                                        break;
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

                        // ordersBean is read when the runnable fires 500 ms after completion, so a
                        // later beginOrder that finishes within that window replaces what this one
                        // delivers. mView is checked because it may be cleared during the wait.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.beginData(ordersBean);
                                }
                            }
                        },500);

                    }
                });

    }
}
