/*
 * Binds each RespLive to a list row. Title, introduction and cover image are set for every item,
 * and the live status picks the rest. Status 0 shows the first tag and a start-time line with no
 * likes. Status 1 or 2 shows the second or third tag with view and like counts. Any other value
 * hides every tag and the column.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespLive;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterLiveList extends BaseQuickAdapter<RespLive, BaseViewHolder> {

    public AdapterLiveList(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RespLive item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // tv_num is written directly in the status 0 branch and through the helper in the others;
        // both reach the same view.
        TextView tv_num = helper.getView(R.id.tv_num);
        TextView tv_zan = helper.getView(R.id.tv_zan);
        helper.setText(R.id.tv_content, item.getIntroduction());
        TextView tv_tag1 = helper.getView(R.id.tv_tag1);
        TextView tv_tag2 = helper.getView(R.id.tv_tag2);
        TextView tv_tag3 = helper.getView(R.id.tv_tag3);
        TextView tv_column=helper.getView(R.id.tvColumn);
        // Each branch sets every tag's visibility because recycled rows keep whatever the last
        // item set; only the last branch hides the column.
        tv_column.setVisibility(View.VISIBLE);
        if (item.getLiveStatus()==0){ //预告
            tv_tag1.setVisibility(View.VISIBLE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
            // When beginTimeStr is null or empty, the row falls back to the planned begin time
            // followed by a suffix; otherwise the preformatted string is shown as is.
            String beginTimeStr=item.getBeginTimeStr();
            if (TextUtils.isEmpty(beginTimeStr)){
                tv_num.setText(item.getBeginPlanTime()+"开课" );
            }else {
                tv_num.setText(beginTimeStr);
            }
            tv_zan.setVisibility(View.GONE);
        }else if (item.getLiveStatus()==1){ //直播中
            tv_tag2.setVisibility(View.VISIBLE);
            tv_tag1.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
            tv_zan.setVisibility(View.VISIBLE);
            // Counts are joined to a unit string, so a view count of 12 shows as "12人观看" and 5
            // likes as "5人赞".
            helper.setText(R.id.tv_num,item.getViewsCount()+"人观看");
            helper.setText(R.id.tv_zan,item.getLikeCount()+"人赞");

        }else if (item.getLiveStatus()==2){ //回放
            tv_tag1.setVisibility(View.GONE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.VISIBLE);
            tv_zan.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_num,item.getViewsCount()+"人观看");
            helper.setText(R.id.tv_zan,item.getLikeCount()+"人赞");
        }else { //隐藏面板
            tv_tag1.setVisibility(View.GONE);
            tv_tag2.setVisibility(View.GONE);
            tv_tag3.setVisibility(View.GONE);
            tv_column.setVisibility(View.GONE);
            tv_zan.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_num,item.getViewsCount()+"人观看");
            helper.setText(R.id.tv_zan,item.getLikeCount()+"人赞");
        }
        ImageView ivVator = helper.getView(R.id.iv_vator);
        // Glide loads the cover into the recycled ImageView, replacing any request the previous
        // row started on that view.
        Glide.with(mContext)
                .load(item.getCoverImgUrl())
                .into(ivVator);
    }

}
