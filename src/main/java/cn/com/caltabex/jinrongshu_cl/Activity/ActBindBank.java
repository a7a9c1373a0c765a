/*
 * Collects the details of a new bank card and submits them through BankCardDataPresenter: holder
 * name, card number, bank, sub-branch, ID number and SMS code. The presenter answers through the
 * IBankCardDataView callbacks. A card number of exactly 19 characters starts a bank-name lookup
 * whose answer arrives in setBankName. Otherwise the bank is picked in ActBankList and comes back
 * through onActivityResult. Asking for an SMS code swaps the button for a two-minute countdown,
 * and closePage, called on success, sets a result code chosen by the oriType the caller passed.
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
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestAddBankCard;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.presenter.BankCardDataPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IBankCardDataView;
import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.RegexUtils;

import java.util.List;

public class ActBindBank extends BaseActivity implements IBankCardDataView {


    @BindView(R.id.llHead)
    RelativeLayout llHead;

    @BindView(R.id.activity_secret_login)
    LinearLayout activitySecretLogin;
    /**
     * Read from the "oriType" extra, defaulting to 0; closePage turns 1 into result 114 and 2 into
     * result 115, and sets no result for any other value.
     */
    private int oriType;
    private BankCardDataPresenter bankCardDataPresenter;
    private String bankName;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        ButterKnife.bind(this);
        oriType = this.getIntent().getIntExtra("oriType", 0);

        // The presenter is bound to this view and is released in onDestroy; every submit, lookup
        // and SMS request in this screen goes through it.
        bankCardDataPresenter = new BankCardDataPresenter(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Error text from the presenter; only the exact string 鉴权失败 opens ActLogin with type 10, and
     * any other text is shown as a toast while the user stays on this screen.
     */
    @Override
    public void toLogin(String errInfo) {
        if ("鉴权失败".equals(errInfo)) {
            startActivity(new Intent(this, ActLogin.class).putExtra("type", 10));
        } else {
            showTosat(errInfo);
        }
    }

    @Override
    protected void bindEvent() {

        // Reverses the swap made when a code is requested: once the 120-second countdown ends, the
        // get-code button comes back so another code can be asked for.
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
                // Looks up only at exactly 19 characters, so 18 or 20 do nothing; each edit that
                // lands on 19, including deleting back down to it, sends another lookup.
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
        // Releases the presenter created in onCreate; the null check covers teardown before it was
        // assigned.
        if (bankCardDataPresenter != null) {
            bankCardDataPresenter.onDestroy();
        }
    }

    @Override
    public void setBankListData(List<RespBankData> bankListData) {

    }

    @Override
    public void setMyBankData(RespMyBankData myBankData) {

    }

    /**
     * Answer to the card-number lookup. An empty name leaves the bank row clickable so the user
     * can pick from ActBankList, while a found name disables the row so the looked-up bank stays.
     * The text is set either way, so an empty answer clears any earlier name.
     */
    @Override
    public void setBankName(String bankName) {
        if ("".equals(bankName)) {
            llSelectBank.setEnabled(true);
        } else {
            llSelectBank.setEnabled(false);
        }
        tvBankName.setText(bankName);
    }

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
    @BindView(R.id.edName)
    EditText edName;
    @BindView(R.id.etBankNum)
    EditText etBankNum;
    @BindView(R.id.etBankSubbranch)
    EditText etBankSubbranch;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.et_iden_no)
    EditText etIdenNo;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.tv_yan)
    TextView tvYan;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;
    @BindView(R.id.countDownView)
    CountdownView countDownView;

    /**
     * Routes the four clickable views by id; the bank row opens ActBankList with request code 111,
     * which onActivityResult checks for.
     */
    @OnClick({R.id.ll_select_bank, R.id.tvBack, R.id.tvGetSmsCode, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_bank:
                startActivityForResult(new Intent(ActBindBank.this, ActBankList.class), 111);
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvGetSmsCode:
                String phone = etPhone.getText().toString();
                // The phone number is checked before anything changes, so an invalid number only
                // shows a toast and leaves the button in place.
                if (!RegexUtils.isMobileExact(phone)) {
                    showTosat("手机号码输入有误");
                    return;
                } else {
                    tvGetSmsCode.setVisibility(View.GONE);
                    countDownView.setVisibility(View.VISIBLE);
                    // 120000 ms is two minutes. The countdown is shown before it starts so it is
                    // visible at once, and the code request goes out together with it.
                    countDownView.start(120000);
                    bankCardDataPresenter.getMessage(getToken(), phone, 4);

                }
                break;
            case R.id.tv_confirm:
                // Fields are checked top to bottom, and the first empty one stops the submit with
                // its own toast, so only one prompt appears per tap.
                if ("".equals(edName.getText().toString()) || edName.getText().toString().length() <= 0) {
                    showTosat("请输入持卡人姓名");
                    return;
                } else if ("".equals(etBankNum.getText().toString()) || etBankNum.getText().toString().length() <= 0) {
                    showTosat("请输入银行卡号");
                    return;
                } else if ("".equals(tvBankName.getText().toString()) || tvBankName.getText().toString().length() <= 0) {
                    showTosat("请选择开户银行");
                    return;
                } else if ("".equals(etBankSubbranch.getText().toString()) || etBankSubbranch.getText().toString().length() <= 0) {
                    showTosat("请输入开户支行");
                    return;
                } else if ("".equals(etIdenNo.getText().toString()) || etIdenNo.getText().toString().length() <= 0) {
                    showTosat("请输入持卡人身份证号码");
                    return;
                } else if ("".equals(etMsgCode.getText().toString()) || etMsgCode.getText().toString().length() <= 0) {
                    showTosat("请输入验证码");
                    return;
                } else {
                    // The bank name comes from the label, which may have been filled by the lookup
                    // or by ActBankList; the phone field is used only for the SMS request and is
                    // not part of this request.
                    bankCardDataPresenter.addBankCard(getToken(), new RequestAddBankCard(tvBankName.getText().toString(), etBankSubbranch.getText().toString(), edName.getText().toString(), etBankNum.getText().toString(), etIdenNo.getText().toString(), etMsgCode.getText().toString()));
                }

                break;
        }
    }

    @Override
    public void closePage() {
        super.closePage();
        // Only callers that passed oriType 1 or 2 receive a result code; any other caller gets the
        // toast and the finish with no result.
        if (oriType == 1) {
            setResult(114);
        } else if (oriType == 2) {
            setResult(115);
        }
        showTosat("绑定成功");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 111. The picked name replaces the
        // label, and the bank row stays enabled, so the user can pick again.
        if (requestCode == 111 && resultCode == 111) {
            bankName = data.getStringExtra("bankName");
            tvBankName.setText(bankName);
            data.getIntExtra("bankId", 0);
        }
    }
}
