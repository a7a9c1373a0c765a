package cn.com.caltabex.jinrongshu_cl;

import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.netty.quote.MyQuoteClient;
import cn.com.caltabex.jinrongshu_cl.netty.quote.message.MessageRespH10_123;
import cn.com.caltabex.jinrongshu_cl.service.QuoteSercvice;

import static org.robolectric.Shadows.shadowOf;

/** The main screen with the quote service it starts, and the quote pushes as the app's EventBus delivers them. */
public abstract class QuoteTestBase extends AppTestBase {

    /** Every quote push delivered on the main thread since the test began. */
    protected final List<MessageRespH10_123> pushes = new ArrayList<>();
    private boolean quotes;

    @Before
    public void listenToPushes() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageRespH10_123 push) {
        pushes.add(push);
    }

    @After
    @Override
    public void closeScreens() throws Exception {
        super.closeScreens();
        if (quotes) {
            // a second onStop, once the channel is closed, stops a connect cycle that a drop may have
            // begun, so that no push outlives the test.
            Thread.sleep(1000);
            MyQuoteClient.getInstance().onStop();
        }
        EventBus.getDefault().unregister(this);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** App start as far as ActMain, and the QuoteSercvice that ActMain starts. */
    protected ActMain startMain() throws Exception {
        ActMain main = startApp();
        startService(QuoteSercvice.class);
        quotes = true;
        return main;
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
}
