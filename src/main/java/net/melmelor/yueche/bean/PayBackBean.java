package net.melmelor.yueche.bean;

import java.util.Map;

/**
 * 支付信息实体类: what a trade hands back. credential holds the app payment's fields (Alipay
 * "data"; WX appid, partnerid, prepayid, noncestr, timestamp, package, sign, all strings), url the
 * QR image of the QR ways.
 */
public class PayBackBean {
    private Map<String, Object> credential;
    private String url;

    public Map<String, Object> getCredential() {
        return credential;
    }

    public void setCredential(Map<String, Object> credential) {
        this.credential = credential;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
