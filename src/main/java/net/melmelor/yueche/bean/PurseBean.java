/*
 * Holds a purse summary as four serializable values, an int count in sum and three double amounts,
 * each with a plain getter and setter.
 */
package net.melmelor.yueche.bean;

import java.io.Serializable;

public class PurseBean implements Serializable {

    /**
     * sum is an int while sumAmount is a double; nothing here links the two.
     */
    private int sum;
    private double sumAmount;
    private double income;
    private double yesterdayIncome;

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public double getSumAmount() {
        return sumAmount;
    }

    public void setSumAmount(double sumAmount) {
        this.sumAmount = sumAmount;
    }

    public double getIncome() {
        return income;
    }

    public void setIncome(double income) {
        this.income = income;
    }

    public double getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(double yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }
}
