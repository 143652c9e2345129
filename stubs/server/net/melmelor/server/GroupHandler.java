// The replacement server's shuttle area (/order/orderGroup, PD01): a run (group) in the bound vehicle, ticket checks, depart, arrive, seats.
package net.melmelor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class GroupHandler extends ApiHandler {

    GroupHandler(State state) {
        super(state);
    }

    @Override
    MockResponse answer(RecordedRequest request, String route, JSONObject driver, JSONObject point) {
        if (route.equals("POST /order/orderGroup")) {
            return json(200, view(begin(driver, query(request, "driverId"), point)));
        }
        JSONObject group = mine("groups", driver, "groupNo", query(request, "groupNo"));
        switch (route) {
            case "GET /order/orderGroup":
                return json(200, view(group));
            case "PATCH /order/orderGroup/check":
                return json(200, out(check(driver, group, query(request, "ticketCode"), point)));
            case "PATCH /order/orderGroup/depart":
                return json(200, view(move(group, 0, 1, point)));
            case "PATCH /order/orderGroup/arrive":
                move(group, 1, 2, point);
                for (Object ticket : tickets(group)) {
                    move((JSONObject) ticket, 5, 6, point);
                }
                return json(200, view(group));
            case "GET /order/orderGroup/seats":
                int checked = tickets(group).size();
                JSONObject seats = new JSONObject();
                seats.put("checkedSeats", String.valueOf(checked));
                seats.put("surplusSeats", String.valueOf(seats(group) - checked));
                return json(200, seats);
            default:
                return null;
        }
    }

    /** A new run of the driver in his bound vehicle, in state 0, starting where he is. */
    private JSONObject begin(JSONObject driver, String driverId, JSONObject point) {
        if (!driver.getString("id").equals(driverId)) {
            throw new Refusal("司机信息不符");
        }
        free(driver);
        if (driver.getString("vehicleId") == null) {
            throw new Refusal("请先绑定车辆");
        }
        JSONObject preDepart = new JSONObject();
        preDepart.put("title", point.get("address"));
        preDepart.put("x", point.get("x"));
        preDepart.put("y", point.get("y"));
        JSONObject group = new JSONObject();
        group.put("groupNo", state.next("GT"));
        group.put("type", "PD01");
        group.put("state", 0);
        group.put("driverId", driver.get("id"));
        group.put("vehicleId", driver.get("vehicleId"));
        group.put("departTime", now());
        group.put("preDepart", preDepart);
        group.put("stateLog", new JSONArray());
        state.seed.getJSONArray("groups").add(group);
        return group;
    }

    /** Checks a ticket sold for the driver's runs onto a group that has not left and has a free seat: passenger aboard (5). */
    private JSONObject check(JSONObject driver, JSONObject group, String ticketCode, JSONObject point) {
        JSONObject ticket = state.find("orders", "ticketCode", ticketCode);
        if (ticket == null) {
            throw new Refusal("无效的车票：" + ticketCode);
        }
        if (!driver.getString("id").equals(ticket.getString("driverId"))) {
            throw new Refusal("该车票不是本线路的车票");
        }
        if (ticket.getString("checkTime") != null) {
            throw new Refusal("该车票已检票，检票时间：" + ticket.getString("checkTime"));
        }
        if (group.getIntValue("state") != 0) {
            throw new Refusal("车辆已出发，不能检票");
        }
        if (tickets(group).size() >= seats(group)) {
            throw new Refusal("座位已满");
        }
        move(ticket, 2, 5, point);
        ticket.put("groupNo", group.get("groupNo"));
        ticket.put("vehicleId", group.get("vehicleId"));
        ticket.put("checkTime", now());
        return ticket;
    }

    private JSONArray tickets(JSONObject group) {
        JSONArray tickets = new JSONArray();
        for (Object order : state.seed.getJSONArray("orders")) {
            if (group.getString("groupNo").equals(((JSONObject) order).getString("groupNo"))) {
                tickets.add(order);
            }
        }
        return tickets;
    }

    private int seats(JSONObject group) {
        return state.find("vehicles", "id", group.getString("vehicleId")).getIntValue("seats");
    }

    /** The group as the app reads it, with its checked tickets as orderList. */
    private JSONObject view(JSONObject group) {
        JSONArray orderList = new JSONArray();
        for (Object ticket : tickets(group)) {
            orderList.add(out((JSONObject) ticket));
        }
        JSONObject view = out(group);
        view.put("orderList", orderList);
        return view;
    }
}
