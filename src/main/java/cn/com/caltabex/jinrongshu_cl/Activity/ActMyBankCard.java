/*
 * Shows the signed-in user's deposit card read-only. onCreate asks BankCardDataPresenter for the
 * card with the session token, and the presenter's setMyBankData callback copies the holder, card
 * number, bank, ID number and branch into the bound text views. The confirm button opens
 * ActChangeBankCard for a result. A lookup is repeated only when the change screen returns code
 * 112 as both the request and the result code, so the screen then shows the changed card. An
 * authentication-failure message sends the user to ActLogin, and any other message is shown as a
 * toast.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.presenter.BankCardDataPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IBankCardDataView;

import java.util.List;

/**
 * 我的银行卡
 */


public class ActMyBankCard extends BaseActivity implements IBankCardDataView {


    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.activity_secret_login)
    LinearLayout activitySecretLogin;
    @BindView(R.id.etName)
    TextView etName;
    @BindView(R.id.et_iden_no)
    TextView etIdenNo;
    @BindView(R.id.etBankNum)
    TextView etBankNum;
    @BindView(R.id.tv_bankSubbranch)
    TextView tvBankSubbranch;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    BankCardDataPresenter bankCardDataPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_my_bank_card);
        // Views are bound before the presenter is created and asked for data, because
        // setMyBankData writes straight into them.
        ButterKnife.bind(this);
        bankCardDataPresenter = new BankCardDataPresenter(this);
        bankCardDataPresenter.findDepositCard(getToken());
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {

    }

    @Override
    public void toLogin(String msg) {
        // Only this exact text sends the user to login, with type 10 as an extra. Any other
        // message, null included, falls through to the toast, since equals on the literal returns
        // false for null.
        if ("鉴权失败".equals(msg)) {
            startActivity(new Intent(ActMyBankCard.this, ActLogin.class).putExtra("type", 10));
        } else {
            showTosat(msg);
        }

    }

    @Override
    public void setBankListData(List<RespBankData> respBankDataList) {

    }

    @Override
    public void setMyBankData(RespMyBankData myBankData) {
        // Each getter's value is shown as it comes, with no formatting or masking of the card or
        // ID number.
        etName.setText(myBankData.getCardHolder());
        etBankNum.setText(myBankData.getCardNo());
        tvBankName.setText(myBankData.getBankName());
        etIdenNo.setText(myBankData.getIdCard());
        tvBankSubbranch.setText(myBankData.getBankSubbranch());
    }

    @Override
    public void setBankName(String s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bankCardDataPresenter != null) {
            bankCardDataPresenter.onDestroy();
        }
    }

    @OnClick({R.id.tvBack, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tv_confirm:
                // Request code 112 is the value onActivityResult matches before it reloads the
                // card.
                startActivityForResult(new Intent(ActMyBankCard.this, ActChangeBankCard.class), 112);
                break;
        }
    }


    /*获取回调*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 112. Backing out of the change screen gives a different result code,
        // so the card shown stays as it is.
        if (requestCode == 112 && resultCode == 112) {
            // The presenter is created again if it is null, so the reload call never runs on a
            // null reference.
            if (bankCardDataPresenter == null) {
                bankCardDataPresenter = new BankCardDataPresenter(this);
            }
            bankCardDataPresenter.findDepositCard(getToken());
        }
    }
}
