/*
 * Builds a quote screen with three three-column grids of option chips, one for amounts, one for
 * expectations and one for periods, plus a free-text amount field. initView disables scrolling on
 * each grid and gives all three one shared divider. bindEvent creates an adapter and click
 * listener per grid and a watcher on the amount field. initData fills the lists and attaches the
 * adapters, so it needs the adapters from bindEvent. Each click handler checks the tapped chip and
 * unchecks the rest of that grid, and the amount field and amount chips clear each other.
 */
package cn.com.caltabex.jinrongshu_cl.fragment;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.com.caltabex.jinrongshu_cl.R;
import cn.com.caltabex.jinrongshu_cl.adapter.AdapterPriceMYBJ;
import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;
import cn.com.caltabex.jinrongshu_cl.entity.PriceMYBJ;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.wordplat.easydivider.RecyclerViewGridDivider;

import java.util.ArrayList;

/**
 * 询价
 */
public class AskPriceFragment extends BaseFragment {
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.tvCurrentPrice)
    TextView tvCurrentPrice;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPrecent)
    TextView tvPrecent;
    @BindView(R.id.tMYBJ)
    TextView tMYBJ;
    @BindView(R.id.etMYBJ)
    EditText etMYBJ;
    @BindView(R.id.recyclerViewMoney)
    RecyclerView recyclerViewMYBJ;
    @BindView(R.id.recyclerViewExpect)
    RecyclerView recyclerViewExpect;
    @BindView(R.id.recyclerViewCircleTime)
    RecyclerView recyclerViewCircleTime;
    @BindView(R.id.btnBuy)
    Button btnBuy;

    @BindView(R.id.tXQZQ)
    TextView tXQZQ;
    @BindView(R.id.tQLJBL)
    TextView tQLJBL;
    @BindView(R.id.tDQRQ)
    TextView tDQRQ;
    Unbinder unbinder;


    private AdapterPriceMYBJ mybjAdapter;
    private AdapterPriceMYBJ expectAdapter;
    private AdapterPriceMYBJ circleTimeAdapter;

    private ArrayList<PriceMYBJ> mybjItems = new ArrayList<>();
    private ArrayList<PriceMYBJ> expectItems = new ArrayList<>();
    private ArrayList<PriceMYBJ> circleTimeItems = new ArrayList<>();
    /**
     * Only read by getData, which shows it in a toast.
     */
    private String code = "0";

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_ask_price;
    }

    @Override
    protected void initView(View contentView) {
        //设置RecyclerView布局管理器
        recyclerViewMYBJ.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // All three sizes are 5dp in pixels: the row gaps get 10dp margins at each end and the
        // column gaps get 5dp.
        int margin = SizeUtils.dp2px(5);
        int width = SizeUtils.dp2px(5);
        int height = SizeUtils.dp2px(5);
        RecyclerViewGridDivider recyclerViewGridDivider=new RecyclerViewGridDivider(3, width, height);
        recyclerViewGridDivider.setRowDividerMargin(margin * 2, margin * 2);
        recyclerViewGridDivider.setColDividerMargin(margin, margin);
        // Outer left and right dividers are hidden, so the gaps fall only between the three
        // columns.
        recyclerViewGridDivider.setShowLeftDivider(false);
        recyclerViewGridDivider.setShowRightDivider(false);
        recyclerViewGridDivider.setDividerClipToPadding(false);
        recyclerViewGridDivider.setBackgroundColor(Color.WHITE);
        //设置RecyclerView分割线
        recyclerViewMYBJ.addItemDecoration(recyclerViewGridDivider);

        //设置RecyclerView布局管理器
        recyclerViewExpect.setLayoutManager(new GridLayoutManager(mContext, 3) {
            // Returns the parent's horizontal check, which is false for this vertical grid, so
            // vertical scrolling is off as well.
            @Override
            public boolean canScrollVertically() {
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // The same divider instance is reused for all three grids, so changing its settings
        // changes all of them.
        recyclerViewExpect.addItemDecoration(recyclerViewGridDivider);

        //设置RecyclerView布局管理器
        recyclerViewCircleTime.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return super.canScrollHorizontally();
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        recyclerViewCircleTime.addItemDecoration(recyclerViewGridDivider);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void bindEvent() {
        etMYBJ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any edit to the amount field unchecks every amount chip, so typed text and a chip
            // are never both chosen.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (null!=mybjItems){
                    for (int i = 0; i < mybjItems.size(); i++) {
                        mybjItems.get(i).setCheck(false);
                    }
                    mybjAdapter.notifyDataSetChanged();
                }

            }

            // Runs after onTextChanged. When the trimmed text is empty it checks the first chip
            // and unchecks the others. For example, deleting the last character first clears all
            // chips, then reselects "20万".
            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                if (trim.length()==0) {
                    for (int i = 0; i < mybjItems.size(); i++) {
                        if (i==0){
                            mybjItems.get(i).setCheck(true);
                        }else {
                            mybjItems.get(i).setCheck(false);
                        }
                    }
                    mybjAdapter.notifyDataSetChanged();
                }
            }
        });

        // Each adapter is built here, but initData attaches it, so this method must run before
        // initData.
        mybjAdapter = new AdapterPriceMYBJ(R.layout.recyclerview_xunjia, mybjItems);
        mybjAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The field is cleared before the loop. The watcher callbacks this triggers
                // uncheck every chip and then check index 0. The loop then checks only the tapped
                // position, so its result wins. Clearing after the loop would reset the choice to
                // the first chip.
                etMYBJ.setText("");
                int size = mybjItems.size();
                // For example, tapping position 2 leaves "50万" checked and the other four
                // unchecked. Tapping a chip that is already checked leaves it checked, so a grid
                // cannot be emptied by a tap.
                for (int i = 0; i <size; i++) {
                    PriceMYBJ item = mybjItems.get(i);
                    if (i==position){
                        if (!item.isCheck()){
                            item.setCheck(true);
                        }
                    }else {
                        item.setCheck(false);
                    }
                }
                mybjAdapter.notifyDataSetChanged();
            }
        });

        expectAdapter = new AdapterPriceMYBJ(R.layout.recyclerview_xunjia, expectItems);
        expectAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int size = expectItems.size();
                for (int i = 0; i <size; i++) {
                    PriceMYBJ item = expectItems.get(i);
                    if (i==position){
                        if (!item.isCheck()){
                            item.setCheck(true);
                        }
                    }else {
                        item.setCheck(false);
                    }
                }
                expectAdapter.notifyDataSetChanged();
            }
        });

        circleTimeAdapter = new AdapterPriceMYBJ(R.layout.recyclerview_xunjia, circleTimeItems);
        // Keeps one period chip checked, the same way the expectation grid does.
        circleTimeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int size = expectItems.size();
                for (int i = 0; i <size; i++) {
                    PriceMYBJ item = circleTimeItems.get(i);
                    if (i==position){
                        if (!item.isCheck()){
                            item.setCheck(true);
                        }
                    }else {
                        item.setCheck(false);
                    }
                }
                circleTimeAdapter.notifyDataSetChanged();
            }
        });

    }


    @Override
    protected void initData() {
        // Runs before the lists are filled, so it only reports the current code.
        getData();
        mybjItems.add(new PriceMYBJ("20万"));
        mybjItems.add(new PriceMYBJ("30万"));
        mybjItems.add(new PriceMYBJ("50万"));
        mybjItems.add(new PriceMYBJ("100万"));
        mybjItems.add(new PriceMYBJ("200万"));

        // The expectation and period grids preselect their first entry through the two-argument
        // constructor.
        expectItems.add(new PriceMYBJ("20%",true));
        expectItems.add(new PriceMYBJ("30%"));
        expectItems.add(new PriceMYBJ("50%"));

        circleTimeItems.add(new PriceMYBJ("1周",true));
        circleTimeItems.add(new PriceMYBJ("2周"));
        circleTimeItems.add(new PriceMYBJ("1月"));

        // Adapters are attached only after all three lists are filled.
        recyclerViewMYBJ.setAdapter(mybjAdapter);
        recyclerViewExpect.setAdapter(expectAdapter);
        recyclerViewCircleTime.setAdapter(circleTimeAdapter);

    }

    @Override
    protected void processClick(View view) {

    }

    private void getData() {
        showTosat("getData: " + code);
    }


    @Override
    public boolean isRegisterEvent() {
        return false;
    }

    /**
     * The binding class routes taps on both views here through a debouncing listener.
     */
    @OnClick({R.id.btnBuy, R.id.ivSearch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBuy: {//买保交易
                break;
            }
            case R.id.ivSearch: {//搜索

                break;
            }
        }
    }
}
