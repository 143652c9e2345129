/*
 * Fills a list of messages where each row holds a collapsed and an expanded form of the same
 * content and time. Tapping either toggle text reports the row's position to a ClickListener
 * registered through setShowHide. The selected position set by setSelection, together with the
 * recycled view's current toggle visibility, decides which form getView shows. Every row other
 * than the selected one is forced to its collapsed form.
 */
package net.melmelor.yueche.ui.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.messageBean;

public class messageA extends BaseAdapter {
    private List<messageBean> list =new ArrayList<>();
    private Context mContext;
    ClickListener listener;
    /**
     * Starts at -1, which matches no position, so every row is collapsed until setSelection is
     * called.
     */
    private int clickTemp = -1;

    //标识选择的Item
    public void setSelection(int posiTion) {
        clickTemp = posiTion;
    }

    public messageA(Context mContext, List<messageBean> list) {
        this.mContext = mContext;
        this.list = list;
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Replaces the backing list rather than appending to it, and does not call
     * notifyDataSetChanged, so rows change only when the list next asks for views.
     */
    public void addData(List<messageBean> list){
        this.list = list;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view keeps the visibility left by its previous row, so each visibility below
        // has to be set explicitly.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_list, parent, false);
        }
        final TextView tv_show = BaseViewHolder.get(convertView,R.id.main_tv_click2);
        final TextView tv_hide = BaseViewHolder.get(convertView,R.id.main_tv_click);
        final ConstraintLayout tv_show_content = BaseViewHolder.get(convertView,R.id.message_show);
        final ConstraintLayout tv_hide_content = BaseViewHolder.get(convertView,R.id.message_hide);
        final TextView tv_show_title = BaseViewHolder.get(convertView,R.id.main_tv_show);
        final TextView tv_hide_title = BaseViewHolder.get(convertView,R.id.main_tv_hidden);
        final TextView tv_show_time = BaseViewHolder.get(convertView,R.id.main_tv_time);
        final TextView tv_hide_time = BaseViewHolder.get(convertView,R.id.main_tv_time2);
        tv_show_title.setText(list.get(position).getContent());
        tv_hide_title.setText(list.get(position).getContent());
        tv_show_time.setText(list.get(position).getTime());
        tv_hide_time.setText(list.get(position).getTime());

        // Toggle the selected item between its two content views
        if (parent.getChildCount() == position) {

            if (position == clickTemp) {

                // The direction comes from tv_show on the view: if it is visible the row expands
                // and hides the toggle; otherwise it collapses and shows the toggle again.
                if (tv_show.getVisibility() == View.VISIBLE) {
                    tv_hide_content.setVisibility(View.GONE);
                    tv_show_content.setVisibility(View.VISIBLE);
                    tv_show.setVisibility(View.GONE);
                } else {
                    tv_show_content.setVisibility(View.GONE);
                    tv_hide_content.setVisibility(View.VISIBLE);
                    tv_show.setVisibility(View.VISIBLE);
                }
            }
        }
        // Any other row shows collapsed, whichever row's view it reuses.
        if (position != clickTemp) {
            tv_show_content.setVisibility(View.GONE);
            tv_hide_content.setVisibility(View.VISIBLE);
            tv_show.setVisibility(View.VISIBLE);
        }
        // Both toggles report the same position, and setShowHide must have been called before any
        // tap arrives here.
        tv_hide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ShowHide(position);
            }
        });
        tv_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ShowHide(position);
            }
        });
        return convertView;
    }
    public void setShowHide(messageA.ClickListener listener) {
        this.listener = listener;
    }

    /**
     * The host implements this to react to a row's expand or collapse tap.
     */
    public interface ClickListener {
        void ShowHide(int position);
    }
}
