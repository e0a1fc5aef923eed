package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * App start paths: app config (/app/config), config check (/v3/app/config/check), update check
 * (/app/update/check), server config (/server/config) and the device check (/devices); the
 * bookshelf tab's shelf (/bookshelf) and the campaign list (/smallactivities).
 * Data: settings appConfig (sent with /app/config, with the editable categories as
 * articleCategoryList), configCheck (sent with the check) and
 * serverConfig,
 * collections users, categories, appVersions, devices, tempUsers, bookSubscriptions,
 * books, chapters, subjectFollows, subjects, smallActivities (saId, title, url, icon, weight,
 * clickNum).
 */
final class AppHandlers {

    private AppHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // CategoryApi.fetchAppConfig -> UserConfigSync
        server.route("GET", "/app/config", call -> {
            JSONObject answer = new JSONObject(true);
            answer.putAll(store.settings("appConfig"));
            JSONObject app = new JSONObject(true);
            app.putAll(store.settings("appConfig").getJSONObject("app") != null
                    ? store.settings("appConfig").getJSONObject("app") : new JSONObject());
            app.put("categories", sorted(store.list("categories"), "orderNum"));
            answer.put("app", app);
            // the interests a first start offers to pick (FavorSelectActivity): the editable story
            // categories (not channels such as the dialogs), in list order
            JSONArray pickable = new JSONArray();
            for (Object c : sorted(store.list("categories"), "orderNum")) {
                if (((JSONObject) c).getBooleanValue("editable") && "category".equals(((JSONObject) c).getString("method"))) {
                    pickable.add(c);
                }
            }
            answer.put("articleCategoryList", pickable);
            JSONObject user = call.user();
            if (user != null) {
                JSONObject info = new JSONObject(true);
                copy(user, info, "birthday", "imMask", "pwd", "pushCode", "donationMask");
                answer.put("userInfo", info);
                JSONObject account = new JSONObject(true);
                account.put("password", user.getString("pwd") != null && !user.getString("pwd").isEmpty());
                account.put("agree", user.getIntValue("agree"));
                answer.put("accountInfo", account);
                // the categories the user picked, in the order of the category list
                JSONArray picked = new JSONArray();
                for (JSONObject c : store.where("userCategories", "userId", user.get("userId"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("categoryId", String.valueOf(c.get("categoryId")));
                    picked.add(item);
                }
                JSONObject userPart = new JSONObject(true);
                userPart.put("userCategories", picked);
                answer.put("user", userPart);
                answer.put("isNewUser", store.where("userCategories", "userId", user.get("userId")).isEmpty() ? 1 : 0);
            }
            return answer;
        });

        // CategoryApi.checkAppConfig -> ActLoading, InterfaceActService, FgmRecommendArticleList
        server.route("GET", "/v3/app/config/check", call -> {
            JSONObject answer = new JSONObject(true);
            answer.putAll(store.settings("configCheck"));
            JSONObject user = call.user();
            if (user == null) {
                JSONObject temp = store.first("tempUsers", "tempUserId", call.param("userId"));
                if (temp == null) {
                    temp = new JSONObject(true);
                    temp.put("tempUserId", Math.max(100000, store.nextId("tempUsers", "tempUserId")));
                    temp.put("deviceId", call.param("deviceId"));
                    store.insert("tempUsers", "tempUserId", temp);
                }
                temp.put("pushStatus", call.intParam("pushStatus", 1));
                answer.put("tempUserId", String.valueOf(temp.get("tempUserId")));
            } else {
                user.put("pushStatus", call.intParam("pushStatus", 1));
                // attendance offered to a logged-in user (the mine tab's 签到 row; the app marks its
                // own attendance of the day)
                answer.put("attendanceStatus", 1);
                JSONObject vip = new JSONObject(true);
                vip.put("nickName", user.getString("nickname"));
                long vipEnd = user.getLongValue("vipEndTime");
                vip.put("vip", vipEnd > System.currentTimeMillis() ? 1 : 0);
                vip.put("vipEndDay", vipEnd > 0 ? day(vipEnd) : "");
                vip.put("isMonthly", user.getIntValue("isMonthly"));
                vip.put("coins", user.getIntValue("coins"));
                vip.put("ticketCount", user.getIntValue("ticketCount"));
                answer.put("userVipInfo", vip);
            }
            return answer;
        });

        // AppApi.checkAppUpdate: the newest version (for the caller's channel) against the
        // caller's version code v
        server.route("GET", "/app/update/check", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("appVersion", appVersion(store, call));
            return answer;
        });

        // AppApi.fetchServerConfig (TankeApplication.getServerConfig): the same version answer,
        // with the settings serverConfig (alertsInterval ...)
        server.route("GET", "/server/config", call -> {
            JSONObject answer = new JSONObject(true);
            answer.putAll(store.settings("serverConfig"));
            answer.put("appVersion", appVersion(store, call));
            return answer;
        });

        // ShelfApi.fetchShelf (HomeFragmentBookshelf, ShelfActivity): the user's shelf, one
        // ShelfModel per subscribed book (type 2, from bookSubscriptions, opening at its first
        // chapter) and followed subject (type 1, from subjectFollows), with its stored cover (the
        // list of images ShelfModel.cover reads into the row's coverLink)
        server.route("GET", "/bookshelf", call -> {
            JSONObject user = call.requireUser();
            JSONArray shelf = new JSONArray();
            for (JSONObject sub : store.where("bookSubscriptions", "userId", user.get("userId"))) {
                JSONObject book = store.first("books", "bookId", sub.get("bookId"));
                if (book == null) {
                    continue;
                }
                JSONObject first = null;
                long latest = 0;
                for (JSONObject c : BookHandlers.chapters(store, sub.get("bookId"), true)) {
                    if (first == null || c.getIntValue("order") < first.getIntValue("order")) {
                        first = c;
                    }
                    latest = Math.max(latest, c.getLongValue("postTime"));
                }
                JSONObject model = new JSONObject(true);
                model.put("id", book.getIntValue("bookId"));
                model.put("type", 2);
                model.put("name", book.getString("bookName"));
                model.put("title", book.getString("bookName"));
                model.put("cover", WritingHandlers.coverList(store, book));
                model.put("firstArticleId", first == null ? -1 : first.getIntValue("articleId"));
                model.put("firstArticleTitle", first == null ? "" : first.getString("title"));
                model.put("createTime", sub.getLongValue("createTime"));
                model.put("latestTime", latest);
                model.put("isSub", 1);
                shelf.add(model);
            }
            for (JSONObject follow : store.where("subjectFollows", "userId", user.get("userId"))) {
                JSONObject subject = store.first("subjects", "sId", follow.get("sId"));
                if (subject == null) {
                    continue;
                }
                JSONArray ids = subject.getJSONArray("articleIds");
                JSONObject model = new JSONObject(true);
                model.put("id", subject.getIntValue("sId"));
                model.put("type", 1);
                model.put("name", subject.getString("subjectName"));
                model.put("title", subject.getString("subjectName"));
                model.put("cover", subject.get("cover"));
                model.put("firstArticleId", ids == null || ids.isEmpty() ? -1 : ids.getIntValue(0));
                model.put("createTime", follow.getLongValue("createTime"));
                model.put("latestTime", subject.getLongValue("createTime"));
                model.put("isSub", 1);
                shelf.add(model);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("bookShelf", shelf);
            return answer;
        });

        // SmallActivityApi.listSmallActivities (SmallActivityListPageActivity): the campaigns,
        // heaviest first
        server.route("GET", "/smallactivities", call -> {
            JSONObject answer = new JSONObject(true);
            JSONArray campaigns = sorted(store.list("smallActivities"), "weight");
            java.util.Collections.reverse(campaigns);
            answer.put("smallActivities", campaigns);
            return answer;
        });

        // MiscApi.getDevices: "info" is the record of a device seen before; a new device is
        // recorded and gets no info (ActLoading then marks a new user)
        server.route("GET", "/devices", call -> {
            String deviceId = call.param("deviceId", "");
            JSONObject answer = new JSONObject(true);
            JSONObject device = store.first("devices", "deviceId", deviceId);
            if (device != null) {
                answer.put("info", device);
            } else {
                device = new JSONObject(true);
                device.put("deviceId", deviceId);
                device.put("firstSeen", System.currentTimeMillis());
                store.insert("devices", null, device);
            }
            return answer;
        });
    }

    /** The newest appVersions record for the caller's channel, if newer than its code v. */
    static JSONObject appVersion(Store store, Call call) {
        long current = call.longParam("v", 0);
        String channel = call.param("channelId");
        JSONObject newest = null;
        JSONArray versions = store.list("appVersions");
        for (int i = 0; i < versions.size(); i++) {
            JSONObject v = versions.getJSONObject(i);
            if (v.containsKey("channelId") && !Store.sameValue(v.get("channelId"), channel)) {
                continue;
            }
            if (newest == null || v.getLongValue("versionCode") > newest.getLongValue("versionCode")) {
                newest = v;
            }
        }
        JSONObject appVersion = new JSONObject(true);
        if (newest != null && newest.getLongValue("versionCode") > current) {
            appVersion.put("appSubVersion", String.valueOf(newest.getLongValue("versionCode")));
            appVersion.put("updateUrl", newest.getString("updateUrl"));
            appVersion.put("updateDesc", newest.getString("updateDesc"));
            appVersion.put("updateType", newest.getIntValue("updateType"));
            appVersion.put("updata", 1);
        } else {
            appVersion.put("appSubVersion", String.valueOf(current));
            appVersion.put("updata", 0);
        }
        return appVersion;
    }

    static JSONArray sorted(JSONArray list, final String key) {
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            items.add(list.getJSONObject(i));
        }
        items.sort(Comparator.comparingLong(o -> o.getLongValue(key)));
        return new JSONArray(new ArrayList<Object>(items));
    }

    static void copy(JSONObject from, JSONObject to, String... keys) {
        for (String key : keys) {
            if (from.containsKey(key)) {
                to.put(key, from.get(key));
            }
        }
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }
}
