/*
 * Two base addresses, each ending in a slash so that relative endpoint paths resolve beneath it.
 */
package net.melmelor.yueche.http;

public class ApiConstants {
    public static final String BaseApi = "https://api.cloud.service.example/";
    public static final String BaseApiT = "https://api.cloud.payment.example/";
}
