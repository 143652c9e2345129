package net.melmelor.yueche.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 小数格式化工具类
 */
public class DecimalUtils {

    /**
     * The value rounded half up to scale places, trailing zeros kept: (1.5, 2) gives "1.50".
     */
    public static String formatDecimalWithZero(double value, int scale) {
        return new BigDecimal(String.valueOf(value)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }
}
