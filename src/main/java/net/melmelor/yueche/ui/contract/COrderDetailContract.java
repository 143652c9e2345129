package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.ui.base.BaseContract;

/**
 * Order detail screen; the presenter type here is named orderDetail, not Presenter.
 */
public interface COrderDetailContract {

    interface View extends BaseContract.BaseView{
        void loadData(COrderDetailBean cOrderDetailBean);

        void beginData(OrderBean orderBean);
    }

    /**
     * Implementers refer to it as COrderDetailContract.orderDetail.
     */
    interface orderDetail extends BaseContract.BasePresenter<View>{
        void getDetail(String access_token,String orderid);

        /**
         * access_token, orderId and driverId are all Strings, so swapping them still compiles;
         * keep this order.
         */
        void beginOrder(String access_token, String orderId, String driverId, double lat, double lng, String address);
    }

}
