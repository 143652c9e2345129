// The replacement server's SMS codes (/message): a random code per send, printed on System.out in place of the driver's phone, and its check.
package net.melmelor.server;

import com.alibaba.fastjson.JSONObject;

import java.util.Random;
import java.util.UUID;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class SmsHandler extends Handler {

    private final Random random = new Random();

    SmsHandler(State state) {
        super(state);
    }

    @Override
    public MockResponse handle(RecordedRequest request, String path) {
        if (!request.getMethod().equals("POST") || !(path.equals("/sms/code/send") || path.equals("/sms/code/verify"))) {
            return null;
        }
        if (!state.isClient(request.getHeader("Authorization"))) {
            return error(401, "未授权");
        }
        String mobile = query(request, "mobile");
        JSONObject result = new JSONObject();
        if (path.equals("/sms/code/send")) {
            if (state.user(mobile) == null) {
                return error(400, "该手机号未注册");
            }
            JSONObject sms = new JSONObject();
            sms.put("mobile", mobile);
            sms.put("code", String.format("%06d", random.nextInt(1000000)));
            result.put("symbol", UUID.randomUUID().toString());
            state.smsCodes.put(result.getString("symbol"), sms);
            System.out.println("SMS to " + mobile + ": 验证码 " + sms.getString("code"));
            return json(200, result);
        }
        JSONObject sms = state.smsCodes.get(query(request, "symbol"));
        if (sms == null || !sms.getString("mobile").equals(mobile) || !sms.getString("code").equals(query(request, "code"))) {
            return error(400, "验证码错误");
        }
        result.put("mobile", mobile);
        result.put("symbol", query(request, "symbol"));
        return json(200, result);
    }
}
