/*
 * Holds a client token reply, its fields named exactly like the reply's keys so they can bind by
 * name; unlike UserLoginEn it carries no refresh token.
 */
package net.melmelor.loginmodule.been;

/**
 * 客户端（匿名）token
 */
public class ClientEn {

    private String access_token;
    private String token_type;
    private String scope;
    /**
     * A primitive long, so a lifetime that was never set reads 0, never null.
     */
    private long expires_in;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public void setToken_type(String token_type) {
        this.token_type = token_type;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public void setExpires_in(long expires_in) {
        this.expires_in = expires_in;
    }
}
