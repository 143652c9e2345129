/*
 * Pairs a View with two load methods and a Presenter, typed on that View, whose getDetail and
 * getCOrderDetail each take a token and an order id.
 */
package net.melmelor.yueche.ui.contract;

import net.melmelor.yueche.bean.COrderDetailBean;
import net.melmelor.yueche.bean.ZOrderListBean;
import net.melmelor.yueche.ui.base.BaseContract;

/**
 * History detail comes in two shapes: ZOrderListBean through loadData and COrderDetailBean through
 * loadCOrderDetail.
 */
public interface HistoryDetailContract {

    interface View extends BaseContract.BaseView{
        void loadData(ZOrderListBean zOrderListBean);

        void loadCOrderDetail(COrderDetailBean cOrderDetailBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        /**
         * Both take the same two Strings; only the name separates them.
         */
        void getDetail(String access_token,String orderid);
        void getCOrderDetail(String access_token,String orderid);
    }

}
