package cn.com.caltabex.jinrongshu_cl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SPUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWelcome;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestGetMessage;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestLogin;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestRegister;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLogin;
import cn.com.caltabex.jinrongshu_cl.netty.quote.MyQuoteClient;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import cn.com.caltabex.jinrongshu_cl.service.QuoteSercvice;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import stubs.Stubs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 5 (quotes): a fresh logged-in user, the main screen with the quote service it starts, the
 * screens a test opens (closed afterwards), and the quote pushes as the app's EventBus delivers them.
 */
public abstract class Issue5Base extends AppTestBase {
    private static final Random RANDOM = new Random();

    /** Every quote push delivered on the main thread since the test began. */
    protected final List<MessageRespH10_123> pushes = new ArrayList<>();
    private final List<ActivityController<?>> screens = new ArrayList<>();
    private ServiceController<QuoteSercvice> quoteService;

    @Before
    public void listenToPushes() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRespH10_123 push) {
        pushes.add(push);
    }

    @After
    public void closeScreensAndQuotes() throws Exception {
        for (int i = screens.size() - 1; i >= 0; i--) {
            ActivityController<?> c = screens.get(i);
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        if (quoteService != null) {
            quoteService.destroy();
            // onStop's own offline() callback schedules a new connect 5 s later; a second onStop, once
            // the channel is closed, cancels it so that no push outlives the test.
            Thread.sleep(1000);
            MyQuoteClient.getInstance().onStop();
        }
        EventBus.getDefault().unregister(this);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Opens a screen the way the app starts it and closes it after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * App start as far as ActMain: ActWelcome fetches app info (socket addresses), then ActMain starts
     * its services; QuoteSercvice is created from the Intent ActMain started (Robolectric only records it).
     */
    protected ActMain startMain() throws Exception {
        final ActWelcome welcome = open(ActWelcome.class, new Intent());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(welcome).getNextStartedActivity() != null;
            }
        });
        ActMain main = open(ActMain.class, new Intent(RuntimeEnvironment.getApplication(), ActMain.class));
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (QuoteSercvice.class.getName().equals(service.getComponent().getClassName())) {
                quoteService = Robolectric.buildService(QuoteSercvice.class, service).create().startCommand(0, 1);
            }
        }
        assertTrue("ActMain starts QuoteSercvice", quoteService != null);
        return main;
    }

    /** Taps a tab of a CommonTabLayout (the tab views are the children of its first child). */
    protected static void tapTab(CommonTabLayout tabs, int index) {
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(index).performClick();
    }

    /** The latest push for instId delivered so far, or null. */
    protected MessageRespH10_123.RespBody latest(String instId) {
        for (int i = pushes.size() - 1; i >= 0; i--) {
            if (instId.equals(pushes.get(i).getRespBody().getInstID())) {
                return pushes.get(i).getRespBody();
            }
        }
        return null;
    }

    /** Waits for the next push for instId (the quote client connects 5 s after its start). */
    protected MessageRespH10_123.RespBody nextPush(final String instId) throws Exception {
        final int from = pushes.size();
        final MessageRespH10_123.RespBody[] found = new MessageRespH10_123.RespBody[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = from; i < pushes.size(); i++) {
                    if (instId.equals(pushes.get(i).getRespBody().getInstID())) {
                        found[0] = pushes.get(i).getRespBody();
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * Registers a fresh phone number with the stand-in (SMS code, register, login through the app's
     * repository) and stores what ActLogin.onLoginSuccess stores.
     */
    protected static String logIn() throws Exception {
        String phone = "139" + String.format("%08d", RANDOM.nextInt(100000000));
        CommonRepo repo = new CommonRepo();
        RequestGetMessage sms = new RequestGetMessage();
        sms.setPhone(phone);
        sms.setType(1);
        await(repo.getMessage(json(sms)));
        await(repo.register(json(new RequestRegister(Stubs.http.smsCode(phone), phone, "123456"))));
        RespLogin r = (RespLogin) await(repo.login(json(new RequestLogin(phone, "123456"))));
        SPUtils sp = SPUtils.getInstance();
        sp.put("KEY_TOKEN", r.getToken());
        sp.put("KEY_IS_AGENT", r.getAccountDto().isAgent());
        sp.put("KEY_IS_SHARE", r.getAccountDto().isShare());
        sp.put("KEY_REFRESH_TOKEN", r.getRefreshToken());
        sp.put("KEY_NICK_NAME", r.getAccountDto().getNichname());
        sp.put("KEY_PHONE", r.getAccountDto().getPhone());
        sp.put("KEY_PUBLIC_KEY", r.getPublickey());
        sp.put("KEY_LOGIN", r.getAccountDto().getLogin());
        sp.put("KEY_PHOTO", r.getAccountDto().getAvter());
        sp.put("OPER_FLAG", 0);
        sp.put("ACCT_NO", "tuichu");
        return r.getToken();
    }

    private static RequestBody json(Object o) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(o));
    }

    private static Object await(Observable<?> call) throws Exception {
        final Object[] result = new Object[1];
        call.subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                result[0] = e;
            }

            @Override
            public void onNext(Object o) {
                result[0] = o;
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result[0] != null;
            }
        });
        if (result[0] instanceof Throwable) {
            throw new AssertionError("stand-in refused", (Throwable) result[0]);
        }
        return result[0];
    }
}
