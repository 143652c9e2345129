/*
 * Declares a View for a PayBackBean, an online message and a Baidu location, and a Presenter typed
 * on that View that trades, goes offline and offers init and stop.
 */
package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.bean.PayBackBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface InstantPayContract {

    interface View extends BaseContract.BaseView {
        void loadData(PayBackBean payBackBean);
        void showOnline(String msg, int code);

        void loadLocation(BDLocation bdLocation);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * trade takes three Strings in the order token, pay channel, superNo, so swapped arguments
         * still compile.
         */
        void trade(String accessToken, String payChannel, String superNo);
        void setOffline(String access_token, double lat, double lng);
        void init();
        void stop();
    }

}
