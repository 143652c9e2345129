/*
 * One page counter is shared by the initial load, pull-to-refresh and load-more. getPage stores
 * the requested index and asks the presenter for that page of ten, and loadData puts the returned
 * list into the adapter and ends both refresh animations. Row taps pass the group number and type
 * to HOrderDetailActivity, which chooses its request by that type.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.CharteredListBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.ui.adapter.HistoryOrderA;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.HistoryContract;
import net.melmelor.yueche.ui.presenter.HistoryPresenter;

/**
 * 历史订单列表: the driver's orders of every type, newest first. Pull down reloads page 0, pull up
 * asks for the next page; a row opens its history detail.
 */
public class HistoryOrderActivity extends BaseActivity<HistoryPresenter> implements HistoryContract.View {

    private static final int PAGE_SIZE = 10;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    HistoryOrderA adapter;
    /**
     * Index of the last page asked for, starting at 0; it is set before each request so that
     * load-more can add one.
     */
    int page = 0;

    @OnClick(R.id.back)
    void click(View v) {
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_history_order;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder().applicationComponent(appComponent).build().inject(this);
    }

    @Override
    public void initData() {
        showLoadingDialog();
        // The first load shows the blocking dialog, while refreshes rely on the layout's own
        // indicator.
        getPage(0);
    }

    /**
     * Orders that are over (completed or cancelled; the server takes a comma-separated list of
     * states) of every product type (T_ORDER_TYPE_A), on any date; page 0 replaces the list.
     */
    private void getPage(int page) {
        this.page = page;
        mPresenter.getData(token, null, config.ORDER_STATUS_PAST + "," + config.ORDER_STATUS_CLOSE, config.T_ORDER_TYPE_A, openid, page, PAGE_SIZE);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryOrderA(R.layout.item_history_order, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are CharteredListBean, and the detail screen reads id and type from this
                // bundle.
                CharteredListBean listBean = (CharteredListBean) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", listBean.getGroupNo());
                bundle.putString("type", listBean.getType());
                toActivity(HOrderDetailActivity.class, bundle);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getPage(0);
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more counts on from the stored page: after page 1 it asks for page 2, and a
                // refresh sets the counter back to 0.
                getPage(page + 1);
            }
        });
    }

    @Override
    public void loadData(List<CharteredListBean> charteredListBeen) {
        hideLoadingDialog();
        // Both finishing calls run because the screen does not track which gesture started the
        // request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The adapter's data is replaced by the returned list.
        adapter.setNewData(charteredListBeen);
    }

    @Override
    public void showErr(String err, int code) {
        // Errors also end the loading dialog and both gestures, so a failed request leaves no
        // spinner running.
        hideLoadingDialog();
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        switch (code) {
            // 401 closes the list and opens login, 504 shows a network failure toast, and other
            // codes toast the message.
            case 401:
                finish();
                toLogin();
                break;
            case 504:
                T("网络连接失败");
                break;
            default:
                T(err);
                break;
        }
    }
}
