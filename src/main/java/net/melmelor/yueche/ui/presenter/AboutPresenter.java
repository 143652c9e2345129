/*
 * Requests update information for a product and terminal category through DriverApi, sending the
 * token as a Bearer header. The call runs on the schedulers from RxSchedulers and is tied to the
 * view's lifecycle through bindToLife. A successful body is parsed into the versionBean field and
 * handed to the view later. HTTP and other failures become a message and status code for the
 * view's showErr.
 */
package net.melmelor.yueche.ui.presenter;

import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

import javax.inject.Inject;

import net.melmelor.yueche.bean.ErrBean;
import net.melmelor.yueche.bean.VersionBean;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.http.RxSchedulers;
import net.melmelor.yueche.ui.base.BasePresenter;
import net.melmelor.yueche.ui.contract.AboutContract;
import net.melmelor.yueche.utils.L;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * Fetches update info. onNext parses into versionBean; the view gets the result from
 * onComplete, 500 ms after the stream finishes.
 */
public class AboutPresenter extends BasePresenter<AboutContract.View> implements AboutContract.Presenter {

    private static final String TAG = "AboutPresenter";
    DriverApi driverApi;
    /**
     * Raw body text of the latest successful response, stored alongside versionBean.
     */
    String result;
    /**
     * Parsed update info, written in onNext and read only when the delayed runnable fires, so a
     * second getData that completes before the first runnable runs changes what the first one
     * delivers.
     */
    VersionBean versionBean;
   @Inject
    AboutPresenter(DriverApi driverApi) {
        this.driverApi = driverApi;
    }

    @Override
    public void getData(String token, String productId,int terminalCategory) {
       // mView is dereferenced here for bindToLife, so the view must be attached before getData is
       // called.
       driverApi.getUpdate( "Bearer "+token, productId, terminalCategory).compose(RxSchedulers.<ResponseBody>applySchedulers())
               .compose(mView.<ResponseBody>bindToLife())
               .subscribe(new DisposableObserver<ResponseBody>() {
                   @Override
                   public void onNext(ResponseBody responseBody) {
                       try {
                           // OkHttp's ResponseBody.string() consumes the body, so it is read once
                           // and kept in result. On IOException the error is shown and loadData is
                           // not called.
                           result = responseBody.string();
                           versionBean = JSON.parseObject(result,VersionBean.class);
                       } catch (IOException e) {
                           e.printStackTrace();
                           mView.showErr( "未知错误",0);
                           dispose();
                       }
                   }

                   @Override
                   public void onError(Throwable throwable) {
                       // Failures other than HttpException carry no response, so they are reported
                       // with code 0.
                       if (throwable instanceof HttpException) {
                           ResponseBody errBody = ((HttpException)throwable).response().errorBody();
                           try {
                              String errText = errBody.string();
                              L.i(TAG,errText);
                              int code = ((HttpException) throwable).response().code();
                              // Case 400 and the default branch both show the detail parsed from
                              // the error body; only 502 and 404 fall back to the generic message.
                              // Example: a 500 with a parseable body shows its detail with code
                              // 500, while a 404 shows 未知错误 with code 404. If parsing yields null,
                              // the message is an empty string.
                              switch (code){
                                  case 400:
                                      ErrBean errBean = JSON.parseObject(errText,ErrBean.class);
                                      mView.showErr(errBean == null?"":errBean.getDetail(),code);
                                      break;
                                  default:
                                      if (code != 502 && code != 404) {
                                          ErrBean errbean = JSON.parseObject(errText, ErrBean.class);
                                          mView.showErr(errbean == null ? "" : errbean.getDetail(), code);
                                      }else {
                                          mView.showErr( "未知错误",code);
                                      }
                                      break;

                              }

                           } catch (IOException | JSONException IOe) {
                               // A body that cannot be read, or is not valid JSON for ErrBean,
                               // falls back to the generic message but still passes the real
                               // status code.
                               IOe.printStackTrace();
                               mView.showErr( "未知错误",((HttpException) throwable).response().code());
                           }

                       } else {
                           mView.showErr( "未知错误",0);
                       }

                   }

                   @Override
                   public void onComplete() {

                       // new Handler() binds to the current thread's Looper, so onComplete must
                       // run on a Looper thread. The runnable runs on that same thread. A body
                       // that parses to null reaches the view as null.
                       new Handler().postDelayed(new Runnable() {
                           @Override
                           public void run() {
                               L.d("versionBeanP",String.valueOf(versionBean));
                               // mView is checked because it can become null before the delayed
                               // runnable runs.
                               if (mView != null) {
                                   mView.loadData(versionBean);
                               }
                           }
                       },500);

                   }
               });

    }
}
