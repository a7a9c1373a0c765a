/*
 * Account-number recovery step that looks up accounts by ID card number through a C001 socket
 * request. The entered number must be non-empty and at least 18 characters after trimming, and it
 * is sent with an empty phone. Replies arrive as TradeFinBmEvent on the main thread and the socket
 * is stopped first. For C001 with at least one account entry, the first entry's cust_id and mobile
 * phone go to ActMain's success page. E404 shows the server message, and E400 or E401 clear data
 * and open the app login. View binding is done here in onCreateView and released in onDestroyView.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.event.TradeFinBmEvent;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC001;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragTraFinPwd extends BaseFragment {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etAu)
    EditText etAu;
    Unbinder unbinder;
    @BindView(R.id.activity_secret_login)
    LinearLayout activitySecretLogin;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tra_fin_pwd;
    }

    @Override
    protected void initView(View contentView) {
    }

    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        // Both views use this fragment as their click listener, and processClick switches on the
        // view id.
        ivBack.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                ((ActMain)getActivity()).switchFragTraFinPwdBm();
                break;
            case R.id.tvLogin:
                // Only the ID number is collected here, so an empty phone is sent with the
                // request.
                String phone = "";
                String au = etAu.getText().toString().trim();
                if (StringUtils.isEmpty(au)) {
                    showTosat("请输入身份证");
                    return;
                }
                // Only a minimum length is enforced: 17 characters are rejected, while 18 or more
                // pass.
                if (au.length() < 18) {
                    showTosat("身份证长度输入有误");
                    return;
                }
                reqC001(phone, au);
                break;
        }
    }

    private void reqC001(String phone, String au) {
        socketPresenter.reqC001(phone, au);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeFinBmEvent event) {
        socketPresenter.stopSocket();
        Log.d("服务器返回数据", "onEvent:1" + event.message.getMsgType());
        if ("C001".equals(event.message.getMsgType())) {
            MessageRespC001 message = (MessageRespC001) event.message;
            // Only the first account entry is used. A null or empty list leaves the page unchanged
            // with no message.
            List<MessageRespC001.ResqBody.MapAcctNoBean> map_acct_no = message.getDataBean().getMap_acct_no();//请求成功
            if (map_acct_no != null && map_acct_no.size() > 0) {
                String cust_id = map_acct_no.get(0).getCust_id();
                String mobile_phone = map_acct_no.get(0).getMobile_phone();
                ((ActMain)getActivity()).switchFragTraFinPwdSuc(cust_id,mobile_phone);
            }
        }else if ("E404".equals(event.message.getMsgType())) {
            MessageResp404 message = (MessageResp404) event.message;
            showTosat(message.getDataBean().getRspMsg());
        } else if ("E400".equals(event.message.getMsgType())) {
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        } else if ("E401".equals(event.message.getMsgType())) {
            clearData();
            startActivity(new Intent(mContext, ActLogin.class));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs after super creates the root view. The returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases the bound view fields when the view is torn down.
        unbinder.unbind();
    }

}
