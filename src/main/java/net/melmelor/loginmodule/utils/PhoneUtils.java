/*
 * Tests a phone string: 1, then 3–9, then nine digits; null fails.
 */
package net.melmelor.loginmodule.utils;

public class PhoneUtils {

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean isCellphone(String phone) {
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
