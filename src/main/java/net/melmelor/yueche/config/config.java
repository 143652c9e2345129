/*
 * Constants for payment channels, order and order-group statuses, product types, vehicle levels
 * and order sources. Status, vehicle-level and source codes each pair with a Chinese label
 * constant of the same suffix, found in the same table.
 */
package net.melmelor.yueche.config;

/**
 * All members are static finals set from literals, so Java copies their values into each class
 * that uses them; a changed value takes effect there only after that class is recompiled.
 */
public class config {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    //  payment  Constant
    //WX
    public static final String pay_WXpay = "WX";
    //ALIPAY
    public static final String pay_Alipay = "ALIPAY";
    //CASH
    public static final String pay_CASH = "CASH";
    // payment  payway
    //CASH
    public static final String PAY_CASH = "CASH";
    //CASH
    public static final String PAY_Al = "CASH";
    //微信公众号支付
    public static final String PAY_WX_QR = "THIRD_WX_PUB_QR";

    //微信二维码支付
    public static final String pay_WXpay_QR = "WX_PUB_QR";
    //支付宝二维码支付
    public static final String pay_Alipay_QR = "ALIPAY_QR";

    //中文 订单状态

    public static final String T_ORDER_STATUS_CLOSE = "已取消";
    /**
     * Labels pair with the int codes below by suffix, not by position. For example,
     * T_ORDER_STATUS_ACCEPTED "已接单" goes with ORDER_STATUS_ACCEPTED 2.
     */
    public static final String T_ORDER_STATUS_UNDERWAY = "进行中";
    /**
     * Equal suffixes need not give equal text: UNFINISH is 下单成功 here but 已开始 for groups, and
     * UNDERWAY is 进行中 here but 已出发 for groups.
     */
    public static final String T_ORDER_STATUS_UNFINISH = "下单成功";
    public static final String T_ORDER_STATUS_ACCEPTED = "已接单";
    public static final String T_ORDER_STATUS_DEPARTED = "已出发";
    public static final String T_ORDER_STATUS_NOW = "已上车";
    public static final String T_ORDER_STATUS_WAIT = "待上车";
    public static final String T_ORDER_STATUS_PAST = "已完成";



    //ORDER 订单状态
    public static final int ORDER_STATUS_CLOSE = -1;
    /**
     * Declaration order is not numeric order: sorted, the codes are CLOSE -1, UNFINISH 0, UNDERWAY
     * 1, ACCEPTED 2, DEPARTED 3, WAIT 4, NOW 5, PAST 6.
     */
    public static final int ORDER_STATUS_UNDERWAY = 1;
    public static final int ORDER_STATUS_UNFINISH = 0;
    public static final int ORDER_STATUS_ACCEPTED = 2;
    public static final int ORDER_STATUS_DEPARTED = 3;
    public static final int ORDER_STATUS_NOW = 5;
    public static final int ORDER_STATUS_WAIT = 4;
    public static final int ORDER_STATUS_PAST = 6;


    //ORDERGROUP 订单状态
    public static final String T_ORDERGROUP_STATUS_CLOSE = "已取消";
    public static final String T_ORDERGROUP_STATUS_UNDERWAY = "已出发";
    public static final String T_ORDERGROUP_STATUS_UNFINISH = "已开始";
    public static final String T_ORDERGROUP_STATUS_ARRIVED = "已到达";

    /**
     * These values overlap the order status codes, so an int alone does not say which table
     * applies: 2 is ARRIVED for a group but ACCEPTED for an order.
     */
    public static final int ORDERGROUP_STATUS_CLOSE = -1;
    public static final int ORDERGROUP_STATUS_UNDERWAY = 1;
    public static final int ORDERGROUP_STATUS_UNFINISH = 0;
    public static final int ORDERGROUP_STATUS_ARRIVED = 2;


    //中文 产品类型
    public static final String ORDER_TYPE_T = "直通车";
    /**
     * Here the unprefixed names hold the labels and the T_ names below hold the codes, the reverse
     * of the status tables.
     */
    public static final String ORDER_TYPE_Z = "专车";
    public static final String ORDER_TYPE_Z_YY = "预约专车";
    public static final String ORDER_TYPE_Z_JS = "即时专车";
    public static final String ORDER_TYPE_D = "代驾";
    public static final String ORDER_TYPE_A = "全部";



    //产品类型
    public static final String T_ORDER_TYPE_T = "THROUGH_TRAIN";
    /**
     * The word codes here and the PD codes below share the T, Z and D suffixes, so THROUGH_TRAIN
     * and PD01 both pair with the label 直通车.
     */
    public static final String T_ORDER_TYPE_Z = "CHARTERED";
    public static final String T_ORDER_TYPE_D = "DRIVING";
    public static final String T_ORDER_TYPE_A = "";

    public static final String T_ORDER_TYPE_T_new = "PD01";
    public static final String T_ORDER_TYPE_Z_new = "PD02";
    public static final String T_ORDER_TYPE_D_new = "PD03";

    //中文 车系
    public static final int ORDER_VEHICLE_LEVEL_5 = 1;
    /**
     * The digits in each name give the seat count in its label, not the code:
     * ORDER_VEHICLE_LEVEL_7 is 2, shown as 7座商务车.
     */
    public static final int ORDER_VEHICLE_LEVEL_7 = 2;
    public static final int ORDER_VEHICLE_LEVEL_14 = 3;

    public static final String T_ORDER_VEHICLE_LEVEL_5 = "5座轿车";
    public static final String T_ORDER_VEHICLE_LEVEL_7 = "7座商务车";
    public static final String T_ORDER_VEHICLE_LEVEL_14 = "14座能源车";

    //订单来源
    public static final int ORDER_SOURCE_PASSENGER = 1;
    public static final int ORDER_SOURCE_DRIVER = 2;
    public static final int ORDER_SOURCE_PLATFORM = 3;
    public static final int ORDER_SOURCE_OTHER = 4;

    public static final String T_ORDER_SOURCE_PASSENGER = "乘客";
    public static final String T_ORDER_SOURCE_DRIVER = "司机(代客下单)";
    public static final String T_ORDER_SOURCE_PLATFORM = "平台";
    public static final String T_ORDER_SOURCE_OTHER = "第三方";

    /**
     * A complete page address, unlike the relative endpoint paths that are resolved against the
     * ApiConstants bases.
     */
    public static final String USER_AGREE = "https://cloud.service.example/agreement/index.html";

}
