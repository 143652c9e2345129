/*
 * Shows a finished instant order: the fare breakdown, start and end times and the driven track on
 * a Baidu map, and lets the user submit entered amounts for payment. initData reads the serialized
 * order from the intent extras. It then calls getTime to pull the start and end times from the
 * order's state log, and drawView to fill the fare views. getTime must come first because drawView
 * displays the times it stores. The contract callbacks finish the flow: drawMap draws the track,
 * loadPayInfo opens the payment screen, and showErr or showOnline handle replies. Every amount
 * taken from the order is divided by 100 and shown with 元.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.R;
import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.bean.StateLogBean;
import net.melmelor.yueche.bean.TrackBean;
import net.melmelor.yueche.bean.ZOrderListBean;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.component.DaggerHttpComponent;
import net.melmelor.yueche.ui.base.BaseActivity;
import net.melmelor.yueche.ui.contract.OrderEndContract;
import net.melmelor.yueche.ui.presenter.OrderEndPresenter;
import net.melmelor.yueche.utils.DecimalUtils;
import net.melmelor.yueche.utils.StringUtil;

import razerdp.widget.QuickPopup;

/**
 * 即时-订单完成界面
 */
public class InstantOrderEndActivity extends BaseActivity<OrderEndPresenter> implements OrderEndContract.View{

    @BindView(R.id.order_end_site)
    TextView tv_site;
    /**
     * The text of this view and of tv_money_pass is read as a yuan amount when the pay-check view
     * is clicked.
     */
    @BindView(R.id.order_end_pay_money)
    TextView tv_money;
    @BindView(R.id.order_end_pay_pass_money)
    TextView tv_money_pass;

    /**
     * Despite the resource id, this view shows the mileage-fee label with the distance, and the
     * next view shows its amount.
     */
    @BindView(R.id.order_end_discount)
    TextView tv_Mileage;
    @BindView(R.id.order_end_discount_amount)
    TextView tv_MileageAmount;

    /**
     * Labels the duration fee; the following view holds its amount.
     */
    @BindView(R.id.order_end_time)
    TextView tv_EndTime;
    @BindView(R.id.order_end_time_amount)
    TextView tv_TimeAmount;

    @BindView(R.id.order_end_longDistance)
    TextView tv_LongDistance;
    @BindView(R.id.order_end_longDistance_amount)
    TextView tv_LongDistanceAmount;

    /**
     * These two views show the start and end times that getTime took from the state log.
     */
    @BindView(R.id.order_end_start)
    TextView tv_EndStart;
    @BindView(R.id.order_end_end)
    TextView tv_EndEnd;

    @BindView(R.id.order_end_amount)
    TextView tv_amount;

    @BindView(R.id.order_end_start_amount)
    TextView tv_startAmount;

    @BindView(R.id.order_end_pay_check)
    TextView orderEndPayCheck;

    /**
     * Found in initMap rather than by view binding, so it stays null until drawMap runs.
     */
    MapView mMapView;

    BaiduMap mBaiduMap;

    Polyline mPolyline;

    /**
     * Filled by initMap with the track points in order, then handed to the polyline.
     */
    private List<LatLng> latLngs = new ArrayList<>();

    /**
     * Camera centre: initMap sets it to the mean latitude and longitude of the track points.
     */
    LatLng target;
    private OrderBean orderBean;
    private ZOrderListBean zOrderListBean;
    /**
     * Holds the state-log entry that getTime parsed last; only its time is read.
     */
    StateLogBean logBean;
    String startTime;
    String endTime;
    double orderAmount = 0;
    /**
     * Read from the extras; when true, initData plays the arrival sound one second later.
     */
    boolean isPlay = false;

    @Override
    public int getContentLayout() {
        return R.layout.activity_instant_order_end;
    }

    /**
     * One handler serves both bound click targets, and it dispatches on the view id.
     */
    @OnClick({R.id.back,R.id.order_end_pay_check})
    void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.order_end_pay_check:
                // Shown before the request; the catch below hides it when the amounts can't be
                // parsed, and showErr hides it when an error is reported.
                showLoadingDialog();
                // Yuan amounts are converted to whole fen, multiplied by 100 and rounded to the nearest fen,
                // before payment info is requested. For example, "12.5" becomes 1250. An empty
                // field counts as 0, and text that is no number (a lone ".") is refused with a
                // toast.
                try {
                    mPresenter.getPayInfo(token,orderBean.getOrderNo(),((int) Math.round(Double.valueOf(tv_money.getText().toString().equals("") ? "0":tv_money.getText().toString())*100))+"",((int) Math.round(Double.valueOf(tv_money_pass.getText().toString().equals("") ? "0": tv_money_pass.getText().toString())*100))+"");
                } catch (NumberFormatException e) {
                    hideLoadingDialog();
                    T("金额格式错误");
                }
                break;
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        // Builds the Dagger component on top of the application component and injects this
        // activity, which sets mPresenter through the members injector.
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(InstantOrderEndActivity.this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        // Expects the launching intent to carry extras. The order and isPlay are read only when an
        // ordersBean entry is present, so without an order no sound plays.
        Bundle bundle = getIntent().getExtras();
        if (bundle.getSerializable("ordersBean")!=null) {
            orderBean = (OrderBean)bundle.getSerializable("ordersBean");
            // Must run before drawView, which puts startTime and endTime into their views.
            getTime();
            drawView(orderBean);
            isPlay = bundle.getBoolean("isPlay");
        }
        if (isPlay){
            // The Handler uses the calling thread's looper and delays the sound by 1000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSound(soundIDarrive);
                }
            },1000);
        }
    }

    /**
     * Converts the track points to map coordinates, centres the camera on their mean at zoom 16,
     * and draws them as one semi-transparent red line of width 13.
     */
    private void initMap(List<TrackBean.PointsBean> points) {
        mMapView = findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        LatLng desLatLng;
        double latSum = 0;
        double lonSum = 0;
        for (int i = 0; i < points.size(); i++) {
            desLatLng = new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
            latLngs.add(desLatLng);
            latSum += desLatLng.latitude;
            lonSum += desLatLng.longitude;
            // The mean is recomputed after each point, so after the loop it covers every point.
            // For example, (25.0, 102.0) and (25.2, 102.4) give (25.1, 102.2). With an empty list,
            // target keeps its previous value.
            target = new LatLng(latSum / latLngs.size(), lonSum / latLngs.size());
        }

        //去除百度地图logo
        View child = mMapView.getChildAt(1);
        // Only the child at index 1 is hidden, and only if it is an ImageView or ZoomControls;
        // INVISIBLE keeps its layout space.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        //移除百度地图比例尺
        mMapView.showScaleControl(false);
        //移除百度地图缩放按钮
        mMapView.showZoomControls(false);

        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(16.0f);
        mBaiduMap.setMyLocationEnabled(true);

        //改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        OverlayOptions ooPolyline = new PolylineOptions().width(13)
                .color(0xAAFF0000).points(latLngs);
        // The overlay is kept so its z-index can be raised to 3, above the start (1) and finish
        // (2) markers that drawMap adds.
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
        mPolyline.setZIndex(3);
    }

    /**
     * Each state-log element is a JSON object keyed by a state code. Key "5" supplies startTime
     * and key "6" supplies endTime. When a code repeats, the later entry wins, and when a code is
     * absent its time stays null.
     */
    private void getTime() {
        String stateLog = orderBean.getStateLog();
        JSONArray objects = JSON.parseArray(stateLog);
        for (int i = 0; i < objects.size(); i++) {
            JSONObject json = objects.getJSONObject(i);
            // Only the first key of each object is read; any further keys are ignored.
            JSONObject data = (JSONObject) json.get(json.keySet().iterator().next());
            logBean = JSON.parseObject(data.toJSONString(), StateLogBean.class);
            switch (json.keySet().iterator().next()) {
                case "5":
                    startTime = logBean.getTime();
                    break;
                case "6":
                    endTime = logBean.getTime();
                    break;
            }
        }
    }

    @Override
    public void onRetry() {

    }
    @Override
    public void showErr(String err, int code) {
        hideLoadingDialog();
        // Code 401 closes this screen and opens login, 504 shows a network-failure toast, and any
        // other code shows the error text unchanged.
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
    private void drawView(OrderBean orderBean) {
        // The mileage string is parsed and divided by 1000 before DecimalUtils formats it; for
        // example, 12345 becomes 12.345 before formatting.
        tv_Mileage.setText("里程费（"+ DecimalUtils.formatDecimalWithZero(Double.valueOf(orderBean.getMileage())/1000,2) +"公里）");
        // The amount is divided by 100 and printed as Java prints a double, so 1250 shows as 12.5元
        // and 1200 as 12.0元.
        tv_MileageAmount.setText(Double.valueOf(orderBean.getAmountDetail().getMileageAmount())/100+"元");

        tv_EndTime.setText("时长费");
        tv_TimeAmount.setText(Double.valueOf(orderBean.getAmountDetail().getTimeAmount())/100+"元");

        tv_LongDistance.setText("远途费");
        tv_LongDistanceAmount.setText(Double.valueOf(orderBean.getAmountDetail().getLongDistanceAmount())/100+"元");

        tv_EndStart.setText(startTime);
        tv_EndEnd.setText(endTime);

        tv_amount.setText(Double.valueOf(orderBean.getAmount())/100+"元");
        tv_startAmount.setText(Double.valueOf(orderBean.getAmountDetail().getStartAmount())/100+"元");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showOnline(String msg, int code) {
        // A message that StringUtil.isNullOrEmpty accepts counts as success and opens
        // MainActivity. Any other message shows a generic unknown-error toast instead of the
        // message text.
        if (StringUtil.isNullOrEmpty(msg))
            toAB(MainActivity.class);
        else T("未知错误");
    }

    @Override
    public void drawMap(TrackBean trackBean) {
        hideLoadingDialog();
        // With no track, or with fewer than two points, a fixed two-point track is drawn instead,
        // so the line and both markers have points to use.
        if (trackBean==null || trackBean.getPoints().size()<2) {
            if (trackBean == null) {
                // A null track is replaced by a new bean so the fallback points can be stored on
                // it.
                trackBean = new TrackBean();
            }
            List<TrackBean.PointsBean> pointsBeans = new ArrayList<>();
            TrackBean.PointsBean pointsBean = new TrackBean.PointsBean();
            pointsBean.setLatitude(25.0426516072);
            pointsBean.setLongitude(102.6464028433);
            pointsBeans.add(pointsBean);
            pointsBean = new TrackBean.PointsBean();
            pointsBean.setLatitude(25.0423842874);
            pointsBean.setLongitude(102.6463062838);
            pointsBeans.add(pointsBean);
            trackBean.setPoints(pointsBeans);
        }

        // Must run before the markers are added, because initMap is what sets mBaiduMap.
        initMap(trackBean.getPoints());

        BitmapDescriptor startBD = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_origin_map);
        BitmapDescriptor finishBD = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_site_map);

        // The start marker uses the first point and the finish marker the last. Their z-indexes
        // are 1 and 2, so the finish marker draws over the start marker where they overlap.
        LatLng oStartLat = new LatLng(trackBean.getPoints().get(0).getLatitude(), trackBean.getPoints().get(0).getLongitude());
        LatLng oFinishLat = new LatLng(trackBean.getPoints().get(trackBean.getPoints().size()-1).getLatitude(),trackBean.getPoints().get(trackBean.getPoints().size()-1).getLongitude());

        MarkerOptions oStart = new MarkerOptions();
        oStart.position(oStartLat);
        oStart.icon(startBD);
        oStart.zIndex(1);
        mBaiduMap.addOverlay(oStart);

        OverlayOptions oFinish = new MarkerOptions().position(oFinishLat).icon(finishBD).zIndex(2);
        mBaiduMap.addOverlay(oFinish);
    }

    @Override
    public void loadPayInfo(OrderBean orderBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderBean", orderBean);
        bundle.putBoolean("isPlay",true);
        toAB(InstantPayActivity.class,bundle);
    }

    QuickPopup quickPopup;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
