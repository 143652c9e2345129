/*
 * Fetches a driver's income for a date and shows it in the purse view. getData sends the
 * Bearer-prefixed token, the driver code and the date, and onNext parses the reply into purseBean.
 * onComplete loads purseBean into the view 500 ms later if the view is still attached. Errors are
 * shown as in the order map presenter: 502 and 404 give the generic message with the code, other
 * HTTP codes give the server's detail, and non-HTTP errors give code 0.
 */
package net.melmelor.yueche.ui.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import javax.inject.Inject;

import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.PurseBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.PurseContract;
import net.melmelor.yueche.utils.L;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public class PursePresenter extends BasePresenter<PurseContract.View> implements PurseContract.Presenter{

	/**
	 * Written by onNext and read by the delayed loadData. A second getData that finishes before
	 * the delay ends replaces it for both loads.
	 */
	PurseBean purseBean;
	DriverApi driverApi;
	private static final String TAG="PursePresenter";
	String result;

	@Inject
	PursePresenter(DriverApi driverApi) {
		this.driverApi=driverApi;
	}
	@Override
	public void getData(String token, String driverCode, String date) {
		driverApi.getIncome("Bearer "+token,driverCode,date)
				.compose(RxSchedulers.applySchedulers())
				.compose(mView.bindToLife())
				.subscribe(new DisposableObserver<ResponseBody>() {

					@Override
					public void onNext(ResponseBody value) {
						try {
							result=value.string();
							purseBean= JSON.parseObject(result,PurseBean.class);
						} catch (IOException e) {
							// If reading fails, the view gets the generic error and onComplete
							// does not run.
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
									mView.loadData(purseBean);
								}
							}
						},500);
					}
				});
	}
}
