package net.melmelor.yueche.ui.contract;

import java.util.List;

import net.melmelor.yueche.bean.CharteredListBean;
import net.melmelor.yueche.ui.base.BaseContract;

/**
 * Paged order history.
 */
public interface HistoryContract {

    interface View extends BaseContract.BaseView{
        void loadData(List<CharteredListBean> charteredListBeen);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * date, state, productType and openid are plain Strings and pass through unchecked; page
         * and size are ints, and MainContract.getOrder uses the same signature.
         */
        void getData(String access_token,String date, String state, String productType, String openid, int page, int size);
    }
}
