/*
 * Tracks the app's open screens in static lists, so any code can find, count or close them without
 * holding a reference. Screens join through addActivity and leave through removeActivity. Entries
 * are appended, so the newest sits at the end of activities, while activityHistory keeps its
 * newest entry at index 0. The finish helpers find a marker screen and call finish on every screen
 * above it, working from the top down. Lookups match screens by class name, and all state lives in
 * static fields with no locking.
 */
package app.config4;

import android.app.Activity;
import android.content.Context;

import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.loginpage.MyLoginActivity;

import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

import app.util.AppLog;

public class ActivityStack {

    /**
     * Ordered from oldest to newest, because addActivity appends, so the top screen is the last
     * element.
     */
    public static LinkedList<ActivityBase> activities = new LinkedList<ActivityBase>();
    /**
     * Set only through setCurrentActivity and cleared by finishAllActivities; it does not follow
     * changes to activities.
     */
    public static ActivityBase currentActivity = null;
    public static LinkedList<Activity> activityHistory = new LinkedList<Activity>();


    /**
     * Appends without checking for duplicates, so a screen registered twice appears twice in the
     * list.
     */
    public static void addActivity(ActivityBase activity) {
        AppLog.debug("isGoing", activity.getClass().getName());
        activities.add(activity);
    }

    /**
     * 根据Activity类名，从栈顶开始关闭Activity，直到该类的Activity（alsoFinishSelf为false时再多关闭其下面的一个）
     */
    public static boolean finishActivitiesOf(Class activityClass, boolean alsoFinishSelf) {
        if (ActivityStack.getActivities() == null) {
            return false;
        }

        // The loop walks down from the top and overwrites mIndex on every match, so it ends on the
        // lowest, oldest match. Matching is a substring test on Class.toString, so a search for
        // a.Foo also matches a.FooBar.
        int mIndex = -1;
        int nowIndex = ActivityStack.getActivities().size() - 1;
        for (int i = nowIndex; i >= 0; i--) {
            ActivityBase activity = ActivityStack.getActivities().get(i);
            if (activity != null && activity.getClass().toString().contains(activityClass.toString())) {
                mIndex = i;
            }
        }

        // A match at index 0, or no match at all, finishes nothing and returns false. Example with
        // stack [Main, A, B, C], searching for B with alsoFinishSelf false: mIndex is 2, the loop
        // runs i = 3, 2, 1 and finishes C, B and A.
        if (mIndex > 0) {
            for (int i = ActivityStack.getActivities().size() - 1; i >= (alsoFinishSelf ? mIndex : mIndex - 1); i--) {
                // The size is read again on each pass, so a list that shrinks while screens finish
                // is never indexed past its end.
                if (ActivityStack.getActivities().size() > i) {
                    ActivityBase activity = ActivityStack.getActivities().get(i);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static void finishActivitiesAboveMain() {
        if (ActivityStack.getActivities() == null) {
            return;
        }

        int mIndex = -1;
        int nowIndex = ActivityStack.getActivities().size() - 1;
        for (int i = nowIndex; i >= 0; i--) {
            ActivityBase activity = ActivityStack.getActivities().get(i);
            if (activity instanceof MainPageActivity) {
                mIndex = i;
            }
        }

        // Unlike the other sweeps, a main page at index 0 counts here. Everything strictly above
        // the oldest main page is finished, and the main page itself stays.
        if (mIndex >= 0) {
            for (int i = ActivityStack.getActivities().size() - 1; i >= mIndex + 1; i--) {
                if (ActivityStack.getActivities().size() > i) {
                    ActivityBase activity = ActivityStack.getActivities().get(i);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

    @Nullable
    public static ActivityBase getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(ActivityBase activity) {
        ActivityStack.currentActivity = activity;
    }

    /**
     * 关闭所有Activity，并且杀死程序
     */
    public static void exitApp() {
        ActivityStack.finishAllActivities();

        // kill process
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivities() {
        // Clears currentActivity before finishing, but both lists are left as they are, since
        // entries leave activities only through removeActivity.
        currentActivity = null;
        for (ActivityBase activity : activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public static List<ActivityBase> getActivities() {
        return activities;
    }

    @Nullable
    public static <T extends Activity> T getActivity(Class<T> activityClass) {
        if (ActivityStack.getActivities() == null) {
            return null;
        }

        for (ActivityBase activity : ActivityStack.getActivities()) {
            // Uses exact class-name equality, so subclasses and the substring matches of
            // finishActivitiesOf do not count. The first, oldest match is returned with an
            // unchecked cast to T.
            if (activity != null && activity.getClass().getName().equals(activityClass.getName())) {
                return (T)activity;
            }
        }

        return null;
    }

    /**
     * 返回activityHistory中的第一个Activity，没有时返回当前Activity
     */
    public static Activity getTopActivity() {
        // Index 0 is the newest open screen (TankeApplication keeps the history). An empty
        // history or a null entry falls back to currentActivity, which may itself be null.
        if (activityHistory != null && activityHistory.size() > 0) {
            Activity activity = activityHistory.get(0);
            if (activity != null) {
                return activity;
            }
            return getCurrentActivity();
        }
        else {
            return getCurrentActivity();
        }
    }

    public static Context getContext() {
        // The newest history entry, then the newest registered screen, then the application.
        if (getActivityHistory().size() - 1 >= 0) {
            return getActivityHistory().get(0);
        }
        else if (activities.size() - 1 >= 0) {
            return activities.get(activities.size() - 1);
        }

        return TankeApplication.getInstance();
    }

    public static List<Activity> getActivityHistory() {
        // Recreates the list if the public field was set to null, so this method never returns
        // null.
        if (activityHistory == null) {
            activityHistory = new LinkedList<Activity>();
        }
        return activityHistory;
    }

    @SuppressWarnings("rawtypes")
    public static boolean hasAllActivities(List<Class> activityClassList) {
        // A null list yields false, while an empty list yields true because no class is missing.
        if (activityClassList != null) {
            for (Class activityClass : activityClassList) {
                Object activity = getActivity(activityClass);
                if (activity == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("rawtypes")
    public static boolean hasAllActivityTypes(Class... activityClasses) {
        // Same rule as hasAllActivities: a null array gives false, and a call with no arguments
        // gives true.
        if (activityClasses != null) {
            for (Class activityClass : activityClasses) {
                Object activity = getActivity(activityClass);
                if (activity == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @SuppressWarnings("rawtypes")
    public static boolean hasAnyActivityType(Class... activityClasses) {
        // A call with no arguments gives false. An exception thrown during the lookups is printed
        // and the method returns false.
        if (activityClasses != null) {
            try {
                for (Class activityClass : activityClasses) {
                    Object activity = getActivity(activityClass);
                    if (activity != null) {
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean finishAboveLogin() {
        if (ActivityStack.getActivities() == null) {
            return false;
        }

        int mIndex = -1;
        int nowIndex = ActivityStack.getActivities().size() - 1;
        for (int i = nowIndex; i >= 0; i--) {
            ActivityBase activity = ActivityStack.getActivities().get(i);
            if (activity instanceof MyLoginActivity) {
                mIndex = i;
            }
        }

        // Finds the oldest login screen. When it sits above index 0, it and every screen above it
        // are finished; otherwise nothing is finished and the method returns false.
        if (mIndex > 0) {
            for (int i = ActivityStack.getActivities().size() - 1; i >= mIndex; i--) {
                if (ActivityStack.getActivities().size() > i) {
                    ActivityBase activity = ActivityStack.getActivities().get(i);
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
            return true;
        }
        return false;
    }

    public static void removeActivity(ActivityBase activity) {
        // Removes only the first equal entry, so a screen registered twice keeps its second entry.
        activities.remove(activity);
    }
}
