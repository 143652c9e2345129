/*
 * Fills a history row with the departure and arrival titles and the departure time. The order type
 * text comes from type and mode, and the status text from state. StringUtil turns these codes into
 * the shown text.
 */
package net.melmelor.yueche.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.CharteredListBean;
import net.melmelor.yueche.utils.StringUtil;

public class HistoryOrderA extends BaseQuickAdapter<CharteredListBean, BaseViewHolder> {

    public HistoryOrderA(int layoutResId, @Nullable List<CharteredListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharteredListBean item) {
        // The setText calls can be chained because each returns the same holder. Departure and
        // arrival are dereferenced without a check.
        helper.setText(R.id.item_order_origin, item.getPreDepart().getTitle())
                .setText(R.id.item_order_site, item.getPreArrive().getTitle())
                .setText(R.id.item_order_date, item.getDepartTime())
                .setText(R.id.item_order_type, StringUtil.getOrderType(item.getType(), item.getMode()))
                .setText(R.id.item_order_status, StringUtil.getorderStatus(item.getState()));
    }
}
