/*
 * Shows a full-width list of text labels in a dialog at the bottom of the screen and reports the
 * tapped row's position to a listener. The Builder collects labels in order and passes them to the
 * private constructor, so a row's position is the order its label was added. For example, adding
 * two labels and tapping the second reports 1. The popup does not dismiss itself on a tap.
 */
package net.melmelor.yueche.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;

/**
 * List of labels at the bottom of the screen; a tap hands the position of the label to the
 * listener, which closes the popup itself.
 */
public class PayPopup extends Dialog {

    public interface OnListPopupItemClickListener {
        void onItemClick(int position);
    }

    private OnListPopupItemClickListener mItemClickListener;

    private PayPopup(Context context, List<String> items) {
        super(context, R.style.CustomDialog);
        ListView listView = new ListView(context);
        listView.setBackgroundColor(Color.WHITE);
        // Each label is set on the text view with id text inside the row layout.
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.item_location_list, R.id.text, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap with no listener set does nothing.
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        setContentView(listView);
        // The window is sized after the content is set: full width, as tall as the list, anchored
        // to the bottom and animated with the style's window animations.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.mystyle);
    }

    public void showPopupWindow() {
        show();
    }

    public void setOnListPopupItemClickListener(OnListPopupItemClickListener listener) {
        mItemClickListener = listener;
    }

    public static class Builder {
        private final Context mContext;
        private final List<String> mItems = new ArrayList<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder addItem(String item) {
            mItems.add(item);
            return this;
        }

        public PayPopup build() {
            // Each build creates a new popup from the labels added so far.
            return new PayPopup(mContext, mItems);
        }
    }
}
