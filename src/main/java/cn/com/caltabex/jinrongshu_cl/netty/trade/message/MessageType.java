package cn.com.caltabex.jinrongshu_cl.netty.trade.message;

public class MessageType {

    public static final String C004 = "C004";//登入响应报文
    public static final String C801 = "C801";//查询用户交易账号
    public static final String C802 = "C802";//查询我的持仓
    public static final String C804 = "C804";//查询浮动盈亏
    public static final String C810 = "C810";//查询持仓汇率
    public static final String C803 = "C803";//查询持仓详细
    public static final String C811 = "C811";//查询持仓浮动盈亏
    public static final String C405 = "C405";//下单接口
    public static final String C406 = "C406";//撤单接口
    public static final String C407 = "C407";//批量撤单接口
    public static final String C408 = "C408";//查询单笔委托接口
    public static final String C413 = "C413";//批量查询委托接口
    public static final String C202 = "C202";//询价响应接口
    public static final String C703 = "C703";//行情响应 撮合与名义
    public static final String C705 = "C705";//行情响应 未撮合
    public static final String C301 = "C301";//走势数据
    public static final String C706 = "C706";//K线行情
    public static final String C795 = "C795";//补空行情
    public static final String C001 = "C001";//账户信息
    public static final String C005 = "C005";//异常
    public static final String H101 = "H101";//心跳 rcv
    public static final String H102 = "H102";//心跳超时 rcv
    public static final String H103 = "H103";//心跳 send
    public static final String H303 = "H303";
}
