/*
 * Holds the OAuth client identity and builds the Basic credential from it.
 */
package net.melmelor.loginmodule.common;

import android.util.Base64;

public class Constant {

    private static String clientid = "yueche-driver";
    private static String clientSecret = "yueche-driver-secret";

    /**
     * OAuth client_id
     */
    public static String getClientid() {
        return clientid;
    }

    /**
     * Basic 认证：base64(client_id:client_secret)
     */
    public static String getAuthorization() {
        // NO_WRAP keeps the Base64 text on one line with no trailing newline, which a header value
        // cannot contain.
        return Base64.encodeToString((clientid + ":" + clientSecret).getBytes(), Base64.NO_WRAP);
    }
}
