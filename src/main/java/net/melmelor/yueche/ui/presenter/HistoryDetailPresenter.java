/*
 * Loads history details for a view through two separate requests. getDetail fetches an order group
 * into orderBeans, and getCOrderDetail fetches one order into detailBean. Each subscription reads
 * the body text in onNext, parses it with fastjson, and posts the parsed value to the view 500 ms
 * after onComplete. For HTTP errors, status 502 or 404 shows a generic message and any other
 * status shows the ErrBean detail from the error body. Non-HTTP errors show the generic message
 * with code 0.
 */
package net.melmelor.yueche.ui.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.ZOrderListBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.HistoryDetailContract;
import net.melmelor.yueche.utils.L;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class HistoryDetailPresenter extends BasePresenter<HistoryDetailContract.View> implements HistoryDetailContract.Presenter {
    private static final String TAG = "HistoryDetailPresenter";
    DriverApi driverApi;
    List<OrderBean> orderBean = new ArrayList<>();
    /**
     * Holds the last group response text from getDetail; getCOrderDetail reads into a local
     * variable instead.
     */
    String result;
    /**
     * Written in getDetail's onNext and read by its delayed Runnable, which passes it to loadData.
     */
    ZOrderListBean orderBeans;
    /**
     * Written in getCOrderDetail's onNext and read by its delayed Runnable; it stays null until a
     * detail response has been parsed.
     */
    COrderDetailBean detailBean;
    /**
     * Only the API is injected. mView comes from BasePresenter and must be attached before either
     * request, because both call mView.bindToLife.
     */
    @Inject
    HistoryDetailPresenter(DriverApi driverApi){
        this.driverApi = driverApi;
    }

    /**
     * Requests the group named by groupNo with a Bearer token; the view's loadData receives the
     * parsed ZOrderListBean.
     */
    @Override
    public void getDetail(String token, String groupNo) {
        driverApi.getOrderGroup("Bearer "+token,groupNo)
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // string() reads the body stream, so the text is kept before fastjson
                        // parses it.
                        try {
                            result = responseBody.string();
                            // The result overwrites orderBeans on each call. If reading fails, the
                            // error is shown and loadData is not called.
                            orderBeans = JSON.parseObject(result, ZOrderListBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误",0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only an HttpException exposes the server's status and error body.
                        if (throwable instanceof HttpException) {
                            ResponseBody body = ((HttpException) throwable).response().errorBody();
                            try {
                                String result = body.string();
                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, result);
                                // For example, a 404 shows the generic message with 404, while a
                                // 400 or 401 parses the body as ErrBean and shows its detail, or
                                // an empty string when parsing gives null.
                                switch (code) {
                                    case 502:
                                    case 404:
                                        mView.showErr("未知错误",code);
                                        break;
                                    default:
                                        ErrBean errBean = JSON.parseObject(result, ErrBean.class);
                                        mView.showErr(errBean == null ? "" : errBean.getDetail(),code);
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
                        // Delivery waits 500 ms on the looper of the callback thread, and only
                        // reaches a view that is still attached.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(orderBeans);
                                }
                            }
                        }, 500);
                    }
                });
    }

    @Override
    public void getCOrderDetail(String token, String id) {
        // Fetches one order by id. The result goes into detailBean, not orderBeans, so this request
        // and getDetail do not overwrite each other.
        driverApi.getCOrderDetail("Bearer " + token, id)
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The local result leaves the shared result field from getDetail
                        // untouched.
                        try {
                            String result = responseBody.string();
                            detailBean = JSON.parseObject(result, COrderDetailBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误",0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {
                            ResponseBody body = ((HttpException) throwable).response().errorBody();
                            try {
                                String result = body.string();
                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, result);
                                // Uses the same status split as getDetail: 502 and 404 give the
                                // generic text, and every other code shows the ErrBean detail.
                                switch (code) {
                                    case 502:
                                    case 404:
                                        mView.showErr("未知错误",code);
                                        break;
                                    default:
                                        ErrBean errBean = JSON.parseObject(result, ErrBean.class);
                                        mView.showErr(errBean == null ? "" : errBean.getDetail(),code);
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
                        // Logs only that completion happened; the parsed detail is delivered after
                        // the delay below.
                        L.i(TAG, "onComplete: ");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The view may have been detached during the delay.
                                if (mView != null) {
                                    mView.loadCOrderDetail(detailBean);
                                }
                            }
                        }, 500);
                    }
                });
    }
}
