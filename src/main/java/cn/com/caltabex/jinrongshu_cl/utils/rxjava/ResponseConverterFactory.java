/*
 * Plugs into Retrofit to turn each response body into the declared return type after checking its
 * code field. The factory hands every return type to one ResponseConverter. That converter reads
 * the body to a string, checks code and msg, and only then lets Gson bind the object. An empty
 * body, a missing code, an unsuccessful code and unparsable JSON each end in an ApiException with
 * its own code from Const.
 */
package cn.com.caltabex.jinrongshu_cl.utils.rxjava;

import android.text.TextUtils;

import cn.com.caltabex.jinrongshu_cl.Const;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ApiException;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Reads the {code,msg,data} envelope. A non-zero code becomes an ApiException(code, msg) before
 * data is bound, so a failing answer never has to match the data type. Request bodies are not
 * converted here: the app always passes a ready RequestBody or MultipartBody.Part.
 */
public class ResponseConverterFactory extends Converter.Factory {

    private final Gson gson;

    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create() {
        // Uses its own default Gson, not the one held by GsonUtil.
        return new ResponseConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A converter is returned for every type, so Retrofit never asks a later converter factory
        // for response bodies.
        return new ResponseConverter<>(gson, type);
    }

    private static class ResponseConverter<T> implements Converter<ResponseBody, T> {

        private final Gson gson;
        private final Type type;

        ResponseConverter(Gson gson, Type type) {
            this.gson = gson;
            this.type = type;
        }

        @Override
        public T convert(ResponseBody value) throws IOException {
            String json;
            try {
                // string() reads the whole body into memory; closing in finally releases the
                // connection even when reading throws.
                json = value.string();
            } finally {
                value.close();
            }
            if (TextUtils.isEmpty(json)) {
                throw new ApiException(Const.CODE_NET_ERROR, "网络返回数据为空");
            }
            try {
                // Valid JSON that is not an object, such as [1,2] or null, makes getAsJsonObject
                // throw IllegalStateException, which is reported below as a parse error.
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                JsonElement codeElement = jsonObject.get("code");
                JsonElement msgElement = jsonObject.get("msg");
                if (codeElement == null || codeElement.isJsonNull()) {
                    throw new ApiException(Const.CODE_NET_OK_ERROR, "网络返回数据不正确");
                }
                // A code given as text such as "abc" fails with NumberFormatException and is also
                // reported as a parse error.
                int code = codeElement.getAsInt();
                String msg = msgElement == null || msgElement.isJsonNull() ? "" : msgElement.getAsString();
                if (code != Const.CODE_SUCCESS) {
                    //鉴权失败
                    if (code == Const.CODE_AUTH_ERR && TextUtils.isEmpty(msg)) {
                        msg = "鉴权失败";
                    }
                    throw new ApiException(code, msg);
                }
                // The whole object, with code and msg, is bound to the declared type, so that type
                // must describe the envelope and not only its data.
                return gson.fromJson(jsonObject, type);
            } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                throw new ApiException(Const.CODE_PARSE_ERR, "解析错误");
            }
        }
    }
}
