/*
 * Full-screen first-run guide: a three-page image pager with a row of indicator dots and a red dot
 * that slides along the row as the user swipes. initData builds one page image and one gray dot
 * per drawable, and after the first layout the gap between the first two dots is measured so
 * scroll callbacks can place the red dot. Selecting a page swaps the title and caption, and the
 * start button shows only on the last page. Tapping it stores isFirstUse as false, opens ActMain
 * and finishes this screen.
 */
package cn.com.caltabex.jinrongshu_cl.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.GuideAdapter;
import cn.com.caltabex.jinrongshu_cl.base.BaseActivity;

import com.blankj.utilcode.util.SPUtils;
import com.youth.banner.transformer.DepthPageTransformer;

import java.util.ArrayList;

public class ActGuide extends BaseActivity {

  @BindView(R.id.vp_guide)
  ViewPager mViewPager;
  @BindView(R.id.ll_container)
  LinearLayout llContainer;
  @BindView(R.id.iv_red)
  ImageView ivRedPoint;
  @BindView(R.id.start_btn)
  TextView tvStart;
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tvContent)
  TextView tvContent;

  private ArrayList<ImageView> mImageViewList;
  /**
   * Page backgrounds in display order; its length sets both the page count and the dot count.
   */
  private int[] mImageIds = new int[]{R.drawable.page2, R.drawable.page3,
      R.drawable.page1};
  /**
   * Pixel distance between the left edges of two neighbouring dots; it stays 0 until the first
   * layout pass, so the red dot does not move for scrolls before then.
   */
  private int mPaintDis;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.activity_guide);

  }

  @Override
  protected void initView() {

  }

  @Override
  protected void bindEvent() {
    // 设置点击事件
    tvStart.setOnClickListener(this);

    // Runs once after layout because child positions are 0 before it; the listener removes itself
    // first so later layouts do not re-measure, and it needs at least two dots in the container.
    ivRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

      @Override
      public void onGlobalLayout() {
        ivRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);

        mPaintDis = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();
        System.out.println("距离：" + mPaintDis);
      }
    });

    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      //重写页面滚动的方法,三个参数:当前滑动的页面position,滑动的百分比比,滑动到了那个像素的位置
      @Override
      public void onPageScrolled(int position, float positionOffset,
                                 int positionOffsetPixels) {
        // Red dot offset = whole pages passed plus the fraction of the current swipe; with a 40 px
        // gap, position 1 and offset 0.5 give 20 + 40 = 60 px.
        int letfMargin = (int) (mPaintDis * positionOffset) + mPaintDis * position;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivRedPoint
            .getLayoutParams();
        params.leftMargin = letfMargin;

        ivRedPoint.setLayoutParams(params);
      }


      @Override
      public void onPageSelected(int position) {
        // Index 2 is the last of the three pages, so only it shows the start button; pages 0 and 1
        // hide it again when swiped back to.
        if (position == 2) {
          tvStart.setVisibility(View.VISIBLE);
          tvTitle.setText("安全可靠");
          tvContent.setText("上金所授权交易,理财更安心");
        } else if (position == 1) {
          tvStart.setVisibility(View.GONE);
          tvTitle.setText("即时交易");
          tvContent.setText("随时操作,夜间也可交易");
        } else {
          tvStart.setVisibility(View.GONE);
          tvTitle.setText("即时快讯");
          tvContent.setText("财经快讯,助你财富腾飞");
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @Override
  protected void initData() {
    mImageViewList = new ArrayList<>();
    // Each pass adds one page and one dot, and every dot after the first gets a 20 px left margin,
    // which is part of the gap measured into mPaintDis.
    for (int i = 0; i < mImageIds.length; i++) {
      ImageView imageView = new ImageView(this);
      imageView.setBackgroundResource(mImageIds[i]);
      mImageViewList.add(imageView);

      ImageView point = new ImageView(this);
      point.setImageResource(R.drawable.shape_point1);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      if (i > 0) {
        params.leftMargin = 20;
      }
      point.setLayoutParams(params);
      llContainer.addView(point);
    }

    GuideAdapter adapter = new GuideAdapter(mImageViewList);
    // Passing true draws pages in reverse order, as the depth transformer stacks the incoming page
    // beneath the outgoing one.
    mViewPager.setPageTransformer(true, new DepthPageTransformer());
    mViewPager.setAdapter(adapter);
  }

  @Override
  protected void processClick(View view) {
    // Only the start button is handled here; it was registered with this activity as its click
    // listener in bindEvent.
    switch (view.getId()) {
      case R.id.start_btn:
        // 更新sp
        SPUtils.getInstance().put("isFirstUse", false);
        // 跳转主页面
        startActivity(new Intent(mContext, ActMain.class));
        finish();
        break;
    }
  }

}
