package net.melmelor.yueche.bean;

/**
 * 订单数量实体类. Only the return type of DriverApi.getOrderListCount, which nothing calls.
 */
public class CharteredBean {
}
