/*
 * Pairs a View that accepts a PurseBean with a Presenter, typed on that View, whose getData takes
 * a token, driverCode and date as Strings.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.PurseBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface PurseContract {

    interface View extends BaseContract.BaseView{
        void loadData(PurseBean purseBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getData(String access_token,String driverCode, String date);
    }
}
