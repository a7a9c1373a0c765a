package cn.com.caltabex.jinrongshu_cl.entity.kLine;

/**
 * Price fields are float; time is kept as the string it arrives as.
 */
public class KLineBean {
    /**
     * 收盘  最高   最低  开盘
     */
    public float close, high, low, open;

    public String time;//时间戳
    public float volume;
}
