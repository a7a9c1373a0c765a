/*
 * Binds transfer-history records to list rows. Each row shows a split timestamp, a price that is
 * shortened to 万 units when large, a deposit or withdrawal label and a success or failure label.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.TransferHistory;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterTransferHistory extends BaseQuickAdapter<TransferHistory, BaseViewHolder> {


    public AdapterTransferHistory(int layoutResId, @Nullable List<TransferHistory> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransferHistory item) {
        // The time string must have at least ten characters, or substring throws. Only its first
        // ten characters go to the first time view.
        helper.setText(R.id.tvTime1, item.getTime().substring(0, 10));
        // Shows everything from index ten to the end of the second time string, so the string must
        // have at least ten characters.
        helper.setText(R.id.tvTime2, item.getTime2().substring(10, item.getTime2().length()));
        String price=StringUtils.keepTwoBit(item.getPrice());
        double price1 = Double.parseDouble(price);
        // Amounts strictly above 10000 are divided by 10000 and get the 万 suffix. For example,
        // 25000 is shown as "2.5万". Exactly 10000 keeps the formatted string.
        if (price1 > 10000) {
            helper.setText(R.id.tvPrice, price1 / 10000 + "万");
        } else {
            helper.setText(R.id.tvPrice, price);
        }
        // Any type other than "1", null included, is labelled 取出. The state check below follows
        // the same rule.
        if("1".equals(item.getType())){
            helper.setText(R.id.tvType,"存入");
        }else{
            helper.setText(R.id.tvType,"取出");
        }
        if("1".equals(item.getState())){
            helper.setText(R.id.tv_state,"成功");
        }else{
            helper.setText(R.id.tv_state,"失败");
        }
    }
}
