/*
 * Shows a transfer form with a masked bank account number, an amount field, a password field and a
 * confirm button. Each time the fragment becomes visible it clears both inputs and asks the socket
 * presenter for account info. The C202 reply stores the bank and account numbers in SPUtils and
 * redraws the masked number. Confirm validates the inputs and sends a C301 request, whose reply
 * shows the server message and clears the inputs. E404 replies show a message, and E400 or E401
 * clear data and open the login screen.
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
import cn.com.caltabex.jinrongshu_cl.event.TradeTransferOutEvent;
import cn.com.caltabex.jinrongshu_cl.fragment.home.LazyBaseFragment;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageResp404;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC202;
import cn.com.caltabex.jinrongshu_cl.netty.trade.message.response.MessageRespC301;

import com.blankj.utilcode.util.SPUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragTradeTransferOut extends LazyBaseFragment {

    @BindView(R.id.tv_bank_no)
    TextView tvBankNo;
    @BindView(R.id.ed_money)
    EditText edMoney;
    @BindView(R.id.ed_pwd)
    EditText edPwd;
    @BindView(R.id.tvSure)
    TextView tvSure;
    Unbinder unbinder;

    /**
     * Last account number read from SPUtils; initView and the C202 branch of onEvent both
     * overwrite it before masking it into tvBankNo.
     */
    private String bankNo="";

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_trade_transfer_out;
    }

    @Override
    protected void initView(View contentView) {
        // Sets a decimal number keypad; a lone "." can still be typed, and the confirm check
        // treats it as an empty amount.
        edMoney.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);//以数字形式输入,带小数点
        // isHidden starts true and is then kept in step with visibility by
        // onFragmentVisibleChange.
        isHidden=true;
        bankNo= SPUtils.getInstance().getString("BANK_ACCOUNT_NO");
        // Masks only values that are not empty, not the literal text "null" and at least four
        // characters long. "6222021234567890" shows as "6222 **** **** **** 7890", and "1234"
        // shows as "1234 **** **** **** 1234"; shorter values leave tvBankNo unchanged.
        if(!"".equals(bankNo)&&!"null".equals(bankNo)&&bankNo!=null){
            if(bankNo.length()>=4){
                tvBankNo.setText(bankNo.substring(0,4)+" **** **** **** "+bankNo.substring(bankNo.length()-4,bankNo.length()));
            }
        }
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
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: an empty or "." amount, then
                // an amount that parses to zero or less (e.g. "0.00"), then an empty password.
                // Only when all pass is commit called.
                if(edMoney.getText().toString().trim().length()<=0||".".equals(edMoney.getText().toString().trim())){
                    showTosat("请输入金额");
                }else if(Double.parseDouble(edMoney.getText().toString().trim())<=0){
                    showTosat("金额不能为0");
                }else if(edPwd.getText().toString().trim().length()<=0){
                    showTosat("请输入密码");
                }else{
                    commit();
                }
            }
        });
    }

    private void reqUserAccountInfo(){
        socketPresenter.reqC202("TradeTransferOut");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TradeTransferOutEvent event) {
        // Each reply first calls the presenter's stopSocket, whatever its type, and then branches
        // on the message type.
        socketPresenter.stopSocket();
        if("C301".equals(event.message.getMsgType())){
            MessageRespC301 message=(MessageRespC301)event.message;
            showTosat(message.getDataBean().getRspMsg());
            edMoney.setText("");
            edPwd.setText("");
        }else if("C202".equals(event.message.getMsgType())){
            MessageRespC202 message=(MessageRespC202)event.message;
            // The C202 values are saved to SPUtils before masking, so initView on a later view
            // creation reads the same account from storage.
            SPUtils.getInstance().put("BANK_NO",message.getDataBean().getBank_no());
            SPUtils.getInstance().put("BANK_ACCOUNT_NO",message.getDataBean().getAccount_no());
            bankNo= SPUtils.getInstance().getString("BANK_ACCOUNT_NO");
            if(!"".equals(bankNo)&&!"null".equals(bankNo)&&bankNo!=null){
                if(bankNo.length()>=4){
                    tvBankNo.setText(bankNo.substring(0,4)+" **** **** **** "+bankNo.substring(bankNo.length()-4,bankNo.length()));
                }
            }
        }else if("E404".equals(event.message.getMsgType())){
            MessageResp404 message=(MessageResp404)event.message;
            showTosat(message.getDataBean().getRspMsg());
        }else if("E400".equals(event.message.getMsgType())){
            // E400 and E401 are handled identically: stored data is cleared and the login activity
            // is started.
            clearData();
            startActivity(new Intent(mContext,ActLogin.class));
        }else  if("E401".equals(event.message.getMsgType())){
            clearData();
            startActivity(new Intent(mContext,ActLogin.class));
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Keeps isHidden matching visibility; each time the fragment turns visible, account info
        // is requested again and both inputs are emptied.
        isHidden=!isVisible;
        if(isVisible){
            reqUserAccountInfo();
            edMoney.setText("");
            edPwd.setText("");
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()){
            default:break;
        }
    }

    /**
     * 提交
     */
    private void commit(){
        // Sends the trimmed amount parsed as a double, the trimmed password and the fixed "2"
        // argument; the outcome arrives later as a C301 event in onEvent.
        socketPresenter.reqC301("TradeTransferOut",Double.parseDouble(edMoney.getText().toString().trim()),edPwd.getText().toString().trim(),"2");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus; isRegisterEvent returning true is what marks this fragment as
        // an event subscriber for the base class.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view the base class inflated; onDestroyView unbinds
        // them again.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
