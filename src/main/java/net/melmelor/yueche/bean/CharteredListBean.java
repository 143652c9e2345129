/*
 * One row of the order list: number, type, mode, state, departure time, and start and end points.
 * The row itself is not Serializable; only its nested point type is, so points can travel inside
 * COrderDetailBean while a whole row cannot be written out.
 */
package net.melmelor.yueche.bean;

import java.io.Serializable;

/**
 * 订单列表实体类: one row of the order list. groupNo opens the order's own screen.
 */
public class CharteredListBean {
    private String groupNo;// 订单分组号
    private String type;// 订单类型 PD01/PD02/PD03
    /**
     * An int, like state, so both read 0 when never set.
     */
    private int mode;// 订单运营模式
    private int state;// 订单状态
    /**
     * Kept as the text received, not parsed here.
     */
    private String departTime;
    /**
     * The same type serves for start and end; both are null until set.
     */
    private PreDepartBean preDepart;
    private PreDepartBean preArrive;

    public String getGroupNo() {
        return groupNo;
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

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

    public PreDepartBean getPreDepart() {
        return preDepart;
    }

    public void setPreDepart(PreDepartBean preDepart) {
        this.preDepart = preDepart;
    }

    public PreDepartBean getPreArrive() {
        return preArrive;
    }

    public void setPreArrive(PreDepartBean preArrive) {
        this.preArrive = preArrive;
    }

    /**
     * A point of a route: x is the latitude and y the longitude (bd09ll), title its address.
     */
    public static class PreDepartBean implements Serializable {
        private String title;
        /**
         * A primitive double, so a coordinate that was never set reads 0.0.
         */
        private double x;
        private double y;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getX() {
            return x;
        }

        public void setX(double x) {
            this.x = x;
        }

        public double getY() {
            return y;
        }

        public void setY(double y) {
            this.y = y;
        }
    }
}
