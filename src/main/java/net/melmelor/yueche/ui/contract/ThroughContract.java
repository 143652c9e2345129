package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.SeatsBean;
import net.melmelor.yueche.bean.ZOrderListBean;
import net.melmelor.yueche.ui.base.BaseContract;

/**
 * Through-route screen covering tickets, seats, check-in, departure, arrival and online state.
 */
public interface ThroughContract {

    interface View extends BaseContract.BaseView {
        void loadData(ZOrderListBean zOrderListBean);
        void loadOrderDetail(ZOrderListBean zOrderListBean);
        void loadArriveOrder(ZOrderListBean zOrderListBean);
        void loadDepartOrder(ZOrderListBean zOrderListBean);
        void loadCheckData(OrderBean orderBean);
        /**
         * Failures from check are delivered here as a message and a code.
         */
        void CheckErr(String msg, int code);
        void showOnline(String msg, int code);
        void loadLocation(BDLocation bdLocation);
        void showSeats(SeatsBean seatsBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * No access token here, unlike getOrderDetail and setOnline.
         */
        void getData(String driverId, String ticketId, double lat, double lng, String cityCode);

        void getSeats(String orderId, String driverId);
        void getOrderDetail(String access_token, String orderId);
        /**
         * Latitude and longitude are Strings, while the other methods here take doubles.
         */
        void setOnline(String access_token, String lat, String lng);
        /**
         * driver comes before orderId here, the reverse of OrderArrive, OrderDepart, createOrder
         * and getSeats.
         */
        void check(String driver, String orderId, String password, double lat, double lng, String cityCode);

        /**
         * orderId comes first, then driverid; both are Strings, so a swap is not caught when
         * compiling.
         */
        void OrderArrive(String orderId, String driverid, double lat, double lng, String cityCode);
        void init();
        /**
         * Same argument order as OrderArrive and OrderDepart.
         */
        void createOrder(String orderId, String driverId, double lat, double lng, String cityCode);

        void OrderDepart(String orderId, String driverid, double lat, double lng, String cityCode);

        void stop();
    }

}
