/*
 * Moves a URL onto another server read from a system property, keeping the URL's path.
 */
package net.melmelor.loginmodule.http;

/**
 * 系统属性 melmelor.server（如 http://127.0.0.1:8080）设置时，把 url 的协议和主机换成它，路径保留；未设置时 url 不变
 */
public class ServerSetting {

    public static String apply(String url) {
        String server = System.getProperty("melmelor.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return path < 0 ? server : server + url.substring(path);
    }
}
