package attention;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import app.util.Analytics;
import app.util.EventTracker;

/**
 * Reports the shelf changes made through FollowController to the analytics agent: a series or a
 * subject put on the shelf ("bookshelfadd", as EventTracker.trackBookshelfAdd sends it) or taken
 * off it ("bookshelfremove"). An object is named by its kind, 2 series or 3 subject as
 * FollowController's KIND_ constants, followed by its id.
 */
public class AttentionReporter {

    public final Context context;

    public AttentionReporter(Context context) {
        this.context = context;
    }

    public void reportAddSeries(int seriesId) {
        EventTracker.trackBookshelfAdd("", "连载");
    }

    public void reportAddSubject(int subjectId) {
        EventTracker.trackBookshelfAdd("", "系列文");
    }

    /** objectKey: the kind followed by the id, e.g. "2" + seriesId. */
    public void report(String objectKey) {
        Map<String, String> map = new HashMap<>();
        map.put("object", objectKey);
        Analytics.logEventWithParams("bookshelfremove", map);
    }
}
