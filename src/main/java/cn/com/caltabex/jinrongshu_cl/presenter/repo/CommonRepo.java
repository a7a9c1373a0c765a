/*
 * Wraps calls on the ApiStores service in RxJava Observables for the presenter layer. Each method
 * passes its arguments unchanged to the matching method on the service returned by getServer(),
 * then applies RxUtil.transData() and then RxUtil.transSchedule(), in that order. The class holds
 * no fields of its own: authorization tokens and paging values come in with each call, and the
 * only shared object is the service instance that the generic base repository supplies. getKList
 * and getQuotationDetailsList also split the returned list into single items, convert each item,
 * and gather the results back into one list.
 */
package cn.com.caltabex.jinrongshu_cl.presenter.repo;

import cn.com.caltabex.jinrongshu_cl.api.ApiStores;
import cn.com.caltabex.jinrongshu_cl.base.BaseRepository;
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
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.RxUtil;

import com.guoziwei.klinelib.model.HisData;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * Bound to ApiStores through the base class's type parameter, so getServer() in every method below
 * yields that interface.
 */
public class CommonRepo extends BaseRepository<ApiStores> {

    /**
     * Supplies the base repository with the Class object matching the type parameter; the two must
     * name the same interface.
     */
    @Override
    protected Class<ApiStores> defServiceType() {
        return ApiStores.class;
    }

    //app信息
    public Observable<AppData> getAppInfo(){
        // The argument is a fixed literal, so callers cannot choose it; its meaning rests with the
        // service method.
        return getServer().getAppBaseInfo(2)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取验证码
    public Observable<Boolean> getMessage(RequestBody requestBody){
        // The request body is built by the caller and forwarded as is; this method adds no fields.
        return getServer().getMessage(requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取授权验证码
    public Observable<Boolean> getAuthMessage(String token,RequestBody requestBody){
        // Unlike getMessage, this variant also forwards a token, so a caller must already hold one
        // before asking for this code.
        return getServer().getAuthMessage(token,requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //注册
    public Observable<Boolean> register(RequestBody requestBody){
        return getServer().register(requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //登录
    public Observable<RespLogin> login(RequestBody requestBody){
        // The RespLogin payload is what callers get back after the two transformers; any token in
        // it is not stored here, so the caller must keep it for later authorized calls.
        return getServer().login(requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //找回密码
    public Observable<Boolean> findPsw(RequestBody requestBody){
        return getServer().findPsw(requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //头像
    public Observable<String> uploadAvter(String authorization, MultipartBody.Part file){
        // The file part is sent whole as one multipart part; the result comes back as a String,
        // not a typed object.
        return getServer().uploadAvter(authorization, file)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //账户信息
    public  Observable<List<RespCommon>> getAccount(String authorization){
        // Although it is a single account query, the declared payload is a list of RespCommon, so
        // callers must handle zero or several entries.
        return getServer().getAccount(authorization)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //修改密码
    public  Observable<Boolean> changePwd(String authorization, RequestBody parm){
        return getServer().changePwd(authorization,parm)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //修改昵称
    public  Observable<Boolean> changeNickName(String authorization,RequestBody nickName){
        return getServer().changeNickName(authorization,nickName)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取系统通知
    public  Observable<List<RespCommon>> getNoticeList(String authorization, int pageNum, int pageSize){
        // pageNum and pageSize are passed straight through; no range check is done here, so paging
        // rules live with the service.
        return getServer().getNoticeList(authorization,pageNum,pageSize)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //系统通知未读条数
    public  Observable<String> getNoReadCount(String authorization){
        // The unread count arrives as a String, so a caller that needs a number must parse it.
        return getServer().getNoReadCount(authorization)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //修改消息已读
    public  Observable<Boolean> addReadNotice(String authorization, RequestBody parm){
        return getServer().addReadNotice(authorization,parm)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //广告列表
    public  Observable<List<RespAD>> getAdvertisementList(){
        // Takes no token, so this list can be fetched before login.
        return getServer().getAdvertisementList()
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //查询资讯分类列表
    public Observable<List<RespTabs>> getInfoTypeList(){
        return getServer().getInfoTypeList()
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //根据typeCode  查询资讯
    public Observable<List<RespNews>> getInformationListByInfoType(int infoType,int pageNum,int pageSize){
        // The category value is an int here, passed unchanged with the paging values.
        return getServer().getInformationListByInfoType(infoType,pageNum,pageSize)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //资讯详情
    public Observable<RespNews> getInformationDetails(int informactionId){
        return getServer().getInformationDetails(informactionId)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //聊天室消息列表初始化
    public Observable<ChatList> getChatList(String token,int pageNum,int pageSize,int roomId){
        // The token comes first, followed by paging values and then the room id, matching the
        // service method's parameter order.
        return getServer().getChatList(token,pageNum,pageSize,roomId)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //直播列表初始化
    public Observable<RespLiveData> getLiveInformationList(int pageNum, int pageSize,int type){
        // The type value selects the kind of list on the server side and is forwarded unchanged
        // with the paging values.
        return getServer().getLiveInformationList(pageNum,pageSize,type)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //直播间页面
    public Observable<RespLive> getLiveInformationDetail(String authorization, int id,int type){
        return getServer().getLiveInformationDetail(authorization,id,type)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //浏览量
    public Observable<String> getViewCount(int id){
        // The view count arrives as a String, like getNoReadCount.
        return getServer().getViewCount(id)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //添加评论
    public Observable<Boolean> addComment(String authorization,RequestBody p){
        return getServer().addComment(authorization,p)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //评论一级列表
    public Observable<RespLiveCommentData> commentList(String authorization, int pageNum, int pageSize, int type, int classId){
        // Top-level comments are paged by classId; replies under a single comment use
        // floorCommentList instead.
        return getServer().commentList(authorization,pageNum,pageSize,type,classId)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //二级评论列表  楼中楼
    public Observable<RespLiveCommentData> floorCommentList(String authorization, int pageNum, int pageSize, int type, int floorId){
        // Delegates to commentFloorList on the service, whose name differs from this method, and
        // pages by floorId rather than classId.
        return getServer().commentFloorList(authorization,pageNum,pageSize,type,floorId)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //点赞
    public Observable<Boolean> like(String authorization, RequestBody requestBody){
        // like and nolike take the same kind of body; which one is called decides whether the like
        // is added or removed.
        return getServer().like(authorization,requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //取消点赞
    public Observable<Boolean> nolike(String authorization, RequestBody requestBody){
        return getServer().nolike(authorization,requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //举报评论
    public Observable<Boolean> report(String authorization, RequestBody requestBody){
        return getServer().report(authorization,requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //删除评论
    public Observable<Boolean> deleteComment(String authorization, RequestBody requestBody){
        return getServer().deleteComment(authorization,requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //分享记录
    public Observable<Boolean> liveSharet(RequestBody requestBody){
        // The service method is liveShare; this wrapper's own name differs, and no token is sent.
        return getServer().liveShare(requestBody)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //刷新token
    public Observable<RespRefreshToken> refreshToken(RequestBody parm){
        // Takes no authorization header, so it can run after the current token is no longer
        // usable; the new token in RespRefreshToken must be saved by the caller.
        return getServer().refreshToken(parm)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取首页合约列表
    public Observable<List<RespContractConfig>> getContractConfigList(int isCheckAll,int pageNum,int pageSize){
        // isCheckAll is an int passed unchanged together with the paging values.
        return getServer().getContractConfigList(isCheckAll,pageNum,pageSize)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //合约分类贺顶部tab
    public Observable<List<RespHomeContract>> getContract(){
        return getServer().getContract()
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取最新行情数据
    public Observable<RespLast> getLastQuotation(String instId, String marketId){
        // instId and marketId together identify the contract; the same pair is used by the
        // self-select and trade-status calls below.
        return getServer().getLastQuotation(instId,marketId)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //添加自选
    public Observable<Boolean> addSelfselect(String authorization,String code, String marketId){
        // addSelfselect and cancelSelfselect pass their arguments in the same order, so one
        // contract can be toggled with the same values.
        return getServer().addSelfselect(authorization,code,marketId)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //取消自选
    public Observable<Boolean> cancelSelfselect(String authorization,String code, String marketId){
        return getServer().cancelSelfselect(authorization,code,marketId)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //查询自选
    public Observable<List<RespContractConfig>> getSelfselectList(String authorization){
        return getServer().getSelfselectList(authorization)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取某一个合约是否收藏或者交易
    public Observable<RespIsTrade> getIsTradeOrAdd(String authorization,String instId, String marketId){
        // Returns one RespIsTrade for the given contract, letting a screen set both its favorite
        // and trade state from a single call.
        return getServer().getIsTradeOrAdd(authorization,instId,marketId)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //K线数据，转换为图表数据
    public Observable<List<HisData>> getKList(final String quotationType,String instId, String marketId, int count){
        // quotationType is final because the anonymous Func1 below reads it; each K-line item is
        // converted with it, so the chart data matches the period that was requested.
        return getServer().getKList(quotationType,instId,marketId,count)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule())
                .flatMap(new Func1<List<RespKLine>, Observable<HisData>>() {
                    @Override
                    public Observable<HisData> call(List<RespKLine> respKLines) {
                        // Each RespKLine is replaced by the HisData its hisDataWrapper method
                        // builds. For example, a three-element server list yields three HisData
                        // objects in the same order.
                        return Observable.from(respKLines).map(new Func1<RespKLine, HisData>() {
                            @Override
                            public HisData call(RespKLine respKLine) {
                                // quotationType is passed on every conversion, so the whole list
                                // is built with the same period value.
                                return respKLine.hisDataWrapper(quotationType);
                            }
                        });
                    }
                })
                .toList();
    }
    //成交明细列表
    public Observable<List<RespQuotationDetail>> getQuotationDetailsList(final String instId, String marketId, int count){
        // instId is final because the anonymous mapper reads it to rewrap each detail row.
        return getServer().getQuotationDetailsList(instId,marketId,count)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule())
                .flatMap(new Func1<List<RespQuotationDetail>, Observable<RespQuotationDetail>>() {
                    @Override
                    public Observable<RespQuotationDetail> call(List<RespQuotationDetail> respQuotationDetails) {
                        // The mapper's input and output types are the same class, so each element
                        // is replaced by whatever wrapperRespQuotationDetail returns for it.
                        return Observable.from(respQuotationDetails).map(new Func1<RespQuotationDetail, RespQuotationDetail>() {
                            @Override
                            public RespQuotationDetail call(RespQuotationDetail respQuotationDetail) {
                                // The contract id from the request is handed to every row, so all
                                // rows in the result are tied to the same instId.
                                return respQuotationDetail.wrapperRespQuotationDetail(instId);
                            }
                        });
                    }
                }).toList();

    }

    //潜在客户提交
    public Observable<Boolean> potentialAdd(String authorization,RequestBody parm){
        // Sends the potential-customer form with the caller's token; the reply only says whether
        // it was accepted.
        return getServer().potentialAdd(authorization,parm)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取潜在客户信息
    public Observable<RespPotential> getPotential(String authorization){
        return getServer().getPotential(authorization)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取账单余额信息
    public Observable<RespBalance> getBalance(String authorization){
        return getServer().getBalance(authorization)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取结算账单
    public Observable<RespMyBill> getCloserecord(String authorization,int pageNum,int pageSize){
        // Settlement records are paged with the same pageNum and pageSize pattern as the other
        // list calls.
        return getServer().getCloserecord(authorization,pageNum,pageSize)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取我的客户名单
    public Observable<RespCustomer> getCustomer(String authorization,String name,int pageNum,int pageSize){
        // name is forwarded as given along with the paging values; any filtering by it happens on
        // the server.
        return getServer().getCustomer(authorization,name,pageNum,pageSize)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //我的成绩
    public Observable<RespMyResults> getPerformance(String authorization,String year,String month,int pageNum,int pageSize){
        // year and month are Strings passed unchanged, so their format is decided by the caller.
        return getServer().getPerformance(authorization,year,month,pageNum,pageSize)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //客户的成绩详情
    public Observable<RespMyResults> getPerformancedetails(String authorization,String mobilePhone,int pageNum,int pageSize){
        // Looks up a single customer's results by mobilePhone and reuses the RespMyResults type
        // returned by getPerformance.
        return getServer().getPerformancedetails(authorization,mobilePhone,pageNum,pageSize)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //获取提现税费信息
    public Observable<RespApplyMoney> getTax(String authorization,String applyMoney,String cardNumber){
        // The amount and card number are sent as Strings, so the value is not parsed or rounded
        // here before the server works out the tax.
        return getServer().getTax(authorization,applyMoney,cardNumber)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //记录列表
    public Observable<RespApplyRecord> getApplyList(String authorization,int pageNum,int pageSize){
        return getServer().getApplyList(authorization,pageNum,pageSize)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //申请提现
    public Observable<Boolean> applyRecord(String authorization,RequestBody parm){
        // Submits the withdrawal itself, which getTax only estimates; callers can show the getTax
        // result before calling this.
        return getServer().applyRecord(authorization,parm)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //添加银行卡
    public Observable<Object> addBankCard(String authorization,RequestBody parm){
        // The payload type is Object, so callers get an untyped result and must cast or ignore it.
        return getServer().addBankCard(authorization,parm)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //银行卡列表
    public Observable<List<RespBankData>> getBankList(String authorization){
        // Returns every card as a list, while findDepositCard below returns a single
        // RespMyBankData.
        return getServer().getBankList(authorization)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //编辑银行卡数据
    public Observable<Boolean> editBankData(String authorization,RequestBody parm){
        return getServer().editBankData(authorization,parm)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //查询储蓄卡
    public Observable<RespMyBankData> findDepositCard(String authorization){
        return getServer().findDepositCard(authorization)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
    //添加时银行查询
    public Observable<SearchBankName> searchBankName(String authorization,RequestBody parm){
        // Sends the lookup as a request body, not as query values, and returns one SearchBankName
        // used while a card is being added.
        return getServer().searchBankName(authorization,parm)
                .compose(RxUtil.transData())
                .compose(RxUtil.transSchedule());
    }
}
