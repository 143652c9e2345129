/*
 * Declares the View and Presenter for a screen that loads driver config, goes online, binds a car,
 * lists orders, looks up a car, tracks location and checks the version. The View has separate
 * success and error callbacks for car binding, each with a message and an int code.
 */
package net.melmelor.yueche.ui.contract;

import com.baidu.location.BDLocation;

import java.util.List;

import net.melmelor.yueche.bean.CarInfoBean;
import net.melmelor.yueche.bean.CharteredListBean;
import net.melmelor.yueche.bean.DriverConfigBean;
import net.melmelor.yueche.bean.VersionBean;
import net.melmelor.yueche.ui.base.BaseContract;

public interface MainContract {

    interface View extends BaseContract.BaseView {
        void loadConfig(DriverConfigBean driverConfigBean, String info);

        void showOnline(String msg, int code);

        void showBindCar(String msg, int code);
        void showBindCarErr(String msg, int code);

        void loadOrder(List<CharteredListBean> charteredListBeen);

        void loadLocation(BDLocation bdLocation);

        /**
         * The View's getCar shares its name with the Presenter's getCar but takes a CarInfoBean
         * and an int error instead of a token and car number.
         */
        void getCar(CarInfoBean carInfoBean, int error);
        //检查升级
       void loadVersion(VersionBean versionBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getConfig(String access_token);

        /**
         * setOnline takes lat and lng as Strings, while InstantContract.setOnline takes doubles.
         */
        void setOnline(String access_token, String lat, String lng);

        void startLocate();

        void init();

        /**
         * vehicleId and driverId are both Strings and are passed in this order.
         */
        void bindCar(String access_token, String vehicleId, String driverId);

        void getOrder(String access_token, String date, String state, String productType, String openid, int page, int size);
        void getCar(String accessToken, String carNo);

        //检查升级
        void getVersion(String access_token, String appCode, int appType);

    }

}
