package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.PurseBean;
import net.melmelor.yueche.ui.base.BaseContract;

/**
 * Driver wallet screen.
 */
public interface PurseContract {

    interface View extends BaseContract.BaseView{
        void loadData(PurseBean purseBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * Takes two separate token Strings, access_token and token, ahead of driverId; keep them
         * in that order.
         */
        void getData(String access_token,String token, String driverId);
    }
}
