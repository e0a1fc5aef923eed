package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The author tab (AuthorApi): the author's zone (/v2/authors/zones: writing activities, balance,
 * article count, the newest author library entry and copyright news) and the author approval
 * (/v1/approves: its status, and an application).
 * Collection authorApprovals (userId, status, cooldown): status 1 or 5 = an approved author,
 * 3 = applied and waiting, 4 = refused; no record = not applied (0). An application waits (3);
 * the stand-in does not review it.
 */
final class AuthorHandlers {

    static final int APPLIED = 3;
    static final int REFUSED = 4;

    private AuthorHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        server.route("GET", "/v1/approves", call -> approval(store.first("authorApprovals", "userId", call.requireUser().get("userId"))));

        // ApplyForAuthorActivity: apply (again, after a refusal without cooldown)
        server.route("POST", "/v1/approves", call -> {
            JSONObject user = call.requireUser();
            JSONObject record = store.first("authorApprovals", "userId", user.get("userId"));
            if (record == null) {
                record = new JSONObject(true);
                record.put("userId", user.get("userId"));
                store.insert("authorApprovals", null, record);
            } else if (record.getIntValue("status") != REFUSED || record.getIntValue("cooldown") != 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "cannot apply now");
            }
            record.put("status", APPLIED);
            record.put("cooldown", 0);
            for (String key : call.params.keySet()) {
                if (!key.equals("token") && !record.containsKey(key)) {
                    record.put(key, call.params.get(key));
                }
            }
            return approval(record);
        });

        // FgmAuthorArea
        server.route("GET", "/v2/authors/zones", call -> {
            JSONObject user = call.requireUser();
            JSONArray activities = new JSONArray();
            for (Object t : store.list("topics")) {
                JSONObject topic = (JSONObject) t;
                if (topic.getIntValue("isWritingActivity") == 1) {
                    JSONObject item = new JSONObject(true);
                    item.put("tagId", topic.get("tagId"));
                    item.put("tagName", topic.get("tagName"));
                    item.put("brief", topic.get("brief"));
                    item.put("waId", topic.getIntValue("waId"));
                    item.put("startTime", topic.get("waStartTime"));
                    item.put("endTime", topic.get("waEndTime"));
                    activities.add(item);
                }
            }
            int published = 0;
            for (JSONObject a : WritingHandlers.articlesOf(store, user)) {
                if (WritingHandlers.status(a) == WritingHandlers.PUBLISHED) {
                    published++;
                }
            }
            JSONObject approval = store.first("authorApprovals", "userId", user.get("userId"));
            int status = approval == null ? 0 : approval.getIntValue("status");
            JSONObject answer = new JSONObject(true);
            answer.put("carousels", FeedHandlers.banners(store));
            answer.put("writingActivityList", activities);
            answer.put("isAuthorData", status == 1 || status == 5 ? 1 : 0);
            answer.put("isAuthorDataRedPoint", 0);
            answer.put("balance", user.getIntValue("coins"));
            answer.put("articleCount", published);
            // the brain row (AuthorAreaModel.authorLibrary: with one entry the tab opens its
            // subject, with more the brain page) and the copyright row's hint: the newest of each
            JSONArray library = store.list("authorLibraries");
            if (!library.isEmpty()) {
                Object sId = library.getJSONObject(library.size() - 1).get("sId");
                JSONObject subject = store.first("subjects", "sId", sId);
                JSONObject entry = new JSONObject(true);
                entry.put("id", sId);
                entry.put("count", library.size());
                entry.put("title", subject == null ? "" : subject.getString("subjectName"));
                answer.put("authorLibrary", entry);
            }
            JSONArray news = store.list("copyrightNews");
            if (!news.isEmpty()) {
                JSONObject newest = news.getJSONObject(news.size() - 1);
                JSONObject article = store.first("articles", "articleId", newest.get("articleId"));
                JSONObject entry = new JSONObject(true);
                entry.put("id", newest.get("newsId"));
                entry.put("title", article == null ? "" : article.getString("title"));
                answer.put("copyrightNews", entry);
            }
            return answer;
        });
    }

    private static JSONObject approval(JSONObject record) {
        JSONObject answer = new JSONObject(true);
        answer.put("author_approve_status", record == null ? 0 : record.getIntValue("status"));
        answer.put("cooldown", record == null ? 0 : record.getIntValue("cooldown"));
        return answer;
    }
}
