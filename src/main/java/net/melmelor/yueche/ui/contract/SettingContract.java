/*
 * Pairs a View that receives a Baidu location with a Presenter, typed on that View, that goes
 * offline by position and offers no-argument init and stop.
 */
package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import net.melmelor.yueche.ui.base.BaseContract;

public interface SettingContract {

    interface View extends BaseContract.BaseView{
        void loadLocation(BDLocation bdLocation);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void setOffline(String access_token, double lat, double lng);
        void init();
        void stop();
    }

}
