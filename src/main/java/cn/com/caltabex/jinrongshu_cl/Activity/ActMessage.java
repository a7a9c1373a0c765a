/*
 * Shows two message entries, account messages and public notices, along with the unread public
 * count. The count is fetched from MessagePresenter each time the screen starts, and the presenter
 * replies through setMessageNum. Tapping an entry opens ActMessageList with type 0 for account
 * messages or 1 for public notices.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.presenter.MessagePresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IMessageView;
import cn.com.caltabex.jinrongshu_cl.utils.DateUtil;
import cn.com.caltabex.jinrongshu_cl.view.TopBarView;

import com.blankj.utilcode.util.SPUtils;

public class ActMessage extends BaseActivity implements TopBarView.onTitleBarClickListener, IMessageView {
    @BindView(R.id.topBarView)
    TopBarView mTopBarView;

    @BindView(R.id.tv_public_time)
    TextView tvPublicTime;

    @BindView(R.id.tv_public_num)
    TextView tvPublicNum;

    @BindView(R.id.tv_account_time)
    TextView tvAccountTime;

    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;

    @BindView(R.id.rl_public)
    RelativeLayout rlPublic;

    @BindView(R.id.rl_account_message)
    RelativeLayout rlAccountMessage;

    private MessagePresenter messagePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binds after setContentView so the @BindView fields can find their views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Shows today's month and day next to the public entry.
        tvPublicTime.setText(DateUtil.timeMonthAndDay(System.currentTimeMillis()));
    }


    @Override
    protected void bindEvent() {
        // Passing this routes the clicks into processClick.
        rlAccountMessage.setOnClickListener(this);
        rlPublic.setOnClickListener(this);
        mTopBarView.setOnButtonClickListener(this);
    }

    @Override
    protected void initData() {
        messagePresenter=new MessagePresenter(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so the count refreshes after returning from the list;
        // messagePresenter is created in initData and must exist before this runs.
        messagePresenter.getNotReadMessageNum(SPUtils.getInstance().getString("KEY_TOKEN"));
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()){
            case R.id.rl_account_message:
                // ActMessageList reads the type extra: 0 titles the list as account messages, and
                // any other value titles it as public notices and loads them.
                startActivity(new Intent(this,ActMessageList.class).putExtra("type",0));
                break;
            case R.id.rl_public:
                startActivity(new Intent(this,ActMessageList.class).putExtra("type",1));
                break;
        }
    }

    @Override
    public void onLeftButtonClick() {
        finish();
    }

    @Override
    public void onRightButtonClick() {

    }

    /**
     * 设置消息条数
     */
    @Override
    public void setMessageNum(String num) {
        // A count of "0" or a blank count hides both the number and the date; any other value is
        // shown exactly as received.
        if("0".equals(num)||"".equals(num)){
            tvPublicNum.setVisibility(View.INVISIBLE);
            tvPublicTime.setVisibility(View.INVISIBLE);
        }else{
            tvPublicNum.setVisibility(View.VISIBLE);
            tvPublicTime.setVisibility(View.VISIBLE);
            tvPublicNum.setText(num);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter only if initData created it.
        if(messagePresenter!=null){
            messagePresenter.onDestroy();
        }
    }


}
