/*
 * Carries two seat counts as Strings, each stored and returned unchanged by its getter and setter.
 */
package net.melmelor.yueche.bean;

import java.io.Serializable;

/**
 * 座位数实体类
 */
public class SeatsBean implements Serializable {
    /**
     * Kept as text, not int, so callers parse before doing arithmetic.
     */
    private String surplusSeats;//还可预约人数
    private String checkedSeats;//已报名的乘客数

    public String getSurplusSeats() {
        return surplusSeats;
    }

    public void setSurplusSeats(String surplusSeats) {
        this.surplusSeats = surplusSeats;
    }

    public String getCheckedSeats() {
        return checkedSeats;
    }

    public void setCheckedSeats(String checkedSeats) {
        this.checkedSeats = checkedSeats;
    }
}
