/*
 * Shows a list of banks for the user to pick and returns the choice to the screen that started it.
 * onCreate asks the presenter for the list with the session token. initView builds the adapter
 * over cListData with an empty placeholder, and setBankListData fills that same list when the
 * answer arrives. A row tap returns the bank's name and id under result code 111 and closes the
 * screen; tvFinni sets a different result.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterBankList;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespBankData;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespMyBankData;
import cn.com.caltabex.jinrongshu_cl.presenter.BankCardDataPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.IBankCardDataView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ActBankList extends BaseActivity implements IBankCardDataView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvFinni)
    TextView tvFinni;
    @BindView(R.id.llHead)
    RelativeLayout llHead;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvBack)
    TextView tvBack;
    private AdapterBankList adapter;
    /**
     * Shared with the adapter, which was built over this very list, so adding to it and notifying
     * is enough to show rows.
     */
    private ArrayList<RespBankData> cListData = new ArrayList<>();
    private BankCardDataPresenter bankCardDataPresenter;

    @Override
    public void toLogin(String errInfo) {
        // Only the exact auth-failure text opens login with type 10; any other message is just
        // shown as a toast.
        if ("鉴权失败".equals(errInfo)) {
            startActivity(new Intent(this, ActLogin.class).putExtra("type", 10));
        } else {
            showTosat(errInfo);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        ButterKnife.bind(this);
        bankCardDataPresenter = new BankCardDataPresenter(this);
        bankCardDataPresenter.getBankList(getToken());
    }

    @Override
    protected void initView() {
        adapter = new AdapterBankList(R.layout.recyclerview_bank_list1, cListData);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter.bindToRecyclerView(recyclerView);
        // The empty layout shows until the first bank list arrives, and also if the server returns
        // none.
        adapter.setEmptyView(R.layout.view_empty);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position indexes cListData directly, which works because the adapter shows
                // that list one row per entry.
                intent.putExtra("bankName", cListData.get(position).getBankName());
                intent.putExtra("bankId", cListData.get(position).getId());
                // The caller reads result code 111 together with bankName and bankId; finish then
                // hands the result back.
                setResult(111, intent);
                finish();
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bankCardDataPresenter != null) {
            bankCardDataPresenter.onDestroy();
        }
    }

    @Override
    public void setBankName(String bankName) {

    }

    @Override
    public void setMyBankData(RespMyBankData myBankData) {

    }

    @Override
    public void setBankListData(List<RespBankData> bankListData) {
        // Appends rather than replaces, so a second delivery would list each bank twice.
        cListData.addAll(bankListData);
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tvBack, R.id.tvFinni})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvFinni:
                Intent intent = new Intent();
                intent.putExtra("bankName", "");
                // Like a row tap, this sets result 1111 and closes the screen, here with an empty
                // name and id 1.
                intent.putExtra("bankId", 1);
                setResult(1111, intent);
                finish();
                break;
        }
    }
}
