/*
 * Sends four location-stamped actions for one order to the server and shows the order that comes
 * back on the order map view. Each method puts x, y and title into a JSON body, sends it with the
 * Bearer-prefixed token and the order number, and parses a successful reply into OrderBean in
 * onNext. It then loads that order into the view 300 ms after onComplete. The result and
 * ordersBean fields are shared by all four calls, so a delayed load shows whichever reply was
 * stored last.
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
import net.melmelor.yueche.ui.contract.OrderMapContract;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.StringUtil;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * mView comes from BasePresenter and is dereferenced when each request is built, so the view must
 * be attached before any of these methods is called.
 */
public class OrderMapPresenter extends BasePresenter<OrderMapContract.View> implements OrderMapContract.Presenter{

	private static final String TAG="ThroughPresenter";

	/**
	 * Set once by the constructor; every request goes through it.
	 */
	DriverApi driverApi;
	/**
	 * Raw text of the latest successful reply; each call overwrites it.
	 */
	String   result;
	/**
	 * Written in onNext and read only later by the delayed loadData. If two calls overlap, both
	 * loads show the order parsed last.
	 */
	OrderBean ordersBean;
	COrderDetailBean detailBean;
	/**
	 * OrderMapPresenter_Factory calls this constructor with a DriverApi from its provider.
	 */
	@Inject
	OrderMapPresenter(DriverApi driverApi) {
		this.driverApi=driverApi;
	}

	/**
	 * bindToLife is applied to the request before subscribing, so the request is tied to the
	 * view's lifecycle.
	 */
	@Override
	public void waitPassenger(String token,String orderNo, double x, double y, String title) {
		JSONObject params=new JSONObject();
		params.put("y",y);
		params.put("x",x);
		params.put("title", title);
		driverApi.waitPassenger("Bearer "+token,orderNo,StringUtil.getBody(params))
				.compose(RxSchedulers.applySchedulers())
				.compose(mView.bindToLife())
				.subscribe(new DisposableObserver<ResponseBody>() {

					@Override
					public void onNext(ResponseBody value) {
						try {
							// ResponseBody.string() consumes the body, so it can be read only
							// once. The raw text is kept in result.
							result=value.string();
							ordersBean=JSON.parseObject(result,OrderBean.class);
						} catch (IOException e) {
							// If reading fails, the view gets the generic error and
							// onComplete does not run.
							e.printStackTrace();
							mView.showErr("未知错误",0);
							dispose();
						}
					}

					@Override
					public void onError(Throwable e) {
						// Only Retrofit's HttpException carries a status code and an error body;
						// every other failure takes the else branch.
						if(e instanceof HttpException){
							ResponseBody responseBody=((HttpException) e).response().errorBody();
							try {
								String err=responseBody.string();
								int code=((HttpException) e).response().code();
								L.i(TAG,err);
								// 502 and 404 show the generic error with the code and skip
								// parsing the body. For any other code, such as 400 or 500, the
								// body is parsed as ErrBean and its detail is shown with that
								// code.
								if(code==502||code==404){
									mView.showErr("未知错误",code);
								}else{
									ErrBean errBean=JSON.parseObject(err,ErrBean.class);
									// When parsing gives no ErrBean, an empty message is shown
									// rather than the generic one.
									mView.showErr(errBean==null?"":errBean.getDetail(),code);
								}
							} catch (IOException | JSONException IOe) {
								IOe.printStackTrace();
								mView.showErr("未知错误",((HttpException) e).response().code());
							}
						}else{
							// Failures with no HTTP response, such as a dropped connection, have
							// no status code, so 0 is sent.
							mView.showErr("未知错误",0);
						}
					}

					@Override
					public void onComplete() {
						// new Handler() uses the looper of the thread running onComplete, and the
						// runnable runs there 300 ms later. By then the view may have been
						// detached, which is why the null check is needed.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mView != null) {
									mView.loadData(ordersBean);
								}
							}
						},300);
					}
				});

	}

	/**
	 * Works the same as waitPassenger but calls aboardCar on the API; the reply parsing, error
	 * display and delayed load are identical.
	 */
	@Override
	public void aboardCar(String token,String orderNo, double x, double y, String title) {
		JSONObject params=new JSONObject();
		params.put("y",y);
		params.put("x",x);
		params.put("title", title);
		driverApi.aboardCar("Bearer "+token,orderNo,StringUtil.getBody(params))
				.compose(RxSchedulers.applySchedulers())
				.compose(mView.bindToLife())
				.subscribe(new DisposableObserver<ResponseBody>() {

					@Override
					public void onNext(ResponseBody value) {
						try {
							result=value.string();
							ordersBean=JSON.parseObject(result,OrderBean.class);
						} catch (IOException e) {
							e.printStackTrace();
							mView.showErr("未知错误",0);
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
							mView.showErr("未知错误",0);
						}
					}

					@Override
					public void onComplete() {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mView != null) {
									mView.loadData(ordersBean);
								}
							}
						},300);
					}
				});

	}

	/**
	 * Works the same as waitPassenger but calls debusCar on the API, with the same error display
	 * and the same 300 ms delayed load.
	 */
	@Override
	public void debusCar(String token,String orderNo, double x, double y, String title) {
		JSONObject params=new JSONObject();
		params.put("y",y);
		params.put("x",x);
		params.put("title", title);
		driverApi.debusCar("Bearer "+token,orderNo,StringUtil.getBody(params))
				.compose(RxSchedulers.applySchedulers())
				.compose(mView.bindToLife())
				.subscribe(new DisposableObserver<ResponseBody>() {

					@Override
					public void onNext(ResponseBody value) {
						try {
							result=value.string();
							ordersBean=JSON.parseObject(result,OrderBean.class);
						} catch (IOException e) {
							e.printStackTrace();
							mView.showErr("未知错误",0);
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
							mView.showErr("未知错误",0);
						}
					}

					@Override
					public void onComplete() {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mView != null) {
									mView.loadData(ordersBean);
								}
							}
						},300);
					}
				});


	}

	/**
	 * Unlike the other three methods, this one also passes pickup as its own argument. It is also
	 * the only one not composed with mView.bindToLife().
	 */
	@Override
	public void waitCar(String token,String orderNo,int pickup, double x, double y, String title) {
		JSONObject params=new JSONObject();
		params.put("y",y);
		params.put("x",x);
		params.put("title", title);
		driverApi.waitCar("Bearer "+token,orderNo,pickup,StringUtil.getBody(params))
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new DisposableObserver<ResponseBody>() {

					@Override
					public void onNext(ResponseBody value) {
						try {
							result=value.string();
							ordersBean=JSON.parseObject(result,OrderBean.class);
						} catch (IOException e) {
							e.printStackTrace();
							mView.showErr("未知错误",0);
							dispose();
						}
					}

					@Override
					public void onError(Throwable e) {
						// HTTP errors are shown as waitPassenger shows them.
						if(e instanceof HttpException){
							ResponseBody responseBody=((HttpException) e).response().errorBody();
							try {
								String err=responseBody.string();
								int code=((HttpException) e).response().code();
								L.i(TAG,err);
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
							mView.showErr("未知错误",0);
						}
					}

					@Override
					public void onComplete() {
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								if (mView != null) {
									mView.loadData(ordersBean);
								}
							}
						},300);
					}
				});

	}

}
