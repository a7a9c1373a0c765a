/*
 * Holds the app-wide constants other classes share: numeric result codes, request addresses built
 * from one base, string keys, chart period codes, request tags and a cache directory. Everything
 * is static and read-only. The external-storage path is the only value computed at run time. Every
 * other field is a compile-time constant that callers embed directly.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.os.Environment;

/**
 * Codes 0 and 1000 to 1004 stand for server results, 1 and 2 for local request and parse failures,
 * and the custom network failures are negative, so no two groups share a value; a new code must
 * avoid all of them.
 */
public class Const {

    //成功
    public static final int CODE_SUCCESS = 0;
    //参数错误
    public static final int CODE_PARAMS_ERR = 1001;
    //鉴权失败
    public static final int CODE_AUTH_ERR = 1002;
    //服务器返回错误
    public static final int CODE_SERVER_ERR = 1000;
    //访问结果错误
    public static final int CODE_RES_ERR = 1003;
    //访问频率过快
    public static final int CODE_REQ_TOO_FAST_ERR = 1004;

    //请求错误
    public static final int CODE_REQUEST_ERR = 1;
    //解析错误
    public static final int CODE_PARSE_ERR = 2;
    /**
     * 连接超时  自定义错误
     */
    public static final int CODE_TIME_OUT = -11111;
    /**
     * 网络返回数据为空 自定义错误
     */
    public static final int CODE_NET_ERROR = -11112;
    /**
     * 网络返回数据不正确 自定义错误
     */
    public static final int CODE_NET_OK_ERROR = -11113;

    /**
     * Each address below is this base joined to a fixed path by string concatenation, so changing
     * the base moves all four together, and every sum is still a compile-time constant.
     */
    public static final String SERVER_IP = "http://demo.vod2.myqcloud.com/shortvideo";
    public static final String ADDRESS_SIG = SERVER_IP + "/api/v1/misc/upload/signature";
    public static final String ADDRESS_VIDEO_LIST = SERVER_IP + "/api/v1/resource/videos";
    /**
     * Differs from the report address only in its last character, '#' instead of '/', so the two
     * must not be used interchangeably.
     */
    public static final String ADDRESS_VIDEO_INFO = SERVER_IP + "/api/v1/resource/videos/#";
    public static final String ADDRESS_VIDEO_REPORT = SERVER_IP + "/api/v1/resource/videos/";


    /**
     * The value of each key, not the field name, is the string other code compares, so renaming a
     * field is harmless while editing a value changes the key; KEY_INSTID is the one whose value
     * drops the KEY_ prefix.
     */
    public static final String KEY_BASE_URL = "KEY_BASE_URL";
    public static final String KEY_BASE_IMAGE_URL = "KEY_BASE_IMAGE_URL";
    public static final String KEY_INSTID = "INSTID";
    public static final String KEY_PUBLIC_KEY = "KEY_PUBLIC_KEY";
    public static final String KEY_SESSION_IV = "KEY_SESSION_IV";
    public static final String KEY_LOGIN = "KEY_LOGIN";
    public static final String KEY_TOKEN = "KEY_TOKEN";
    public static final String KEY_LIVE_TYPE = "KEY_LIVE_TYPE";
    public static final String KEY_REFRESH_TOKEN = "KEY_REFRESH_TOKEN";
    public static final String KEY_IS_AGENT = "KEY_IS_AGENT";
    public static final String KEY_IS_SHARE = "KEY_IS_SHARE";
    public static final String KEY_PHONE = "KEY_PHONE";
    public static final String KEY_PHOTO = "KEY_PHOTO";
    public static final String KEY_NEWS_TYPE = "KEY_NEWS_TYPE";
    public static final String KEY_NICK_NAME = "KEY_NICK_NAME";
    public static final String KEY_MarketId = "KEY_MarketId";


    /**
     * These values mostly repeat their field names, but the last three hold mixed-case strings
     * unlike their upper-case names, so the exact value must be used.
     */
    public static final String REALNAME = "REALNAME";
    public static final String MEMBER_ID = "MEMBER_ID";
    public static final String ACCT_NO = "ACCT_NO";
    public static final String BANK_ACCOUNT_NO = "BANK_ACCOUNT_NO";
    public static final String BANK_NO = "BANK_NO";
    public static final String MOBILE_PHONE = "MOBILE_PHONE";
    public static final String FROZ_BAL = "FROZ_BAL";
    public static final String CUST_NAME = "CUST_NAME";
    public static final String USER_ID = "USER_ID";
    public static final String OPEN_ACCOUNT = "OPEN_ACCOUNT";
    public static final String POSI_MARGIN = "POSI_MARGIN";
    public static final String VERSION_CODE = "VERSION_CODE";
    public static final String DOWNLOAD_URL = "DOWNLOAD_URL";
    public static final String UPDATE_TYPE = "UPDATE_TYPE";
    public static final String OPER_FLAG = "OPER_FLAG";
    public static final String CURR_CAN_USE = "CURR_CAN_USE";
    public static final String EXP = "EXP";
    public static final String FLOAT_SURPLUS = "FLOAT_SURPLUS";
    public static final String SOCKET_TRADE_IP = "SOCKET_TRADE_IP";
    public static final String SOCKET_TRADE_PORT = "SOCKET_TRADE_PORT";
    public static final String SOCKET_QUOTE_IP = " SOCKET_QUOTE_IP";
    public static final String SOCKET_QUOTE_PORT = "SOCKET_QUOTE_PORT";
    public static final String SESSION_KEY = "SESSION_KEY";
    public static final String SESSION_ID = "SESSION_ID";
    public static final String MONIADTXT = "moNiAdTxt";
    public static final String MONIADURL = "moNiAdUrl";
    public static final String MONIISOPEN = "moNiIsOpen";

    /**
     * The name gives the period and the value is the short code other classes use; the 60-minute
     * period is written "h1" rather than "m60", and the time line below uses "f1".
     */
    public static final String KLINE_M1 = "m1";
    public static final String KLINE_M5 = "m5";
    public static final String KLINE_M15 = "m15";
    public static final String KLINE_M30 = "m30";
    public static final String KLINE_M60 = "h1";
    public static final String KLINE_D1 = "d1";
    public static final String KLINE_W1 = "w1";
    public static final String KLINE_MONTH1 = "month1";
    public static final String TIME_LINE = "f1";
    /**
     * A plain key string, not one of the period codes the KLINE fields hold.
     */
    public static final String KlineType = "KlineType";


    /**
     * Tags run consecutively from 2000 to 2008, one number per request kind; the first two carry
     * the same note but are different values, and the next free tag is 2009.
     */
    public static final int TAG_REGISTER = 2000;//注册获取验证码
    public static final int TAG_GET_MESSAGE = 2001;//注册获取验证码
    public static final int TAG_LOGIN = 2002;//登录
    public static final int TAG_FIND_PSW = 2003;//忘记登录密码
    public static final int TAG_AD = 2004;//广告页
    public static final int TAG_TABS = 2005;//行情頁面
    public static final int TAG_NEWS_LIST = 2006;//新闻列表
    public static final int TAG_UPLOAD_PHOTO = 2007;//上传头像
    public static final int TAG_KLINE = 2008;


    //分享参数
    public static final String qrShareUrl = "qrShareUrl";
    /**
     * Like the sharing key above, these values are exact lower-case or snake-case strings and must
     * be used as written.
     */
    public static final String certificateNumber = "certificateNumber";
    public static final String acctNo = "acctNo";
    public static final String branch_id = "branch_id";
    public static final String no_affirm_rpt_num = "no_affirm_rpt_num";
    public static final String b_sys_stat = "b_sys_stat";
    public static final String m_sys_stat = "m_sys_stat";
    public static final String last_exch_date = "last_exch_date";
    public static final String exch_date = "exch_date";
    public static final String cust_id = "cust_id";
    public static final String last_login_time = "last_login_time";
    public static final String last_login_date = "last_login_date";
    public static final String last_www_ip = "last_www_ip";

    //更新
    public static final String Url_App = "http://downloads.example/A2e434dfP2ddfP.zip";

    /**
     * Not a compile-time constant: it is computed from the external-storage directory when Const
     * is first initialized, which reading this field or DEFAULT_CACHE_DIR triggers, and it then
     * stays fixed for the life of the process.
     */
    public static final String SDCARD_DIR =
            Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Joins the storage root with a fixed subfolder; with a root of /storage/emulated/0 it yields
     * /storage/emulated/0/PLDroidPlayer.
     */
    public static final String DEFAULT_CACHE_DIR = SDCARD_DIR + "/PLDroidPlayer";


    //时间
    public static final int DAY = 1;//日
    /**
     * DAY, WEEK and MONTH are just the distinct numbers 1, 2 and 3, unrelated to the chart period
     * strings above.
     */
    public static final int WEEK = 2;//周
    public static final int MONTH = 3;//月

}
