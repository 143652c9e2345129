/*
 * Pairs a View that takes an OrderBean with a Presenter, typed on that View, for four order steps
 * that each carry a position and address.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface OrderMapContract {


    interface View extends BaseContract.BaseView {
        void loadData(OrderBean orderBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * waitCar alone takes an int minutes between orderId and the coordinates; the other three
         * share one signature.
         */
        void waitCar(String accessToken, String orderId, int minutes, double lat, double lng, String address);
        void aboardCar(String accessToken, String orderId, double lat, double lng, String address);
        void waitPassenger(String accessToken, String orderId, double lat, double lng, String address);
        void debusCar(String accessToken, String orderId, double lat, double lng, String address);
    }

}
