package net.melmelor.yueche.utils;

import com.alibaba.fastjson.JSONObject;

import net.melmelor.yueche.bean.OrderBean;
import net.melmelor.yueche.config.config;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 字符串工具类: request bodies and the labels of order states and types.
 */
public class StringUtil {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The JSON text of the object as a request body. Keys whose value is null are left out.
     */
    public static RequestBody getBody(JSONObject object) {
        return RequestBody.create(JSON_TYPE, object.toJSONString());
    }

    /**
     * 订单状态: the label of an order state code, "" for a code that has none.
     */
    public static String getorderStatus(int status) {
        switch (status) {
            case config.ORDER_STATUS_CLOSE:
                return config.T_ORDER_STATUS_CLOSE;
            case config.ORDER_STATUS_UNFINISH:
                return config.T_ORDER_STATUS_UNFINISH;
            case config.ORDER_STATUS_UNDERWAY:
                return config.T_ORDER_STATUS_UNDERWAY;
            case config.ORDER_STATUS_ACCEPTED:
                return config.T_ORDER_STATUS_ACCEPTED;
            case config.ORDER_STATUS_DEPARTED:
                return config.T_ORDER_STATUS_DEPARTED;
            case config.ORDER_STATUS_WAIT:
                return config.T_ORDER_STATUS_WAIT;
            case config.ORDER_STATUS_NOW:
                return config.T_ORDER_STATUS_NOW;
            case config.ORDER_STATUS_PAST:
                return config.T_ORDER_STATUS_PAST;
            default:
                return "";
        }
    }

    /**
     * 产品类型: the label of a product code. A chartered order (PD02) is booked ahead in mode 1 and
     * instant in mode 2.
     */
    public static String getOrderType(String type, int mode) {
        if (config.T_ORDER_TYPE_T_new.equals(type)) {
            return config.ORDER_TYPE_T;
        } else if (config.T_ORDER_TYPE_Z_new.equals(type)) {
            switch (mode) {
                case 1:
                    return config.ORDER_TYPE_Z_YY;
                case 2:
                    return config.ORDER_TYPE_Z_JS;
                default:
                    return config.ORDER_TYPE_Z;
            }
        } else if (config.T_ORDER_TYPE_D_new.equals(type)) {
            return config.ORDER_TYPE_D;
        }
        return "";
    }

    /**
     * 上车位置: where the passenger gets on, the title of the order's departure point.
     */
    public static String getOnAddress(OrderBean orderBean) {
        return orderBean.getPreDepart() == null ? "" : orderBean.getPreDepart().getTitle();
    }
}
