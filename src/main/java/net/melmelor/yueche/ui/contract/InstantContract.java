/*
 * Declares a View for an online message, a Baidu location and two status flags, and a Presenter
 * typed on that View for online, offline, status, init and stop.
 */
package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.ui.base.BaseContract;

public interface InstantContract {

    interface View extends BaseContract.BaseView {
        void showOnline(String msg, int code);
        void loadLocation(BDLocation bdLocation);
        /**
         * Both flags are boxed Booleans, so either may be null.
         */
        void isOnline(Boolean isOnline,Boolean isSocket);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setOnline(String access_token, double lat, double lng);
        void setOffline(String access_token, double lat, double lng);
        void isOnline(String access_token);
        void init();
        void stop();
    }

}
