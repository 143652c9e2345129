/*
 * Declares the View and Presenter for a group order flow. The View receives four ZOrderListBean
 * callbacks, check data or a check error, an online message, a location and seats. The Presenter
 * covers listing, seats, detail, going online, ticket checks, arrival, creation, departure, init
 * and stop.
 */
package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.SeatsBean;
import net.melmelor.yueche.bean.ZOrderListBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface ThroughContract {

    interface View extends BaseContract.BaseView {
        void loadData(ZOrderListBean zOrderListBean);
        void loadOrderDetail(ZOrderListBean zOrderListBean);
        void loadArriveOrder(ZOrderListBean zOrderListBean);
        void loadDepartOrder(ZOrderListBean zOrderListBean);
        void loadCheckData(OrderBean orderBean);
        void CheckErr(String msg, int code);
        void showOnline(String msg, int code);
        void loadLocation(BDLocation bdLocation);
        void showSeats(SeatsBean seatsBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * getData and createOrder share one signature of token, driverId and position, so only the
         * name separates them.
         */
        void getData(String access_token, String driverId, double lat, double lng, String address);

        void getSeats(String access_token, String groupNo);
        void getOrderDetail(String access_token, String groupNo);
        void setOnline(String access_token, String lat, String lng);
        void check(String access_token, String ticketCode, String groupNo, double lat, double lng, String address);

        /**
         * OrderArrive and OrderDepart likewise share a signature, keyed by groupNo rather than
         * orderId.
         */
        void OrderArrive(String access_token, String groupNo, double lat, double lng, String address);
        void init();
        void createOrder(String access_token, String driverId, double lat, double lng, String address);

        void OrderDepart(String access_token, String groupNo, double lat, double lng, String address);

        void stop();
    }

}
