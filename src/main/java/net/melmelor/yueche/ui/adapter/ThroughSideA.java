/*
 * Binds each order to one list row, showing its 1-based row number, ticket code, passenger mobile
 * and check time.
 */
package net.melmelor.yueche.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.StateLogBean;

public class ThroughSideA extends BaseQuickAdapter<OrderBean, BaseViewHolder> {

    public ThroughSideA(int layoutResId, @Nullable List<OrderBean> data) {
        super(layoutResId, data);
    }
    StateLogBean logBean;
    String site;

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {

        // Layout position is zero-based, so the first row shows 1; appending the empty string
        // turns the int into text for setText.
        helper.setText(R.id.img1, helper.getLayoutPosition()+1+"");
        helper.setText(R.id.itme_through_orderno, item.getTicketCode());//订单号
        helper.setText(R.id.itme_through_phone, item.getPassenger().getMobile());//电话
        helper.setText(R.id.itme_through_time, item.getCheckTime());//时间
        // Taps on the call view go to the adapter's child-click listener rather than the row's own
        // click.
        helper.addOnClickListener(R.id.call);
    }
}
