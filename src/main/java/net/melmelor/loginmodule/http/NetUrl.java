package net.melmelor.loginmodule.http;

public class NetUrl {

    private static String baseIp = "https://api.service.example/sso";
    private static String baseIp2 = "https://api.service.example/message";

    /**
     * Paths ending in "=" expect the value to be appended, e.g. userAuthTypeUrl plus the mobile
     * number.
     */
    public static String userAuthTypeUrl = "/user/authType?mobile=";//判断是显示验证码 还是密码

    public static String accessTokenUrl = "/oauth/token";//获取token

    public static String codeSendUrl = "/sms/code/send?mobile=";//用户-调用 发送验证码
    public static String codeVerifyUrl = "/sms/code/verify?mobile=";//用户-调用 验证验证码

    public static String userTokenUrl = "/oauth/token?authType=";//用户-登录 密码或验证码
    public static String userPasswordUrl = "/user";//用户-设置 修改密码

    /**
     * The field is reset to the literal before returning (moved onto the server that the system
     * property melmelor.server names, when it is set: ServerSetting), so any other value assigned
     * to it is overwritten on each call.
     */
    public static String getbaseIp() {
        baseIp = ServerSetting.apply("https://api.service.example/sso");
        return baseIp;
    }

    public static String getbaseIp2() {
        baseIp2 = ServerSetting.apply("https://api.service.example/message");
        return baseIp2;
    }

}
