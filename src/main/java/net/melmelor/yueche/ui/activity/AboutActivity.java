/*
 * Shows the installed app version on the about screen and asks the presenter for the latest
 * published version as soon as the screen loads. The reply lands in loadData, which keeps the
 * result and the installed version code and reveals the update button when the server's code is
 * higher; showErr handles a failed lookup instead. A later tap on the update row goes through
 * offerUpdate, which either hands a download request to the version-check library or reports that
 * nothing is newer. Both replies close the loading dialog opened in initData.
 */
package net.melmelor.yueche.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.melmelor.loginmodule.utils.ToolsUtils;
import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.VersionBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.service.DemoService;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.AboutContract;
import net.melmelor.yueche.ui.presenter.AboutPresenter;
import net.melmelor.yueche.utils.L;
import net.melmelor.yueche.utils.PhoneUtils;
import net.melmelor.yueche.utils.versionchecklib.core.AllenChecker;
import net.melmelor.yueche.utils.versionchecklib.core.VersionParams;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View {


    @BindView(R.id.update_btn)
    TextView tv_update_btn;

    @BindView(R.id.versionname)
    TextView tv_version;

    @BindView(R.id.version)
    TextView tv_version2;

    /**
     * Stays null until loadData receives a non-null result. The update click treats null as "no
     * new version" and never calls offerUpdate in that case.
     */
    VersionBean versionBean;
    /**
     * Set only in loadData, at the same time as versionBean, so offerUpdate never compares against
     * the default 0.
     */
    int curentCode;


    @Override
    public int getContentLayout() { return R.layout.activity_about; }

    /**
     * One handler serves all four views. The update branch passes flag 1 so that an up-to-date
     * result still gets a toast, and the feedback row only shows a not-open message.
     */
    @OnClick({R.id.back, R.id.setting_feedback, R.id.update_version, R.id.about_platform_a})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.update_version:
                if (versionBean == null) {
                    T("暂无新版本");
                } else {
                    offerUpdate(versionBean, 1);
                }
                break;

            case R.id.setting_feedback:
                T("该功能暂未开放");
                break;
            case R.id.about_platform_a:
                toA(PlatformAActivity.class);
                break;
        }

    }


    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent( appComponent )
                .build()
                .inject( this );
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Both labels show the installed version name with a V prefix, e.g. 2.1.0 becomes V2.1.0.
        tv_version.setText("V" + PhoneUtils.getVersionName(this));
        tv_version2.setText("V"+PhoneUtils.getVersionName(this));
        // The dialog opened here is closed by whichever of loadData or showErr the presenter calls
        // back.
        showLoadingDialog();
        mPresenter.getData(token,"lcsj",2);

    }



    @Override
    public void onRetry() {

    }


    @Override
    public void showErr(String err, int errCode) {
        hideLoadingDialog();
        // Errors whose text contains 未查到 only close the dialog; any other text is shown as a
        // toast.
        if (!err.contains("未查到")) {
            T(err);
        }
    }

    /**
     * flag 1 marks a check started by the user. Only then does an up-to-date result produce a
     * toast.
     */
    private void offerUpdate(VersionBean model, int flag) {

        // Strictly greater: with curentCode 11, a server code of 12 starts the download flow,
        // while 11 or lower falls to the else branch.
        if (model.getVersionCode() > curentCode) {
            VersionParams.Builder builder = new VersionParams.Builder()
                    .setRequestUrl("http://www.baidu.com")
                    .setService(DemoService.class);


            // Stops any running DemoService first, so a service left from an earlier check does
            // not keep running beside the new one.
            stopService(new Intent(this, DemoService.class));
            // These class-wide fields on CustomVersionDialogActivity are set before
            // startVersionCheck, so they already hold their values when the check opens that
            // activity.
            CustomVersionDialogActivity.customVersionDialogIndex = 2;
            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);

            CustomVersionDialogActivity.isCustomDownloading = true;
            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);
            // Only-download mode takes the URL and update text from the VersionBean already
            // fetched, so the library goes straight to the download instead of making its own
            // version request.
            builder.setOnlyDownload(true).setDownloadUrl(model.getDownloadUri()).setTitle("检测到新版本")
                    .setUpdateMsg(model.getUpdateContent());
            builder.setShowNotification(true);

            AllenChecker.startVersionCheck(this, builder.build());


        } else {
            if (flag == 1) {
                T("暂无新版本");
            }

        }

    }


    @Override
    public void loadData(VersionBean versionBean) {
        hideLoadingDialog();
        L.d("versionBean", String.valueOf(versionBean));
        if (versionBean != null) {
            this.versionBean = versionBean;
            // Installed version code, kept so offerUpdate compares against the same number; e.g.
            // installed 11 and server 12 makes the update button visible, while equal codes leave
            // it as the layout set it.
            curentCode = ToolsUtils.getVersionCode(this);
            if (versionBean.getVersionCode() > curentCode) {
                tv_update_btn.setVisibility(View.VISIBLE);

            }


        }
    }



}
