/*
 * Loads one order's details for the detail view. getOrderDetail shows the loading state, requests
 * the order with the Bearer-prefixed token and the order number, and parses the reply into
 * orderBean in onNext. It hands the order to loadData 500 ms after onComplete if the view is still
 * attached. Failures go to showErr using the same rule as the other presenters.
 */
package net.melmelor.yueche.ui.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import javax.inject.Inject;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.ThroughDetailContract;
import net.melmelor.yueche.utils.L;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class ThroughDetailPresenter extends BasePresenter<ThroughDetailContract.View> implements ThroughDetailContract.Presenter{

    private static final String TAG="ThroughDetailPresenter";
    MyApp myApp;
    DriverApi driverApi;
    String  result;
    OrderBean orderBean;
    @Inject
    ThroughDetailPresenter(MyApp myApp,DriverApi driverApi) {
        this.driverApi=driverApi;
        this.myApp=myApp;
    }

    /**
     * The view must be attached, since showLoading and bindToLife are both called on mView before
     * the request starts.
     */
    @Override
    public void getOrderDetail(String token, String orderNo) {
        mView.showLoading();
        driverApi.getOrderDetail("Bearer "+token,orderNo)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            result=value.string();
                            // Kept in a field so the delayed runnable can read it. If a second
                            // call finishes within 500 ms, both loads show the newer order.
                            orderBean=JSON.parseObject(result, OrderBean.class);
                        } catch (IOException e) {
                            // If reading fails, the view gets the generic error and onComplete
                            // does not run.
                            e.printStackTrace();
                            mView.showErr("未知错误",0);
                            // Disposing stops the delayed load from running.
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(e instanceof HttpException){
                            ResponseBody responseBody=((HttpException) e).response().errorBody();
                            try {
                                String err=responseBody.string();
                                int code=((HttpException) e).response().code();
                                L.i(TAG,err);
                                // For example, a 404 shows the generic message with 404 and does
                                // not parse the body. A 400 with a JSON body shows that body's
                                // detail with 400.
                                if(code==502||code==404){
                                    mView.showErr("未知错误",code);
                                }else{
                                    ErrBean errBean=JSON.parseObject(err,ErrBean.class);
                                    mView.showErr(errBean==null?"":errBean.getDetail(),code);
                                }
                            } catch (IOException | JSONException IOe) {
                                IOe.printStackTrace();
                                mView.showErr("未知错误",((HttpException) e).response().code());
                            }
                        }else{
                            // Non-HTTP failures, such as a timeout, have no status code, so 0 is
                            // sent.
                            mView.showErr("未知错误",0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The Handler posts to the looper of the thread running onComplete. The
                        // null check covers the view being detached during the 500 ms wait.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(orderBean);
                                }
                            }
                        },500);
                    }
                });

    }

}
