package net.melmelor.yueche.bean;

/**
 * 扫码车辆信息: the vehicle found by its code, with the id that binding it to the driver takes.
 */
public class CarInfoBean extends VehicleBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
