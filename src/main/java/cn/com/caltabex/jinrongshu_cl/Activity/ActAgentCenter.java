/*
 * Shows an agent's balance and income figures and links to related screens. onCreate binds the
 * views, creates the presenter and asks it for the balance using the session token. The answer
 * arrives in setBalance, which caches every figure in fields and fills the labels. A click then
 * forwards those cached values as extras to the chosen screen. A bank-binding result under code
 * 115 marks the card as bound without a new request.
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

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBalance;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCustomer;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBill;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyResults;
import cn.com.caltabex.jinrongshu_cl.presenter.AgentCenterPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IAgentCenterView;

public class ActAgentCenter extends BaseActivity implements IAgentCenterView {

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_reflect)
    TextView tvReflect;
    @BindView(R.id.tv_yesterday_income)
    TextView tvYesterdayIncome;
    @BindView(R.id.tv_month_incoime)
    TextView tvMonthIncoime;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tv_reflected)
    TextView tvReflected;
    @BindView(R.id.tv_last_month_income)
    TextView tvLastMonthIncome;
    @BindView(R.id.tv_my_customer)
    TextView tvMyCustomer;
    @BindView(R.id.tv_my_results)
    TextView tvMyResults;
    @BindView(R.id.tv_my_bill)
    TextView tvMyBill;
    @BindView(R.id.ll_my_bank_card)
    LinearLayout llMyBankCard;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tv_is_bind)
    TextView tvIsBind;
    /**
     * Created in onCreate and released in onDestroy; the answer to its getBalance request comes
     * back through setBalance.
     */
    private AgentCenterPresenter agentCenterPresenter;
    /**
     * These strings start at placeholder amounts, so a click before setBalance arrives still
     * passes non-null extras; setBalance overwrites them with the server's strings.
     */
    private String balances = "0.00";
    private String totalIncome = "0.00";
    private String withdrawIncome = "0.00";
    private String currMonthIncome = "0.00";
    private String preMonthIncome = "0.00";
    private String yesterdayIncome = "0.00";
    private String rate = "0.00";
    /**
     * Default dayCashApplyLimit string handed to ActReflect until setBalance replaces it.
     */
    private String dayCashApplyLimit = "200000";
    /**
     * Decides whether the bank-card row opens the card view or the binding screen; set by
     * setBalance and by a successful bind result.
     */
    private boolean isbindCard = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_agent_center);
        ButterKnife.bind(this);
        agentCenterPresenter = new AgentCenterPresenter(this);
        agentCenterPresenter.getBalance(getToken());
    }

    @Override
    protected void initView() {
        // Registers the activity as listener on every view that processClick handles; a new
        // clickable view needs both a line here and a case there.
        tvReflect.setOnClickListener(this);
        tvMyCustomer.setOnClickListener(this);
        tvMyBill.setOnClickListener(this);
        tvMyResults.setOnClickListener(this);
        llMyBankCard.setOnClickListener(this);
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void bindEvent() {
    }

    @Override
    public void toLogin(String errInfo) {
        // Only the exact auth-failure text sends the user to login with type 10; any other message
        // is shown as a toast and the user stays here.
        if ("鉴权失败".equals(errInfo)) {
            startActivity(new Intent(this, ActLogin.class).putExtra("type", 10));
        } else {
            showTosat(errInfo);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.ll_my_bank_card:
                // With a card already bound the user sees it; otherwise the binding screen starts
                // for a result under request code 115, which onActivityResult checks.
                if (isbindCard) {
                    startActivity(new Intent(ActAgentCenter.this, ActMyBankCard.class));
                } else {
                    startActivityForResult(new Intent(ActAgentCenter.this, ActBindBank.class).putExtra("oriType", 2), 115);
                }
                break;
            case R.id.tvBack:
                finish();
                break;
            case R.id.tv_my_bill:
                // Passes the cached totals, so the next screen gets the values from the last
                // setBalance, or the defaults if none has arrived.
                startActivity(new Intent(ActAgentCenter.this, ActMyBill.class).putExtra("total", totalIncome));
                break;
            case R.id.tv_my_customer:
                startActivity(new Intent(ActAgentCenter.this, ActMyCustomer.class));
                break;
            case R.id.tv_my_results:
                startActivity(new Intent(ActAgentCenter.this, ActMyResults.class).putExtra("yesterdayIncome", yesterdayIncome).putExtra("currMonthIncome", currMonthIncome));
                break;
            case R.id.tv_reflect:
                startActivity(new Intent(ActAgentCenter.this, ActReflect.class).putExtra("isBindCard", isbindCard).putExtra("rate", rate).putExtra("dayCashApplyLimit", dayCashApplyLimit).putExtra("balance", balances));
                break;
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 115:
                // Only result code 115 from the binding screen counts as success; a cancelled
                // return, such as the back button's code 0, leaves the card unbound.
                if (resultCode == 115) {
                    isbindCard = true;
                    tvIsBind.setText("已绑定");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that never reached the presenter's creation; otherwise
        // it is released here, matching that creation.
        if (agentCenterPresenter != null) {
            agentCenterPresenter.onDestroy();
        }
    }

    @Override
    public void setBalance(RespBalance balance) {
        // Caches every figure first so later clicks forward the latest values, then updates the
        // labels; isBindCard also picks the bound or unbound label.
        balances = balance.getBalance();
        yesterdayIncome = balance.getYesterdayIncome();
        preMonthIncome = balance.getPreMonthIncome();
        totalIncome = balance.getTotalIncome();
        withdrawIncome = balance.getWithdrawIncome();
        currMonthIncome = balance.getCurrMonthIncome();
        isbindCard = balance.isBindCard();
        rate = balance.getRate();
        dayCashApplyLimit = balance.getDayCashApplyLimit();
        tvBalance.setText(balance.getBalance());
        if (isbindCard) {
            tvIsBind.setText("已绑定");
        } else {
            tvIsBind.setText("未绑定");
        }
        tvYesterdayIncome.setText(balance.getYesterdayIncome());
        tvMonthIncoime.setText(balance.getCurrMonthIncome());
        tvTotalIncome.setText(balance.getTotalIncome());
        tvReflected.setText(balance.getWithdrawIncome());
        tvLastMonthIncome.setText(balance.getPreMonthIncome());
    }

    /**
     * This screen only requests the balance, so these other view callbacks do nothing here.
     */
    @Override
    public void setCustoMer(RespCustomer custoMer) {

    }

    @Override
    public void setRespMyResults(RespMyResults myResults) {

    }

    @Override
    public void setRespMyBill(RespMyBill myBill) {

    }

}
