package net.melmelor.yueche.bean;

/**
 * 支付方式: label is shown, value (ALIPAY, ALIPAY_QR, WX, WX_PUB_QR) goes to the trade.
 */
public class PayTypeBean {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
