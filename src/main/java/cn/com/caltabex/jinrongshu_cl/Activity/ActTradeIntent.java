/*
 * Collects a name and two radio choices, sends them through PotentialPresenter as a
 * potential-customer record, and closes the page once the presenter reports success through
 * potential(). The presenter is created in initView, used by processClick and released in
 * onDestroy, so a submit click depends on initView having already run.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.PotentialPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ITraGuideView;

/**
 * 开户意向登记：填写姓名、性别（1 男，2 女）和客户类型（1 个人，2 机构）后提交，
 * 提交成功后由客服联系开户
 */
public class ActTradeIntent extends BaseActivity implements ITraGuideView {

    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_personal)
    RadioButton rbPersonal;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    /**
     * Owned by this activity: built in initView and released in onDestroy.
     */
    private PotentialPresenter potentialPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_trade_intent);
    }

    @Override
    protected void initView() {
        tvTitle.setText("开户意向");
        potentialPresenter = new PotentialPresenter(this);
    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tv_submit:
                // Because of trim, a name made only of spaces counts as empty. Such a name gets a
                // toast and sends no request.
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    showTosat("请输入姓名");
                    return;
                }
                // Only rbMan and rbPersonal are read, so any other state maps to 2. For example,
                // rbMan unchecked gives sex 2 even if no button in that group is checked.
                int sex = rbMan.isChecked() ? 1 : 2;
                int customerType = rbPersonal.isChecked() ? 1 : 2;
                // getToken() is passed as it is. The presenter answers later through potential().
                potentialPresenter.potentialAdd(getToken(), name, sex, customerType);
                break;
        }
    }

    @Override
    public void potential(boolean isSuccess, String msg) {
        // On failure nothing happens here: msg is not shown and the page stays open, so the user
        // can submit again.
        if (isSuccess) {
            showTosat("提交成功，您的专属客服将在24小时内联系您");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that comes before initView created the presenter.
        if (potentialPresenter != null) {
            potentialPresenter.onDestroy();
        }
    }
}
