/*
 * Binds the flat list of replies inside one comment thread. Each row shows the avatar, time, like
 * count and icon, and a name line that names the replied-to user when there is one.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveComment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterLiveCommentFloor extends BaseQuickAdapter<RespLiveComment, BaseViewHolder> {
    public AdapterLiveCommentFloor(int layoutResId, @Nullable List<RespLiveComment> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, RespLiveComment item) {
        TextView tvComment = helper.getView(R.id.tv_comment);
        // tv_comment takes both taps and long presses, and the count and praise views take taps;
        // all of these go to the adapter's child listeners.
        helper.addOnClickListener(R.id.tv_comment);
        helper.addOnLongClickListener(R.id.tv_comment);
        helper.addOnClickListener(R.id.tv_commentSum);
        helper.addOnClickListener(R.id.tv_praiseSum);
        helper.setText(R.id.tv_praiseSum, item.getLikeCount() + "");
        ImageView ivUser = helper.getView(R.id.iv_user);
        Glide.with(mContext).load(item.getOwnerUerAvatar()).into(ivUser);
        TextView tvPraiseSum = helper.getView(R.id.tv_praiseSum);
        // The end-side drawable switches with isLike, and the count text is rewritten on every
        // bind.
        if (item.isLike()) {
            tvPraiseSum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_praise2, 0);
        } else {
            tvPraiseSum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_praise1, 0);
        }
        helper.setText(R.id.tv_time, item.getTimeStr());
        tvPraiseSum.setText(item.getLikeCount() + "");
        // An empty or literal null target nickname leaves tv_name as the owner alone, with no
        // colon. Otherwise it reads "owner 回复 target:". The comment text is the same in both
        // cases.
        if ("".equals(item.getTargetNickName()) || "null".equals(item.getTargetNickName())) {
            tvComment.setText(item.getComment());
            helper.setText(R.id.tv_name, item.getOwnerNickName());
        } else {
            helper.setText(R.id.tv_name, item.getOwnerNickName() + " 回复 " + item.getTargetNickName() + ":");
            tvComment.setText(item.getComment() );
        }
    }
}
