/*
 * Declares an empty class with no fields or methods.
 */
package cn.com.caltabex.jinrongshu_cl.entity;

public class WebForJs {
}
