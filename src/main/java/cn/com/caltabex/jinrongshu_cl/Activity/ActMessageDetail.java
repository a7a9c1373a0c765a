/*
 * Displays one notice from the title, content and time extras. When the screen opens, it asks
 * MessageListPresenter to mark that notice read, using the stored token. The list callbacks stay
 * empty, and only the back text view is wired.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespCommon;
import cn.com.caltabex.jinrongshu_cl.presenter.MessageListPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IMessageListView;

import com.blankj.utilcode.util.SPUtils;

import java.util.List;

public class ActMessageDetail extends BaseActivity implements IMessageListView {

    @BindView(R.id.tvBack)
    TextView tvBack;

    @BindView(R.id.tvTime)
    TextView tvTime;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvContent)
    TextView tvContent;

    private MessageListPresenter messageListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_message_detail);
        ButterKnife.bind(this);
        messageListPresenter=new MessageListPresenter(this);
        // The id extra comes from ActMessageList's noticeId; if it is missing, 0 is sent.
        messageListPresenter.addReadNotice(SPUtils.getInstance().getString("KEY_TOKEN"),getIntent().getIntExtra("id",0));
        tvContent.setText(getIntent().getStringExtra("content"));
        tvTitle.setText(getIntent().getStringExtra("title"));
        tvTime.setText(getIntent().getStringExtra("time"));
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void bindEvent() {
        // processClick finishes on any click, and tvBack is the only view routed there.
        tvBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
        // Closes the detail screen and returns to the list.
        finish();
    }

    @Override
    public void refreshFinish() {

    }

    @Override
    public void loadMoreFinish() {

    }

    @Override
    public void getMessageListSuccess(List<RespCommon> respCommons) {

    }

    @Override
    public void readMessageSuccess(int position) {

    }
}
