package net.melmelor.yueche.bean;

/**
 * 司机配置实体类: who the driver is and the trace service his track goes to. The pay types of the
 * same reply are read apart, as raw text of the key "payTypes".
 */
public class DriverConfigBean {
    private String driverId;
    private String openid;
    private String driverCode;// 司机编号, also the trace entity name
    private String serviceId;// 鹰眼轨迹服务Id

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getDriverCode() {
        return driverCode;
    }

    public void setDriverCode(String driverCode) {
        this.driverCode = driverCode;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
