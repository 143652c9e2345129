/*
 * Binds each ticket order to a row showing the departure and arrival titles, the check time and
 * the ticket code, each after a label.
 */
package net.melmelor.yueche.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.OrderBean;

public class ThroughListA extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public ThroughListA(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Departure and arrival are used without a null check, so every item needs both set.
        helper.setText(R.id.item_origin, item.getPreDepart().getTitle());
        helper.setText(R.id.item_site, item.getPreArrive().getTitle());
        helper.setText(R.id.item_date, "检票时间："+item.getCheckTime());
        helper.setText(R.id.item_code, "票号："+item.getTicketCode());
    }
}
