/*
 * Shows the details of one live session. When the fragment becomes visible, it reads an "id" and a
 * "type" from its arguments and asks a LiveReplayPresenter for the detail. It then fills the bound
 * views when the presenter calls back setDataLiveDetails. The ButterKnife bindings are made in
 * onCreateView and released in onDestroyView, where the presenter is also torn down. The comment,
 * like and chat callbacks of the view interface have empty bodies here, so only the detail
 * callback changes the screen.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.home;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.ChatList;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveComment;
import cn.com.caltabex.jinrongshu_cl.presenter.LiveReplayPresenter;
import cn.com.caltabex.jinrongshu_cl.presenter.iview.ILiveReplayView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FragLiveDetail extends LazyBaseFragment implements ILiveReplayView {

    /**
     * Created lazily on the first getData and reused for later visibility changes, so showing the
     * fragment again does not build another presenter.
     */
    private LiveReplayPresenter liveReplayPresenter;
    /**
     * Overwritten from the arguments each time the fragment becomes visible; Bundle.getInt yields
     * 0 when the "id" key is absent.
     */
    private int id;
    /**
     * Read from the "type" argument alongside id, with the same default of 0 when absent, and
     * passed unchanged to the presenter.
     */
    private int type;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_class_type)
    TextView tvClassType;
    @BindView(R.id.iv_teacher)
    CircleImageView ivTeacher;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_detail)
    TextView tvTeacherDetail;
    @BindView(R.id.tv_teacher_detail2)
    TextView tvTeacherDetail2;
    Unbinder unbinder;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_live_detail;
    }

    @Override
    protected void initView(View contentView) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void processClick(View view) {
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Loading waits until the fragment is shown, so a page that is never opened sends no
        // request; each time it becomes visible again the request is repeated.
        if (isVisible) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                id = bundle.getInt("id");
                type = bundle.getInt("type");
                getData();
            }
        }
    }

    public void getData() {
        if (liveReplayPresenter == null){
            liveReplayPresenter = new LiveReplayPresenter(this);
        }
        // The token from the base class goes with id and type; the answer arrives later through
        // setDataLiveDetails rather than as a return value.
        liveReplayPresenter.getLiveInformationDetail(getToken(),id,type);
    }

    @Override
    public void setDataLiveDetails(RespLive respLive) {
        // These setters need the bound view fields, which hold views only between onCreateView and
        // onDestroyView.
        tvContent.setText(respLive.getIntroduction());
        tvClassType.setText(respLive.getCloudClassTypeName());
        // Glide.with(this) ties the image load to this fragment's lifecycle.
        Glide.with(this).load(respLive.getTeacherHeadImg()).into(ivTeacher);
        tvTeacherName.setText(respLive.getTeacherName());

        // the teacher introduction arrives as HTML
        tvTeacherDetail.setText(Html.fromHtml(respLive.getTeacherIntroduction().trim()));
    }

    @Override
    public void setCommentList(List<RespLiveComment> commentList) {

    }

    @Override
    public void likeSucc(boolean isSucc, int position) {

    }

    @Override
    public void noLikeSucc(boolean isLike, int position) {

    }

    @Override
    public void floorCommentList(List<RespLiveComment> commentList) {

    }

    @Override
    public void addCommentSucc(int commentType) {

    }

    @Override
    public void deleteSucc(boolean isFloor, int position, int floorPosition) {

    }

    @Override
    public void getViewCount(String count) {

    }

    @Override
    public void getChatList(ChatList chatList) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can clear the view fields; super.onCreateView must
        // have inflated the layout first, because the lookup runs against rootView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // The presenter exists only if getData ever ran, which needs arguments and a visible
        // switch, hence the null check.
        if (liveReplayPresenter != null){
            liveReplayPresenter.onDestroy();
        }
    }

}
