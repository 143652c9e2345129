/*
 * Declares a View taking a Baidu location and OrderBean results through beginData and
 * loadDetailData, and a Presenter typed on that View that begins an order, fetches detail and
 * offers init and stop.
 */
package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface InstantDetialContract {

    interface View extends BaseContract.BaseView {
        void loadLocation(BDLocation bdLocation);
        void beginData(OrderBean orderBean);
        void loadDetailData(OrderBean orderBean);

    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The driverCode sits between orderId and the coordinates; all leading parameters are
         * Strings.
         */
        void beginOrder(String access_token, String orderId, String driverCode, double lat, double lng, String address);

        /**
         * getDetail takes the token first, then the order id, matching the first two arguments of
         * beginOrder.
         */
        void getDetail(String access_token, String orderId);

        void init();

        void stop();
    }

}
