/*
 * Declares a View that receives pay info, an online message with code and a TrackBean to draw, and
 * a Presenter typed on that View that goes offline, requests pay info and fetches track points.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.TrackBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface OrderEndContract {

    interface View extends BaseContract.BaseView {
        void loadPayInfo(OrderBean orderBean);

        void showOnline(String msg, int code);

        void drawMap(TrackBean trackBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Goes offline by driverId, not by position as setOffline does in other contracts.
         */
        void setOffline(String access_token, String driverId);
        /**
         * extraAmount and pontage are passed as Strings, not numbers.
         */
        void getPayInfo(String access_token, String orderId, String extraAmount, String pontage);
        void getTrackPoint(String access_token, String entityName, String startTime, String endTime);
    }

}
