/*
 * Holds string keys; both pairs carry the same two values, "phone" and "loginType".
 */
package net.melmelor.loginmodule.common;

public class AcKey {

    public static String to_InputPasswordActivity = "phone";
    public static String to_InputPasswordActivity_2 = "loginType";

    public static String to_InputCodeActivity = "phone";
    public static String to_InputCodeActivity_2 = "loginType";

}
