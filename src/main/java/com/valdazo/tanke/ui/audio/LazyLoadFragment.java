/*
 * Decides when a fragment, and any nested fragments below it, should run loadData once it is both
 * created and shown. Two paths lead to a load: setUserVisibleHint drives tryLoadWhenVisible for
 * pager-style visibility, while onActivityCreated and onHiddenChanged drive tryLoadWhenHidden for
 * show and hide switching. Each path checks the parent's flags first, loads only if nothing is
 * loaded yet or shouldReload allows it, sets loaded, then pushes the same check down to child
 * fragments. onDestroy resets all four flags so a reused instance starts over.
 */
package com.valdazo.tanke.ui.audio;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.List;

public abstract class LazyLoadFragment extends BaseFragment {
    /**
     * Starts true, so a fragment counts as hidden until onHiddenChanged(false) reports otherwise;
     * lazyLoadChildren skips any child still marked hidden.
     */
    public boolean hidden = true; // 当前是否隐藏
    public boolean loaded;        // 当前fragment是否已经加载数据
    public boolean created;       // 该fragment的View是否已经创建
    public boolean userVisible;   // setUserVisibleHint方法中判断当前fragment是否可见的标记

    public abstract void loadData();

    /**
     * Returning true makes every qualifying visibility event run loadData again, not only the
     * first one.
     */
    public boolean shouldReload() {
        // 可以由子类实现权限判断或者其他判断
        return false;
    }

    public void tryLoadWhenVisible() {
        // Example: a top-level fragment with created and userVisible both true passes, since
        // isParentVisible is true when there is no parent; the first call loads and sets loaded,
        // and a second call does nothing unless shouldReload returns true.
        if (!created || !userVisible || !isParentVisible()) {
            // 父容器不可见，也需要拦下
            return;
        }
        if (shouldReload() || !loaded) {
            loadData();
            // loaded is set after loadData returns, so if loadData throws, loaded stays false and
            // a later event tries again.
            loaded = true;
            // Children are checked only after this fragment has loaded, and their isParentVisible
            // reads this fragment's userVisible.
            notifyChildrenVisible();
        }
    }

    public void tryLoadWhenHidden() {
        // Only the parent's state is checked on this path, not created, userVisible or this
        // fragment's own hidden flag.
        if (isParentHidden()) {
            // 父容器隐藏时，不需要加载数据
            return;
        }

        if (shouldReload() || !loaded) {
            loadData();
            loaded = true;
            lazyLoadChildren();
        }

    }

    public final boolean isParentHidden() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            // 没有父容器，判断是否隐藏无意义
            return false;
        }
        if (parentFragment instanceof LazyLoadFragment) {
            return ((LazyLoadFragment) parentFragment).hidden;
        }
        // A parent that is a plain Fragment counts as hidden, so its children never load through
        // tryLoadWhenHidden.
        return true;
    }

    /**
     * 通知子容器去做懒加载
     */
    public final void lazyLoadChildren() {
        List<Fragment> childFragmentManagerFragments = getChildFragmentManager().getFragments();
        if (childFragmentManagerFragments.isEmpty()) {
            // 没有子容器
            return;
        }
        for (Fragment fragment : childFragmentManagerFragments) {
            if (fragment instanceof LazyLoadFragment) {
                LazyLoadFragment lazyFragment = (LazyLoadFragment) fragment;
                if (!lazyFragment.hidden) {
                    // 子容器可见时，才做懒加载
                    lazyFragment.tryLoadWhenHidden();
                }
            }
        }
    }

    /**
     * 父容器可见时，通知子容器做懒加载
     */
    public final void notifyChildrenVisible() {
        List<Fragment> childFragmentManagerFragments = getChildFragmentManager().getFragments();
        if (childFragmentManagerFragments.isEmpty()) {
            // 没有子容器
            return;
        }
        for (Fragment fragment : childFragmentManagerFragments) {
            if (fragment instanceof LazyLoadFragment) {
                LazyLoadFragment lazyFragment = (LazyLoadFragment) fragment;
                // Only children whose own hint says visible are retried; the rest wait for their
                // own setUserVisibleHint call.
                if (lazyFragment.userVisible) {
                    lazyFragment.tryLoadWhenVisible();
                }

            }
        }
    }

    public final boolean isParentVisible() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment == null) {
            // 没有父容器判断父容器是否可见没有意义
            return true;
        }
        if (parentFragment instanceof LazyLoadFragment) {
            return ((LazyLoadFragment) parentFragment).userVisible;
        }
        // A parent that is not a LazyLoadFragment counts as not visible, so children of a plain
        // Fragment never load through tryLoadWhenVisible.
        return false;
    }

    /**
     * Fragment实例被创建并且已经和相应的Activity关联起来的时候，在这个回调里面
     * 进行一些初始化相关的操作
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 如果父容器可见时，当前容器的View还没调用，会被拦截
        // 解决：当前容器的View被创建时，尝试去加载数据，内体是否真正执行由tryLoadWhenHidden内部判断
        created = true;
        // This call ignores created; setting created first matters only so that a later
        // tryLoadWhenVisible can pass its check.
        tryLoadWhenHidden();
    }

    /**
     * Fragment销毁时重置懒加载状态
     */
    @Override
    public void onDestroy() {
        created = false;
        userVisible = false;
        loaded = false;
        // hidden returns to its starting value of true, matching a fresh instance.
        hidden = true;

        super.onDestroy();
    }

    /**
     * hide() 和 show() 切换回调
     *
     * @param hidden true: hide false: show
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Stored before the load so that child fragments calling isParentHidden during
        // lazyLoadChildren see the new state.
        this.hidden = hidden;
        if (!hidden) {
            // 因为Fragment被重用时，只会调用onHiddenChanged
            // 所以在继续显示的情况下调用tryLoadWhenHidden()来懒加载数据
            tryLoadWhenHidden();
        }
    }

    /**
     * 记录对用户是否可见，并尝试懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.userVisible = isVisibleToUser;
        // Called even when the hint turns false; the userVisible check inside then stops the load.
        tryLoadWhenVisible();
    }
}
