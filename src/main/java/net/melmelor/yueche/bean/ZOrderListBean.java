package net.melmelor.yueche.bean;

import java.util.List;

/**
 * 直通车订单组实体类: a run with the orders checked on it. stateLog is the raw JSON array of the
 * group's moves, key "1" departed and "2" arrived.
 */
public class ZOrderListBean {
    private String groupNo;// 订单分组号
    private int state;// 订单组状态
    private List<OrderBean> orderList;
    private VehicleBean vehicle;
    private String stateLog;

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<OrderBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderBean> orderList) {
        this.orderList = orderList;
    }

    public VehicleBean getVehicle() {
        return vehicle;
    }

    public void setVehicle(VehicleBean vehicle) {
        this.vehicle = vehicle;
    }

    public String getStateLog() {
        return stateLog;
    }

    public void setStateLog(String stateLog) {
        this.stateLog = stateLog;
    }
}
