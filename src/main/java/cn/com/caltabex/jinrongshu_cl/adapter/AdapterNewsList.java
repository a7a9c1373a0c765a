/*
 * Binds news items of two layouts into one row view. Items of type 3 show an article block with a
 * title, a time label and an optional image. All other items show a time label and expandable
 * content text. Expansion state is stored per adapter position in a SparseBooleanArray that is
 * handed to ExpandableTextView. clearStatus empties that array, which is needed whenever positions
 * stop matching the items they were recorded for.
 */
package cn.com.caltabex.jinrongshu_cl.adapter;

import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.entity.response.data.RespNews;
import cn.com.caltabex.jinrongshu_cl.view.ExpandableTextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AdapterNewsList extends BaseQuickAdapter<RespNews, BaseViewHolder> {
    /**
     * Keyed by position rather than by item, so a stored expanded flag stays with the slot when
     * the list contents change.
     */
    private SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
    private Resources resources;
    private int colorGray;
    private RelativeLayout.LayoutParams lp;
    private int position;
    public AdapterNewsList(@LayoutRes int layoutResId, @Nullable List data) {
        super(layoutResId,data);
    }

    public void clearStatus(){
        if(mCollapsedStatus != null) {
            mCollapsedStatus.clear();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Records the last position queried; convert does not read this field, because its local
        // position shadows it.
        this.position=position;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

    }

    @Override
    protected void convert(BaseViewHolder helper, RespNews item) {
        String time = item.getTimeStr();
        // A time string longer than 7 characters is split on spaces and its second token shown, so
        // "yyyy-MM-dd HH:mm" shows "HH:mm". A long string with no space throws
        // ArrayIndexOutOfBoundsException.
        if (time.length()>7){
            String[] split = time.split(" ");
            String dete=split[1];
            helper.setText(R.id.tvTime,dete);
        } else if (time.contains("今天")) {
            helper.setText(R.id.tvTime,time.replace("今天","")) ;
        } else if (time.contains("昨天")) {
            // For 昨天 the time comes from createTime instead: its second space-separated token is
            // cut to hours and minutes, so "HH:mm:ss" becomes "HH:mm".
            String[] split = item.getCreateTime().split(" ");
            String dae=split[1];
            String [] stplit1=dae.split(":");
            helper.setText(R.id.tvTime,stplit1[0]+":"+stplit1[1]) ;
        } else {
            helper.setText(R.id.tvTime,time) ;
        }
        RelativeLayout rl1 = helper.getView(R.id.rl1);
        LinearLayout ll = helper.getView(R.id.ll);
        RelativeLayout rl2 = helper.getView(R.id.rl2);
        TextView tvTime = helper.getView(R.id.tvTime);
        // Row 0 hides the divider but keeps its space, because INVISIBLE still takes part in
        // layout; every other row shows it.
        int position = helper.getAdapterPosition();
        if (position==0){
            helper.getView(R.id.view).setVisibility(View.INVISIBLE);
        }else {
            helper.getView(R.id.view).setVisibility(View.VISIBLE);

        }
        // Type 3 hides the content block and the time label and shows the article block. Both
        // branches set all four visibilities so recycled rows switch cleanly.
        if (3==item.getType()){
            rl1.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
            tvTime.setVisibility(View.GONE);
            rl2.setVisibility(View.VISIBLE);
            ImageView ivVator = helper.getView(R.id.iv_vator);
            // The image view is hidden for null, empty or the literal text "null", though Glide is
            // still called with that value.
            if ("null".equals(item.getImage())||item.getImage()==null||"".equals(item.getImage())){
                ivVator.setVisibility(View.GONE);
            }else {
                ivVator.setVisibility(View.VISIBLE);
            }
            helper.setText(R.id.tvTime1,item.getTimeStr()+"         [阅读全文]");
            helper.setText(R.id.tvTitle,item.getTitle());
            Glide.with(mContext)
                    .load(item.getImage())
                    .into(ivVator);
        }else {
            rl1.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            tvTime.setVisibility(View.VISIBLE);
            rl2.setVisibility(View.GONE);
            ExpandableTextView expandableTextView = helper.getView(R.id.expand_text_view);
            // Passing the shared status array with this row's position lets the view restore
            // whether this row was expanded.
            expandableTextView.setText(item.getContent(), mCollapsedStatus, position);
        }

    }


}
