/*
 * Runs the driver's main screen: it fetches the driver config, vehicle info, car binding, order
 * pages and app version from DriverApi, and reports device location through a Baidu
 * LocationClient. Each request sends the token with a "Bearer " prefix and reads the response body
 * once in onNext into a presenter field. On completion it hands that field to the view after a 300
 * or 500 ms delay, and only if mView is still non-null then. HTTP failures reach showErr or
 * showBindCarErr with the response status, and any other failure reaches them with status 0. For
 * location, init must run before startLocate, and MyLocationListener passes each fix to the view.
 */
package net.melmelor.yueche.ui.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.CarInfoBean;
import net.melmelor.yueche.bean.CharteredListBean;
import net.melmelor.yueche.bean.DriverConfigBean;
import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.VersionBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.MainContract;
import net.melmelor.yueche.utils.L;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {

    private static final String TAG = "MainPresenter";

    LocationClient mLocationClient;
    MyLocationListener myListener;

    /**
     * Holds the raw body of the latest getConfig, bindCar or getVersion response. The three calls
     * share this field, so overlapping requests overwrite each other's text; bindCar takes its own
     * text in onComplete.
     */
    String responseText;

    MyApp myApp;
    DriverApi driverApi;

    @Inject
    MainPresenter(MyApp myApp, DriverApi driverApi) {
        this.myApp = myApp;
        this.driverApi = driverApi;
    }

    /**
     * One list is kept across getOrder calls. Page 0 replaces its contents and any other page
     * appends to it, so it holds every page loaded since the last page 0. loadOrder receives this
     * same instance each time, not a copy.
     */
    List<CharteredListBean> listBeans = new ArrayList<>();
    COrderDetailBean Bean;
    /**
     * Raw text of the latest getOrder body, kept only until it is parsed into listBeans.
     */
    String result;
    /**
     * Parsed from the latest getConfig body and handed to loadConfig when that request completes.
     */
    DriverConfigBean configBean;

    ErrBean errBean;

    /**
     * Parsed from the latest getVersion body and handed to loadVersion when that request
     * completes.
     */
    VersionBean versionBean;
    /**
     * Parsed from the latest getCar body; getCar's onComplete passes it to the view.
     */
    private CarInfoBean carInfoBean;
    /**
     * init builds the location client only while this is true, as it is from the start.
     */
    private Boolean isPause = true;
    /**
     * The config's payTypes field kept as raw text: getString renders a nested value as its JSON
     * string, so a body {"payTypes":[1,2]} stores "[1,2]". It stays null when the field is absent,
     * and loadConfig then gets "".
     */
    private String payTypes;

    @Override
    public void init() {
        // isPause is true, so each call builds the client that startLocate starts; startLocate must
        // not be called before init.
        if (isPause) {
            myListener = new MyLocationListener();
            // The client is built with the MyApp instance held by the presenter as its Context,
            // and the listener is registered before any start.
            mLocationClient = new LocationClient(myApp);
            //声明LocationClient类
            mLocationClient.registerLocationListener(myListener);

            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式，高精度
            option.setCoorType("bd09ll");
            option.setScanSpan(0);//设置发起定位请求的间隔
            option.setOpenGps(true);//设置是否使用gps
            option.setIsNeedAddress(true);//设置是否需要地址信息
            // The options are set before startLocate calls start, so that start uses these
            // settings.
            mLocationClient.setLocOption(option);
        }
    }

    @Override
    public void startLocate() {
        mLocationClient.start();
    }

    @Override
    public void getConfig(String token) {
        // The token gets the "Bearer " prefix here, and every request in this presenter does the
        // same.
        driverApi.getDriverConfig("Bearer " + token)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() consumes the body, so it is read once into responseText, and
                            // both parses below work from that copy.
                            responseText = responseBody.string();
                            JSONObject jsonObject = JSON.parseObject(responseText);
                            // payTypes comes from the generic JSONObject rather than from
                            // DriverConfigBean, so it keeps the field's raw text. The same text is
                            // then parsed a second time into configBean.
                            payTypes = jsonObject.getString("payTypes");
                            configBean = JSON.parseObject(responseText, DriverConfigBean.class);
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showErr("未知错误", 0);
                            dispose();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only an HttpException carries a status and an error body. Any other
                        // throwable shows the generic error text with status 0.
                        if (throwable instanceof HttpException) {
                            ResponseBody errorBody = ((HttpException) throwable).response().errorBody();
                            try {
                                String errText = errorBody.string();
                                int status = ((HttpException) throwable).response().code();
                                L.i(TAG, errText);
                                // A 502 or 404 shows the generic text whatever the body says.
                                // Every other status shows the detail of the ErrBean parsed from
                                // the body, or "" when the body parses to null. For example, a 401
                                // whose JSON body has a detail shows that detail with 401.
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
                        // Delivery waits 300 ms. The null check drops the result when mView is
                        // null by the time the delay ends.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.loadConfig(configBean, payTypes == null ? "" : payTypes);
                                }
                            }
                        }, 300);
                    }
                });
    }

    @Override
    public void setOnline(String token, String driverId, String orderType) {
    }

    @Override
    public void getCar(String token, String hash) {
        driverApi.getCar("Bearer " + token, hash)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // Only the parsed bean is kept; the raw text of this body is not
                            // stored anywhere.
                            carInfoBean = JSON.parseObject(responseBody.string(), CarInfoBean.class);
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
                                L.i(TAG, errText);
                                int status = ((HttpException) throwable).response().code();
                                // For getCar, every HTTP status passes the raw error body text as
                                // the message, without parsing it into an ErrBean.
                                mView.showErr(errText, status);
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
                                    // The view always receives 200 here, whatever status the
                                    // response had.
                                    mView.getCar(carInfoBean, 200);
                                }
                            }
                        }, 500);
                    }
                });
    }


    @Override
    public void bindCar(String token, String vehicleId, String driverId) {
        driverApi.bindCar("Bearer " + token, vehicleId, driverId)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // The bind response is not parsed. Its text goes as it stands to
                            // showBindCar.
                            responseText = responseBody.string();
                        } catch (IOException e) {
                            e.printStackTrace();
                            mView.showBindCarErr("未知错误", 0);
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
                                // Here only a 400 is parsed into an ErrBean detail. Every other
                                // status, including 404 and 502, shows the raw body; a 404 with an
                                // HTML body shows that HTML text with 404.
                                switch (status) {
                                    case 400:
                                        ErrBean errBean = JSON.parseObject(errText, ErrBean.class);
                                        mView.showBindCarErr(errBean == null ? "" : errBean.getDetail(), status);
                                        break;
                                    default:
                                        mView.showBindCarErr(errText, status);
                                        break;
                                }
                            } catch (IOException | JSONException IOe) {
                                IOe.printStackTrace();
                                mView.showBindCarErr("未知错误", ((HttpException) throwable).response().code());
                            }
                        } else {
                            mView.showBindCarErr("未知错误", 0);
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Taking the text now means a getConfig or getVersion response that lands
                        // during the 500 ms delay cannot change what showBindCar receives.
                        final String body = responseText;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (mView != null) {
                                    mView.showBindCar(body, 200);
                                }
                            }
                        }, 500);
                    }
                });
    }


    @Override
    public void getOrder(String token, String date, String state, String productType, String openid, int page, int size) {
        // Sort order is fixed to "ASC". The page and size values are passed through unchecked.
        driverApi.getOrderList("Bearer " + token, date, state, productType, openid, page, size, "ASC")
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            result = responseBody.string();
                            // The body must be a top-level JSON array. Each element becomes one
                            // CharteredListBean.
                            JSONArray object = JSON.parseArray(result);
                            // When the body parses to null, listBeans is emptied and the view
                            // receives it empty.
                            if (object == null) {
                                listBeans.clear();
                            } else {
                                // Page 0 starts over and any other page appends. Ten rows on page
                                // 0 and then ten on page 1 leave twenty in listBeans.
                                if (page == 0) {
                                    listBeans.clear();
                                    for (int i = 0; i < object.size(); i++) {
                                        JSONObject jsonObject = object.getJSONObject(i);
                                        // Each element is turned back into JSON text and then
                                        // parsed into the bean type.
                                        listBeans.add(JSON.parseObject(jsonObject.toJSONString(), CharteredListBean.class));
                                    }
                                } else {
                                    for (int i = 0; i < object.size(); i++) {
                                        JSONObject jsonObject = object.getJSONObject(i);
                                        listBeans.add(JSON.parseObject(jsonObject.toJSONString(), CharteredListBean.class));
                                    }
                                }
                            }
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
                                    // A 400 shows the ErrBean detail and any other status shows
                                    // the raw error body, the same split bindCar uses.
                                    case 400:
                                        ErrBean errBean = JSON.parseObject(errText, ErrBean.class);
                                        mView.showErr(errBean == null ? "" : errBean.getDetail(), status);
                                        break;
                                    default:
                                        mView.showErr(errText, status);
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
                                    // After 500 ms the view gets the shared list as it stands
                                    // then, including pages appended by any later call.
                                    mView.loadOrder(listBeans);
                                }
                            }
                        }, 500);
                    }
                });
    }

    @Override
    public void getVersion(String token, String appCode, int appType) {
        driverApi.getVersion("Bearer " + token, appCode, appType)
                .compose(RxSchedulers.applySchedulers())
                .compose(mView.bindToLife())
                .subscribe(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            responseText = responseBody.string();
                            // The body is read into the shared responseText and parsed from there
                            // into versionBean.
                            versionBean = JSON.parseObject(responseText, VersionBean.class);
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
                                L.i(TAG, errText);
                                int status = ((HttpException) throwable).response().code();
                                // Same split as getConfig: 502 and 404 give the generic text, and
                                // any other status gives the parsed detail.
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
                                // Runs only after a successful response, while the view is
                                // attached.
                                if (mView != null) {
                                    mView.loadVersion(versionBean);
                                }
                            }
                        }, 500);
                    }
                });
    }


    /**
     * The class is non-static, so it reaches the presenter's mView directly.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int locType = location.getLocType();
            // Every fix goes to the view as received, whatever its location type.
            mView.loadLocation(location);
        }
    }
}
