/*
 * Shows ten sample message entries in a ListView through messageA, and the back view closes the
 * screen. initData fills the list, then creates and sets the adapter, then registers the toggle
 * callback.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.messageBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.ui.adapter.messageA;
import net.melmelor.yueche.ui.base.BaseActivity;

/**
 * Message list. Tapping an entry's toggle passes its position to setSelection and redraws the
 * list.
 */
public class messageActivity extends BaseActivity {

    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    messageA adapter;

    @OnClick(R.id.back)
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }

    }

    /**
     * Filled by setData before the adapter is built. The adapter is given this same list.
     */
    List<messageBean> list = new ArrayList<>();

    @Override
    public int getContentLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void initData() {
        setData();
        adapter=new messageA(this,list);
        listView.setAdapter(adapter);

        showSuccess();

        adapter.setShowHide(new messageA.ClickListener() {
          @Override
          public void ShowHide(int position) {
              // The adapter records the tapped position, and notifyDataSetChanged makes the
              // ListView rebind its rows so the change shows.
              adapter.setSelection(position);
              adapter.notifyDataSetChanged();
          }
      });

    }

    /**
     * Appends to the list field each time it is called, so calling it twice gives twenty entries.
     * initData ignores the return value.
     */
    private List<messageBean> setData() {

        // The object is created outside the loop, so the list holds ten references to one entry
        // with the same content and time.
        messageBean messageBean = new messageBean();
        for (int i=0;i<10;i++){
            messageBean.setContent(getResources().getString(R.string.test_string));
            messageBean.setTime("2018-01-01 12:00:00");
            list.add(messageBean);
        }
        return list;
    }


    @Override
    public void showErr(String err, int code) {

    }

    @Override
    public void onRetry() {
    }
}
