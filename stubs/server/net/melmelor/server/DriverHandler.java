// The replacement server's driver area (/traffic, /resource, /download): config, online condition, vehicle binding, app update and download.
package net.melmelor.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class DriverHandler extends ApiHandler {

    DriverHandler(State state) {
        super(state);
    }

    /** The download of an application's current version, /download/<appCode>-<versionCode>.apk. */
    @Override
    MockResponse open(RecordedRequest request, String route) {
        if (!route.startsWith("GET /download/")) {
            return null;
        }
        for (Object item : state.seed.getJSONArray("applications")) {
            JSONObject application = (JSONObject) item;
            if (route.endsWith("/" + apk(application))) {
                byte[] apk = (application.getString("appCode") + " versionCode " + application.getIntValue("versionCode")
                        + "\n" + application.getString("updateContent") + "\n").getBytes(StandardCharsets.UTF_8);
                return new MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
                        .setBody(new Buffer().write(apk));
            }
        }
        return error(404, "未找到 " + route);
    }

    @Override
    MockResponse answer(RecordedRequest request, String route, JSONObject driver, JSONObject point) {
        if (route.startsWith("GET /traffic/vehicle/hash/")) {
            JSONObject vehicle = state.find("vehicles", "hash", route.substring(route.lastIndexOf('/') + 1));
            if (vehicle == null) {
                // the scan shows the error body as it comes, so this refusal is the plain sentence
                return new MockResponse().setResponseCode(400).setBody("车辆不存在，请扫描车辆的二维码");
            }
            return json(200, vehicle);
        }
        switch (route) {
            case "GET /traffic/driver/config":
                JSONObject config = new JSONObject();
                config.put("driverId", driver.get("id"));
                config.put("driverCode", driver.get("code"));
                for (String key : new String[]{"openid", "serviceId", "name", "mobile", "payTypes"}) {
                    config.put(key, driver.get(key));
                }
                return json(200, config);
            case "PATCH /traffic/condition/online":
            case "PATCH /traffic/condition/offline":
                driver.put("online", route.endsWith("online"));
                // going offline answers an empty body, which the order end screen takes for success
                return route.endsWith("online") ? json(200, condition(driver)) : new MockResponse();
            case "GET /traffic/condition/info":
                return json(200, condition(driver));
            case "PATCH /traffic/condition/bind":
                return bind(driver, query(request, "vehicleId"), query(request, "driverId"));
            case "GET /resource/application/update":
                return update(request);
            default:
                return null;
        }
    }

    /** {online, connect (the driver's push socket is open), x, y, vehicleId} */
    private JSONObject condition(JSONObject driver) {
        JSONObject condition = new JSONObject();
        condition.put("online", driver.getBooleanValue("online"));
        condition.put("connect", state.orderSockets.containsKey(driver.getString("id")));
        for (String key : new String[]{"x", "y", "vehicleId"}) {
            condition.put(key, driver.get(key));
        }
        return condition;
    }

    private MockResponse bind(JSONObject driver, String vehicleId, String driverId) {
        if (!driver.getString("id").equals(driverId)) {
            throw new Refusal("司机信息不符");
        }
        JSONObject vehicle = state.find("vehicles", "id", vehicleId);
        if (vehicle == null) {
            throw new Refusal("车辆不存在");
        }
        JSONObject holder = state.find("drivers", "vehicleId", vehicleId);
        if (holder != null && holder != driver) {
            throw new Refusal("该车辆已被其他司机绑定");
        }
        driver.put("vehicleId", vehicleId);
        return json(200, vehicle);
    }

    /** The current version of (appCode, appType), its download on this server. */
    private MockResponse update(RecordedRequest request) {
        for (Object item : state.seed.getJSONArray("applications")) {
            JSONObject application = (JSONObject) item;
            if (application.getString("appCode").equals(query(request, "appCode"))
                    && application.getString("appType").equals(query(request, "appType"))) {
                JSONObject version = new JSONObject();
                version.put("versionCode", application.get("versionCode"));
                version.put("updateContent", application.get("updateContent"));
                version.put("downloadUri", request.getRequestUrl().resolve("/download/" + apk(application)).toString());
                return json(200, version);
            }
        }
        throw new Refusal("未查到应用的版本信息");
    }

    private static String apk(JSONObject application) {
        return application.getString("appCode") + "-" + application.getIntValue("versionCode") + ".apk";
    }
}
