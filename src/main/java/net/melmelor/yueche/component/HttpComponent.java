/*
 * Dagger component interface listing the activities that receive injected presenters, with every
 * presenter input taken from an ApplicationComponent dependency. Each activity calls its matching
 * inject overload, and the component fills that activity's injected members.
 */
package net.melmelor.yueche.component;

import dagger.Component;

import net.melmelor.yueche.ui.activity.AboutActivity;
import net.melmelor.yueche.ui.activity.COrderDetailActivity;
import net.melmelor.yueche.ui.activity.CharteredActivity;
import net.melmelor.yueche.ui.activity.HOrderDetailActivity;
import net.melmelor.yueche.ui.activity.HistoryOrderActivity;
import net.melmelor.yueche.ui.activity.InstantDetialActivity;
import net.melmelor.yueche.ui.activity.InstantMapActivity;
import net.melmelor.yueche.ui.activity.InstantOrderEndActivity;
import net.melmelor.yueche.ui.activity.InstantPayActivity;
import net.melmelor.yueche.ui.activity.InstantSideActivity;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.ui.activity.MapActivity;
import net.melmelor.yueche.ui.activity.OrderDetailActivity;
import net.melmelor.yueche.ui.activity.OrderEndActivity;
import net.melmelor.yueche.ui.activity.PurseActivity;
import net.melmelor.yueche.ui.activity.SettingActivity;
import net.melmelor.yueche.ui.activity.ThroughActivity;
import net.melmelor.yueche.ui.activity.ThroughSideActivity;

/**
 * Lists ApplicationComponent as a dependency rather than a module, so only what
 * ApplicationComponent exposes (the application, DriverApi and Context) can reach the presenters.
 * An ApplicationComponent instance must be set on the builder before build.
 */
@Component(dependencies = ApplicationComponent.class)
public interface HttpComponent {
    /**
     * Overloads are chosen by the argument's static type, so each screen needs its own entry here.
     * An activity without one cannot be injected by this component.
     */
    void inject(MainActivity mainActivity);//司机主页

    void inject(COrderDetailActivity cOrderDetailActivity);//订单详情页

    void inject(MapActivity mapActivity);//导航页

    void inject(OrderEndActivity orderEndActivity);//订单结束界面

    void inject(AboutActivity aboutActivity);//关于我们

    void inject(HistoryOrderActivity historyOrderActivity);//历史订单列表

    void inject(HOrderDetailActivity hOrderDetailActivity);//历史订单详情

    void inject(CharteredActivity charteredActivity);//包车

    void inject(ThroughActivity throughActivity);//统调

    void inject(OrderDetailActivity orderDetailActivity);//统调订单详情

    void inject(ThroughSideActivity throughSideActivity);//统调抢单页面

    void inject(InstantSideActivity instantSideActivity);//即时抢单

    void inject(InstantDetialActivity instantDetialActivity);//即时订单详情

    void inject(InstantMapActivity instantMapActivity);//即时订单接驾地图

    void inject(InstantOrderEndActivity instantOrderEndActivity);//即时订单完成

    void inject(InstantPayActivity instantPayActivity);//即时订单支付

    void inject(PurseActivity purseActivity);//钱包

    void inject(SettingActivity settingActivity);//设置页面
}
