package cn.com.caltabex.jinrongshu_cl.utils;

/**
 * 消息处理的工具类
 */
public class MessageUtils {
    /**
     * 在 resource 左边重复添加 left，直到长度不小于 strLength
     * @return
     */
    public static String addStrOnTheLeft(String resource,String left,int strLength) {
        // Each pass prepends the whole of left, so the result can overshoot strLength: "7", "00",
        // 4 gives "00007" after two passes (1, 3, 5). An empty left never grows the string and
        // loops forever.
        int strLen = resource.length();
        while (strLen < strLength) {
            StringBuffer sb = new StringBuffer();
            sb.append(left).append(resource);//左（前）补
            resource = sb.toString();
            strLen = resource.length();
        }
        return resource;
    }
}
