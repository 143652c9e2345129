/*
 * Binds main-screen order rows with the departure title, the arrival title (or an empty string if
 * there is no arrival), the departure time after a label, and status text and color taken from
 * state.
 */
package net.melmelor.yueche.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.CharteredListBean;

public class MainOrderA extends BaseQuickAdapter<CharteredListBean, BaseViewHolder> {

    public MainOrderA(int layoutResId, @Nullable List<CharteredListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharteredListBean item) {
        // State 2 gets the first label and color text_10. Every other value, such as 3, gets the
        // second label and text_11.
        helper.setText(R.id.item_order_origin, item.getPreDepart().getTitle())
                .setText(R.id.item_order_site, item.getPreArrive()==null?"":item.getPreArrive().getTitle())
                .setText(R.id.item_order_date, "预约时间："+item.getDepartTime())
                .setText(R.id.item_order_status,item.getState() ==2?"待执行":"执行中")
                .setTextColor(R.id.item_order_status,item.getState() ==2?mContext.getResources().getColor(R.color.text_10):mContext.getResources().getColor(R.color.text_11));
    }
}
