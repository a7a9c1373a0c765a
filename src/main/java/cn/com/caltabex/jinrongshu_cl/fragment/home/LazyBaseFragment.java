/*
 * Turns the two ways a fragment becomes visible, pager hints and show/hide, into one pair of
 * callbacks that fire only once a view exists. Each path first checks isViewCreated, and
 * onViewCreated replays a hint that came too early. isFirstVisible is never reset, so
 * onFragmentFirstVisible runs once per fragment instance even when its view is rebuilt.
 * onDestroyView clears the state without sending a false callback.
 */
package cn.com.caltabex.jinrongshu_cl.fragment.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.com.caltabex.jinrongshu_cl.base.BaseFragment;

/**
 * 懒加载 Fragment：在对用户可见时才回调 onFragmentVisibleChange / onFragmentFirstVisible。
 * ViewPager 中的页面由 setUserVisibleHint 触发，add/show 的 Fragment 由视图创建和 onHiddenChanged 触发。
 * 视图创建时的回调在 initView/bindEvent/initData 之前执行，子类可在其中先读取参数。
 */
public abstract class LazyBaseFragment extends BaseFragment {
    private boolean isViewCreated;
    /**
     * Only dispatchVisible clears it, and onDestroyView leaves it alone, so a rebuilt view gets no
     * second first-visible call.
     */
    private boolean isFirstVisible = true;
    private boolean isFragmentVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // 视图还没创建时，等 onViewCreated 再回调
        if (!isViewCreated) {
            return;
        }
        // Unlike the false branch, this one does not check isFragmentVisible, so every true hint
        // with a view reports visibility again.
        if (isVisibleToUser) {
            dispatchVisible();
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        isViewCreated = true;
        // Covers a pager page whose hint was set before the view existed: the early
        // setUserVisibleHint returned, so the callback is sent here.
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible();
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // An off-screen pager page stays invisible however it is shown or hidden.
        if (!isViewCreated || !getUserVisibleHint()) {
            return;
        }
        if (!hidden) {
            dispatchVisible();
        } else if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so hints arriving while the view is gone are held until onViewCreated.
        isViewCreated = false;
        isFragmentVisible = false;
    }

    private void dispatchVisible() {
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        isFragmentVisible = true;
        onFragmentVisibleChange(true);
    }

    /**
     * 可见状态变化，isVisible 为 true 表示对用户可见
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    /**
     * 第一次对用户可见
     */
    protected void onFragmentFirstVisible() {

    }
}
