/*
 * Fetches app configuration from CommonRepo, copies its fields into SPUtils and the static App
 * fields, then sends the view to the main page. Only the first market entry and the first trade
 * entry are stored, and their ports are parsed to ints. Every value is written before toMainPage
 * is called, so the next screen sees them.
 */
package cn.com.caltabex.jinrongshu_cl.presenter;

import cn.com.caltabex.jinrongshu_cl.App;
import cn.com.caltabex.jinrongshu_cl.base.BasePresenter;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.AppData;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IWelcomeView;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.utils.rxjava.SJTSubscriber;

import com.blankj.utilcode.util.SPUtils;

public class WelcomePresenter extends BasePresenter<IWelcomeView> {

    /**
     * Each presenter instance creates its own CommonRepo.
     */
    protected CommonRepo mRepository = new CommonRepo();

    public WelcomePresenter(IWelcomeView uiView) {
        super(uiView);
    }

    public void getAppInfo(){
        // Shows loading with false, whereas the upload presenter passes true.
        showLoading(false);
        mRepository.getAppInfo().subscribe(new SJTSubscriber<AppData>(this) {
            @Override
            public void onNext(AppData appData) {
                SPUtils.getInstance().put("KEY_BASE_IMAGE_URL",appData.getDomain());
                SPUtils.getInstance().put("OPEN_ACCOUNT",appData.getOpenAccountUrl());
                // This key begins with a space, so anything reading the quote IP must use the
                // identical string.
                SPUtils.getInstance().put(" SOCKET_QUOTE_IP",appData.getMarkets().get(0).getIp());
                // An empty markets or tredes list, or a non-numeric port, throws here before
                // toMainPage is reached.
                SPUtils.getInstance().put("SOCKET_QUOTE_PORT",Integer.parseInt(appData.getMarkets().get(0).getPort()));
                SPUtils.getInstance().put("SOCKET_TRADE_IP",appData.getTredes().get(0).getIp());
                SPUtils.getInstance().put("SOCKET_TRADE_PORT",Integer.parseInt(appData.getTredes().get(0).getPort()));
                SPUtils.getInstance().put("DOWNLOAD_URL",appData.getDownloadUrl());
                SPUtils.getInstance().put("VERSION_CODE",appData.getVersion());
                SPUtils.getInstance().put("UPDATE_TYPE",appData.getUpdatetype());
                SPUtils.getInstance().put("EXP",appData.getUpdate_desc());
                SPUtils.getInstance().put("moNiIsOpen",appData.isMoNiIsOpen());
                // Any exception from the two ad fields is swallowed, so they cannot block the rest
                // of startup.
                try {
                    SPUtils.getInstance().put("moNiAdTxt",appData.getMoNiAdTxt());
                    SPUtils.getInstance().put("moNiAdUrl",appData.getMoNiAdUrl());
                }catch (Exception e){

                }
                // The domain is stored both in SPUtils and in the static App.baseUrl.
                App.baseUrl = appData.getDomain();
                App.liveIp = appData.getLiveIp();
                // Called only after every value above has been written.
                mUiView.toMainPage();
            }
        });
    }
}
