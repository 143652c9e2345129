/*
 * Models one chartered order group as its orders, each with its own passenger, times, source and
 * estimate, plus a single state block for all of them: the state, departure time, start and end
 * points, and vehicle. Every nested type implements Serializable. The points reuse
 * CharteredListBean.PreDepartBean, which is Serializable although CharteredListBean itself is not.
 */
package net.melmelor.yueche.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单组详情实体类: the orders of a chartered group and the state they share. It travels in a
 * Bundle, so every part is Serializable.
 */
public class COrderDetailBean implements Serializable {
    /**
     * Java serialization of this bean also needs the concrete List class to be Serializable; a
     * list whose class is not will fail when written.
     */
    private List<OrdersBean> orders;
    /**
     * One state for the whole group; OrdersBean keeps no state of its own.
     */
    private StateInfoBean stateInfo;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public StateInfoBean getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(StateInfoBean stateInfo) {
        this.stateInfo = stateInfo;
    }

    public static class OrdersBean implements Serializable {
        private String orderNo;
        private String passengerMobile;
        /**
         * Times are kept as the strings received; nothing here parses them.
         */
        private String createTime;
        private String orderSource;// 订单来源
        private String payTime;
        /**
         * A primitive double, so an estimate that was never set reads 0.0.
         */
        private double estimateAmount;// 预估费用

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPassengerMobile() {
            return passengerMobile;
        }

        public void setPassengerMobile(String passengerMobile) {
            this.passengerMobile = passengerMobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderSource() {
            return orderSource;
        }

        public void setOrderSource(String orderSource) {
            this.orderSource = orderSource;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }

        public double getEstimateAmount() {
            return estimateAmount;
        }

        public void setEstimateAmount(double estimateAmount) {
            this.estimateAmount = estimateAmount;
        }
    }

    public static class StateInfoBean implements Serializable {
        /**
         * A plain int, so a state that was never set reads 0.
         */
        private int state;// 订单状态
        private String departTime;
        /**
         * Start and end points share this one type, so it has to stay Serializable or writing this
         * bean fails.
         */
        private CharteredListBean.PreDepartBean preDepart;
        private CharteredListBean.PreDepartBean preArrive;
        /**
         * VehicleBean is Serializable as well, which this field needs for the same reason.
         */
        private VehicleBean vehicle;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getDepartTime() {
            return departTime;
        }

        public void setDepartTime(String departTime) {
            this.departTime = departTime;
        }

        public CharteredListBean.PreDepartBean getPreDepart() {
            return preDepart;
        }

        public void setPreDepart(CharteredListBean.PreDepartBean preDepart) {
            this.preDepart = preDepart;
        }

        public CharteredListBean.PreDepartBean getPreArrive() {
            return preArrive;
        }

        public void setPreArrive(CharteredListBean.PreDepartBean preArrive) {
            this.preArrive = preArrive;
        }

        public VehicleBean getVehicle() {
            return vehicle;
        }

        public void setVehicle(VehicleBean vehicle) {
            this.vehicle = vehicle;
        }
    }
}
