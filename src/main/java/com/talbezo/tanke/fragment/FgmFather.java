/*
 * Base fragment for the app's pages. onCreateView builds the view through createView, then runs
 * refresh (which calls initData), clearState and initListeners in that order. setUserVisibleHint
 * is turned into onFragmentVisible and onFragmentInvisible callbacks. onResume and onPause report
 * page start and end to MobclickAgent unless trackPage is false, and activity starts are dropped
 * when CommonUtils reports a rapid click. FragmentHandler delivers messages to showMessage or
 * showError.
 */
package com.talbezo.tanke.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.feed.view.FeedItemView;
import app.util.CommonUtils;

import com.alibaba.fastjson.JSONObject;

import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public abstract class FgmFather extends Fragment implements FeedItemView{

    // views.
    public View rootView;
    /**
     * Set by initArguments from the "itemType" argument, or 0 when that argument is absent.
     */
    public int itemType;

    /**
     * When false, onResume and onPause skip the analytics page calls.
     */
    public boolean trackPage = true;
    public boolean visible = true;
    public Bundle arguments;
    /**
     * Stored in onAttach.
     */
    public Activity activity;

    /**
     * The handler holds this fragment weakly, so a message delivered after the fragment is
     * collected is ignored.
     */
    public final FragmentHandler handler = new FragmentHandler(this);

    @Override
    public abstract View createView(LayoutInflater inflater, ViewGroup container);
    /**
     * 刷新 (pages of the older form load in initData, which this calls)
     */
    @Override
    public void refresh() {
        // onCreateView calls refresh, so initData runs each time the view is created, not just
        // once per fragment.
        initData();
    }

    public void initData() {}
    /**
     * 清除标识
     */
    @Override
    public void clearState() {}

    public void initListeners() {}

    /** Applies the current theme (the host page calls it on each resume). */
    public void refreshTheme() {}

    @Override
    public void showError(String error) {}

    @Override
    public void showEmpty() {}
    @Override
    public void showMessage(String message) {}

    /**
     * The pager shows this page (setUserVisibleHint(true)); pages load lazily here.
     */
    public void onFragmentVisible() {}

    /**
     * The pager moved away from this page.
     */
    public void onFragmentInvisible() {}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The call is not filtered for repeats: each true gives onFragmentVisible and each false
        // gives onFragmentInvisible, even if the value did not change.
        if (isVisibleToUser) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }

    /**
     * Loads the page's data; pages that load on request override it.
     */
    public void loadData() {}

    public void onPageHidden() {}

    public void onIndexChanged(int index) {}

    public void handleLoginExpired(JSONObject jsonObject, Activity activity) {
        // The logout alert fires only for a non-null response whose "success" is false and whose
        // error.code is 5003. Any other failure is left to the caller.
        if (jsonObject != null && activity != null
                && !jsonObject.getBooleanValue("success")
                && 5003 == jsonObject.getJSONObject("error").getIntValue("code")) {
            TankeApplication.instance().logoutAlert(activity);
        }
    }

    public <V extends View > V findView(View parent,  int viewId) {
        return parent.findViewById(viewId);
    }

    public <V extends View> V findChildView(View parent, int viewId, int parentViewId) {
        // Finds the container by parentViewId first, then the child inside it. This picks the
        // right view when the same id appears in more than one subtree.
        return parent.findViewById(parentViewId).findViewById(viewId);
    }

    /**
     * init params.
     */
    public void initArguments() {
        arguments = getArguments();
        if (arguments != null && arguments.containsKey("itemType")) {
            itemType = arguments.getInt("itemType");
        } else {
            itemType = 0;
        }
    }

    /**
     * @return true if the network available.
     */
    public Boolean isNetworkAvailable() {
        // Assumes the host is an ActivityBase. Returns false while the fragment is detached, and
        // true when either the network or Wi-Fi is enabled.
        ActivityBase activity = (ActivityBase) getActivity();
        if (activity != null && (activity.enabledNetwork() || activity.enabledWifi())) {
            return true;
        }
        return false;
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = createView(inflater, container);
        refresh();
        clearState();
        initListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onPause() {
        super.onPause();
        try {
            if (trackPage) {
                // Any analytics exception is printed rather than thrown, so the lifecycle callback
                // still finishes.
                MobclickAgent.onPageEnd(getClass().getName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            if (trackPage) {
                MobclickAgent.onPageStart(getClass().getName());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void startActivity(Intent intent) {
        // While CommonUtils reports a rapid click, the start request is silently dropped.
        if (CommonUtils.isRapidClick()) {
            return;
        }
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (CommonUtils.isRapidClick()) {
            return;
        }
        super.startActivityForResult(intent, requestCode);
    }

    public static class FragmentHandler extends Handler {

        public WeakReference<FgmFather> ownerRef;

        public FragmentHandler(FgmFather inst) {
            ownerRef = new WeakReference<FgmFather>(inst);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            FgmFather inst = ownerRef.get();
            if (inst == null) return;

            // what 0 goes to showMessage and what 1 to showError; other codes are ignored. msg.obj
            // must be a String, or the cast throws.
            switch(msg.what) {
                case 0: {
                    inst.showMessage((String) msg.obj);
                    break;
                }
                case 1: {
                    inst.showError((String) msg.obj);
                    break;
                }
            }
        }
    }

}
