/*
 * Pairs a View that accepts a DriverConfigBean with a Presenter, typed on that View, whose getData
 * takes only an access token.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.DriverConfigBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface SplashReadContract {

    interface View extends BaseContract.BaseView{
        void loadData(DriverConfigBean driverConfigBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getData(String access_token);
    }
}
