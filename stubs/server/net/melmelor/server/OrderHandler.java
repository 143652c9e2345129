// The replacement server's order area (/order/view, /order/order, /position): order list, chartered rides (PD02), order detail, track.
package net.melmelor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class OrderHandler extends ApiHandler {

    /** The order state a shuttle group's row shows for group states 0 (begun), 1 (departed), 2 (arrived). */
    private static final int[] GROUP_ROW_STATE = {1, 3, 6};

    OrderHandler(State state) {
        super(state);
    }

    @Override
    MockResponse answer(RecordedRequest request, String route, JSONObject driver, JSONObject point) {
        String orderNo = query(request, "orderNo");
        switch (route) {
            case "GET /order/view/list":
                return json(200, list(request, driver));
            case "GET /order/order/group":
                return json(200, group(driver, query(request, "groupNo")));
            case "GET /order/order/orderInfo":
                return json(200, out(mine("orders", driver, "orderNo", orderNo)));
            case "PATCH /order/order/depart":
                if (!driver.getString("id").equals(query(request, "driverId"))) {
                    throw new Refusal("司机信息不符");
                }
                return json(200, out(start(mine("orders", driver, "orderNo", orderNo), driver, point)));
            case "PATCH /order/order/waitPassenger":
                return json(200, out(move(mine("orders", driver, "orderNo", orderNo), 3, 4, point)));
            case "PATCH /order/order/aboard":
                return json(200, out(move(mine("orders", driver, "orderNo", orderNo), 4, 5, point)));
            case "PATCH /order/order/debus":
                JSONObject order = move(mine("orders", driver, "orderNo", orderNo), 5, 6, point);
                order.put("mileage", mileage(order));
                order.put("amount", order.get("estimateAmount"));
                return json(200, out(order));
            case "PATCH /order/order/departOrWait":
                return json(200, out(waitOrGo(mine("orders", driver, "orderNo", orderNo), query(request, "state"), point)));
            case "GET /position/map/track":
                return json(200, track(query(request, "entityName"), query(request, "beginTime"), query(request, "endTime")));
            default:
                return null;
        }
    }

    /**
     * The driver's rows: one per order group of PD02/PD03 orders and one per shuttle group (PD01, its state shown as
     * an order state), filtered by state (codes, comma separated), productType and date (a prefix of departTime),
     * sorted by departTime (dir ASC or DESC), page (0-based) of size.
     */
    private List<JSONObject> list(RecordedRequest request, JSONObject driver) {
        List<JSONObject> rows = new ArrayList<>();
        Set<String> groups = new HashSet<>();
        for (JSONObject order : mine("orders", driver)) {
            if (!order.getString("type").equals("PD01") && groups.add(order.getString("groupNo"))) {
                rows.add(row(order));
            }
        }
        for (JSONObject group : mine("groups", driver)) {
            JSONObject row = row(group);
            int state = group.getIntValue("state");
            row.put("state", state < 0 ? state : GROUP_ROW_STATE[state]);
            for (JSONObject ticket : mine("orders", driver)) {
                if (group.getString("groupNo").equals(ticket.getString("groupNo"))) {
                    row.put("preArrive", ticket.get("preArrive"));
                }
            }
            rows.add(row);
        }
        String states = query(request, "state");
        String type = query(request, "productType");
        String date = query(request, "date");
        List<JSONObject> chosen = new ArrayList<>();
        for (JSONObject row : rows) {
            if ((states == null || states.isEmpty() || Arrays.asList(states.split(",")).contains(row.getString("state")))
                    && (type == null || type.isEmpty() || type.equals(row.getString("type")))
                    && (date == null || row.getString("departTime").startsWith(date))) {
                chosen.add(row);
            }
        }
        Comparator<JSONObject> byTime = Comparator.comparing(row -> row.getString("departTime"));
        chosen.sort("DESC".equals(query(request, "dir")) ? byTime.reversed() : byTime);
        int size = query(request, "size") == null ? 10 : Integer.parseInt(query(request, "size"));
        int from = query(request, "page") == null ? 0 : Integer.parseInt(query(request, "page")) * size;
        return chosen.subList(Math.min(from, chosen.size()), Math.min(from + size, chosen.size()));
    }

    /** The points the driver of the code (entity) sent between two times, either bound may be absent, oldest first. */
    private JSONObject track(String code, String begin, String end) {
        JSONArray points = new JSONArray();
        for (JSONObject sent : state.points) {
            String time = sent.getString("time");
            if (sent.getString("code").equals(code) && (begin == null || time.compareTo(begin) >= 0)
                    && (end == null || time.compareTo(end) <= 0)) {
                JSONObject point = new JSONObject();
                point.put("latitude", sent.get("x"));
                point.put("longitude", sent.get("y"));
                points.add(point);
            }
        }
        JSONObject track = new JSONObject();
        track.put("points", points);
        return track;
    }

    private static JSONObject row(JSONObject item) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"groupNo", "type", "mode", "state", "departTime", "preDepart", "preArrive"}) {
            row.put(key, item.get(key));
        }
        return row;
    }

    /** A PD02 order group: a summary of each order and the state the group shares (its first order's). */
    private JSONObject group(JSONObject driver, String groupNo) {
        JSONArray orders = new JSONArray();
        JSONObject stateInfo = null;
        for (JSONObject order : mine("orders", driver)) {
            if (groupNo != null && groupNo.equals(order.getString("groupNo")) && !order.getString("type").equals("PD01")) {
                JSONObject summary = new JSONObject();
                for (String key : new String[]{"orderNo", "createTime", "orderSource", "payTime", "estimateAmount"}) {
                    summary.put(key, order.get(key));
                }
                summary.put("passengerMobile", order.getJSONObject("passenger").get("mobile"));
                orders.add(summary);
                if (stateInfo == null) {
                    JSONObject first = out(order);
                    stateInfo = row(first);
                    stateInfo.put("vehicle", first.get("vehicle"));
                }
            }
        }
        if (stateInfo == null) {
            throw new Refusal("订单不存在：" + groupNo);
        }
        JSONObject group = new JSONObject();
        group.put("orders", orders);
        group.put("stateInfo", stateInfo);
        return group;
    }

    /** The mid-trip wait of an order in state 5: flag 0 starts it, 1 ends it, logged in waitStateLog {state,time,point}. */
    private static JSONObject waitOrGo(JSONObject order, String flag, JSONObject point) {
        expect(order, 5);
        JSONArray waits = order.getJSONArray("waitStateLog");
        if (waits == null) {
            waits = new JSONArray();
            order.put("waitStateLog", waits);
        }
        JSONObject last = waits.isEmpty() ? null : waits.getJSONObject(waits.size() - 1);
        boolean waiting = last != null && last.getIntValue("state") == 0;
        if (!(("0".equals(flag) && !waiting) || ("1".equals(flag) && waiting))) {
            throw new Refusal(waiting ? "正在等待中" : "未在等待");
        }
        JSONObject entry = new JSONObject();
        entry.put("state", Integer.parseInt(flag));
        entry.put("time", now());
        entry.put("point", point);
        waits.add(entry);
        return order;
    }
}
