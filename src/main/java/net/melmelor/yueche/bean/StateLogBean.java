package net.melmelor.yueche.bean;

/**
 * 订单流转日志: the value of one stateLog entry, of which the screens read the time of the move.
 */
public class StateLogBean {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
