/*
 * Pairs a View showing an online message with code and a Presenter whose setOffline takes a token
 * and an orderId, not a position.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.ui.base.BaseContract;

public interface ThroughTrainContract {

    interface View extends BaseContract.BaseView {
        void showOnline(String msg, int code);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setOffline(String access_token, String orderId);
    }

}
