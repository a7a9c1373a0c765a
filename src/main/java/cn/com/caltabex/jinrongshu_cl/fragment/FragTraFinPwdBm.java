/*
 * Recovery chooser page reached from the trading login. One option asks ActMain for the ID-number
 * recovery step, another opens a dialog offering to dial the service number, and back returns to
 * the trading login page. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.content.Intent;
import android.net.Uri;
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

import com.afollestad.materialdialogs.MaterialDialog;

public class FragTraFinPwdBm extends BaseFragment {
    @BindView(R.id.tv_find_pwd)
    TextView tvFindPwd;
    @BindView(R.id.tv_find_bm)
    TextView tvFindBm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    Unbinder unbinder;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_tra_fin_pwd_bm;
    }

    @Override
    protected void initView(View rootView) {


    }

    @Override
    protected void bindEvent() {
        // All three views use this fragment as their click listener, and processClick dispatches
        // on the view id.
        tvFindBm.setOnClickListener(this);
        tvFindPwd.setOnClickListener(this);
        ivBack.setOnClickListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_find_bm:
                ((ActMain) getActivity()).switchFragTraFinPwd();
                break;
            case R.id.tv_find_pwd:
                showCallDialog();
                break;
            case R.id.iv_back:
                ((ActMain) getActivity()).switchFragTraLogin();
                break;
        }
    }

    private void showCallDialog() {
        // The dialog is shown at once with a custom layout that is not wrapped in a scroll view.
        // Its buttons are then wired through getCustomView.
        final MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_call_phone, false)
                .show();
        View customView = dialog.getCustomView();
        customView.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No closes the dialog without dialing.
                dialog.dismiss();
            }
        });
        customView.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Yes hands off to toCall; only the No button dismisses the dialog.
                toCall();

            }
        });
    }

    private void toCall() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
        // Adds FLAG_ACTIVITY_NEW_TASK, so the dialer starts in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


}
