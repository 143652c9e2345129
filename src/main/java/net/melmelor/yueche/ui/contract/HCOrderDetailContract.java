/*
 * Declares a View for detail data, order begin, map drawing and an online message with code, and a
 * Presenter typed on that View for lookups, order begin and going online.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface HCOrderDetailContract {

    interface View extends BaseContract.BaseView {
        void loadData(COrderDetailBean cOrderDetailBean);

        void beginData(OrderBean orderBean);

        void loadDetailData(OrderBean orderBean);
        void drawMap(OrderBean orderBean);
        void showOnline(String msg, int code);
    }

    interface orderDetail extends BaseContract.BasePresenter<View> {
        void getDetail(String access_token, String orderid);

        /**
         * This beginOrder takes driverId, orderId and a password, with no token or position,
         * unlike the six-argument beginOrder methods elsewhere.
         */
        void beginOrder(String driverId, String orderId, String password);

        void getOrderDetail(String access_token, String orderId);
        void setOnline(String access_token, String lat, String lng);
    }

}
