package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Notification settings (/settings: the user's pushCode) and notification counts
 * (/v4/notification/count) of the logged-in user, from the collections
 * notifications (toUserId, type, read), users (recommended), follows (userId, followUserId) and
 * bookSubscriptions (userId, bookId).
 */
final class NotificationHandlers {

    private NotificationHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // NotificationApi.countNotificationsV4 -> MainPageActivity.requestHomeSettings
        server.route("GET", "/v4/notification/count", call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            int unread = 0;
            for (JSONObject n : store.where("notifications", "toUserId", userId)) {
                if (!n.getBooleanValue("read")) {
                    unread++;
                }
            }
            boolean recommendFollow = false;
            JSONArray users = store.list("users");
            for (int i = 0; i < users.size(); i++) {
                JSONObject other = users.getJSONObject(i);
                if (!other.getBooleanValue("recommended") || Store.sameValue(other.get("userId"), userId)) {
                    continue;
                }
                boolean follows = false;
                for (JSONObject f : store.where("follows", "userId", userId)) {
                    follows |= Store.sameValue(f.get("followUserId"), other.get("userId"));
                }
                recommendFollow |= !follows;
            }
            JSONObject answer = new JSONObject(true);
            answer.put("count", unread);
            answer.put("isHaveRecommendFollow", recommendFollow ? "1" : "0");
            answer.put("isHaveBookSub", store.where("bookSubscriptions", "userId", userId).isEmpty() ? "0" : "1");
            return answer;
        });

        // SubscriptionApi3.updatePushSettings (MyNotificationSettingsActivity, PushSettings): the
        // user's notification switches as a bit mask, which a login hands back as user.pushCode
        server.route("PUT", "/settings", call -> {
            JSONObject user = call.requireUser();
            user.put("pushCode", call.intParam("pushCode", user.getIntValue("pushCode")));
            JSONObject answer = new JSONObject(true);
            answer.put("pushCode", user.getIntValue("pushCode"));
            return answer;
        });
    }
}
