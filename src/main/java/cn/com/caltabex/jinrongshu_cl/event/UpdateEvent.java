/*
 * Carries one HisData from the klinelib model package in public field dataBean.
 */
package cn.com.caltabex.jinrongshu_cl.event;

import com.guoziwei.klinelib.model.HisData;

public class UpdateEvent {

    public HisData dataBean;

    public UpdateEvent(HisData dataBean) {
        this.dataBean = dataBean;
    }

}
