/*
 * Declares a View that accepts an order detail bean, a Baidu location and OrderBean results
 * through two methods, and a Presenter typed on that View with detail lookups, an order start,
 * init and stop.
 */
package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface CharteredContract {

    interface View extends BaseContract.BaseView {
        void loadData(COrderDetailBean cOrderDetailBean);

        void loadLocation(BDLocation bdLocation);

        void beginData(OrderBean orderBean);

        void loadDetailData(OrderBean orderBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * getDetail and getOrderDetail share the same token and orderId signature, so only the
         * method name tells them apart.
         */
        void getDetail(String access_token, String orderId);

        void stop();

        void init();
        /**
         * Arguments go access_token, orderId, driverId, then position and address, the same order
         * as the other beginOrder methods.
         */
        void beginOrder(String access_token, String orderId, String driverId, double lat, double lng, String address);

        void getOrderDetail(String access_token, String orderId);
    }

}
