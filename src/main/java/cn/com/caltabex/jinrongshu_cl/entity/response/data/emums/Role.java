/*
 * Two constants; valueOf and name use the exact spellings HOST and WEACHER.
 */
package cn.com.caltabex.jinrongshu_cl.entity.response.data.emums;

public enum Role {
    HOST,
    WEACHER;
}
