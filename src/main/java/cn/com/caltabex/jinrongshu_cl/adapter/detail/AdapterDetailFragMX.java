/*
 * Binds quotation-detail ticks to rows showing time, current volume and last price. The price
 * precision depends on the instrument.
 */
package cn.com.caltabex.jinrongshu_cl.adapter.detail;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespQuotationDetail;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterDetailFragMX extends BaseQuickAdapter<RespQuotationDetail, BaseViewHolder> {

    public AdapterDetailFragMX(int layoutResId, @Nullable List<RespQuotationDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespQuotationDetail item) {
        helper.setText(R.id.tv_time, item.getTime());
        // Concatenating with an empty string turns the numeric volume into text for the
        // CharSequence form of setText.
        helper.setText(R.id.tv_num,""+item.getCurrentVolume());
        // Only the instrument id "Ag(T+D)" shows its last price through keepInt. Every other
        // instrument uses keepTwo.
        if("Ag(T+D)".equals(item.getInstId())){
            helper.setText(R.id.tv_price,StringUtils.keepInt(item.getLast()));
        }else{
            helper.setText(R.id.tv_price,StringUtils.keepTwo(item.getLast()));
        }

    }
}
