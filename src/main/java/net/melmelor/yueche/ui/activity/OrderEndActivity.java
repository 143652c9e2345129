/*
 * Shows the end-of-trip screen for one order: pay state, amount, route and, for some order types,
 * the passenger mobile, over a map of the driven track. initData takes the order from the intent,
 * settles the trip's start and end times from extras or the order's state log, requests track
 * points for that window and fills the text views at once. The presenter later calls drawMap,
 * which pads a short track with two fixed points, centres the map on the points' mean and draws a
 * polyline with start and finish markers. The offline button asks the presenter to take the driver
 * offline, and showOnline handles the reply.
 */
package net.melmelor.yueche.ui.activity;

import android.os.Bundle;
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
import net.melmelor.yueche.utils.StringUtil;

public class OrderEndActivity extends BaseActivity<OrderEndPresenter> implements OrderEndContract.View {
    @BindView(R.id.order_end_paystatus)
    TextView tv_Paystatus;

    @BindView(R.id.order_end_mobile)
    TextView tv_Mobile;

    @BindView(R.id.text7)
    TextView tv_text_Mobile;

    @BindView(R.id.order_end_amount)
    TextView tv_Amount;

    @BindView(R.id.order_end_site)
    TextView tv_site;

    private OrderBean orderBean;

    private ZOrderListBean zOrderListBean;

    /**
     * Holds the most recently parsed state-log entry from getTime.
     */
    StateLogBean logBean;

    /**
     * These bound the time window sent with the track-point request.
     */
    String startTime, endTime;

    /**
     * initMap appends to this list and never clears it, so it keeps every point added since the
     * activity was created.
     */
    private List<LatLng> latLngs = new ArrayList<>();
    /**
     * Zero means no amount was supplied in the extras, and drawView then falls back to the order's
     * own amount.
     */
    double orderAmount = 0;

    MapView mMapView;
    BaiduMap mBaiduMap;
    Polyline mPolyline;

    /**
     * The map centre: the mean latitude and longitude of the track points.
     */
    LatLng target;

    @Override
    public int getContentLayout() {
        return R.layout.activity_order_end;
    }

    /**
     * back closes the screen, and through_check only shows a not-yet-available toast. The offline
     * action opens a loading dialog and sends the token and driver id to the presenter, whose
     * reply arrives in showOnline or showErr.
     */
    @OnClick({R.id.back, R.id.order_end_Offline, R.id.through_check})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                stopT();
                break;
            case R.id.through_check:
                T("该功能暂未开放");
                break;
            case R.id.order_end_Offline:
                showLoadingDialog();
                mPresenter.setOffline(token, driverid);
                break;
        }
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {
        DaggerHttpComponent.builder()
                .applicationComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Nothing is loaded and no dialog is shown unless the intent carries an ordersBean extra.
        if (bundle.getSerializable("ordersBean") != null) {
            showLoadingDialog();
            orderBean = (OrderBean) bundle.getSerializable("ordersBean");
            // ordersAmount is optional, but when present it must parse as a number or
            // Double.valueOf throws.
            if (!StringUtil.isNullOrEmpty(bundle.getString("ordersAmount")))
                orderAmount = Double.valueOf(bundle.getString("ordersAmount"));
            startTime = bundle.getString("startTime");
            endTime = bundle.getString("endTime");
            // The state log is read only when both times are missing. If just one is supplied, the
            // other stays as passed, possibly null.
            if (StringUtil.isNullOrEmpty(startTime) && StringUtil.isNullOrEmpty(endTime))
                getTime();
            // The times must be settled before this request, because they are sent with it.
            mPresenter.getTrackPoint(token, driverCode, startTime, endTime);
            // drawView needs only the order, so it runs now, while the map waits for the drawMap
            // callback.
            drawView();
        }
    }

    /**
     * Converts the points to LatLng, appends them to latLngs and keeps a running mean as the map
     * centre. It then hides some built-in map controls, animates the camera to the centre at zoom
     * 16 and overlays the whole path as one polyline.
     */
    private void initMap(List<TrackBean.PointsBean> points) {
        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();
        double latSum = 0, lonSum = 0;
        for (int i = 0; i < points.size(); i++) {
            LatLng desLatLng = new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude());
            latLngs.add(desLatLng);
            latSum += desLatLng.latitude;
            lonSum += desLatLng.longitude;
            // The mean is recomputed after each point and the last one wins. For points (0,0) and
            // (2,4), target ends at (1,2).
            target = new LatLng(latSum / latLngs.size(), lonSum / latLngs.size());
        }
        // 隐藏地图上的LOGO或缩放控件
        View child = mMapView.getChildAt(1);
        // Only the child at index 1 is hidden, and only when it is an ImageView or a ZoomControls.
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 隐藏比例尺和缩放按钮
        mMapView.showScaleControl(false);
        mMapView.showZoomControls(false);

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(target).zoom(16.0f);
        mBaiduMap.setMyLocationEnabled(true);
        // 地图状态改变相关接口
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The polyline is 13 wide and takes z-index 3, above the start marker at 1 and the finish
        // marker at 2.
        OverlayOptions ooPolyline =
                new PolylineOptions().width(13).color(0xAAFF0000).points(latLngs);
        mPolyline = (Polyline) mBaiduMap.addOverlay(ooPolyline);
        mPolyline.setZIndex(3);
    }

    /**
     * Parses the order's state log as a JSON array of single-key objects. The key is a state code
     * and the value is a log entry. Key "5" sets startTime and key "6" sets endTime. For example,
     * an array with one "5" entry and one "6" entry fills both. Later entries with the same key
     * overwrite earlier ones, and other keys are ignored.
     */
    private void getTime() {
        String stateLog = orderBean.getStateLog();
        JSONArray objects = JSON.parseArray(stateLog);
        for (int i = 0; i < objects.size(); i++) {
            JSONObject json = objects.getJSONObject(i);
            // Only the first key of each object is read, both here and in the switch below.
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

    /**
     * Handles 401, 504 and other codes the same way as the order-detail screen: login-expired,
     * network-failure, or the server's message.
     */
    @Override
    public void showErr(String err, int code) {
        hideLoadingDialog();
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
        }
    }

    private void drawView() {
        // The mobile label and value become visible for every order type except PD01.
        if (!orderBean.getType().equals("PD01")) {
            tv_text_Mobile.setVisibility(View.VISIBLE);
            tv_Mobile.setVisibility(View.VISIBLE);
        }
        // A pay state of 1 counts as paid, with colour text_5. Any other value shows unpaid in
        // text_3.
        tv_Paystatus.setText(orderBean.getPayState() == 1 ? "已支付" : "未支付");
        tv_Paystatus.setTextColor(orderBean.getPayState() == 1 ? getResources().getColor(R.color.text_5) : getResources().getColor(R.color.text_3));
        tv_Mobile.setText(orderBean.getPassenger().getMobile());
        // With no supplied amount, the order amount is read as hundredths, so 1800 shows as 18.0.
        // A supplied amount is shown as is.
        tv_Amount.setText(orderAmount == 0 ? Double.valueOf(orderBean.getAmount()) / 100.00 + "元" : orderAmount + "元");
        // Departure and arrival titles are joined with a fixed separator.
        tv_site.setText(orderBean.getPreDepart().getTitle() + "一一" + orderBean.getPreArrive().getTitle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void showOnline(String msg, int code) {
        // An empty or null message is treated as success: the screen goes to MainActivity after
        // stopT. Any text shows an unknown-error toast.
        if (StringUtil.isNullOrEmpty(msg)) {
            stopT();
            toAB(MainActivity.class);
        } else
            T("未知错误");
    }

    @Override
    public void drawMap(TrackBean trackBean) {
        // This closes the dialog opened in initData.
        hideLoadingDialog();
        // With no track or fewer than two points, two fixed coordinates replace the points, so
        // index 0 and the last index below always exist.
        if (trackBean == null || trackBean.getPoints().size() < 2) {
            // 轨迹点不足时使用默认的起点和终点
            if (trackBean == null)
                trackBean = new TrackBean();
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
        // initMap must run first, because it assigns mBaiduMap, which the marker calls below use.
        initMap(trackBean.getPoints());
        BitmapDescriptor startBD = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_origin_map);
        BitmapDescriptor finishBD = BitmapDescriptorFactory
                .fromResource(R.drawable.ic_site_map);
        // The start marker goes on the first track point and the finish marker on the last.
        LatLng oStartLat = new LatLng(trackBean.getPoints().get(0).getLatitude(), trackBean.getPoints().get(0).getLongitude());
        LatLng oFinishLat = new LatLng(trackBean.getPoints().get(trackBean.getPoints().size() - 1).getLatitude(), trackBean.getPoints().get(trackBean.getPoints().size() - 1).getLongitude());
        MarkerOptions oStart = new MarkerOptions();
        oStart.position(oStartLat);
        oStart.icon(startBD);
        oStart.zIndex(1);
        mBaiduMap.addOverlay(oStart);
        MarkerOptions oFinish = new MarkerOptions().position(oFinishLat).icon(finishBD).zIndex(2);
        mBaiduMap.addOverlay(oFinish);
    }

    @Override
    public void loadPayInfo(OrderBean orderBean) {

    }
}
