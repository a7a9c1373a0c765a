package cn.com.caltabex.jinrongshu_cl.api;

import cn.com.caltabex.jinrongshu_cl.entity.response.ResponseBase;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.AppData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ChatList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespAD;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyMoney;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyRecord;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBalance;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCommon;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespContractConfig;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCustomer;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespHomeContract;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespIsTrade;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespKLine;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLast;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveCommentData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLogin;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBill;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyResults;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespNews;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespPotential;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespRefreshToken;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespTabs;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.SearchBankName;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The app's HTTP API. Paths are relative to the base URL; every answer is the {code,msg,data}
 * envelope. Reads are GET with query values, writes are POST with a JSON body. The authorization
 * argument is always "Bearer " + token.
 */
public interface ApiStores {

    //app信息
    @GET("app/baseInfo")
    Observable<ResponseBase<AppData>> getAppBaseInfo(@Query("type") int type);

    //获取验证码
    @POST("sms/send")
    Observable<ResponseBase<Boolean>> getMessage(@Body RequestBody requestBody);

    //获取授权验证码
    @POST("sms/authSend")
    Observable<ResponseBase<Boolean>> getAuthMessage(@Header("Authorization") String token, @Body RequestBody requestBody);

    //注册
    @POST("user/register")
    Observable<ResponseBase<Boolean>> register(@Body RequestBody requestBody);

    //登录
    @POST("user/login")
    Observable<ResponseBase<RespLogin>> login(@Body RequestBody requestBody);

    //找回密码
    @POST("user/findPassword")
    Observable<ResponseBase<Boolean>> findPsw(@Body RequestBody requestBody);

    //头像
    @Multipart
    @POST("user/avatar")
    Observable<ResponseBase<String>> uploadAvter(@Header("Authorization") String authorization, @Part MultipartBody.Part file);

    //账户信息
    @GET("user/account")
    Observable<ResponseBase<List<RespCommon>>> getAccount(@Header("Authorization") String authorization);

    //修改密码
    @POST("user/changePassword")
    Observable<ResponseBase<Boolean>> changePwd(@Header("Authorization") String authorization, @Body RequestBody parm);

    //修改昵称
    @POST("user/changeNickName")
    Observable<ResponseBase<Boolean>> changeNickName(@Header("Authorization") String authorization, @Body RequestBody nickName);

    //获取系统通知
    @GET("notice/list")
    Observable<ResponseBase<List<RespCommon>>> getNoticeList(@Header("Authorization") String authorization, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //系统通知未读条数
    @GET("notice/noReadCount")
    Observable<ResponseBase<String>> getNoReadCount(@Header("Authorization") String authorization);

    //修改消息已读
    @POST("notice/read")
    Observable<ResponseBase<Boolean>> addReadNotice(@Header("Authorization") String authorization, @Body RequestBody parm);

    //广告列表
    @GET("advertisement/list")
    Observable<ResponseBase<List<RespAD>>> getAdvertisementList();

    //查询资讯分类列表
    @GET("information/typeList")
    Observable<ResponseBase<List<RespTabs>>> getInfoTypeList();

    //根据typeCode  查询资讯
    @GET("information/list")
    Observable<ResponseBase<List<RespNews>>> getInformationListByInfoType(@Query("infoType") int infoType, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //资讯详情
    @GET("information/details")
    Observable<ResponseBase<RespNews>> getInformationDetails(@Query("informationId") int informationId);

    //聊天室消息列表初始化
    @GET("live/chatList")
    Observable<ResponseBase<ChatList>> getChatList(@Header("Authorization") String token, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("roomId") int roomId);

    //直播列表初始化
    @GET("live/list")
    Observable<ResponseBase<RespLiveData>> getLiveInformationList(@Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type);

    //直播间页面
    @GET("live/detail")
    Observable<ResponseBase<RespLive>> getLiveInformationDetail(@Header("Authorization") String authorization, @Query("id") int id, @Query("type") int type);

    //浏览量
    @GET("live/viewCount")
    Observable<ResponseBase<String>> getViewCount(@Query("id") int id);

    //添加评论
    @POST("comment/add")
    Observable<ResponseBase<Boolean>> addComment(@Header("Authorization") String authorization, @Body RequestBody p);

    //评论一级列表
    @GET("comment/list")
    Observable<ResponseBase<RespLiveCommentData>> commentList(@Header("Authorization") String authorization, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type, @Query("classId") int classId);

    //二级评论列表  楼中楼
    @GET("comment/floorList")
    Observable<ResponseBase<RespLiveCommentData>> commentFloorList(@Header("Authorization") String authorization, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("type") int type, @Query("floorId") int floorId);

    //点赞
    @POST("like/add")
    Observable<ResponseBase<Boolean>> like(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    //取消点赞
    @POST("like/cancel")
    Observable<ResponseBase<Boolean>> nolike(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    //举报评论
    @POST("comment/report")
    Observable<ResponseBase<Boolean>> report(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    //删除评论
    @POST("comment/delete")
    Observable<ResponseBase<Boolean>> deleteComment(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    //分享记录
    @POST("live/share")
    Observable<ResponseBase<Boolean>> liveShare(@Body RequestBody requestBody);

    //刷新token
    @POST("user/refreshToken")
    Observable<ResponseBase<RespRefreshToken>> refreshToken(@Body RequestBody parm);

    //获取首页合约列表
    @GET("contract/configList")
    Observable<ResponseBase<List<RespContractConfig>>> getContractConfigList(@Query("isCheckAll") int isCheckAll, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //合约分类贺顶部tab
    @GET("contract/homeList")
    Observable<ResponseBase<List<RespHomeContract>>> getContract();

    //获取最新行情数据
    @GET("quotation/last")
    Observable<ResponseBase<RespLast>> getLastQuotation(@Query("instId") String instId, @Query("marketId") String marketId);

    //添加自选
    @POST("selfselect/add")
    Observable<ResponseBase<Boolean>> addSelfselect(@Header("Authorization") String authorization, @Query("code") String code, @Query("marketId") String marketId);

    //取消自选
    @POST("selfselect/cancel")
    Observable<ResponseBase<Boolean>> cancelSelfselect(@Header("Authorization") String authorization, @Query("code") String code, @Query("marketId") String marketId);

    //查询自选
    @GET("selfselect/list")
    Observable<ResponseBase<List<RespContractConfig>>> getSelfselectList(@Header("Authorization") String authorization);

    //获取某一个合约是否收藏或者交易
    @GET("selfselect/status")
    Observable<ResponseBase<RespIsTrade>> getIsTradeOrAdd(@Header("Authorization") String authorization, @Query("instId") String instId, @Query("marketId") String marketId);

    //K线数据
    @GET("quotation/kline")
    Observable<ResponseBase<List<RespKLine>>> getKList(@Query("quotationType") String quotationType, @Query("instId") String instId, @Query("marketId") String marketId, @Query("count") int count);

    //成交明细列表
    @GET("quotation/details")
    Observable<ResponseBase<List<RespQuotationDetail>>> getQuotationDetailsList(@Query("instId") String instId, @Query("marketId") String marketId, @Query("count") int count);

    //潜在客户提交
    @POST("potential/add")
    Observable<ResponseBase<Boolean>> potentialAdd(@Header("Authorization") String authorization, @Body RequestBody parm);

    //获取潜在客户信息
    @GET("potential/info")
    Observable<ResponseBase<RespPotential>> getPotential(@Header("Authorization") String authorization);

    //获取账单余额信息
    @GET("agent/balance")
    Observable<ResponseBase<RespBalance>> getBalance(@Header("Authorization") String authorization);

    //获取结算账单
    @GET("agent/closeRecord")
    Observable<ResponseBase<RespMyBill>> getCloserecord(@Header("Authorization") String authorization, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取我的客户名单
    @GET("agent/customer")
    Observable<ResponseBase<RespCustomer>> getCustomer(@Header("Authorization") String authorization, @Query("name") String name, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //我的成绩
    @GET("agent/performance")
    Observable<ResponseBase<RespMyResults>> getPerformance(@Header("Authorization") String authorization, @Query("year") String year, @Query("month") String month, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //客户的成绩详情
    @GET("agent/performanceDetails")
    Observable<ResponseBase<RespMyResults>> getPerformancedetails(@Header("Authorization") String authorization, @Query("mobilePhone") String mobilePhone, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //获取提现税费信息
    @GET("withdraw/tax")
    Observable<ResponseBase<RespApplyMoney>> getTax(@Header("Authorization") String authorization, @Query("applyMoney") String applyMoney, @Query("cardNumber") String cardNumber);

    //记录列表
    @GET("withdraw/list")
    Observable<ResponseBase<RespApplyRecord>> getApplyList(@Header("Authorization") String authorization, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    //申请提现
    @POST("withdraw/apply")
    Observable<ResponseBase<Boolean>> applyRecord(@Header("Authorization") String authorization, @Body RequestBody parm);

    //添加银行卡
    @POST("bankCard/add")
    Observable<ResponseBase<Object>> addBankCard(@Header("Authorization") String authorization, @Body RequestBody parm);

    //银行卡列表
    @GET("bank/list")
    Observable<ResponseBase<List<RespBankData>>> getBankList(@Header("Authorization") String authorization);

    //编辑银行卡数据
    @POST("bankCard/edit")
    Observable<ResponseBase<Boolean>> editBankData(@Header("Authorization") String authorization, @Body RequestBody parm);

    //查询储蓄卡
    @GET("bankCard/deposit")
    Observable<ResponseBase<RespMyBankData>> findDepositCard(@Header("Authorization") String authorization);

    //添加时银行查询
    @POST("bank/searchName")
    Observable<ResponseBase<SearchBankName>> searchBankName(@Header("Authorization") String authorization, @Body RequestBody parm);
}
