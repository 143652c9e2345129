/*
 * Binds each chartered entry to a row showing the departure title, the arrival title and the
 * departure time after a label.
 */
package net.melmelor.yueche.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.CharteredListBean;

public class CharteredListA extends BaseQuickAdapter<CharteredListBean, BaseViewHolder> {

    public CharteredListA(int layoutResId, @Nullable List<CharteredListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CharteredListBean item) {
        // Both getPreDepart and getPreArrive are used without a null check, so every item needs
        // both set.
        helper.setText(R.id.item_origin, item.getPreDepart().getTitle());
        helper.setText(R.id.item_site, item.getPreArrive().getTitle());
        helper.setText(R.id.item_date, "预约时间："+item.getDepartTime());
    }
}
