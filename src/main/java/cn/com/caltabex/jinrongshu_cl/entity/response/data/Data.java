package cn.com.caltabex.jinrongshu_cl.entity.response.data;

/**
 * Base of the data entities carried in ResponseBase.data. It declares no field, so no JSON key of
 * a subclass clashes with it.
 */
public class Data {
}
