/*
 * Checks that StringUtil turns order state codes, and product codes with a mode, into fixed
 * display labels, and returns an empty string for a code outside the known ones.
 */
package net.melmelor.yueche.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUtilTest {

    @Test
    public void orderStatusLabelsFollowTheCodesNotTheirOrder() {
        String[] labels = {"已取消", "下单成功", "进行中", "已接单", "已出发", "待上车", "已上车", "已完成"};
        // Each code reads the label one place on: state -1 gives labels[0] and state 6 gives
        // labels[7].
        for (int state = -1; state <= 6; state++) {
            assertEquals(labels[state + 1], StringUtil.getorderStatus(state));
        }
        assertEquals("", StringUtil.getorderStatus(7));
    }

    @Test
    public void orderTypeLabelsTellTheCharteredModes() {
        assertEquals("直通车", StringUtil.getOrderType("PD01", 0));
        assertEquals("预约专车", StringUtil.getOrderType("PD02", 1));
        assertEquals("即时专车", StringUtil.getOrderType("PD02", 2));
        assertEquals("代驾", StringUtil.getOrderType("PD03", 2));
        assertEquals("", StringUtil.getOrderType(null, 1));
    }
}
