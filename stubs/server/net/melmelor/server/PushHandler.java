// The replacement server's push sockets (/push), the passenger program's stand-in (/passenger) and markPaid, which only tests call.
package net.melmelor.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public class PushHandler extends ApiHandler {

    PushHandler(State state) {
        super(state);
    }

    /** POST /passenger/order {"mobile","preDepart":{title,x,y},"preArrive":{...}}; POST /passenger/order/cancel?orderNo= */
    @Override
    MockResponse open(RecordedRequest request, String route) {
        if (route.equals("POST /passenger/order")) {
            JSONObject body = body(request);
            JSONObject from = body.getJSONObject("preDepart");
            JSONObject to = body.getJSONObject("preArrive");
            return json(200, createInstantOrder(body.getString("mobile"), from.getString("title"), from.getDoubleValue("x"),
                    from.getDoubleValue("y"), to.getString("title"), to.getDoubleValue("x"), to.getDoubleValue("y")));
        }
        if (route.equals("POST /passenger/order/cancel")) {
            return json(200, cancelInstantOrder(query(request, "orderNo")));
        }
        return null;
    }

    /** GET /push: the driver's order socket; GET /push/pay?superNo=: the payment socket of that order's trade. */
    @Override
    MockResponse answer(RecordedRequest request, String route, JSONObject driver, JSONObject point) {
        if (route.equals("GET /push") || route.equals("GET /push/pay")) {
            return new MockResponse().withWebSocketUpgrade(new Socket(driver.getString("id"), query(request, "superNo")));
        }
        return null;
    }

    /**
     * A passenger's instant order from one place to another, given to the online driver nearest to its start: in
     * state 2 for that driver, with the fare of the straight distance as its estimate, pushed to him as orderTaking.
     */
    public JSONObject createInstantOrder(String mobile, String from, double x, double y, String to, double toX, double toY) {
        synchronized (state) {
            JSONObject preDepart = place(from, x, y);
            JSONObject preArrive = place(to, toX, toY);
            JSONObject nearest = null;
            for (Object item : state.seed.getJSONArray("drivers")) {
                JSONObject driver = (JSONObject) item;
                if (driver.getBooleanValue("online") && (nearest == null || metres(driver, preDepart) < metres(nearest, preDepart))) {
                    nearest = driver;
                }
            }
            if (nearest == null) {
                throw new Refusal("附近没有在线的司机");
            }
            String number = state.next("");
            JSONObject passenger = new JSONObject();
            passenger.put("name", "乘客");
            passenger.put("mobile", mobile);
            JSONObject order = new JSONObject();
            order.put("orderNo", "I" + number);
            order.put("superNo", "S" + number);
            order.put("groupNo", "GI" + number);
            order.put("type", "PD02");
            order.put("mode", 2);
            order.put("state", 2);
            order.put("createTime", now());
            order.put("departTime", now());
            order.put("preDepart", preDepart);
            order.put("preArrive", preArrive);
            order.put("driverId", nearest.get("id"));
            order.put("passenger", passenger);
            order.put("orderSource", "乘客");
            order.put("estimateAmount", fare(metres(preDepart, preArrive)));
            order.put("payState", -1);
            order.put("stateLog", new JSONArray());
            log(order, "2", point(preDepart));
            state.seed.getJSONArray("orders").add(order);
            push(order, "orderTaking", "新订单：" + from + " → " + to);
            return out(order);
        }
    }

    /** The passenger cancels an instant order before getting on (state 2 to 4): state -1, pushed as orderCancel. */
    public JSONObject cancelInstantOrder(String orderNo) {
        synchronized (state) {
            JSONObject order = state.find("orders", "orderNo", orderNo);
            if (order == null || order.getIntValue("mode") != 2 || order.getIntValue("state") < 2 || order.getIntValue("state") > 4) {
                throw new Refusal("订单不能取消：" + orderNo);
            }
            order.put("state", -1);
            log(order, "-1", point(order.getJSONObject("preDepart")));
            push(order, "orderCancel", "乘客已取消订单");
            return out(order);
        }
    }

    /** Only tests call this: the trade made for superNo is paid; the order's payState 1 and payTime; payment notice pushed. */
    public void markPaid(String superNo) {
        synchronized (state) {
            JSONObject trade = state.trades.get(superNo);
            if (trade == null) {
                throw new IllegalStateException("no trade for " + superNo);
            }
            trade.put("paid", true);
            JSONObject order = state.find("orders", "superNo", superNo);
            order.put("payState", 1);
            order.put("payTime", now());
            for (Map.Entry<WebSocket, String> socket : state.paySockets.entrySet()) {
                if (socket.getValue().equals(superNo)) {
                    socket.getKey().send(paid(superNo));
                }
            }
        }
    }

    private static JSONObject place(String title, double x, double y) {
        JSONObject place = new JSONObject();
        place.put("title", title);
        place.put("x", x);
        place.put("y", y);
        return place;
    }

    private static String paid(String superNo) {
        JSONObject notice = new JSONObject();
        notice.put("superNo", superNo);
        notice.put("success", true);
        return notice.toJSONString();
    }

    /** {"action","title","groupNo"} to the order's driver, when his socket is open. */
    private void push(JSONObject order, String action, String title) {
        WebSocket socket = state.orderSockets.get(order.getString("driverId"));
        if (socket != null) {
            JSONObject message = new JSONObject();
            message.put("action", action);
            message.put("title", title);
            message.put("groupNo", order.get("groupNo"));
            socket.send(message.toJSONString());
        }
    }

    /** One open socket: the driver's order socket (superNo null) or a payment socket, known to the state while open. */
    private class Socket extends WebSocketListener {
        private final String driverId;
        private final String superNo;

        Socket(String driverId, String superNo) {
            this.driverId = driverId;
            this.superNo = superNo;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            synchronized (state) {
                if (superNo == null) {
                    state.orderSockets.put(driverId, webSocket);
                } else {
                    state.paySockets.put(webSocket, superNo);
                    JSONObject trade = state.trades.get(superNo);
                    if (trade != null && trade.getBooleanValue("paid")) {
                        webSocket.send(paid(superNo));
                    }
                }
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
            forget(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            forget(webSocket);
        }

        private void forget(WebSocket webSocket) {
            synchronized (state) {
                state.orderSockets.values().remove(webSocket);
                state.paySockets.remove(webSocket);
            }
        }
    }
}
