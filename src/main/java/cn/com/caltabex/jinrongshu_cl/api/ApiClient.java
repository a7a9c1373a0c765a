/*
 * Lazily builds and caches the app's Retrofit instances. The API and auth instances are rebuilt
 * from a reused builder when a different base URL is requested, while the host instance is built
 * once. Every instance gets its own OkHttpClient with 30-second timeouts, a per-host in-memory
 * cookie jar and an interceptor that tags socket traffic for TrafficStats.
 */
package cn.com.caltabex.jinrongshu_cl.api;

import android.net.TrafficStats;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import cn.com.caltabex.jinrongshu_cl.utils.rxjava.ResponseConverterFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds shared Retrofit instances: mRetrofit for the general API, mRetrofitHost for retrofit()
 * and mRetrofit2 for retrofitAuth().
 */
public class ApiClient {

    /**
     * Seconds, applied to the connect, read and write timeouts alike.
     */
    private static final int DEFAULT_TIMEOUT = 30;
    //网络请求数据retrofit
    public static Retrofit mRetrofit;
    /**
     * Kept so a base-URL change can rebuild mRetrofit with the same converter, call adapter and
     * client.
     */
    private static Retrofit.Builder apiRetrofitBuilder;

    //网络请求数据retrofit2
    public static Retrofit mRetrofit2;
    private static Retrofit.Builder authRetrofitBuilder;
    /**
     * The base URL mRetrofit was last built with. It is compared on each call to decide whether to
     * rebuild.
     */
    private static String currentApiUrl;
    private static String currentAuthUrl;
    private static Retrofit mRetrofitHost;

    //通用的网络请求数据retrofit
    public static Retrofit retrofitApi(String originUrl){
        // Retrofit.Builder.baseUrl returns the same builder, so apiRetrofitBuilder and the builder
        // cached by getApiRetrofitBuilder are one object.
        if(mRetrofit == null){
            apiRetrofitBuilder = getApiRetrofitBuilder()
                    .baseUrl(originUrl);
            mRetrofit = apiRetrofitBuilder.build();
            currentApiUrl = originUrl;
        }else if(!TextUtils.isEmpty(currentApiUrl) && !currentApiUrl.equals(originUrl)){
            apiRetrofitBuilder.baseUrl(originUrl);
            mRetrofit =  apiRetrofitBuilder.build();
            currentApiUrl = originUrl;
        }
        return mRetrofit;
    }

    public static Retrofit retrofit(String hostUrl) {
        // Tags sockets opened on the calling thread with 1111 for TrafficStats accounting.
        TrafficStats.setThreadStatsTag(1111);
        // Built only once; later calls ignore hostUrl.
        if (mRetrofitHost == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(getOkHttpClient())
                    //设置远程地址
                    .baseUrl(hostUrl);
            mRetrofitHost = builder.build();
        }

        return mRetrofitHost;
    }

    //认证地址使用的retrofit2，地址变化时重建
    public static Retrofit retrofitAuth(String authUrl){
        TrafficStats.setThreadStatsTag(1111);
        // Same caching rule as retrofitApi. The builder here uses the Gson converter instead of
        // ResponseConverterFactory.
        if(mRetrofit2 == null){
            authRetrofitBuilder = getAuthRetrofitBuilder()
                    .baseUrl(authUrl);
            mRetrofit2 = authRetrofitBuilder.build();
            currentAuthUrl = authUrl;
        }else if(!TextUtils.isEmpty(currentAuthUrl) && !currentAuthUrl.equals(authUrl)){
            authRetrofitBuilder.baseUrl(authUrl);
            mRetrofit2 = authRetrofitBuilder.build();
            currentAuthUrl = authUrl;
        }
        return mRetrofit2;
    }

    /**
     * cookies保存策略
     */
    @NonNull
    private static OkHttpClient getOkHttpClient() {
        //手动创建一个OkHttpClient并设置超时时间
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Retags the thread that runs each request with 1234, which replaces the 1111 set by the
        // factory methods for those requests.
        builder.addInterceptor(new TrafficStatInterceptor(1234));

        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // Each call creates a new client with its own cookie map, so the Retrofit instances do not
        // share cookies with each other.
        builder.cookieJar(new CookieJar() {

            private final HashMap<String, List<Cookie>> mCookies = new HashMap<>();

            @Override
            public void saveFromResponse(HttpUrl url,
                                         List<Cookie> cookies) {
                // Cookies are keyed by host only, and each response replaces that host's whole
                // list rather than merging with it.
                mCookies.put(url.host(), cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                List<Cookie> cookies = mCookies.get(url.host());
                // Returns an empty list when a host has no stored cookies, so requests never
                // receive null.
                return cookies != null ? cookies : new ArrayList<Cookie>();
            }
        });
        return builder.build();
    }

    private static class TrafficStatInterceptor implements Interceptor {
        int mTrafficTag;

        TrafficStatInterceptor(int trafficTag) {
            mTrafficTag = trafficTag;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            // A non-positive tag is logged and not applied, and the request still proceeds.
            if (mTrafficTag > 0) {
                TrafficStats.setThreadStatsTag(mTrafficTag);
            } else {
                Log.w("TAG", "invalid traffic tag " + mTrafficTag);
            }
            return chain.proceed(chain.request());
        }
    }

    private static Retrofit.Builder getApiRetrofitBuilder(){
        TrafficStats.setThreadStatsTag(1111);
        // Created once with the client from its first call, then reused for every rebuild.
        if(apiRetrofitBuilder==null){
            apiRetrofitBuilder = new Retrofit.Builder()
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(getOkHttpClient());
        }
        return apiRetrofitBuilder;
    }

    private static Retrofit.Builder getAuthRetrofitBuilder() {
        TrafficStats.setThreadStatsTag(1111);
        // Created once and reused. Its client, and so its cookie jar, persists across auth
        // base-URL changes.
        if (authRetrofitBuilder == null) {
            authRetrofitBuilder =new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(getOkHttpClient());
        }
        return authRetrofitBuilder;
    }
}
