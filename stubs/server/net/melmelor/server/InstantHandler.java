// The replacement server's instant area (/order/instantCar, /qr): instant rides, fees, the trade (never paid here) and its QR image, income.
package net.melmelor.server;

import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Random;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class InstantHandler extends ApiHandler {

    InstantHandler(State state) {
        super(state);
    }

    /** The QR image of a trade, /qr/<tradeNo>.png. */
    @Override
    MockResponse open(RecordedRequest request, String route) {
        if (!route.startsWith("GET /qr/")) {
            return null;
        }
        for (JSONObject trade : state.trades.values()) {
            if (route.endsWith("/" + trade.getString("tradeNo") + ".png")) {
                return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(qr(trade.getString("code"))));
            }
        }
        return error(404, "未找到 " + route);
    }

    @Override
    MockResponse answer(RecordedRequest request, String route, JSONObject driver, JSONObject point) {
        String orderNo = query(request, "orderNo");
        switch (route) {
            case "GET /order/instantCar/orderInfo":
                return json(200, out(mine("orders", driver, "groupNo", query(request, "groupNo"))));
            case "PUT /order/instantCar/departToPassenger":
                return json(200, out(start(mine("orders", driver, "orderNo", orderNo), driver, point)));
            case "PUT /order/instantCar/waitPassenger":
                return json(200, out(move(mine("orders", driver, "orderNo", orderNo), 3, 4, point)));
            case "PUT /order/instantCar/depart":
                return json(200, out(move(mine("orders", driver, "orderNo", orderNo), 4, 5, point)));
            case "PUT /order/instantCar/arrive":
                return json(200, out(arrive(mine("orders", driver, "orderNo", orderNo), point)));
            case "PUT /order/instantCar/payInfo":
                return json(200, out(payInfo(mine("orders", driver, "orderNo", orderNo),
                        query(request, "extraAmount"), query(request, "pontage"))));
            case "POST /order/instantCar/trade":
                return json(200, trade(request, driver, mine("orders", driver, "superNo", query(request, "superNo"))));
            case "GET /order/instantCar/income":
                return json(200, income(query(request, "driverCode"), query(request, "date")));
            default:
                return null;
        }
    }

    /** Arrival (5 -> 6): the mileage since the passenger got on and its fare; the amount waits for the fees (payState -1). */
    private JSONObject arrive(JSONObject order, JSONObject point) {
        move(order, 5, 6, point);
        int mileage = mileage(order);
        JSONObject detail = new JSONObject();
        detail.put("startAmount", fare(0));
        detail.put("mileageAmount", fare(mileage) - fare(0));
        order.put("mileage", mileage);
        order.put("amountDetail", detail);
        order.put("amount", fare(mileage));
        order.put("payState", -1);
        return order;
    }

    /** The driver's fees in fen (extra and toll) are added and the amount is fixed: payState -1 -> 0. */
    private static JSONObject payInfo(JSONObject order, String extraAmount, String pontage) {
        expect(order, 6);
        if (order.getIntValue("payState") != -1) {
            throw new Refusal("费用已确认");
        }
        JSONObject detail = order.getJSONObject("amountDetail");
        detail.put("extraAmount", Integer.parseInt(extraAmount));
        detail.put("pontage", Integer.parseInt(pontage));
        order.put("amount", detail.getIntValue("startAmount") + detail.getIntValue("mileageAmount")
                + detail.getIntValue("extraAmount") + detail.getIntValue("pontage"));
        order.put("payState", 0);
        order.put("amountSureTime", now());
        return order;
    }

    /** A trade by one of the driver's pay types: the app payment's credential or the QR url; a paid order answers 510000. */
    private JSONObject trade(RecordedRequest request, JSONObject driver, JSONObject order) {
        if (order.getIntValue("payState") == 1) {
            throw new Refusal(510000, "订单已支付");
        }
        if (order.getIntValue("payState") != 0) {
            throw new Refusal("费用未确认");
        }
        String channel = query(request, "payChannel");
        if (!driver.getJSONArray("payTypes").toJSONString().contains("\"" + channel + "\"")) {
            throw new Refusal("不支持的支付方式：" + channel);
        }
        JSONObject trade = new JSONObject();
        trade.put("tradeNo", state.next("P"));
        trade.put("superNo", order.get("superNo"));
        trade.put("payChannel", channel);
        trade.put("amount", order.get("amount"));
        trade.put("code", channel + ":" + trade.getString("tradeNo") + ":" + trade.get("amount"));
        state.trades.put(order.getString("superNo"), trade);
        JSONObject credential = new JSONObject();
        JSONObject answer = new JSONObject();
        if (channel.equals("ALIPAY")) {
            credential.put("data", "out_trade_no=" + trade.get("tradeNo") + "&total_amount=" + order.getIntValue("amount") / 100.0
                    + "&subject=" + order.get("orderNo"));
        } else if (channel.equals("WX")) {
            credential.put("appid", "yueche-wx");
            credential.put("partnerid", "yueche-partner");
            credential.put("prepayid", trade.get("tradeNo"));
            credential.put("noncestr", Integer.toHexString(new Random().nextInt()));
            credential.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            credential.put("package", "Sign=WXPay");
            credential.put("sign", Integer.toHexString(credential.toJSONString().hashCode()).toUpperCase());
        } else {
            answer.put("url", request.getRequestUrl().resolve("/qr/" + trade.get("tradeNo") + ".png").toString());
        }
        answer.put("credential", credential);
        answer.put("tradeNo", trade.get("tradeNo"));
        answer.put("amount", trade.get("amount"));
        return answer;
    }

    /** Orders finished (log "6") on the date (yyyy-MM-dd): sum, sumAmount, income (paid); yesterdayIncome the day before. */
    private JSONObject income(String code, String date) {
        String today = date == null ? now().substring(0, 10) : date;
        String yesterday;
        try {
            SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
            yesterday = day.format(day.parse(today).getTime() - 24 * 3600 * 1000L);
        } catch (ParseException e) {
            throw new Refusal("日期格式应为 yyyy-MM-dd：" + date);
        }
        JSONObject driver = state.find("drivers", "code", code);
        if (driver == null) {
            throw new Refusal("司机编号不存在：" + code);
        }
        int sum = 0, sumAmount = 0, income = 0, yesterdayIncome = 0;
        for (JSONObject order : mine("orders", driver)) {
            String end = order.getIntValue("state") == 6 ? logged(order, "6").getString("time") : null;
            int paid = order.getIntValue("payState") == 1 ? order.getIntValue("amount") : 0;
            if (end != null && end.startsWith(today)) {
                sum++;
                sumAmount += order.getIntValue("amount");
                income += paid;
            } else if (end != null && end.startsWith(yesterday)) {
                yesterdayIncome += paid;
            }
        }
        JSONObject purse = new JSONObject();
        purse.put("sum", sum);
        purse.put("sumAmount", sumAmount);
        purse.put("income", income);
        purse.put("yesterdayIncome", yesterdayIncome);
        return purse;
    }

    /** A plain stand-in for the QR image of the pay code: 25 x 25 modules drawn from the code, 4 px each, in a white margin. */
    static byte[] qr(String code) {
        BufferedImage image = new BufferedImage(116, 116, BufferedImage.TYPE_BYTE_BINARY);
        Random modules = new Random(code.hashCode());
        for (int x = 0; x < 116; x++) {
            for (int y = 0; y < 116; y++) {
                image.setRGB(x, y, 0xFFFFFF);
            }
        }
        for (int row = 0; row < 25; row++) {
            for (int column = 0; column < 25; column++) {
                if (modules.nextBoolean()) {
                    for (int p = 0; p < 16; p++) {
                        image.setRGB(8 + column * 4 + p % 4, 8 + row * 4 + p / 4, 0);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }
}
