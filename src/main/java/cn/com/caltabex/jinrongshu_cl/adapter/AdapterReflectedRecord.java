/*
 * Renders each withdrawal record as a row with time, amount, status text and a detail line. The
 * detail line is built from the bank name, the last four account digits and coloured amount
 * segments. Its wording depends on the record's numeric state: applied, completed, failed, or a
 * fallback that matches completed.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyRecord;
import cn.com.caltabex.jinrongshu_cl.utils.FontUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterReflectedRecord extends BaseQuickAdapter<RespApplyRecord.ListBean, BaseViewHolder> {

    public AdapterReflectedRecord(int layoutResId, @Nullable List<RespApplyRecord.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespApplyRecord.ListBean item) {
        helper.setText(R.id.tv_time, item.getCreateTime());
        helper.setText(R.id.tv_reflect_money, item.getMoney());
        helper.setText(R.id.tv_reflect_status, item.getStateText());
        TextView detail = helper.getView(R.id.tv_reflect_detail);
        // setText resets the view before the appends below, so a recycled row does not carry the
        // previous record's text. The account number needs at least four characters; for example
        // "...1234" yields "(尾号1234)，".
        detail.setText(item.getBankName() + "(尾号" +
                item.getBankAccountNo().substring(item.getBankAccountNo().length() - 4, item.getBankAccountNo().length()) +
                ")，");
        // States 0, 3 and 4 show the requested amount, the tax fee and an estimated arrival amount
        // (预估到账).
        if (item.getState() == 0 || item.getState() == 3 || item.getState() ==4) {
            detail.append("申请提现[");
            detail.append(FontUtil.addColor("#FFA114", item.getMoney()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元，缴纳税费["));
            detail.append(FontUtil.addColor("#FFA114", item.getFee()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元，预估到账["));
            detail.append(FontUtil.addColor("#FFA114", item.getActualMoney()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元"));
        } else  if (item.getState() == 1) {
            detail.append("提现[");
            detail.append(FontUtil.addColor("#FFA114", item.getMoney()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元，缴纳税费["));
            detail.append(FontUtil.addColor("#FFA114", item.getFee()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元，实际到账["));
            detail.append(FontUtil.addColor("#FFA114", item.getActualMoney()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元"));
        } else if (item.getState() == 2 || item.getState() ==5){
            detail.append("申请提现[");
            detail.append(FontUtil.addColor("#FFA114", item.getMoney()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元，提现失败原因：" + item.getRefuseReason()));
        } else {
            detail.append("提现[");
            detail.append(FontUtil.addColor("#FFA114", item.getMoney()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元，缴纳税费["));
            detail.append(FontUtil.addColor("#FFA114", item.getFee()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元，实际到账["));
            detail.append(FontUtil.addColor("#FFA114", item.getActualMoney()));
            detail.append(FontUtil.addColor("#7F8C8D", "]元"));
        }

    }
}
