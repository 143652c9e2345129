/*
 * Menu list that pairs each string with the image resource at the same index. A new row view is
 * inflated on every call.
 */
package net.melmelor.yueche.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;

public class MyAdapter extends BaseAdapter {

    private LayoutInflater    inflater;
    List<String>  lvMenuList = new ArrayList<>();
    /**
     * Must hold at least as many entries as lvMenuList, because getView indexes both by the same
     * position.
     */
    private List<Integer> imageList= new ArrayList<>();

    /**
     * Leaves the inflater unset and the list empty, so the adapter reports zero rows.
     */
    public MyAdapter(){}

    public MyAdapter(Context context, List<String> lvMenuList, List<Integer> imageList) {
        this.lvMenuList = lvMenuList;
        this.imageList = imageList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lvMenuList == null ? 0 : lvMenuList.size();
    }

    @Override
    public String getItem(int position) {
        return lvMenuList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Ignores convertView and inflates with a null parent, so the parent does not supply
        // layout params for the row root.
        View view = inflater.inflate(R.layout.list_item, null);
        ImageView image_photo = view.findViewById(R.id.img);
        TextView tv_text = view.findViewById(R.id.text);
        image_photo.setImageResource(imageList.get(position));
        tv_text.setText(String.valueOf(lvMenuList.get(position)));
        return view;
    }
}
