package net.melmelor.yueche.bean;

import java.io.Serializable;

/**
 * 车辆实体类. level is the label of the car class, e.g. "5座轿车", so it can be shown as it is.
 */
public class VehicleBean implements Serializable {
    private String plateNo;// 车牌号
    private String level;// 车系

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
