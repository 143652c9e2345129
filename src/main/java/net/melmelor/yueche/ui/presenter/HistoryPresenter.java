/*
 * Fetches a paged list of chartered orders for a view and keeps the rows collected so far in
 * listBeans. getData sends the filters, page and size with the sort fixed to descending. onNext
 * parses the JSON array body into CharteredListBean items, clearing the list first on page 0 and
 * appending on later pages. After completion the whole list goes to the view after 500 ms. HTTP
 * 502 and 404 show a generic message, other statuses show the ErrBean detail, and non-HTTP errors
 * use code 0.
 */
package net.melmelor.yueche.ui.presenter;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.melmelor.yueche.bean.CharteredListBean;
import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.HistoryContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class HistoryPresenter extends BasePresenter<HistoryContract.View> implements HistoryContract.Presenter  {
    private static final String TAG = "HistoryPresenter";

    DriverApi driverApi;
    /**
     * Shared across calls: page 0 resets it and each later page appends. Pages therefore build on
     * each other in request order; page 0 with 10 rows and then page 1 with 10 rows leaves 20
     * items.
     */
    List<CharteredListBean> listBeans = new ArrayList<>();
    /**
     * Keeps the last list response text; onError reads into its own local instead.
     */
    String result;
    Context context;

    @Inject
    HistoryPresenter(DriverApi driverApi,Context context) {
        this.driverApi = driverApi;
        this.context = context;
    }

    /**
     * The sort argument is always DESC, and page is compared with 0 to choose between resetting
     * the list and appending to it.
     */
    @Override
    public void getData(String token,String date, String state, String productType,String openid, int page, int size) {
        driverApi.getOrderList("Bearer " + token, date, state, productType, openid, page, size, "DESC")
                .compose(RxSchedulers.<ResponseBody>applySchedulers())
                .compose(mView.<ResponseBody>bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            JSONArray object = JSON.parseArray(result);
                            // An empty body empties listBeans, so the view receives an empty
                            // list and the next page still has a list to fill.
                            if (StringUtil.isNullOrEmpty(result)){
                                listBeans.clear();
                            }else {
                                //第一次加载
                                if(page == 0){
                                    listBeans.clear();
                                    for (int i = 0;i < object.size();i ++ ){
                                        // Each array element is written back to JSON text and
                                        // parsed as a CharteredListBean.
                                        JSONObject jObject = object.getJSONObject(i);
                                        listBeans.add(JSON.parseObject(jObject.toJSONString(), CharteredListBean.class));
                                    }
                                }
                                //加载更多
                                else {
                                    // Later pages are added without clearing, so page 1 with 5
                                    // objects after 10 existing rows gives 15.
                                    for (int i = 0;i < object.size();i ++ ){
                                        JSONObject jObject = object.getJSONObject(i);
                                        listBeans.add(JSON.parseObject(jObject.toJSONString(), CharteredListBean.class));
                                    }
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误",0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only an HttpException carries a status and a server error body to show.
                        if (throwable instanceof HttpException) {
                            ResponseBody body = ((HttpException) throwable).response().errorBody();
                            try {
                                String result = body.string();
                                int code = ((HttpException) throwable).response().code();
                                L.i(TAG, result);
                                // For example, a 502 shows the generic message with 502, while a
                                // 400 shows the detail parsed from the error body, or an empty
                                // string if parsing gives null.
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
                        // The view gets the same list instance 500 ms after completion, so later
                        // pages change what it already holds. The view may have been detached
                        // during the delay.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.loadData(listBeans);
                                }
                            }
                        }, 500);
                    }
                });
    }
}
