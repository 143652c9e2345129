/*
 * Transparent screen with a back button and an online button that only shows a "not yet open"
 * toast; it injects nothing and loads no data. showErr finishes and goes to login with a
 * login-expired toast on 401, shows a fixed network-failure toast on 504, and shows the raw error
 * text otherwise.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import net.melmelor.yueche.R;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.ui.base.BaseActivity;

public class CharteredSideActivity extends BaseActivity {
    @OnClick({R.id.back, R.id.online_btn})
    void click(View view){
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.online_btn:
                T("该功能暂未开放");
                break;
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_chartered_side;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        isTransparent = true;
    }
    @Override
    public void initData() {

    }

    @Override
    public void showErr(String err, int code) {
        switch (code) {
            case 401:
                finish();
                toLogin();
                T("登录失效");
                break;
            case 504:
                T("网络连接失败");
                break;
            default:
                T(err);
                break;
        }
    }
}
