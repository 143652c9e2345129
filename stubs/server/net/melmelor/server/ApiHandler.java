// Base of the replacement server's driver API areas: bearer token, 400 refusal, location body and track, state moves and their log, mileage, fare.
package net.melmelor.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public abstract class ApiHandler extends Handler {

    /** The one time format of the API: shown as it is and sent back as track bounds. */
    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** A request the state refuses: answered 400 with {"code":code,"detail":detail}. */
    static class Refusal extends RuntimeException {
        final int code;

        Refusal(String detail) {
            this(400, detail);
        }

        Refusal(int code, String detail) {
            super(detail);
            this.code = code;
        }
    }

    ApiHandler(State state) {
        super(state);
    }

    /** Open routes first, then the driver's token (401 when unknown), his position, his route; a Refusal is a 400. */
    @Override
    public MockResponse handle(RecordedRequest request, String path) {
        String route = request.getMethod() + " " + request.getRequestUrl().encodedPath();
        try {
            MockResponse response = open(request, route);
            if (response != null) {
                return response;
            }
            JSONObject driver = state.driverOf(request.getHeader("Authorization"));
            if (driver == null) {
                return error(401, "登录已失效，请重新登录");
            }
            return answer(request, route, driver, locate(driver, body(request)));
        } catch (Refusal refusal) {
            JSONObject error = new JSONObject();
            error.put("code", refusal.code);
            error.put("detail", refusal.getMessage());
            return json(400, error);
        }
    }

    /** The routes of this area that need no driver token; null for the others. */
    MockResponse open(RecordedRequest request, String route) {
        return null;
    }

    /** A route of the token's driver; point is the position sent. Null: no such route. */
    abstract MockResponse answer(RecordedRequest request, String route, JSONObject driver, JSONObject point);

    /** The body {"x":lat,"y":lng,"title"} as a log point {x,y,address}; a real fix (not 0,0) joins the driver's track. */
    JSONObject locate(JSONObject driver, JSONObject body) {
        JSONObject point = point(body);
        point.put("x", body.getDoubleValue("x"));
        point.put("y", body.getDoubleValue("y"));
        if (point.getDoubleValue("x") != 0 || point.getDoubleValue("y") != 0) {
            driver.put("x", point.get("x"));
            driver.put("y", point.get("y"));
            JSONObject sent = new JSONObject();
            sent.put("code", driver.getString("code"));
            sent.put("time", now());
            sent.put("x", point.get("x"));
            sent.put("y", point.get("y"));
            state.points.add(sent);
        }
        return point;
    }

    /** A place {title,x,y} as a log point {x,y,address}. */
    static JSONObject point(JSONObject place) {
        JSONObject point = new JSONObject();
        point.put("x", place.get("x"));
        point.put("y", place.get("y"));
        point.put("address", place.get("title"));
        return point;
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    /** The metres from the order's move to 5 through its waits to its move to 6 (points without a fix left out). */
    static int mileage(JSONObject order) {
        List<JSONObject> points = new ArrayList<>();
        points.add(logged(order, "5").getJSONObject("point"));
        if (order.getJSONArray("waitStateLog") != null) {
            for (Object wait : order.getJSONArray("waitStateLog")) {
                points.add(((JSONObject) wait).getJSONObject("point"));
            }
        }
        points.add(logged(order, "6").getJSONObject("point"));
        double metres = 0;
        JSONObject last = null;
        for (JSONObject point : points) {
            if (point.getDoubleValue("x") != 0 || point.getDoubleValue("y") != 0) {
                metres += last == null ? 0 : metres(last, point);
                last = point;
            }
        }
        return (int) Math.round(metres);
    }

    /** The great-circle distance in metres between two {x:lat,y:lng} points. */
    static double metres(JSONObject from, JSONObject to) {
        double lat1 = Math.toRadians(from.getDoubleValue("x"));
        double lat2 = Math.toRadians(to.getDoubleValue("x"));
        double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
                * Math.pow(Math.sin(Math.toRadians(to.getDoubleValue("y") - from.getDoubleValue("y")) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }

    /** The fare in fen of a ride of so many metres, by the seed's "fare": a start amount, then a price a km. */
    int fare(double metres) {
        JSONObject fare = state.seed.getJSONObject("fare");
        double beyond = Math.max(0, metres - fare.getIntValue("startMileage"));
        return fare.getIntValue("startAmount") + (int) Math.round(beyond * fare.getIntValue("mileagePrice") / 1000);
    }

    /** The objects of a seed list ("orders", "groups") that belong to the driver. */
    List<JSONObject> mine(String list, JSONObject driver) {
        List<JSONObject> mine = new ArrayList<>();
        for (Object item : state.seed.getJSONArray(list)) {
            if (driver.getString("id").equals(((JSONObject) item).getString("driverId"))) {
                mine.add((JSONObject) item);
            }
        }
        return mine;
    }

    /** The driver's object of a seed list whose key has the value; refused when there is none. */
    JSONObject mine(String list, JSONObject driver, String key, String value) {
        for (JSONObject item : mine(list, driver)) {
            if (value != null && value.equals(item.getString(key))) {
                return item;
            }
        }
        throw new Refusal((list.equals("groups") ? "车次不存在：" : "订单不存在：") + value);
    }

    /**
     * One unfinished order (started, not ended) or shuttle group (not arrived) per driver. The refusal reads
     * "text，more,type,groupNo": the chartered detail screen shows the text before the full-width comma, the
     * others split at "," for the text, the type and the group.
     */
    void free(JSONObject driver) {
        for (JSONObject order : mine("orders", driver)) {
            int state = order.getIntValue("state");
            if (state >= 3 && state <= 5) {
                throw new Refusal("您还有订单未完成，请先完成," + order.getString("type") + "," + order.getString("groupNo"));
            }
        }
        for (JSONObject group : mine("groups", driver)) {
            if (group.getIntValue("state") == 0 || group.getIntValue("state") == 1) {
                throw new Refusal("您还有车次未完成，请先完成,PD01," + group.getString("groupNo"));
            }
        }
    }

    /** The driver sets out for an order's passenger (2 -> 3) in his bound vehicle, if he has no other order unfinished. */
    JSONObject start(JSONObject order, JSONObject driver, JSONObject point) {
        expect(order, 2);
        free(driver);
        order.put("vehicleId", driver.get("vehicleId"));
        return move(order, 2, 3, point);
    }

    /** Moves an order or group from one state to the next and logs the move with the point; refused from another state. */
    static JSONObject move(JSONObject item, int from, int to, JSONObject point) {
        expect(item, from);
        item.put("state", to);
        log(item, String.valueOf(to), point);
        return item;
    }

    static void expect(JSONObject item, int state) {
        int now = item.getIntValue("state");
        if (now != state) {
            throw new Refusal(now == -1 ? "订单已取消" : "状态已变更（当前状态 " + now + "），请刷新");
        }
    }

    /** Appends {"<key>":{"time","point"}} to the stateLog. */
    static void log(JSONObject item, String key, JSONObject point) {
        JSONObject entry = new JSONObject();
        entry.put("time", now());
        entry.put("point", point);
        JSONObject logged = new JSONObject();
        logged.put(key, entry);
        item.getJSONArray("stateLog").add(logged);
    }

    /** The last stateLog entry {time, point} of the key, or null. */
    static JSONObject logged(JSONObject item, String key) {
        JSONObject entry = null;
        for (Object logged : item.getJSONArray("stateLog")) {
            if (((JSONObject) logged).containsKey(key)) {
                entry = ((JSONObject) logged).getJSONObject(key);
            }
        }
        return entry;
    }

    /** An order or group as the app reads it: stateLog as text, driver and vehicle filled in from their ids. */
    JSONObject out(JSONObject item) {
        JSONObject out = (JSONObject) item.clone();
        out.put("stateLog", JSON.toJSONString(item.getJSONArray("stateLog"), SerializerFeature.DisableCircularReferenceDetect));
        JSONObject driver = state.find("drivers", "id", item.getString("driverId"));
        if (driver != null) {
            JSONObject profile = new JSONObject();
            for (String key : new String[]{"id", "openid", "name", "mobile", "code"}) {
                profile.put(key, driver.get(key));
            }
            out.put("driver", profile);
        }
        out.put("vehicle", state.find("vehicles", "id", item.getString("vehicleId")));
        return out;
    }
}
