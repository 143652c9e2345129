/*
 * Shows string labels whose selected look is toggled by taps. setSelection records the tapped
 * position, and getView then flips that position's flag and sets its background and size.
 * getStatus reports whether any shown position is flagged. clickedList has nine slots, so the list
 * must hold at most nine entries.
 */
package net.melmelor.yueche.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.R;

public class ItemAdapter extends BaseAdapter {

    final int itemLength = 6;

    /**
     * A value of -1 means no position has been tapped.
     */
    private int clickTemp = -1;
    private List<String> list = new ArrayList<>();
    /**
     * Holds one flag per position, where 1 means selected. There are nine slots.
     */
    private int[] clickedList = {0, 0, 0, 0, 0, 0, 0, 0, 0};
    private Context mContext;
    private int type = 0;

    public ItemAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setSelection(int posiTion) {
        clickTemp = posiTion;
    }

    public int getClicked(int posiTion){
        return clickedList[posiTion];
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
     * Replaces the list reference without resetting the flags, so old flags stay attached by
     * position.
     */
    public void addData(List<String> list) {
        this.list = list;
    }

    /**
     * Returns true as soon as one of the first list.size() flags is 1. With flags 0,1,0 and size
     * 3, position 0 sets false, then position 1 breaks with true. An empty list skips the loop and
     * returns true.
     */
    public Boolean getStatus(){
        Boolean status = true;
        for (int i = 0; i < list.size(); i++) {
            if (clickedList[i] == 1) {
                status = true;
                break;
            } else
                status = false;
        }
        return status;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_type_label, parent, false);
        }

        TextView tv_text = BaseViewHolder.get(convertView, R.id.item);

        tv_text.setText(list.get(position));
        // Rounds 80% of MyApp.width to a whole number; for example, 1080 gives 864. The next line
        // does 10.5% of the height, so 1920 gives 202.
        int width = Integer.parseInt(new DecimalFormat("0").format(MyApp.width * 0.8));
        int height = Integer.parseInt(new DecimalFormat("0").format(MyApp.height * 0.105));

        // Styling and flag changes happen only when position equals the number of children the
        // parent already holds. Otherwise the view is returned unchanged.
        if (parent.getChildCount() == position) {
            // The tapped position toggles. Flag 0 becomes 1 with the selected background and a
            // width 60 pixels wider. Flag 1 goes back to 0. Each pass that reaches here flips it
            // again.
            if (clickTemp == position) {
                if (clickedList[position] == 0) {
                    tv_text.setBackgroundResource(R.drawable.bg_main_btn_y);
                    clickedList[position] = 1;
                    ViewGroup.LayoutParams params = tv_text.getLayoutParams();

                    params.width = width + 60;
                    params.height = height;

                    tv_text.setLayoutParams(params);

                } else {
                    tv_text.setBackgroundResource(R.drawable.bg_main_btn_n);
                    clickedList[position] = 0;

                    ViewGroup.LayoutParams params = tv_text.getLayoutParams();

                    params.width = width;
                    params.height = height;

                    tv_text.setLayoutParams(params);
                }
            } else {
                // Every other position is reset to unselected, so only the last tapped position
                // can stay selected.
                tv_text.setBackgroundResource(R.drawable.bg_main_btn_n);
                clickedList[position] = 0;

                ViewGroup.LayoutParams params = tv_text.getLayoutParams();

                params.width = width;
                params.height = height;

                tv_text.setLayoutParams(params);
            }
        }

        return convertView;
    }
}
