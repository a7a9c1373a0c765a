/*
 * Rounds and formats numbers as display text. The string variants parse with BigDecimal and return
 * their input unchanged when parsing fails. The double variants format directly.
 */
package cn.com.caltabex.jinrongshu_cl.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtils {
    public static String keepTwoBit(String zxje){
        try{
            // Half-up rounding to two places happens here, so "2.345" becomes 2.35 before
            // formatting.
            double zxjeF=new BigDecimal(zxje).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            DecimalFormat df   = new DecimalFormat("0.00");
            zxje=""+df.format(zxjeF);//返回的是String类型
        }catch (Exception e){
            e.printStackTrace();
        }
        return zxje;
    }

    public static String keepTwoBit100(String zxje){
        try{
            double zxjeF=new BigDecimal(zxje).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            DecimalFormat df   = new DecimalFormat("0.00");
            // Rounds first, then scales, so "0.1234" gives "12.00".
            zxje=""+df.format(zxjeF*100);//返回的是String类型
        }catch (Exception e){
            e.printStackTrace();
        }
        return zxje;
    }

    public static String keepTwo(double  zxje){
        DecimalFormat   df   = new DecimalFormat("0.00");
        return df.format(zxje);
    }

    public static String keepInt(double  zxje){
        // DecimalFormat rounds half-even by default, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat   df   = new DecimalFormat("0");
        return df.format(zxje);
    }
}
