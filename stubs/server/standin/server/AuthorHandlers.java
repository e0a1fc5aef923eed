package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The author tab (AuthorApi): the author's zone (/v2/authors/zones: writing activities, balance,
 * article count) and the author approval (/v1/approves: its status, and an application).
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
            answer.put("carousels", new JSONArray());
            answer.put("writingActivityList", activities);
            answer.put("isAuthorData", status == 1 || status == 5 ? 1 : 0);
            answer.put("isAuthorDataRedPoint", 0);
            answer.put("balance", user.getIntValue("coins"));
            answer.put("articleCount", published);
            // the author library (authorLibraries): how many subjects it holds and the newest, which
            // the row names and opens when it is the only one (PageActions.openAuthorBrain)
            JSONObject library = new JSONObject(true);
            int count = 0;
            for (Object o : store.list("authorLibraries")) {
                JSONObject subject = store.first("subjects", "sId", ((JSONObject) o).get("sId"));
                if (subject != null) {
                    count++;
                    library.put("id", subject.get("sId"));
                    library.put("title", subject.getString("subjectName"));
                }
            }
            library.put("count", count);
            answer.put("authorLibrary", library);
            // the copyright news (copyrightNews, newest last): the newest, whose story the row names
            JSONObject news = new JSONObject(true);
            for (Object o : store.list("copyrightNews")) {
                JSONObject article = store.first("articles", "articleId", ((JSONObject) o).get("articleId"));
                if (article != null) {
                    news.put("id", ((JSONObject) o).get("newsId"));
                    news.put("title", article.getString("title"));
                }
            }
            answer.put("copyrightNews", news);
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
