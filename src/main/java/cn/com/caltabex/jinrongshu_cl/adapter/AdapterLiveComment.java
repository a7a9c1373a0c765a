/*
 * Binds top-level live comments with an inline preview of up to two replies. Each row shows
 * avatar, nickname, time, comment text and like count. The tappable and long-pressable child views
 * are registered on every bind. The reply area is laid out from the item's PageInfo, choosing a
 * one-reply, two-reply or two-replies-plus-link layout by its total.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLiveComment;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterLiveComment extends BaseQuickAdapter<RespLiveComment, BaseViewHolder> {
    public AdapterLiveComment(int layoutResId, @Nullable List<RespLiveComment> data) {
        super(layoutResId, data);
    }

    @SuppressLint("NewApi")
    @Override
    protected void convert(BaseViewHolder helper, RespLiveComment item) {
        // These ids are registered on every bind so that taps and long presses on them reach the
        // adapter's child click and long-click listeners.
        helper.addOnClickListener(R.id.tv_moreReply);
        helper.addOnClickListener(R.id.tv_commentSum);
        helper.addOnClickListener(R.id.tv_praiseSum);
        helper.addOnClickListener(R.id.tv_reply1);
        helper.addOnClickListener(R.id.tv_reply2);

        helper.addOnLongClickListener(R.id.tv_reply1);
        helper.addOnLongClickListener(R.id.tv_reply2);
        helper.addOnLongClickListener(R.id.tv_comment);

        TextView tvReply1 = helper.getView(R.id.tv_reply1);
        TextView tvReply2 = helper.getView(R.id.tv_reply2);
        TextView tvContent2 = helper.getView(R.id.tv_content2);
        TextView tvContent1 = helper.getView(R.id.tv_content1);
        TextView tvMoreReply = helper.getView(R.id.tv_moreReply);
        LinearLayout llReplys = helper.getView(R.id.ll_replys);
        ImageView ivUser = helper.getView(R.id.iv_user);
        // Avatar, name, time and comment are rebound for every item, so no value carries over from
        // the previous item on a recycled row.
        Glide.with(mContext).load(item.getOwnerUerAvatar()).into(ivUser);
        helper.setText(R.id.tv_name, item.getOwnerNickName());
        helper.setText(R.id.tv_time, item.getTimeStr());
        helper.setText(R.id.tv_comment, item.getComment());
        TextView tvPraiseSum = helper.getView(R.id.tv_praiseSum);
        // The like icon sits at the end side of the count text and switches between two drawables
        // by isLike. The count beside it is set on every bind.
        if (item.isLike()) {
            tvPraiseSum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_praise2, 0);
        } else {
            tvPraiseSum.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.icon_praise1, 0);
        }
        tvPraiseSum.setText(item.getLikeCount() + "");
        // Replies show only when PageInfo exists and its list is non-empty. The layout is picked
        // by getTotal, not by the list's size, so the list must hold at least two entries whenever
        // the total is anything other than 1.
        if (item.getPageInfo() != null && item.getPageInfo().getList() != null && item.getPageInfo().getList().size() > 0) {
            llReplys.setVisibility(View.VISIBLE);
            // Each branch sets the visibility of every reply view explicitly, because a recycled
            // row may still carry the layout of a different case.
            if (item.getPageInfo().getTotal() == 1) {
                tvReply1.setVisibility(View.VISIBLE);
                tvContent1.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.GONE);
                tvReply2.setVisibility(View.GONE);
                tvMoreReply.setVisibility(View.GONE);
                // An empty string or the literal text null as the target nickname means a plain
                // reply shown as "owner:". Otherwise the header reads "owner 回复 target:" before
                // the comment text.
                if ("".equals(item.getPageInfo().getList().get(0).getTargetNickName()) || "null".equals(item.getPageInfo().getList().get(0).getTargetNickName())) {
                    tvReply1.setText(item.getPageInfo().getList().get(0).getOwnerNickName() + ":");
                    tvContent1.setText(item.getPageInfo().getList().get(0).getComment());
                } else {
                    tvReply1.setText(item.getPageInfo().getList().get(0).getOwnerNickName() + " 回复 " + item.getPageInfo().getList().get(0).getTargetNickName() + ":");
                    tvContent1.setText(item.getPageInfo().getList().get(0).getComment());
                }
            } else if (item.getPageInfo().getTotal() == 2) {
                tvReply1.setVisibility(View.VISIBLE);
                tvReply2.setVisibility(View.VISIBLE);
                tvContent1.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.VISIBLE);
                tvMoreReply.setVisibility(View.GONE);
                if ("".equals(item.getPageInfo().getList().get(0).getTargetNickName()) || "null".equals(item.getPageInfo().getList().get(0).getTargetNickName())) {
                    tvReply1.setText(item.getPageInfo().getList().get(0).getOwnerNickName() + ":");
                    tvContent1.setText(item.getPageInfo().getList().get(0).getComment());
                } else {
                    tvReply1.setText(item.getPageInfo().getList().get(0).getOwnerNickName() + " 回复 " + item.getPageInfo().getList().get(0).getTargetNickName() + ":");
                    tvContent1.setText(item.getPageInfo().getList().get(0).getComment());
                }
                // The second reply uses the same header rule as the first, reading from list index
                // 1.
                if ("".equals(item.getPageInfo().getList().get(1).getTargetNickName()) || "null".equals(item.getPageInfo().getList().get(1).getTargetNickName())) {
                    tvReply2.setText(item.getPageInfo().getList().get(1).getOwnerNickName() + ":");
                    tvContent2.setText(item.getPageInfo().getList().get(1).getComment());
                } else {
                    tvReply2.setText(item.getPageInfo().getList().get(1).getOwnerNickName() + " 回复 " + item.getPageInfo().getList().get(1).getTargetNickName() + ":");
                    tvContent2.setText(item.getPageInfo().getList().get(1).getComment());
                }
            } else {
                // Any total other than 1 or 2 lands here. The first two replies are shown plus a
                // link built from the total; for example, a total of 5 gives 查看全部5条回复.
                tvReply1.setVisibility(View.VISIBLE);
                tvReply2.setVisibility(View.VISIBLE);
                tvContent1.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.VISIBLE);
                tvMoreReply.setVisibility(View.VISIBLE);
                if ("".equals(item.getPageInfo().getList().get(0).getTargetNickName()) || "null".equals(item.getPageInfo().getList().get(0).getTargetNickName())) {
                    tvReply1.setText(item.getPageInfo().getList().get(0).getOwnerNickName() + ":");
                    tvContent1.setText(item.getPageInfo().getList().get(0).getComment());
                } else {
                    tvReply1.setText(item.getPageInfo().getList().get(0).getOwnerNickName() + " 回复 " + item.getPageInfo().getList().get(0).getTargetNickName() + ":");
                    tvContent1.setText(item.getPageInfo().getList().get(0).getComment());
                }
                if ("".equals(item.getPageInfo().getList().get(1).getTargetNickName()) || "null".equals(item.getPageInfo().getList().get(1).getTargetNickName())) {
                    tvReply2.setText(item.getPageInfo().getList().get(1).getOwnerNickName() + ":");
                    tvContent2.setText(item.getPageInfo().getList().get(1).getComment());
                } else {
                    tvReply2.setText(item.getPageInfo().getList().get(1).getOwnerNickName() + " 回复 " + item.getPageInfo().getList().get(1).getTargetNickName() + ":");
                    tvContent2.setText(item.getPageInfo().getList().get(1).getComment());
                }
                tvMoreReply.setText("查看全部" + item.getPageInfo().getTotal() + "条回复");
            }
        } else {
            // With no replies, the whole reply block and the link are hidden. The individual reply
            // views keep whatever visibility they had, but they sit inside the hidden block.
            llReplys.setVisibility(View.GONE);
            tvMoreReply.setVisibility(View.GONE);
        }
    }
}
