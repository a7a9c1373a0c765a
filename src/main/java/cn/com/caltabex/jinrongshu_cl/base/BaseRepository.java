package cn.com.caltabex.jinrongshu_cl.base;

import cn.com.caltabex.jinrongshu_cl.App;
import cn.com.caltabex.jinrongshu_cl.api.ApiClient;

/**
 * Base of the repositories: builds the service interface named by defServiceType() on the API
 * Retrofit. App.baseUrl is read on every call, so a base URL changed after the repository was
 * created (the app-info answer) is used by the next request.
 */
public abstract class BaseRepository<T> {

    protected abstract Class<T> defServiceType();

    protected T getServer() {
        return ApiClient.retrofitApi(App.baseUrl).create(defServiceType());
    }
}
