/*
 * Shows one row per ticket with its ticket code and check time.
 */
package net.melmelor.yueche.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.OrderBean;

public class HistoryOrderDetailA extends BaseQuickAdapter<OrderBean,BaseViewHolder> {

    public HistoryOrderDetailA(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // Sets the raw values with no label or formatting.
        helper.setText(R.id.item_ticketNo,item.getTicketCode())
                .setText(R.id.item_time,item.getCheckTime());
    }
}
