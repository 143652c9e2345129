/*
 * Presenter and view contract: a presenter is attached to its view and later detached, while the
 * view shows page states, errors, retry and binds Rx streams to its lifecycle.
 */
package net.melmelor.yueche.ui.base;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * View的基本功，注意细节
 */
public interface BaseContract {
    interface BasePresenter<T extends BaseView> {
        void attachView(T view);//注入
        void detachView();//回收
    }

    interface BaseView {
        void showErr(String err, int type);

        /**
         * 在分页时候，加载view使用
         */
        void showLoading();

        void showSuccess();

        void showFaild();

        void showNoNet();

        void showEmpty();

        void onRetry();

        <T> LifecycleTransformer<T> bindToLife();//告诉Presenter生命周期

    }
}
