/*
 * Holds the names of the two SharedPreferences files and the keys stored in them: unprefixed keys
 * go in the client file, user_ keys in the user-login file. SharePreferenceHelper extends this
 * class to use them unqualified.
 */
package net.melmelor.loginmodule.sharepreference;

public class SharePerfenerceConstant {

    public static String sharePerfenerce_loginMoudle = "sharePerfenerce_loginMoudle";
    public static String sharePerfenerce_userLogin = "sharePerfenerce_userLogin";

    public static final String accessToken = "accessToken";
    public static final String token_type = "token_type";
    public static final String scope = "scope";
    public static final String expires_in = "expires_in";

    public static final String user_accessToken = "user_accessToken";
    public static final String user_token_type = "user_token_type";
    public static final String user_refresh_token = "user_refresh_token";
    public static final String user_expires_in = "user_expires_in";
    public static final String user_scope = "user_scope";

}
