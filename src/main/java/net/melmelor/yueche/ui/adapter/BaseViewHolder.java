package net.melmelor.yueche.ui.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * View holder of the list adapters: keeps the row's views by id in the row's tag, so each is
 * looked up once.
 */
public class BaseViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> views = (SparseArray<View>) convertView.getTag();
        if (views == null) {
            views = new SparseArray<>();
            convertView.setTag(views);
        }
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
