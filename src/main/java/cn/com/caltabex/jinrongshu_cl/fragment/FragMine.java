/*
 * Builds the personal-center tab from values stored in SPUtils: flags decide which rows show, the
 * header shows the logged-in user, and taps open web pages, native screens, a hotline dialog or a
 * share dialog. initView prepares the share dialog and the tvGame row once. initData and onStart
 * both re-read the agent flag, and onStart and LoginSuccessEvent refresh the header. ButterKnife
 * binds the views in onCreateView and unbinds them in onDestroyView, so the bound fields are
 * usable only between those calls. Web pages open in ActWeb with "title" and "url" extras, most
 * URLs being the stored base URL plus a fixed article path.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.Activity.ActAgentCenter;
import cn.com.caltabex.jinrongshu_cl.Activity.ActLogin;
import cn.com.caltabex.jinrongshu_cl.Activity.ActSetting;
import cn.com.caltabex.jinrongshu_cl.Activity.ActUserInfo;
import cn.com.caltabex.jinrongshu_cl.Activity.ActWeb;
import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterMineRecyclerview;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.event.LoginSuccessEvent;
import cn.com.caltabex.jinrongshu_cl.utils.FontUtil;
import cn.com.caltabex.jinrongshu_cl.utils.ShareUtils;
import cn.com.caltabex.jinrongshu_cl.view.ShareDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * mContext, isLogin, getToken and showTosat used below come from BaseFragment.
 */
public class FragMine extends BaseFragment {

    @BindView(R.id.ivHead)
    CircleImageView ivHead;
    @BindView(R.id.tvLogin)
    TextView tvLogin;
    @BindView(R.id.tvAccount)
    TextView tvAccount;
    @BindView(R.id.tv_Vip)
    TextView tvVip;
    @BindView(R.id.tvGame)
    TextView tvGame;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.tvIntorduce)
    TextView tvIntorduce;
    @BindView(R.id.tvShare)
    TextView tvShare;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvInvest)
    TextView tvInvest;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvAbout)
    TextView tvAbout;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.llAgent)
    LinearLayout llAgent;
    @BindView(R.id.tvAgent)
    TextView tvAgent;
    /**
     * startActivity reads the "itemText" entry of the row at its index as the page title, so any
     * index passed there must exist in this list.
     */
    private ArrayList<HashMap<String, Object>> listData = new ArrayList<>();
    private AdapterMineRecyclerview adapter;
    /**
     * Base URL from "KEY_BASE_IMAGE_URL", refreshed in initData and onStart; onViewClicked appends
     * article paths, so a base B yields B + "article/about" with no separator added.
     */
    private String url;
    private ShareDialog shareDialog;
    /**
     * This text and the URL and flag below are read once in initView and gate both the tvGame
     * row's visibility and its click.
     */
    private String moNiText;
    private String moNiUrl;
    private boolean isMoNiOpen;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View contentView) {
        initShareDialog();
        // The false default keeps the row hidden when the key was never stored.
        isMoNiOpen = SPUtils.getInstance().getBoolean("moNiIsOpen", false);
        moNiText = SPUtils.getInstance().getString("moNiAdTxt");
        moNiUrl = SPUtils.getInstance().getString("moNiAdUrl");
        if (isMoNiOpen && !TextUtils.isEmpty(moNiText)) {
            tvGame.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the row's space in the layout, unlike GONE.
            tvGame.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void bindEvent() {

    }

    /**
     * Returning true marks this fragment as wanting events, which onEvent depends on to receive
     * LoginSuccessEvent.
     */
    @Override
    public boolean isRegisterEvent() {
        return true;
    }

    @Override
    protected void initData() {
        url = SPUtils.getInstance().getString("KEY_BASE_IMAGE_URL");
        // For non-agents the share row goes INVISIBLE and keeps its space, while the agent block
        // and its divider go GONE and collapse; onStart repeats this same branch.
        boolean isAgent = SPUtils.getInstance().getBoolean("KEY_IS_AGENT");
        if (isAgent) {
            tvShare.setVisibility(View.VISIBLE);
            llAgent.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            tvShare.setVisibility(View.INVISIBLE);
            llAgent.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }


    /**
     * Overloads the framework startActivity: position 0 opens the stored account URL, 1 to 3 and 6
     * append an article path to the base URL (3 and 6 both give "article/about"), 4 shows the
     * hotline dialog and 5 the share or frozen-agent dialog. The title lookup runs before the
     * branch, so even positions 4, 5 or above 6 need an existing row; above 6 only the log runs.
     */
    private void startActivity(Class<?> cls, int position) {
        Intent intent = new Intent(mContext, cls);
        intent.putExtra("title", listData.get(position).get("itemText").toString());
        // This local url hides the field, so the field is left unchanged.
        String url = SPUtils.getInstance().getString("KEY_BASE_IMAGE_URL");
        if (position == 0) {
            url = SPUtils.getInstance().getString("OPEN_ACCOUNT");
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (position == 1) {
            url += "article/goldintroduce";
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (position == 2) {
            url += "article/reading";
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (position == 3) {
            url += "article/about";
            intent.putExtra("url", url);
            startActivity(intent);
        } else if (position == 4) {
            //电话
            final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            final View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_hotline, null);
            builder.setView(view);
            // show() builds and displays the dialog; the returned instance is captured by the
            // three listeners so each can dismiss it.
            final AlertDialog dialog = builder.show();
            ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
            TextView tv_opinion = (TextView) view.findViewById(R.id.tv_opinion);
            TextView tv_investment = (TextView) view.findViewById(R.id.tv_investment);
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            tv_opinion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL only fills in the dialer, so no call permission is needed and
                    // the user still places the call.
                    toCall("4000000001");
                    dialog.dismiss();
                }
            });
            tv_investment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCall("4000000002");
                    dialog.dismiss();
                }
            });
        } else if (position == 5) {
            // A missing "KEY_IS_SHARE" counts as false and leads to the frozen-agent notice
            // instead of sharing.
            if (SPUtils.getInstance().getBoolean("KEY_IS_SHARE")) {
                shareDialog.show();
            } else {
                showDialog();
            }
        } else if (position == 6) {
            url += "article/about";
            intent.putExtra("url", url);
            startActivity(intent);
        }
        // For positions 4 and 5 this logs the plain base URL, since only the other branches change
        // it.
        Logger.d(url);
    }

    /**
     * Shows the frozen-agent notice with the service number appended in colour through
     * FontUtil.addColor; tapping the text opens the dialer on that number and the cancel view
     * closes the dialog.
     */
    private void showDialog() {
        // dialog is captured by the cancel listener, so it must stay effectively final.
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_potential, false)
                .show();
        View customView = dialog.getCustomView();
        TextView uname = (TextView) customView.findViewById(R.id.tv_name);
        uname.setText("您的代理状态已冻结，暂时不能发展客户！如有疑问请联系客服：");
        uname.append(FontUtil.addColor("#3577fb", "400 000 0002"));
        uname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCall();
            }
        });
        customView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same notice as showDialog but with a title and No/Yes buttons: Yes opens the dialer and then
     * closes the dialog, No only closes it.
     */
    private void showCallDialog() {
        MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
                .customView(R.layout.dialog_call_phone, false)
                .show();
        View customView = dialog.getCustomView();
        TextView textView = (TextView) customView.findViewById(R.id.tvPhoto);
        TextView tv_title = (TextView) customView.findViewById(R.id.tv_title);
        tv_title.setText("代理状态");
        textView.setText("您的代理状态已冻结，暂时不能发展客户！如有疑问请联系客服：");
        textView.append(FontUtil.addColor("#3577fb", "400 000 0002"));
        customView.findViewById(R.id.tvNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        customView.findViewById(R.id.tvYes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toCall();
                dialog.dismiss();
            }
        });
    }

    /**
     * Dials the fixed service number shown in the notices; its spaces go into the tel: URI as they
     * stand.
     */
    private void toCall() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400 000 0002"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Creates the share dialog once and sets its listener: shareWq passes 1 and shareWf passes 0
     * as the first argument to ShareUtils.sharePic, both sharing the image at the stored
     * "qrShareUrl". Called from initView, so shareDialog exists before any share tap.
     */
    private void initShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
        }
        shareDialog.setOnSendMsgListener(new ShareDialog.OnSelectMayListener() {
            @Override
            public void shareWq() {
                // getActivity() is resolved at tap time, while the dialog is on screen.
                ShareUtils.sharePic(1,
                        FragMine.this.getActivity().getApplicationContext(),
                        ShareUtils.buildTransaction("image"), shareDialog, SPUtils.getInstance().getString("qrShareUrl"));
            }

            @Override
            public void shareWf() {
                ShareUtils.sharePic(0,
                        FragMine.this.getActivity().getApplicationContext(),
                        ShareUtils.buildTransaction("image"), shareDialog, SPUtils.getInstance().getString("qrShareUrl"));
            }
        });
    }

    /**
     * Opens the dialer with the given number filled in; the user still has to place the call.
     */
    private void toCall(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void processClick(View view) {
    }

    /**
     * Delivered on the main thread, which the view updates in headState require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("NewApi")
    public void onEvent(LoginSuccessEvent event) {
        headState();
    }


    /**
     * When logged in, shows the stored nickname and photo URL; otherwise it shows the login prompt
     * and the bundled default icon. Glide centre-crops either image into the round head view.
     */
    private void headState() {
        if (isLogin()) {
            tvLogin.setText(SPUtils.getInstance().getString("KEY_NICK_NAME"));
            Glide.with(mContext)
                    .load(SPUtils.getInstance().getString("KEY_PHOTO"))
                    .centerCrop()

                    .into(ivHead);
        } else {
            tvLogin.setText("点击登录");
            Glide.with(mContext)
                    .load(R.drawable.icon_user)
                    .centerCrop()
                    .into(ivHead);
        }
    }


    /**
     * Runs each time the fragment starts, so returning from login, settings or user info shows the
     * current header, base URL and agent rows.
     */
    @Override
    public void onStart() {
        super.onStart();
        headState();
        url = SPUtils.getInstance().getString("KEY_BASE_IMAGE_URL");
        boolean isAgent = SPUtils.getInstance().getBoolean("KEY_IS_AGENT");
        if (isAgent) {
            tvShare.setVisibility(View.VISIBLE);
            llAgent.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            tvShare.setVisibility(View.INVISIBLE);
            llAgent.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the layout; binding must come next so the @BindView fields point
        // into this view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the bound fields are cleared, so callbacks after this point must not
        // touch them.
        unbinder.unbind();
    }

    @OnClick({R.id.ivHead, R.id.tvLogin, R.id.ivSetting, R.id.tvAbout, R.id.tvAccount, R.id.tvAgent, R.id.tvGame,
            R.id.tvIntorduce, R.id.tvInvest, R.id.tvPhone, R.id.tvShare})
    public void onViewClicked(View view) {
        // Head image and login text share one branch: user info when logged in, otherwise the
        // login screen with "type" 1.
        switch (view.getId()) {

            case R.id.ivHead:
            case R.id.tvLogin:
                if (isLogin()) {
                    startActivity(new Intent(mContext, ActUserInfo.class));
                } else {
                    Intent intent = new Intent(mContext, ActLogin.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
                break;
            case R.id.ivSetting:
                Intent intentSetting = new Intent(mContext, ActSetting.class);
                startActivity(intentSetting);
                break;
            case R.id.tvAbout:

                Intent intentAbout = new Intent(mContext, ActWeb.class);
                intentAbout.putExtra("title", "关于我们");
                // Uses the url field, so it depends on initData or onStart having run first.
                intentAbout.putExtra("url", url + "article/about");
                startActivity(intentAbout);
                break;
            case R.id.tvAccount:
                Intent intentAccount = new Intent(mContext, ActWeb.class);
                intentAccount.putExtra("title", "立即开户");
                intentAccount.putExtra("url", SPUtils.getInstance().getString("OPEN_ACCOUNT"));
                startActivity(intentAccount);
                break;
            case R.id.tvAgent:
                // Only users with "KEY_IS_SHARE" set reach the agent center; the others get a
                // toast.
                if (SPUtils.getInstance().getBoolean("KEY_IS_SHARE")) {
                    Intent intent = new Intent(mContext, ActAgentCenter.class);
                    startActivity(intent);
                } else {
                    showTosat("您还不是代理!!!");
                }
                break;
            case R.id.tvGame:
                // Nothing opens when the flag is off or the text or URL is empty.
                if (!isMoNiOpen || TextUtils.isEmpty(moNiText) || TextUtils.isEmpty(moNiUrl)) {
                    return;
                }
                Intent it = new Intent(mContext, ActWeb.class);
                // getBytes uses the platform default charset. The Base64 text is kept on one line
                // and URL-encoded, so the query string carries it whole.
                byte[] encodeToken = getToken().getBytes();
                String base64Token = Uri.encode(Base64.encodeToString(encodeToken, Base64.NO_WRAP));
                it.putExtra("title", "模拟比赛");
                if (isLogin()) {
                    // The token is encoded even when logged out but only appended when logged in;
                    // a URL already holding "?" gets "&token=" and any other gets "?token=".
                    if (moNiUrl.contains("?")) {
                        it.putExtra("url", moNiUrl + "&token=" + base64Token);
                    } else {
                        it.putExtra("url", moNiUrl + "?token=" + base64Token);
                    }
                } else {
                    it.putExtra("url", moNiUrl);
                }
                startActivity(it);
                break;
            case R.id.tvIntorduce:
                Intent intentIntorduce = new Intent(mContext, ActWeb.class);
                intentIntorduce.putExtra("title", "上金所介绍");
                intentIntorduce.putExtra("url", url + "article/goldintroduce");
                startActivity(intentIntorduce);
                break;
            case R.id.tvInvest:
                Intent intentInvest = new Intent(mContext, ActWeb.class);
                intentInvest.putExtra("title", "投资必读");
                intentInvest.putExtra("url", url + "article/reading");
                startActivity(intentInvest);
                break;
            case R.id.tvPhone:
                // Builds the same hotline dialog as position 4 in startActivity, with the same two
                // numbers.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
                final View rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_mine_hotline, null);
                dialogBuilder.setView(rootView);
                final AlertDialog dialog1 = dialogBuilder.show();
                ImageView iv_back = (ImageView) rootView.findViewById(R.id.iv_back);
                TextView tv_opinion = (TextView) rootView.findViewById(R.id.tv_opinion);
                TextView tv_investment = (TextView) rootView.findViewById(R.id.tv_investment);
                iv_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                    }
                });
                tv_opinion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCall("4000000001");
                        dialog1.dismiss();
                    }
                });
                tv_investment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toCall("4000000002");
                        dialog1.dismiss();
                    }
                });
                break;
            case R.id.tvShare:
                // Same choice as position 5 in startActivity: share for sharers, the frozen-agent
                // notice otherwise.
                if (SPUtils.getInstance().getBoolean("KEY_IS_SHARE")) {
                    shareDialog.show();
                } else {
                    showDialog();
                }
                break;
            default:
                break;
        }
    }
}
