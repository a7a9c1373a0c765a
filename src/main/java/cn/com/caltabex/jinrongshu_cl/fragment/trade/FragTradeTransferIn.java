/*
 * Collects an amount and a password and sends them with reqC301. Each time the fragment becomes
 * visible, it first fetches account details with reqC202. Both requests carry the same tag string,
 * and their replies come back on the main thread as TradeTransferInEvent. A C202 reply stores
 * bank_no and account_no in SPUtils and shows the account masked. A C301 reply shows its message
 * and clears both inputs. initData shows the masked account already stored by an earlier C202
 * reply, if there is one.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.trade;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.event.TradeTransferInEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC202;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC301;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转账 转入
 */
public class FragTradeTransferIn extends LazyBaseFragment {


    @BindView(R.id.tv_bank_count)
    TextView tvBankCount;
    @BindView(R.id.tv_money)
    EditText tvMoney;
    @BindView(R.id.tv_pwd)
    EditText tvPwd;
    @BindView(R.id.tvSure)
    TextView tvSure;
    Unbinder unbinder;
    /**
     * The last account number read from SPUtils, used only to build the masked text.
     */
    private String bankNo = "";

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_transfer_in;
    }

    @Override
    protected void initView(View contentView) {
        // Digits with a decimal point are allowed, which still permits an entry of just "." that
        // processClick rejects.
        tvMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    protected void bindEvent() {
        tvSure.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        bankNo = SPUtils.getInstance().getString("BANK_ACCOUNT_NO");

        // Masks the number to its first four characters, fixed stars and its last four:
        // "1234567890123456" becomes "1234 **** **** **** 3456". The text "null" and values
        // shorter than 4 characters leave the view unchanged, and a 4-character value appears
        // twice.
        if (!"".equals(bankNo) && !"null".equals(bankNo) && bankNo != null && bankNo.length() >= 4) {
            tvBankCount.setText(bankNo.subSequence(0, 4) + " **** **** **** " +
                    bankNo.substring(bankNo.length() - 4, bankNo.length()));
        }
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }


    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvSure:
                // A lone "." is rejected here, because Double.parseDouble would throw on it.
                if (tvMoney.getText().toString().trim().length() > 0 && !".".equals(tvMoney.getText().toString().trim())) {
                    // A value of zero or less, such as "0.00", is refused before the password is
                    // checked.
                    if (Double.parseDouble(tvMoney.getText().toString().trim()) <= 0) {
                        showTosat("金额不能为0");
                    } else {
                        if (tvPwd.getText().toString().trim().length() > 0) {
                            // commit parses the same trimmed text again rather than reusing this
                            // value.
                            commit();
                        } else {
                            showTosat("请输入密码");
                        }
                    }
                } else {
                    showTosat("请输入金额");
                }
                break;
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        isHidden = !isVisible;

        // Each time the fragment becomes visible, account info is requested again and both inputs
        // are cleared.
        if (isVisible) {
            reqUserAccountInfo();
            tvMoney.setText("");
            tvPwd.setText("");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeTransferInEvent event) {
        // The socket is stopped first for every reply, whatever its type.
        socketPresenter.stopSocket();

        if ("C301".equals(event.message.getMsgType())) {
            MessageRespC301 c301 = (MessageRespC301) event.message;

            // The reply message is shown and the inputs are cleared, whatever the message says.
            showTosat(c301.getDataBean().getRspMsg());
            tvMoney.setText("");
            tvPwd.setText("");


        } else if ("C202".equals(event.message.getMsgType())) {
            MessageRespC202 c202 = (MessageRespC202) event.message;

            // Both values are stored before being read back, so initData on a later view creation
            // shows the same account.
            SPUtils.getInstance().put("BANK_NO", c202.getDataBean().getBank_no());
            SPUtils.getInstance().put("BANK_ACCOUNT_NO", c202.getDataBean().getAccount_no());

            bankNo = SPUtils.getInstance().getString("BANK_ACCOUNT_NO");

            // Uses the same masking rule as initData.
            if (!"".equals(bankNo) && !"null".equals(bankNo) && bankNo != null && bankNo.length() >= 4) {
                tvBankCount.setText(bankNo.substring(0, 4) + " **** **** **** " +
                        bankNo.substring(bankNo.length() - 4, bankNo.length()));
            }
        } else if ("E404".equals(event.message.getMsgType())) {
            MessageResp404 e404 = (MessageResp404) event.message;
            showTosat(e404.getDataBean().getRspMsg());
        } else if ("E400".equals(event.message.getMsgType())) {
            // E400 and E401 share one path: clearData runs, then the login screen opens.
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        } else if ("E401".equals(event.message.getMsgType())) {
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        }

    }

    private void reqUserAccountInfo() {
        socketPresenter.reqC202("TradeTransferIn");
    }

    private void commit() {
        // Sends the parsed amount, the trimmed password and a fixed "1", under the same tag as
        // reqUserAccountInfo.
        socketPresenter.reqC301("TradeTransferIn",
                Double.parseDouble(tvMoney.getText().toString().trim()),
                tvPwd.getText().toString().trim(), "1");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with isRegisterEvent returning true, so the subscription ends with the fragment.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound to the view that the base class returns; onDestroyView releases them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
