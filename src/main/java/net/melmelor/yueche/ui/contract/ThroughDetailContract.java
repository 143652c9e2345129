/*
 * Pairs a View that accepts an OrderBean with a Presenter, typed on that View, whose
 * getOrderDetail takes a token and an order id.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface ThroughDetailContract {

    interface View extends BaseContract.BaseView {
        void loadData(OrderBean orderBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getOrderDetail(String access_token, String orderId);
    }

}
