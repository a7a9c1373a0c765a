/*
 * Runs the balance-withdrawal screen. initView reads the rate, daily limit, balance and card-bound
 * flag from the starting Intent, and when a card is bound it asks ApplyPresenter for it;
 * setMyBankData later fills bankData and the card labels. Each edit of the amount sends a tax
 * request whose answer arrives in setFeeData, which shows the tax and arrival amount and keeps the
 * fee. The submit tap packs card, fee, amount, rate and SMS code into a RequestApplyRecord, and
 * reflectSucc opens the success dialog. The bind page is started for result 114 and reloads the
 * card when it returns 114.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.request.RequestApplyRecord;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyMoney;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespApplyRecord;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.presenter.ApplyPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IApplyView;
import cn.com.caltabex.jinrongshu_cl.utils.StringUtils;
import cn.com.caltabex.jinrongshu_cl.view.ReflectSuccDialog;
import cn.iwgang.countdownview.CountdownView;

import com.blankj.utilcode.util.RegexUtils;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * @function 我的>余额提现页面
 */


public class ActReflect extends BaseActivity implements IApplyView {
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReflectRecord)
    TextView tvReflectRecord;
    @BindView(R.id.iv_bank)
    CircleImageView ivBank;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.tv_fuhao)
    TextView tvFuhao;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_arrival_amount)
    TextView tvArrivalAmount;
    @BindView(R.id.tv_yan)
    TextView tvYan;
    @BindView(R.id.tvGetSmsCode)
    TextView tvGetSmsCode;
    @BindView(R.id.countDownView)
    CountdownView countDownView;
    @BindView(R.id.tv_reflect_apply)
    TextView tvReflectApply;
    @BindView(R.id.rl_bank_data)
    RelativeLayout rlBankData;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.tv_is_bind)
    TextView tvIsBind;
    @BindView(R.id.iv_bind)
    ImageView ivBind;
    @BindView(R.id.et_msg_code)
    EditText etMsgCode;
    @BindView(R.id.tvDayCashApplyLimit)
    TextView tvDayCashApplyLimit;
    @BindView(R.id.tvRate)
    TextView tvRate;

    /**
     * Created in onCreate, created again in onActivityResult if it is null, and released in
     * onDestroy.
     */
    private ApplyPresenter applyPresenter;
    /**
     * Starts from the "isBindCard" extra and is set true when the bind page returns result 114; it
     * chooses which card views are shown.
     */
    private boolean isBindCard;//是否绑定银行卡
    /**
     * Submission is refused while this is null, so an apply tap cannot send a request without card
     * holder, number and bank.
     */
    private RespMyBankData bankData;
    /**
     * initView replaces this default with the "rate" extra, which is null if that extra is absent;
     * the value is sent as given in the apply request.
     */
    private String rate = "0.00";  //费率
    /**
     * Sent with the apply request, so it holds the tax for whatever amount was last priced, not
     * necessarily the amount now in the field.
     */
    private String fee = "0.00" ;//手续费

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyPresenter = new ApplyPresenter(this);
        setContentView(R.layout.activity_act_reflect);
        // Fills every @BindView field through ActReflect_ViewBinding; before this call those
        // fields are null, so initView and bindEvent rely on it having run.
        ButterKnife.bind(this);
    }

    @Override
    public void toLogin(String msg) {
        // Only the authentication-failure text 鉴权失败 opens the login page, with "type" set to 10;
        // any other message is just shown as a toast.
        if ("鉴权失败".equals(msg)) {
            startActivity(new Intent(ActReflect.this, ActLogin.class)
                    .putExtra("type", 10));
        } else {
            showTosat(msg);
        }
    }

    @Override
    protected void initView() {
        isBindCard = getIntent().getBooleanExtra("isBindCard", false);
        rate = getIntent().getStringExtra("rate");
        // The label uses the rate formatted by keepTwoBit100, while the raw rate string is what
        // later goes into the request.
        tvRate.setText("每笔提现需缴纳" +StringUtils.keepTwoBit100(rate)+ "%税费");
        String dayCashApplyLimit = getIntent().getStringExtra("dayCashApplyLimit");
        // Truncates toward zero, so "12345.67" gives limit = 12345. This throws if the extra is
        // missing or not numeric, because parseDouble rejects null and non-numeric text.
        int limit = (int) Double.parseDouble(dayCashApplyLimit);
        // Integer division: limit = 25000 shows "2万", and limit = 15000 also shows "1万" because
        // the remainder is dropped. Below 10000 the raw extra string is shown unchanged.
        if(limit/10000>=1){
            tvDayCashApplyLimit.setText("单笔提现最高20万，单日累计最高"+limit/10000+"万。");
        }else {
            tvDayCashApplyLimit.setText("单笔提现最高20万，单日累计最高"+ dayCashApplyLimit +"。");
        }

        // The keyboard offers digits and a decimal point but no minus sign, so the amount cannot
        // be typed as negative.
        edMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The balance extra is shown as it arrives, with no formatting or check against the amount
        // typed.
        tvBalance.setText("可提现余额:" + getIntent().getStringExtra("balance"));
        isShowBankCard();
    }

    /**
     * 是否展示银行卡
     */
    private void isShowBankCard() {
        // With a card bound, the bank name and card-number views are shown and the bind prompt and
        // its icon are hidden; without one, the reverse. Both branches set all four views, so
        // calling this again after binding switches the layout fully.
        if (isBindCard) {//获取银行卡信息
            applyPresenter.findDepositCard(getToken());
            tvBankName.setVisibility(View.VISIBLE);
            tvBankNo.setVisibility(View.VISIBLE);
            tvIsBind.setVisibility(View.GONE);
            ivBind.setVisibility(View.GONE);
        } else {
            tvBankName.setVisibility(View.GONE);
            tvBankNo.setVisibility(View.GONE);
            tvIsBind.setVisibility(View.VISIBLE);
            ivBind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindEvent() {
        // When the two-minute countdown ends, the get-code button comes back so a new code can be
        // requested.
        countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                countDownView.setVisibility(View.GONE);
                tvGetSmsCode.setVisibility(View.VISIBLE);
            }
        });
        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field sends no request, so the tax and arrival labels keep the
                // values from the last non-empty amount.
                if (edMoney.getText().toString().length() > 0) {
                    // bankData stays null until findDepositCard answers through setMyBankData.
                    // Typing with no card opens the bind page on every keystroke; typing before
                    // that answer does nothing.
                    if (bankData != null) {
                        // A request goes out on every change, so typing "100" sends three
                        // requests: "1", "10" and "100". The raw text is sent, including a lone
                        // "." or a trailing point.
                        applyPresenter.getTax(getToken(), edMoney.getText().toString(), bankData.getCardNo());
                    }else if (!isBindCard) {
                        showTosat("您还没绑定银行卡呢");
                        toBindBankPage();
                    }
                }
            }
        });
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void processClick(View view) {
    }

    @OnClick({R.id.tvBack, R.id.tvReflectRecord, R.id.tv_reflect_apply, R.id.rl_bank_data, R.id.tvGetSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvReflectRecord:
                toReflectRecordPage();
                break;
            case R.id.tv_reflect_apply:
                // Checks run in a fixed order, card first, then amount, then code, and each one
                // stops at the first missing item. Only emptiness is checked here; the phone field
                // is not read on this path.
                if (bankData == null) {
                    showTosat("您还未绑定银行卡呢");
                    return;
                }
                if (edMoney.getText().toString().length() <= 0) {
                    showTosat("请输入金额");
                    return;
                }
                if (etMsgCode.getText().toString().length() <= 0) {
                    showTosat("请输入验证码");
                    return;
                }
                // fee is the one getTax last returned through setFeeData ("0.00" before that).
                applyPresenter.applyRecord(getToken(), new RequestApplyRecord(
                        bankData.getCardHolder(),//账户名
                        bankData.getCardNo(),
                        bankData.getBankName(),//银行
                        fee,
                        edMoney.getText().toString(),//提现金额
                        rate,
                        etMsgCode.getText().toString()));//验证码
                break;
            case R.id.rl_bank_data:
                // With a card already bound, tapping the card row does nothing.
                if (!isBindCard) {
                    toBindBankPage();
                }
                break;
            case R.id.tvGetSmsCode:
                String phone = etPhone.getText().toString();
                // The number must match utilcode's exact mobile-number pattern before any code is
                // requested.
                if (!RegexUtils.isMobileExact(phone)) {
                    showTosat("手机号码输入有误");
                    return;
                }
                // The button is swapped for the countdown before the request is sent, so further
                // taps are impossible for 2 × 60 × 1000 = 120000 ms, whatever the request's
                // outcome.
                tvGetSmsCode.setVisibility(View.GONE);
                countDownView.setVisibility(View.VISIBLE);
                countDownView.start(2 * 60 * 1000); //设置2分钟
                applyPresenter.getMessage(getToken(), phone, 6);
                break;
        }
    }

    /**
     * 跳转至绑定银行卡页面
     */
    private void toBindBankPage() {
        // Request code 114 is what onActivityResult waits for; the "oriType" extra of 1 is handed
        // to the bind page.
        startActivityForResult(new Intent(ActReflect.this, ActBindBank.class)
                        .putExtra("oriType", 1),
                114);
    }

    /**
     * 跳转至提现记录页面
     */
    private void toReflectRecordPage() {
        startActivity(new Intent(ActReflect.this, ActReflectRecord.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the result code must be 114; a cancelled or other result
        // leaves the unbound state as it is.
        if (requestCode == 114 && resultCode == 114) {
            if(applyPresenter==null){
                applyPresenter = new ApplyPresenter(this);
            }
            // Setting the flag before isShowBankCard makes that call show the card views and fetch
            // the new card.
            isBindCard = true;
            isShowBankCard();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check lets this run even if onCreate did not get as far as creating the
        // presenter.
        if (applyPresenter != null) {
            applyPresenter.onDestroy();
        }
    }

    @Override
    public void setMyBankData(RespMyBankData myBankData) {
        this.bankData = myBankData;
        tvBankName.setText(myBankData.getBankName());
        // Shows the last four digits: card number "6222020200112233" gives length 16 and
        // substring(12, 16) = "2233". A card number shorter than four characters makes substring
        // throw.
        tvBankNo.setText("尾号：" + myBankData.getCardNo().substring(myBankData.getCardNo().length() - 4, myBankData.getCardNo().length()));
    }

    @Override
    public void setFeeData(RespApplyMoney respApplyMoney) {
        // Appending "" turns the response values into the Strings setText receives.
        tvArrivalAmount.setText(respApplyMoney.getActualMoney()+"");
        tvTax.setText(respApplyMoney.getFee()+"");
        // Kept for the next apply request, which sends this fee.
        fee = respApplyMoney.getFee();
    }

    /**
     * This screen does not show records, so the record callback is left empty.
     */
    @Override
    public void setReflectRecord(RespApplyRecord reflectRecord) {

    }

    @Override
    public void reflectSucc() {
        showReflectSuccessDialog();
    }

    /**
     * 提现申请成功弹窗
     */
    private void showReflectSuccessDialog() {
        // Clearing the code means another withdrawal needs a code to be typed again; the amount
        // field keeps its value.
        etMsgCode.setText("");
        ReflectSuccDialog reflectSuccDialog = new ReflectSuccDialog(this);
        // Confirming the dialog opens the record page on top of this screen, which stays open.
        reflectSuccDialog.setOnClickListener(new ReflectSuccDialog.OnListener() {
            @Override
            public void complete() {
                toReflectRecordPage();
            }
        });
        reflectSuccDialog.show();
    }


}
