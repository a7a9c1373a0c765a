/*
 * Shows a success screen that fills two text views from the fragment arguments and sends the user
 * back to the login fragment of the hosting activity. ButterKnife binds the four views in
 * onCreateView and releases them in onDestroyView, so the bound fields are usable only between
 * those two calls.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActMain;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;

public class FragTraFinPwdSuc extends BaseFragment
{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_bm)
    TextView tvBm;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tvLogin)
    TextView tvLogin;

    Unbinder unbinder;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tra_fin_pwd_suc;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void bindEvent() {
        // This fragment is the click listener for both views, and processClick tells them apart by
        // view id.
        ivBack.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        Bundle arg = getArguments();
        // Without arguments both text views keep the text from the layout. The phone number is
        // shown inside braces after its label.
        if (arg != null) {
            tvBm.setText(arg.getString("bm"));
            tvPhone.setText("手机号码{"+arg.getString("phone")+"}");
        }
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
            // Back and the login button share one action. The host, cast to ActMain, switches to
            // its login fragment, so any other host activity would throw ClassCastException here.
            case R.id.tvLogin:
                ((ActMain)getActivity()).switchFragTraLogin();
                break;
        }
    }

    // 绑定ButterKnife
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    //解绑ButterKnife
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is set in onCreateView. Unbinding drops the references to the destroyed view.
        unbinder.unbind();
    }

}
