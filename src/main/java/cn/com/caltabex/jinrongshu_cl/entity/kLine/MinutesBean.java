package cn.com.caltabex.jinrongshu_cl.entity.kLine;

public class MinutesBean {
    public String time;// 时间戳
    public float per;   //涨幅
    public float cha;   //差值
    public float open;  //开盘
    public float low;   //最低
    public float hight; //最高
    public float close; //收盘
    public float lastClose;//上一收盘

    public float lastSettle;//昨结（参考用）

    public float total;//累计量
    /**
     * Starts as NaN rather than 0, so an average price that was never set stays distinguishable
     * from a real zero.
     */
    public float avprice = Float.NaN;//均价

    //-----[k线实体]-----//
    public float cjnum, cjprice; //k线实体

    //-----[个性化字段]-----//
    public int color = 0xFF000000;
}
