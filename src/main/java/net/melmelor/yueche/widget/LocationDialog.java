/*
 * Builds a navigation-choice dialog from its layout and routes every tap to one listener. The
 * own-map view calls myMap. A list row calls outMap with that row's package name. The cancel view
 * calls cancel. The dialog itself reacts to none of these taps.
 */
package net.melmelor.yueche.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.AppItem;
import net.melmelor.yueche.ui.adapter.LocationListAdapter;

/**
 * Navigation choice: the app's own navigation, one row per installed map app, and cancel. The
 * screen sets the listener before the dialog is shown.
 */
public class LocationDialog extends Dialog {

    public interface ClickListener {
        void myMap();

        void outMap(String packageName);

        void cancel();
    }

    /**
     * The tap handlers call it without a null check, so it must be set before the dialog can be
     * tapped.
     */
    private ClickListener mClickListener;

    public LocationDialog(Context context, int theme, List<AppItem> apps) {
        super(context, theme);
        setContentView(R.layout.dialog_location);
        findViewById(R.id.location_my_map).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.myMap();
            }
        });
        // Declared final so the item handler can look up the tapped app by position in the same
        // adapter the list shows.
        final LocationListAdapter adapter = new LocationListAdapter(context, apps);
        ListView listView = (ListView) findViewById(R.id.location_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the apps list as given, so the first row yields the first
                // app's package name.
                mClickListener.outMap(adapter.getItem(position).getPackageName());
            }
        });
        findViewById(R.id.location_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.cancel();
            }
        });
    }

    public void setMyOnClickListener(ClickListener listener) {
        mClickListener = listener;
    }
}
