/*
 * initData reads the serialized start node from the intent extras and writes its name, and its
 * latitude and longitude, into two texts. The back button only finishes the screen. The injector,
 * view and error hooks are left empty.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

import net.melmelor.yueche.R;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.ui.base.BaseActivity;

/**
 * 导航: route guidance after a route plan; shows the start node handed over under "routePlanNode".
 * No presenter.
 */
public class DemoGuideActivity extends BaseActivity {

    @BindView(R.id.guide_start)
    TextView tv_start;
    @BindView(R.id.guide_point)
    TextView tv_point;

    @OnClick(R.id.back)
    void click(View v) {
        finish();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_demo_guide;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void initData() {
        // The extras must hold a BNRoutePlanNode under MapActivity.ROUTE_PLAN_NODE;
        // InstantMapActivity puts its first-fix node there.
        BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getExtras().getSerializable(MapActivity.ROUTE_PLAN_NODE);
        tv_start.setText(node.getName());
        tv_point.setText(node.getLatitude() + ", " + node.getLongitude());
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void showErr(String err, int code) {

    }
}
