/*
 * Lists the AppItem names, one text view per row, and reuses recycled row views.
 */
package net.melmelor.yueche.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.AppItem;

public class LocationListAdapter extends BaseAdapter {
    private LayoutInflater    inflater;
    List<AppItem> lvMenuList = new ArrayList<>();

    /**
     * Leaves the list empty and the inflater unset, so the adapter reports zero rows.
     */
    public LocationListAdapter() {
    }

    public LocationListAdapter(Context context, List<AppItem> lvMenuList) {
        this.lvMenuList = lvMenuList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return lvMenuList == null ? 0 : lvMenuList.size();
    }

    @Override
    public AppItem getItem(int position) {
        return lvMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when no recycled view is passed in. Otherwise it just rebinds the
        // text.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.item_location_list, parent, false);
        TextView tv_text = convertView.findViewById(R.id.text);
        tv_text.setText(lvMenuList.get(position).getAppName());
        return convertView;
    }
}
