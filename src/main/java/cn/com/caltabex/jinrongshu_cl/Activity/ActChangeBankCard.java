/*
 * Edits the user's existing bank card. On creation it asks BankCardDataPresenter for the current
 * card, and setMyBankData fills in the holder, number, bank and sub-branch and keeps the card's
 * id. The number, bank and sub-branch can then be changed: a 19-character number starts a
 * bank-name lookup, and the bank row opens ActBankList. Confirming needs an SMS code requested
 * with type 5, then sends the fields with the stored id through editBankData, and closePage
 * returns result 112.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestEditBankCard;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.presenter.BankCardDataPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IBankCardDataView;
import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.RegexUtils;

import java.util.List;

public class ActChangeBankCard extends BaseActivity implements IBankCardDataView {

    @BindView(R.id.activity_secret_login)
    LinearLayout activitySecretLogin;
    private BankCardDataPresenter bankCardDataPresenter;
    private String bankName;
    private boolean isBind;
    /**
     * Set only by setMyBankData and sent in editBankData; it holds 0 if confirm is tapped before
     * the card data has arrived.
     */
    private int bankId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_change_bank_card);
        ButterKnife.bind(this);
        bankCardDataPresenter = new BankCardDataPresenter(this);
        // Loads the current card right away; the answer comes back through setMyBankData and fills
        // the form.
        bankCardDataPresenter.findDepositCard(getToken());
    }

    @Override
    protected void initView() {

    }

    @Override
    public void toLogin(String errInfo) {
        // 鉴权失败 sends the user to ActLogin with type 10; any other message is only shown as a
        // toast.
        if ("鉴权失败".equals(errInfo)) {
            startActivity(new Intent(this, ActLogin.class).putExtra("type", 10));
        } else {
            showTosat(errInfo);
        }
    }

    @Override
    protected void bindEvent() {


        // When the two-minute countdown ends it is hidden and the get-code button is shown again.
        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                countDownView.setVisibility(View.GONE);
                tvGetSmsCode.setVisibility(View.VISIBLE);
            }
        });

        etBankNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a length of exactly 19 triggers a lookup. Filling the field from
                // setMyBankData with a 19-character number also fires this watcher, so loading
                // such a card starts a lookup too.
                if (etBankNum.getText().toString().length() == 19) {
                    bankCardDataPresenter.searchBankName(getToken(), etBankNum.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void processClick(View v) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bankCardDataPresenter != null) {
            bankCardDataPresenter.onDestroy();
        }
    }

    @Override
    public void setBankListData(List<RespBankData> bankListData) {

    }

    /**
     * Fills the form from the stored card: the holder goes into a plain TextView, so the name
     * cannot be edited here, while the number and sub-branch stay editable.
     */
    @Override
    public void setMyBankData(RespMyBankData myBankData) {
        bankId = myBankData.getBanksId();
        tvName.setText(myBankData.getCardHolder());
        etBankNum.setText(myBankData.getCardNo());
        tvBankName.setText(myBankData.getBankName());
        etBankSubbranch.setText(myBankData.getBankSubbranch());
    }

    @Override
    public void setBankName(String bankName) {
        if ("".equals(bankName)) {
            llSelectBank.setEnabled(true);
        } else {
            llSelectBank.setEnabled(false);
        }
        tvBankName.setText(bankName);
    }

    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ll_select_bank)
    LinearLayout llSelectBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.etBankSubbranch)
    EditText etBankSubbranch;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.tv_yan)
    TextView tvYan;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;
    @BindView(R.id.countDownView)
    CountdownView countDownView;

    @OnClick({R.id.ll_select_bank, R.id.tvBack, R.id.tvGetSmsCode, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_bank:
                startActivityForResult(new Intent(this, ActBankList.class), 111);
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvGetSmsCode:
                String phone = etPhone.getText().toString();
                // An invalid number shows a toast and returns before the countdown or the request,
                // so the button remains usable.
                if (!RegexUtils.isMobileExact(phone)) {
                    showTosat("手机号码输入有误");
                    return;
                } else {
                    tvGetSmsCode.setVisibility(View.GONE);
                    countDownView.setVisibility(View.VISIBLE);
                    countDownView.start(120000);
                    bankCardDataPresenter.getMessage(getToken(), phone, 5);

                }
                break;
            case R.id.tv_confirm:
                // Only the SMS code is required; the other fields go as they stand, and most of
                // them were prefilled from the stored card.
                if ("".equals(etMsgCode.getText().toString()) || etMsgCode.getText().toString().length() <= 0) {
                    showTosat("请输入验证码");
                    return;
                } else {
                    // Sends the shown bank name, sub-branch and number with the bankId kept from
                    // setMyBankData, so the presenter knows which card to change.
                    bankCardDataPresenter.editBankData(getToken(), new RequestEditBankCard(tvBankName.getText().toString(), etBankSubbranch.getText().toString(), bankId, etBankNum.getText().toString(), etMsgCode.getText().toString()));
                }

                break;
        }
    }

    @Override
    public void closePage() {
        super.closePage();
        showTosat("修改成功");
        // Result 112 is set before finish so the caller receives it.
        setResult(112);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the bank picked in ActBankList when both codes are 111; any other result leaves
        // the label unchanged.
        if (requestCode == 111 && resultCode == 111) {
            bankName = data.getStringExtra("bankName");
            tvBankName.setText(bankName);
        }
    }
}
