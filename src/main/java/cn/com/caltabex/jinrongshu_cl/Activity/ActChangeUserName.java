/*
 * Edits the nickname. The field is prefilled from SPUtils, and confirming sends the stored token
 * and the trimmed text to SettingPresenter. The new name is saved locally only when
 * onChangeNickSuccess reports that the server accepted it, and the screen closes then.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.SettingPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ISettingView;

import com.blankj.utilcode.util.SPUtils;

public class ActChangeUserName extends BaseActivity  implements ISettingView {

    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    private SettingPresenter settingPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_change_user_name);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {
        tvBack.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        // When no nickname is stored, the field shows the default prompt text "点击设置昵称", and that
        // text is sent unchanged if the user confirms without editing.
        edName.setText(SPUtils.getInstance().getString("KEY_NICK_NAME", "点击设置昵称"));
        settingPresenter = new SettingPresenter(this);
    }

    @Override
    protected void processClick(View v) {

        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.iv_delete:
                // The delete icon clears the field but sends nothing; the user still has to
                // confirm.
                edName.setText("");
                break;
            case R.id.tv_confirm:
                // The text is trimmed before sending, so " Tom " is submitted as "Tom".
                settingPresenter.changeNickName(SPUtils.getInstance().getString("KEY_TOKEN"),
                        edName.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onChangeNickSuccess(Boolean response) {
        // The field is read again on success rather than taken from what was sent; it is trimmed
        // the same way, so the stored value matches the submitted one as long as the field has not
        // changed since.
        SPUtils.getInstance().put("KEY_NICK_NAME",edName.getText().toString().trim());
        finish();
    }

    @Override
    public void onChangeNickFailure(int code, String message) {
        // On failure only the message is shown; the stored nickname and the screen stay as they
        // were.
        showTosat(message);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (settingPresenter != null) {
            settingPresenter.onDestroy();
        }
    }
}
