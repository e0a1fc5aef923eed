/*
 * A React Native navigation module built over ActivityStack. It reports the class name of the top
 * activity, finishes the last activity, and starts activities named by class. It turns a
 * JavaScript props map into intent extras and can finish every instance of a class. push and
 * pushWithCallBack start from ActivityStack.getTopActivity(). pop and removePage close activities
 * taken from ActivityStack's lists.
 */
package com.talbezo.tanke.react.bridge;

import android.app.Activity;
import android.content.Intent;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.talbezo.tanke.ActivityBase;
import com.valdazo.tanke.ui.mywritepage.MyDraftActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.config4.ActivityStack;
import app.util.StringUtils;

public class RNBridgeNavigation extends ReactContextBaseJavaModule {

    public RNBridgeNavigation(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "RNBridgeNavigation";
    }

    @ReactMethod
    public void getPackageName(final Callback callback) {
        // A fixed string is returned, whatever the running package is.
        callback.invoke("com.valdazo.tanke");
    }

    @ReactMethod
    public void getPreviousPage(final Callback callback) {
        // The top page is the last list entry. A null list, an empty list or a null entry all
        // answer "".
        List<ActivityBase> activities = ActivityStack.getActivities();
        ActivityBase topActivity;
        if (activities != null && !activities.isEmpty()) {
            topActivity = activities.get(activities.size() - 1);
            if (topActivity != null) {
                callback.invoke(topActivity.getClass().getName());
            } else {
                callback.invoke("");
            }
        } else {
            callback.invoke("");
        }

    }

    @ReactMethod
    public void pop(boolean animate) {
        try {
            List<ActivityBase> activityBases = ActivityStack.getActivities();
            // The last activity is finished and removed from the stack's list, and
            // MyDraftActivity's reload flag is set. Any exception, such as a null list, is only
            // printed.
            if (activityBases.size() > 0) {
                ActivityBase activityBase = activityBases.get(activityBases.size() - 1);
                activityBase.finish();
                if (activityBases.size() > 0) {
                    activityBases.remove(activityBases.size() - 1);
                }
                MyDraftActivity.setNeedToReloadDraftData(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void push(boolean animate, ReadableMap param) {
        // 处理参数校验，防止crash
        if (param != null) {
            try {
                // The map must hold "name", a fully qualified class name, and may hold a
                // "propertys" map. For example, {name: "com.x.FooActivity", propertys: {id: 3}}.
                if (param.hasKey("name")) {
                    String className = param.getString("name");
                    ReadableMap paramsMap = param.hasKey("propertys") ? param.getMap("propertys") : null;
                    // 是否找到了class 的key值
                    if (!StringUtils.isBlank(className)) {
                        // An unknown name throws ClassNotFoundException, which the catch below
                        // swallows, so nothing is started.
                        Class<?> aClass = Class.forName(className);
                        Intent intent = new Intent(ActivityStack.getTopActivity(), aClass);
                        // 根据参数添加键值对
                        if (paramsMap != null)
                            getParamsBaseOnPush(intent, paramsMap.toHashMap());
                        ActivityStack.getTopActivity().startActivity(intent);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @ReactMethod
    public void pushWithCallBack(boolean animate, ReadableMap param, Callback callback) {
        push(animate, param);
        // The callback fires once push returns, whether or not an activity was started.
        callback.invoke();
    }

    @ReactMethod
    public void removePage(String page) {
        List<ActivityBase> allActivities = ActivityStack.getActivities();
        List<Activity> historyActivities = ActivityStack.getActivityHistory();
        List<Activity> temporaryeActivities = new ArrayList<>();
        // History entries come first and live ones after. Every activity whose class name equals
        // page exactly is finished, and an activity found in both lists is finished twice.
        temporaryeActivities.addAll(historyActivities);
        temporaryeActivities.addAll(allActivities);


        for (Activity item : temporaryeActivities) {
            if (item != null && item.getClass().getName().equals(page)) {
                item.finish();
            }
        }
    }

    /**
     * Strings, Integers, Booleans, Doubles and Floats become extras, and other values such as
     * nested maps, arrays and nulls are skipped. Numbers from toHashMap arrive as Double, so {id:
     * 3, title: "x"} becomes a double extra id = 3.0 and a string extra title = "x".
     */
    public void getParamsBaseOnPush(Intent intent, HashMap param) {
        if (intent == null || param == null) return;
        for (Object key : param.keySet()) {
            Object item = param.get(key);
            if (item instanceof String) {
                intent.putExtra(String.valueOf(key), String.valueOf(item));
            } else if (item instanceof Integer) {
                intent.putExtra(String.valueOf(key), StringUtils.parseInt(String.valueOf(item)));
            } else if (item instanceof Boolean) {
                intent.putExtra(String.valueOf(key), (Boolean) item);
            } else if (item instanceof Double) {
                intent.putExtra(String.valueOf(key), Double.valueOf(String.valueOf(item)));
            } else if (item instanceof Float) {
                intent.putExtra(String.valueOf(key), Float.valueOf(String.valueOf(item)));
            }
        }
    }
}
