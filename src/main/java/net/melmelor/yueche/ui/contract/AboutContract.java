/*
 * Pairs a View that receives a VersionBean through loadData with a Presenter, typed on that View,
 * whose getData takes a token, app code and int app type.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.VersionBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface AboutContract {

    interface View extends BaseContract.BaseView{
        void loadData(VersionBean versionBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void getData(String access_token,String appCode,int appType);
    }
}
