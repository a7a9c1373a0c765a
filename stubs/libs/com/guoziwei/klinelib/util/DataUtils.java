// Stand-in for the klinelib helpers (com.guoziwei.klinelib.util.DataUtils), a customised module that
// no registry serves.
package com.guoziwei.klinelib.util;

import java.text.DecimalFormat;

public class DataUtils {

    /**
     * The unit a volume is shown in: "亿" from 100000000 up, "万" from 10000 up, otherwise "".
     */
    public static String getVolUnit(float num) {
        if (num >= 100000000) {
            return "亿";
        } else if (num >= 10000) {
            return "万";
        }
        return "";
    }

    /**
     * Two decimal places, e.g. 1.5 gives "1.50".
     */
    public static String keepTwo(double num) {
        return new DecimalFormat("0.00").format(num);
    }
}
