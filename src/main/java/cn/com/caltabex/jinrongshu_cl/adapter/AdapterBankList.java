/*
 * Binds each RespBankData row to a layout with the bank name and a check box. The box's state
 * comes from the item's isCheck flag, and this adapter is registered as the box's change listener.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBankData;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterBankList extends BaseQuickAdapter<RespBankData, BaseViewHolder> implements CompoundButton.OnCheckedChangeListener {



    public AdapterBankList(int layoutResId, @Nullable List<RespBankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespBankData item) {
        helper.setText(R.id.tv_bank_name, item.getBankName());
        // The box is set from isCheck before the listener is attached. On a recycled row this
        // adapter is already attached from an earlier bind, so this programmatic change also
        // reaches onCheckedChanged.
        CheckBox checkBox = helper.getView(R.id.cb_check);
        if (item.isCheck()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        helper.setOnCheckedChangeListener(R.id.cb_check, this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
