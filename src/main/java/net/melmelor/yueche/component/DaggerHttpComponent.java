/*
 * Implements HttpComponent by turning each activity's inject call into a members injection whose
 * presenter is built from objects pulled out of an ApplicationComponent. Callers go through
 * builder(), set the ApplicationComponent and call build(). The constructor then runs initialize
 * once, which wires three pass-through providers for MyApp, DriverApi and Context, sixteen
 * presenter factories on top of them, and eighteen MembersInjector instances on top of those.
 * After construction the fields are only read, and each inject method hands its activity to the
 * matching injector. Several activities share a presenter provider, so changing one presenter's
 * inputs affects every activity wired to it.
 */
package net.melmelor.yueche.component;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.melmelor.yueche.MyApp;
import net.melmelor.yueche.http.DriverApi;
import net.melmelor.yueche.ui.activity.AboutActivity;
import net.melmelor.yueche.ui.activity.AboutActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.COrderDetailActivity;
import net.melmelor.yueche.ui.activity.COrderDetailActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.CharteredActivity;
import net.melmelor.yueche.ui.activity.CharteredActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.HOrderDetailActivity;
import net.melmelor.yueche.ui.activity.HOrderDetailActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.HistoryOrderActivity;
import net.melmelor.yueche.ui.activity.HistoryOrderActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.InstantDetialActivity;
import net.melmelor.yueche.ui.activity.InstantDetialActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.InstantMapActivity;
import net.melmelor.yueche.ui.activity.InstantMapActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.InstantOrderEndActivity;
import net.melmelor.yueche.ui.activity.InstantOrderEndActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.InstantPayActivity;
import net.melmelor.yueche.ui.activity.InstantPayActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.InstantSideActivity;
import net.melmelor.yueche.ui.activity.InstantSideActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.ui.activity.MainActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.MapActivity;
import net.melmelor.yueche.ui.activity.MapActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.OrderDetailActivity;
import net.melmelor.yueche.ui.activity.OrderDetailActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.OrderEndActivity;
import net.melmelor.yueche.ui.activity.OrderEndActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.PurseActivity;
import net.melmelor.yueche.ui.activity.PurseActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.SettingActivity;
import net.melmelor.yueche.ui.activity.SettingActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.ThroughActivity;
import net.melmelor.yueche.ui.activity.ThroughActivity_MembersInjector;
import net.melmelor.yueche.ui.activity.ThroughSideActivity;
import net.melmelor.yueche.ui.activity.ThroughSideActivity_MembersInjector;
import net.melmelor.yueche.ui.presenter.AboutPresenter;
import net.melmelor.yueche.ui.presenter.AboutPresenter_Factory;
import net.melmelor.yueche.ui.presenter.COrderDetailPresenter;
import net.melmelor.yueche.ui.presenter.COrderDetailPresenter_Factory;
import net.melmelor.yueche.ui.presenter.CharteredPresenter;
import net.melmelor.yueche.ui.presenter.CharteredPresenter_Factory;
import net.melmelor.yueche.ui.presenter.HistoryDetailPresenter;
import net.melmelor.yueche.ui.presenter.HistoryDetailPresenter_Factory;
import net.melmelor.yueche.ui.presenter.HistoryPresenter;
import net.melmelor.yueche.ui.presenter.HistoryPresenter_Factory;
import net.melmelor.yueche.ui.presenter.InstantDetialPresenter;
import net.melmelor.yueche.ui.presenter.InstantDetialPresenter_Factory;
import net.melmelor.yueche.ui.presenter.InstantMapPresenter;
import net.melmelor.yueche.ui.presenter.InstantMapPresenter_Factory;
import net.melmelor.yueche.ui.presenter.InstantPayPresenter;
import net.melmelor.yueche.ui.presenter.InstantPayPresenter_Factory;
import net.melmelor.yueche.ui.presenter.InstantPresenter;
import net.melmelor.yueche.ui.presenter.InstantPresenter_Factory;
import net.melmelor.yueche.ui.presenter.MainPresenter;
import net.melmelor.yueche.ui.presenter.MainPresenter_Factory;
import net.melmelor.yueche.ui.presenter.OrderEndPresenter;
import net.melmelor.yueche.ui.presenter.OrderEndPresenter_Factory;
import net.melmelor.yueche.ui.presenter.OrderMapPresenter;
import net.melmelor.yueche.ui.presenter.OrderMapPresenter_Factory;
import net.melmelor.yueche.ui.presenter.PursePresenter;
import net.melmelor.yueche.ui.presenter.PursePresenter_Factory;
import net.melmelor.yueche.ui.presenter.SettingPresenter;
import net.melmelor.yueche.ui.presenter.SettingPresenter_Factory;
import net.melmelor.yueche.ui.presenter.ThroughDetailPresenter;
import net.melmelor.yueche.ui.presenter.ThroughDetailPresenter_Factory;
import net.melmelor.yueche.ui.presenter.ThroughPresenter;
import net.melmelor.yueche.ui.presenter.ThroughPresenter_Factory;

public final class DaggerHttpComponent implements HttpComponent {
  /**
   * Delegates to ApplicationComponent.getApplication on each get. Nine presenter factories receive
   * it: Main, OrderEnd, Chartered, Through, ThroughDetail, Instant, InstantDetial, InstantPay and
   * Setting.
   */
  private Provider<MyApp> getApplicationProvider;

  /**
   * Delegates to ApplicationComponent.getDriverApi, and every one of the sixteen presenter
   * factories receives this provider.
   */
  private Provider<DriverApi> getDriverApiProvider;

  /**
   * Presenter providers and member injectors are declared in pairs, and each provider feeds the
   * injector after it. The exceptions are providers that several activities reuse, or that back an
   * activity with a differently named presenter.
   */
  private Provider<MainPresenter> mainPresenterProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<COrderDetailPresenter> cOrderDetailPresenterProvider;

  private MembersInjector<COrderDetailActivity> cOrderDetailActivityMembersInjector;

  private Provider<OrderMapPresenter> orderMapPresenterProvider;

  private MembersInjector<MapActivity> mapActivityMembersInjector;

  private Provider<OrderEndPresenter> orderEndPresenterProvider;

  private MembersInjector<OrderEndActivity> orderEndActivityMembersInjector;

  private Provider<AboutPresenter> aboutPresenterProvider;

  private MembersInjector<AboutActivity> aboutActivityMembersInjector;

  /**
   * HistoryPresenter is the only consumer of this Context provider.
   */
  private Provider<Context> getContextProvider;

  private Provider<HistoryPresenter> historyPresenterProvider;

  private MembersInjector<HistoryOrderActivity> historyOrderActivityMembersInjector;

  /**
   * Backs the injector for HOrderDetailActivity.
   */
  private Provider<HistoryDetailPresenter> historyDetailPresenterProvider;

  private MembersInjector<HOrderDetailActivity> hOrderDetailActivityMembersInjector;

  private Provider<CharteredPresenter> charteredPresenterProvider;

  private MembersInjector<CharteredActivity> charteredActivityMembersInjector;

  private Provider<ThroughPresenter> throughPresenterProvider;

  private MembersInjector<ThroughActivity> throughActivityMembersInjector;

  /**
   * Backs the injector for OrderDetailActivity.
   */
  private Provider<ThroughDetailPresenter> throughDetailPresenterProvider;

  private MembersInjector<OrderDetailActivity> orderDetailActivityMembersInjector;

  private MembersInjector<ThroughSideActivity> throughSideActivityMembersInjector;

  private Provider<InstantPresenter> instantPresenterProvider;

  private MembersInjector<InstantSideActivity> instantSideActivityMembersInjector;

  private Provider<InstantDetialPresenter> instantDetialPresenterProvider;

  private MembersInjector<InstantDetialActivity> instantDetialActivityMembersInjector;

  private Provider<InstantMapPresenter> instantMapPresenterProvider;

  private MembersInjector<InstantMapActivity> instantMapActivityMembersInjector;

  private MembersInjector<InstantOrderEndActivity> instantOrderEndActivityMembersInjector;

  private Provider<InstantPayPresenter> instantPayPresenterProvider;

  private MembersInjector<InstantPayActivity> instantPayActivityMembersInjector;

  private Provider<PursePresenter> pursePresenterProvider;

  private MembersInjector<PurseActivity> purseActivityMembersInjector;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<SettingActivity> settingActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the
   * ApplicationComponent is set. The assert fires only when the VM runs with assertions enabled.
   */
  private DaggerHttpComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Typical use is builder().applicationComponent(appComponent).build(), after which inject can be
   * called for any of the eighteen listed activities.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Wires every provider and injector in dependency order. Each create call receives the current
   * field values, so a provider must be assigned before any factory that takes it. For example,
   * moving getContextProvider below historyPresenterProvider would hand HistoryPresenter_Factory a
   * null provider. The unchecked suppression covers the generic noOp member injectors.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapts the ApplicationComponent's provision method to a Provider. The component reference is
    // copied from the builder when the anonymous object is created, so later reads never go back
    // to the builder.
    this.getApplicationProvider = new Factory<MyApp>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public MyApp get() {
        // Calls through on every get without caching. Because getApplication is not marked
        // @Nullable, a null result becomes a NullPointerException carrying this message rather
        // than reaching a presenter.
        return Preconditions.checkNotNull(
            applicationComponent.getApplication(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Follows the same pattern as the application provider: each get asks
    // ApplicationComponent.getDriverApi again and rejects null.
    this.getDriverApiProvider = new Factory<DriverApi>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public DriverApi get() {
        return Preconditions.checkNotNull(
            applicationComponent.getDriverApi(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // MainPresenter is built from the application and DriverApi providers. The noOp members
    // injector means no field injection runs on the presenter, so all of its inputs arrive as
    // constructor arguments.
    this.mainPresenterProvider =
        MainPresenter_Factory.create(
            MembersInjectors.<MainPresenter>noOp(),
            getApplicationProvider,
            getDriverApiProvider);

    // The injector holds the presenter provider and asks it for a presenter when injectMembers
    // runs for a MainActivity.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(mainPresenterProvider);

    // This presenter and the OrderMap, About, HistoryDetail, InstantMap and Purse presenters take
    // only the DriverApi provider.
    this.cOrderDetailPresenterProvider =
        COrderDetailPresenter_Factory.create(
            MembersInjectors.<COrderDetailPresenter>noOp(), getDriverApiProvider);

    this.cOrderDetailActivityMembersInjector =
        COrderDetailActivity_MembersInjector.create(cOrderDetailPresenterProvider);

    // Backs the injector for MapActivity.
    this.orderMapPresenterProvider =
        OrderMapPresenter_Factory.create(
            MembersInjectors.<OrderMapPresenter>noOp(), getDriverApiProvider);

    this.mapActivityMembersInjector = MapActivity_MembersInjector.create(orderMapPresenterProvider);

    // One factory with two consumers: orderEndActivityMembersInjector and
    // instantOrderEndActivityMembersInjector, further down, both take this provider.
    this.orderEndPresenterProvider =
        OrderEndPresenter_Factory.create(
            MembersInjectors.<OrderEndPresenter>noOp(), getApplicationProvider, getDriverApiProvider);

    this.orderEndActivityMembersInjector =
        OrderEndActivity_MembersInjector.create(orderEndPresenterProvider);

    this.aboutPresenterProvider =
        AboutPresenter_Factory.create(
            MembersInjectors.<AboutPresenter>noOp(), getDriverApiProvider);

    this.aboutActivityMembersInjector = AboutActivity_MembersInjector.create(aboutPresenterProvider);

    // Defined after the earlier presenters and before HistoryPresenter_Factory, the first and only
    // factory that needs it. It applies the same null check as the other pass-through providers.
    this.getContextProvider = new Factory<Context>() {
      private final ApplicationComponent applicationComponent = builder.applicationComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            applicationComponent.getContext(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Trace of inject(HistoryOrderActivity): the injector asks this factory for a presenter, which
    // pulls a DriverApi through getDriverApiProvider and a Context through getContextProvider.
    // Each of those calls back into the ApplicationComponent.
    this.historyPresenterProvider =
        HistoryPresenter_Factory.create(
            MembersInjectors.<HistoryPresenter>noOp(), getDriverApiProvider, getContextProvider);

    this.historyOrderActivityMembersInjector =
        HistoryOrderActivity_MembersInjector.create(historyPresenterProvider);

    this.historyDetailPresenterProvider =
        HistoryDetailPresenter_Factory.create(
            MembersInjectors.<HistoryDetailPresenter>noOp(), getDriverApiProvider);

    this.hOrderDetailActivityMembersInjector =
        HOrderDetailActivity_MembersInjector.create(historyDetailPresenterProvider);

    // Chartered, Through, ThroughDetail, Instant, InstantDetial, InstantPay and Setting presenters
    // follow the MainPresenter pattern of application plus DriverApi.
    this.charteredPresenterProvider =
        CharteredPresenter_Factory.create(
            MembersInjectors.<CharteredPresenter>noOp(),
            getApplicationProvider,
            getDriverApiProvider);

    this.charteredActivityMembersInjector =
        CharteredActivity_MembersInjector.create(charteredPresenterProvider);

    // Reused below for ThroughSideActivity, so both of those screens receive presenters from this
    // one factory.
    this.throughPresenterProvider =
        ThroughPresenter_Factory.create(
            MembersInjectors.<ThroughPresenter>noOp(),
            getApplicationProvider,
            getDriverApiProvider);

    this.throughActivityMembersInjector =
        ThroughActivity_MembersInjector.create(throughPresenterProvider);

    this.throughDetailPresenterProvider =
        ThroughDetailPresenter_Factory.create(
            MembersInjectors.<ThroughDetailPresenter>noOp(),
            getApplicationProvider,
            getDriverApiProvider);

    // OrderDetailActivity is wired to ThroughDetailPresenter, not to a presenter named after the
    // activity.
    this.orderDetailActivityMembersInjector =
        OrderDetailActivity_MembersInjector.create(throughDetailPresenterProvider);

    // Second consumer of throughPresenterProvider, since ThroughSideActivity has no presenter
    // provider of its own.
    this.throughSideActivityMembersInjector =
        ThroughSideActivity_MembersInjector.create(throughPresenterProvider);

    // Backs the injector for InstantSideActivity.
    this.instantPresenterProvider =
        InstantPresenter_Factory.create(
            MembersInjectors.<InstantPresenter>noOp(),
            getApplicationProvider,
            getDriverApiProvider);

    this.instantSideActivityMembersInjector =
        InstantSideActivity_MembersInjector.create(instantPresenterProvider);

    this.instantDetialPresenterProvider =
        InstantDetialPresenter_Factory.create(
            MembersInjectors.<InstantDetialPresenter>noOp(),
            getApplicationProvider,
            getDriverApiProvider);

    this.instantDetialActivityMembersInjector =
        InstantDetialActivity_MembersInjector.create(instantDetialPresenterProvider);

    // Unlike the other instant presenters, which also take the application provider,
    // InstantMapPresenter needs only DriverApi.
    this.instantMapPresenterProvider =
        InstantMapPresenter_Factory.create(
            MembersInjectors.<InstantMapPresenter>noOp(), getDriverApiProvider);

    this.instantMapActivityMembersInjector =
        InstantMapActivity_MembersInjector.create(instantMapPresenterProvider);

    // Reuses the OrderEndPresenter provider created for OrderEndActivity, so both screens get
    // presenters built from the application and DriverApi.
    this.instantOrderEndActivityMembersInjector =
        InstantOrderEndActivity_MembersInjector.create(orderEndPresenterProvider);

    this.instantPayPresenterProvider =
        InstantPayPresenter_Factory.create(
            MembersInjectors.<InstantPayPresenter>noOp(),
            getApplicationProvider,
            getDriverApiProvider);

    this.instantPayActivityMembersInjector =
        InstantPayActivity_MembersInjector.create(instantPayPresenterProvider);

    this.pursePresenterProvider =
        PursePresenter_Factory.create(
            MembersInjectors.<PursePresenter>noOp(), getDriverApiProvider);

    this.purseActivityMembersInjector = PurseActivity_MembersInjector.create(pursePresenterProvider);

    // SettingPresenter is wired last and takes the application and DriverApi providers, like
    // MainPresenter.
    this.settingPresenterProvider =
        SettingPresenter_Factory.create(
            MembersInjectors.<SettingPresenter>noOp(),
            getApplicationProvider,
            getDriverApiProvider);

    this.settingActivityMembersInjector =
        SettingActivity_MembersInjector.create(settingPresenterProvider);
  }

  /**
   * Each inject method is a one-line hand-off to its injector. The argument's static type picks
   * the overload, so an activity must be passed as its concrete class.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(COrderDetailActivity cOrderDetailActivity) {
    cOrderDetailActivityMembersInjector.injectMembers(cOrderDetailActivity);
  }

  @Override
  public void inject(MapActivity mapActivity) {
    mapActivityMembersInjector.injectMembers(mapActivity);
  }

  @Override
  public void inject(OrderEndActivity orderEndActivity) {
    orderEndActivityMembersInjector.injectMembers(orderEndActivity);
  }

  @Override
  public void inject(AboutActivity aboutActivity) {
    aboutActivityMembersInjector.injectMembers(aboutActivity);
  }

  @Override
  public void inject(HistoryOrderActivity historyOrderActivity) {
    historyOrderActivityMembersInjector.injectMembers(historyOrderActivity);
  }

  @Override
  public void inject(HOrderDetailActivity hOrderDetailActivity) {
    hOrderDetailActivityMembersInjector.injectMembers(hOrderDetailActivity);
  }

  @Override
  public void inject(CharteredActivity charteredActivity) {
    charteredActivityMembersInjector.injectMembers(charteredActivity);
  }

  @Override
  public void inject(ThroughActivity throughActivity) {
    throughActivityMembersInjector.injectMembers(throughActivity);
  }

  @Override
  public void inject(OrderDetailActivity orderDetailActivity) {
    orderDetailActivityMembersInjector.injectMembers(orderDetailActivity);
  }

  @Override
  public void inject(ThroughSideActivity throughSideActivity) {
    throughSideActivityMembersInjector.injectMembers(throughSideActivity);
  }

  @Override
  public void inject(InstantSideActivity instantSideActivity) {
    instantSideActivityMembersInjector.injectMembers(instantSideActivity);
  }

  @Override
  public void inject(InstantDetialActivity instantDetialActivity) {
    instantDetialActivityMembersInjector.injectMembers(instantDetialActivity);
  }

  @Override
  public void inject(InstantMapActivity instantMapActivity) {
    instantMapActivityMembersInjector.injectMembers(instantMapActivity);
  }

  @Override
  public void inject(InstantOrderEndActivity instantOrderEndActivity) {
    instantOrderEndActivityMembersInjector.injectMembers(instantOrderEndActivity);
  }

  @Override
  public void inject(InstantPayActivity instantPayActivity) {
    instantPayActivityMembersInjector.injectMembers(instantPayActivity);
  }

  @Override
  public void inject(PurseActivity purseActivity) {
    purseActivityMembersInjector.injectMembers(purseActivity);
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    settingActivityMembersInjector.injectMembers(settingActivity);
  }

  /**
   * Collects the single required dependency before construction, and can only be obtained through
   * builder().
   */
  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Fails fast with IllegalStateException when applicationComponent was never called. Otherwise
     * the anonymous providers would capture null and throw later on their first get.
     */
    public HttpComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHttpComponent(this);
    }

    /**
     * Rejects null immediately through checkNotNull and returns the builder for chaining. If it is
     * called twice, the last value wins.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
