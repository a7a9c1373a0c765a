/*
 * Checks how the app's network layer treats the response envelope: a successful call through
 * CommonRepo delivers only its data object, and a request made with a token the server does not
 * know sends the user to the login screen. await subscribes to an Rx Observable and idles the main
 * looper until either callback fills the shared slot, so a failure comes back as the Throwable
 * instead of being thrown.
 */
package cn.com.caltabex.jinrongshu_cl;

import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import java.util.concurrent.Callable;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMessageList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.AppData;
import cn.com.caltabex.jinrongshu_cl.presenter.repo.CommonRepo;
import rx.Observable;
import rx.Subscriber;
import stubs.Stubs;

import static org.junit.Assert.assertEquals;

/** The {code,msg,data} envelope: data unwrapped, 鉴权失败 back to login. */
public class ApiEnvelopeTest extends AppTestBase {

    /**
     * Null means nothing has arrived yet, so an onNext carrying null would leave await waiting
     * until it times out.
     */
    private final Object[] result = new Object[1];

    private Object await(Observable<?> call) throws Exception {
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
        return result[0];
    }

    @Test
    public void successIsUnwrappedToItsData() throws Exception {
        // If the call failed, await returns the Throwable and this cast throws a
        // ClassCastException instead of an assertion failure.
        AppData data = (AppData) await(new CommonRepo().getAppInfo());
        assertEquals(Stubs.http.baseUrl(), data.getDomain());
    }

    @Test
    public void authFailureOpensLogin() throws Exception {
        // A token the server never issued makes the message list's request fail authentication.
        SPUtils.getInstance().put("KEY_TOKEN", "unknown-token");
        ActMessageList screen = open(ActMessageList.class, new Intent().putExtra("type", 1));
        started(screen, ActLogin.class);
    }
}
