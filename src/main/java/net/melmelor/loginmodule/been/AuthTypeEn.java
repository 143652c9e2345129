/*
 * Holds one login method's verdict: which method it is, whether it may be used, and why not. A
 * fresh object reads as not allowed, because allow starts false.
 */
package net.melmelor.loginmodule.been;

/**
 * 登录方式：code 为 PASSWORD 或 CODE，allow 为 false 时 message 是不允许登录的原因
 */
public class AuthTypeEn {

    private String code;
    private boolean allow;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean getAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
