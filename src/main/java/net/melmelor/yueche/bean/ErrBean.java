/*
 * Holds a server error as a numeric code plus readable detail. MyOkHttpCallBack builds the same
 * shape, with code 0, when no reply arrives.
 */
package net.melmelor.yueche.bean;

/**
 * 错误信息实体类: the body of every non-2xx reply, {"code":…,"detail":"…"}.
 */
public class ErrBean {
    private int code;
    private String detail;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
