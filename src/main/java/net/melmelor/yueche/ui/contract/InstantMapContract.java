/*
 * Declares a View that takes an OrderBean and an online message with code, and a Presenter typed
 * on that View for departing, arriving, waiting for a passenger and going offline.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface InstantMapContract {

    interface View extends BaseContract.BaseView {
        void loadData(OrderBean orderBean);
        void showOnline(String msg, int code);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * depart and arrive share one signature of token, order id, then lat, lng and address;
         * only the name tells them apart.
         */
        void depart(String accessToken, String orderId, double lat, double lng, String address);
        void arrive(String accessToken, String orderId, double lat, double lng, String address);
        /**
         * Unlike OrderMapContract.waitPassenger, this takes a driverCode after orderId.
         */
        void waitPassenger(String access_token, String orderId, String driverCode, double lat, double lng, String address);
        void setOffline(String access_token, double lat, double lng);
    }

}
