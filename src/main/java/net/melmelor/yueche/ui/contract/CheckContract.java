package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.ui.base.BaseContract;

/**
 * Contract for checking a passenger onto an order.
 */
public interface CheckContract {

    interface View extends BaseContract.BaseView {
        void loadData(OrderBean orderBean);

        void loadLocation(BDLocation bdLocation);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Same argument order as ThroughContract.check; the first three Strings are positional and
         * easy to swap.
         */
        void getData(String access_token, String ticketCode, String groupNo, double lat, double lng, String address);
        void init();
        void stop();
    }

}
