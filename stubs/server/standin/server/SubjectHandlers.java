package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Subjects (collections of an author's stories): the reader side (SubjectFollowApi: details,
 * stories, follow and unfollow, the followed list; a story's subjects in its detail answer) and
 * the author side (SubjectApi2: the author's subjects, create and edit, put stories in, the story
 * list, delete). Collections: subjects (sId, userId, subjectName, subName, categoryId, tags, isEnd,
 * waId, articleIds, shareNum, cover, status, examineStatus), subjectFollows (userId, sId); a name is
 * one subject's only. A follow is in the followed list;
 * stories put into a subject are on its page.
 */
final class SubjectHandlers {

    private static final int PAGE = 10;
    /** SubjectInfoSettingActivity's code for a subject name already taken. */
    static final int NAME_TAKEN = 5049;

    private SubjectHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // AttentionPageRequest.requestSubject (a followed subject's page): the subject, whether the
        // caller follows it, and a page of its published stories grouped by their day
        server.route("GET", "/attention/pages/subjects/{id}", call -> {
            JSONObject subject = subject(store, call.vars.get("id"));
            JSONObject user = call.user();
            boolean followed = false;
            for (JSONObject f : user == null ? new ArrayList<JSONObject>() : store.where("subjectFollows", "userId", user.get("userId"))) {
                followed |= Store.sameValue(f.get("sId"), subject.get("sId"));
            }
            List<JSONObject> stories = stories(store, subject, true);
            JSONArray list = new JSONArray();
            int offset = Math.max(0, call.intParam("offset", 0));
            for (int i = offset; i < stories.size() && list.size() < call.intParam("limit", 10); i++) {
                JSONObject row = new JSONObject(true);
                row.put("articleId", stories.get(i).get("articleId"));
                row.put("title", stories.get(i).getString("title"));
                row.put("groupKey", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(stories.get(i).getLongValue(stories.get(i).containsKey("postTime") ? "postTime" : "publishTime"))));
                row.put("commentCount", stories.get(i).getIntValue("commentNum"));
                list.add(row);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("objectId", subject.get("sId"));
            answer.put("title", subject.getString("subjectName"));
            answer.put("collected", followed ? 1 : 0);
            answer.put("memoList", list);
            return answer;
        });

        // ---- reader side ----
        server.route("GET", "/subjects/{sId}/details", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("subject", subjectFor(store, subject(store, call.vars.get("sId")), call.user()));
            // the subject's share link (the page's 复制链接, the platforms' web page): the subject at
            // this server's address, as a story's
            answer.getJSONObject("subject").put("encode", server.baseUrl() + call.path);
            return answer;
        });

        server.route("GET", "/v2/subjects/{sId}/articles", call -> {
            JSONObject subject = subject(store, call.vars.get("sId"));
            List<JSONObject> stories = stories(store, subject, true);
            if (call.intParam("orderBy", 0) == 1) {
                java.util.Collections.reverse(stories);
            }
            JSONObject answer = subjectFor(store, subject, call.user());
            answer.put("encode", server.baseUrl() + "/subjects/" + subject.get("sId") + "/details");
            JSONArray out = new JSONArray();
            for (JSONObject a : WritingHandlers.page(stories, call.intParam("offset", 0), call.intParam("limit", PAGE))) {
                JSONObject row = WritingHandlers.forReader(store, a);
                row.put("nickname", row.get("nickName")); // SubjectPageInfo's key for the author
                out.add(row);
            }
            answer.put("articles", out);
            return answer;
        });

        server.route("GET", "/subjects", call -> {
            JSONObject user = call.user();
            JSONArray out = new JSONArray();
            for (Object s : WritingHandlers.page(store.list("subjects"), call.intParam("offset", 0), call.intParam("limit", PAGE))) {
                out.add(subjectFor(store, (JSONObject) s, user));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("subjects", out);
            return answer;
        });

        // follow (POST) and unfollow (DELETE)
        server.route("POST", "/subjects/{sId}/follows", call -> follow(store, call, call.vars.get("sId"), true));
        server.route("DELETE", "/subjects/{sId}/follows", call -> follow(store, call, call.vars.get("sId"), false));
        // several at once (sIds comma-separated)
        server.route("POST", "/subjects/follows", call -> {
            for (String sId : call.require("sIds").split(",")) {
                if (!sId.trim().isEmpty()) {
                    follow(store, call, sId.trim(), true);
                }
            }
            return new JSONObject(true);
        });

        server.route("GET", "/subscriptions/subjects", call -> {
            JSONObject user = call.requireUser();
            JSONArray out = new JSONArray();
            for (JSONObject f : store.where("subjectFollows", "userId", user.get("userId"))) {
                JSONObject subject = store.first("subjects", "sId", f.get("sId"));
                if (subject != null) {
                    out.add(subjectFor(store, subject, user));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("subjects", out);
            return answer;
        });

        // SubjectFollowApi.reportSubjectShare: a share of the subject, counted on it
        server.route("GET", "/shares/subjects", call -> {
            JSONObject subject = subject(store, call.require("sId"));
            subject.put("shareNum", subject.getIntValue("shareNum") + 1);
            return new JSONObject(true);
        });

        // SubscriptionApi3: push and pin-to-top of a followed subject (or other subscription)
        server.route("PUT", "/subscriptions/pushes", call -> subscriptionSetting(store, call, "isPush"));
        server.route("PUT", "/subscriptions/tops", call -> subscriptionSetting(store, call, "isTop"));

        // SubscriptionApi3.donateCoins: the reward for turning notifications on, once per user
        server.route("POST", "/notice/coins/donation", call -> {
            JSONObject user = call.requireUser();
            if (user.getBooleanValue("noticeDonationReceived")) {
                throw new ApiError(ApiError.BAD_REQUEST, "already received");
            }
            int coins = store.settings("rewards").getIntValue("noticeOpenDonation");
            user.put("coins", user.getIntValue("coins") + coins);
            user.put("noticeDonationReceived", true);
            JSONObject answer = new JSONObject(true);
            answer.put("coins", coins);
            return answer;
        });

        // ---- author side ----
        server.route("GET", "/subject/list", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> mine = store.where("subjects", "userId", user.get("userId"));
            JSONArray out = new JSONArray();
            for (JSONObject s : WritingHandlers.page(mine, call.intParam("offset", 0), PAGE)) {
                out.add(authorSubject(store, s, user));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("num", mine.size());
            answer.put("subjectList", out);
            return answer;
        });

        server.route("GET", "/v2/subject/detail", call -> {
            JSONObject user = call.requireUser();
            JSONObject answer = new JSONObject(true);
            JSONObject subject = ownSubject(store, user, call.require("sId"));
            answer.put("subject", authorSubject(store, subject, user));
            answer.put("writingActivities", writingActivity(store, subject));
            return answer;
        });

        // SubjectInfoSettingActivity: create (no sId) or edit
        server.route("POST", "/v2/subject/save", call -> {
            JSONObject user = call.requireUser();
            String name = call.param("subjectName", "").trim();
            if (name.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "专题名不能为空");
            }
            String sId = call.param("sId");
            boolean created = sId == null || sId.isEmpty() || "0".equals(sId) || "-1".equals(sId);
            JSONObject subject = created ? null : ownSubject(store, user, sId);
            JSONObject taken = store.first("subjects", "subjectName", name);
            if (taken != null && taken != subject) {
                throw new ApiError(NAME_TAKEN, "系列名称已存在！");
            }
            if (created) {
                subject = new JSONObject(true);
                subject.put("userId", user.get("userId"));
                subject.put("articleIds", new JSONArray());
                subject.put("createTime", System.currentTimeMillis());
                // a new submission waits for review (SubjectManagerActivity reads status 0 with an
                // examineStatus other than 0 as 审核中)
                subject.put("status", 0);
                subject.put("examineStatus", 1);
                store.insert("subjects", "sId", subject);
            }
            subject.put("subjectName", name);
            subject.put("subName", call.param("subName", ""));
            subject.put("categoryId", call.intParam("categoryId", 0));
            subject.put("tags", call.param("tags", ""));
            subject.put("isEnd", call.intParam("isEnd", 0));
            subject.put("waId", call.intParam("waId", 0));
            // the cover (src, one image object) is kept as the list the readers read as cover
            if (call.param("src") != null) {
                subject.put("cover", JSON.parseArray("[" + call.param("src") + "]"));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("subject", authorSubject(store, subject, user));
            answer.put("writingActivity", writingActivity(store, subject));
            return answer;
        });

        server.route("DELETE", "/subject/delete", call -> {
            JSONObject user = call.requireUser();
            JSONObject subject = ownSubject(store, user, call.require("sId"));
            store.list("subjects").remove(subject);
            store.list("subjectFollows").removeAll(store.where("subjectFollows", "sId", subject.get("sId")));
            return new JSONObject(true);
        });

        // SubjectManagerActivity / SelectStoryToSubjectActivity: the subject's stories, in order
        server.route("POST", "/subject/saveArticle", call -> {
            JSONObject user = call.requireUser();
            JSONObject subject = ownSubject(store, user, call.require("sId"));
            JSONArray ids = new JSONArray();
            String text = call.param("articleId", "").trim();
            for (String id : text.replaceAll("[\\[\\]\"]", "").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                JSONObject article = store.first("articles", "articleId", id.trim());
                if (article == null || !Store.sameValue(article.get("userId"), user.get("userId"))) {
                    throw new ApiError(ApiError.BAD_REQUEST, "not your story: " + id.trim());
                }
                ids.add(article.get("articleId"));
                article.put("subjectId", subject.get("sId"));
            }
            subject.put("articleIds", ids);
            JSONObject answer = new JSONObject(true);
            answer.put("subject", authorSubject(store, subject, user));
            return answer;
        });

        server.route("GET", "/subject/directory", call -> {
            JSONObject user = call.requireUser();
            JSONObject subject = ownSubject(store, user, call.require("sId"));
            // newest first, as SubjectManagerActivity numbers its rows (the first the highest) and
            // puts the ids of the pages it has not loaded in front when it saves the order
            List<JSONObject> stories = stories(store, subject, false);
            java.util.Collections.reverse(stories);
            JSONArray out = new JSONArray();
            for (JSONObject a : WritingHandlers.page(stories, call.intParam("offset", 0), PAGE)) {
                out.add(WritingHandlers.forAuthor(a));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("articleList", out);
            List<Object> ids = new ArrayList<>(subject.getJSONArray("articleIds"));
            java.util.Collections.reverse(ids);
            answer.put("articleIds", JSON.toJSONString(ids));
            answer.putAll(adCounts(store, user));
            return answer;
        });

        // SubjectManagerActivity's story menu (AdvertApi.setAdvertStatus, type 1): ads on one story,
        // or on all the author's published subject stories that may carry them (advertStatus not -1)
        server.route("POST", "/works/articles/advert", call -> {
            JSONObject user = call.requireUser();
            JSONObject article = store.first("articles", "articleId", call.require("articleId"));
            if (article == null || !Store.sameValue(article.get("userId"), user.get("userId"))) {
                throw new ApiError(404, "no such article");
            }
            article.put("advertStatus", call.intParam("advertStatus", 0));
            return new JSONObject(true);
        });

        server.route("POST", "/subject/advert", call -> {
            JSONObject user = call.requireUser();
            for (JSONObject a : subjectStories(store, user)) {
                if (a.getIntValue("advertStatus") != -1) {
                    a.put("advertStatus", call.intParam("advertStatus", 0));
                }
            }
            return adCounts(store, user);
        });
    }

    /** The author's published stories in their subjects, each once. */
    private static List<JSONObject> subjectStories(Store store, JSONObject user) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject subject : store.where("subjects", "userId", user.get("userId"))) {
            for (JSONObject a : stories(store, subject, true)) {
                if (!out.contains(a)) {
                    out.add(a);
                }
            }
        }
        return out;
    }

    /** How many of those stories carry ads, and how many more may. */
    private static JSONObject adCounts(Store store, JSONObject user) {
        int opened = 0;
        int allowed = 0;
        for (JSONObject a : subjectStories(store, user)) {
            if (a.getIntValue("advertStatus") == 1) {
                opened++;
            } else if (a.getIntValue("advertStatus") == 0) {
                allowed++;
            }
        }
        JSONObject counts = new JSONObject(true);
        counts.put("alreadyOpenAdvertArticleCount", opened);
        counts.put("allowOpenAdvertArticleCount", allowed);
        return counts;
    }

    private static JSONObject follow(Store store, Call call, String sId, boolean follow) throws ApiError {
        JSONObject user = call.requireUser();
        JSONObject subject = subject(store, sId);
        JSONObject found = null;
        for (JSONObject f : store.where("subjectFollows", "userId", user.get("userId"))) {
            if (Store.sameValue(f.get("sId"), subject.get("sId"))) {
                found = f;
            }
        }
        if (follow && found == null) {
            found = new JSONObject(true);
            found.put("userId", user.get("userId"));
            found.put("sId", subject.get("sId"));
            found.put("createTime", System.currentTimeMillis());
            store.insert("subjectFollows", null, found);
        } else if (!follow && found != null) {
            store.list("subjectFollows").remove(found);
        }
        return new JSONObject(true);
    }

    private static JSONObject subscriptionSetting(Store store, Call call, String key) throws ApiError {
        JSONObject user = call.requireUser();
        String type = call.require("type");
        String objectId = call.require("objectId");
        JSONObject found = null;
        for (JSONObject s : store.where("subscriptionSettings", "userId", user.get("userId"))) {
            if (Store.sameValue(s.get("type"), type) && Store.sameValue(s.get("objectId"), objectId)) {
                found = s;
            }
        }
        if (found == null) {
            found = new JSONObject(true);
            found.put("userId", user.get("userId"));
            found.put("type", type);
            found.put("objectId", objectId);
            store.insert("subscriptionSettings", null, found);
        }
        found.put(key, call.intParam(key, 0));
        return new JSONObject(true);
    }

    private static JSONObject subject(Store store, String sId) throws ApiError {
        JSONObject subject = store.first("subjects", "sId", sId);
        if (subject == null) {
            throw new ApiError(404, "no such subject");
        }
        return subject;
    }

    private static JSONObject ownSubject(Store store, JSONObject user, String sId) throws ApiError {
        JSONObject subject = subject(store, sId);
        if (!Store.sameValue(subject.get("userId"), user.get("userId"))) {
            throw new ApiError(404, "no such subject");
        }
        return subject;
    }

    /** The subject's stories in its order; for readers only the published ones. */
    static List<JSONObject> stories(Store store, JSONObject subject, boolean publishedOnly) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray ids = subject.getJSONArray("articleIds");
        if (ids != null) {
            for (Object id : ids) {
                JSONObject article = store.first("articles", "articleId", id);
                if (article != null && (!publishedOnly || WritingHandlers.status(article) == WritingHandlers.PUBLISHED)) {
                    out.add(article);
                }
            }
        }
        return out;
    }

    /** The writing activity (a topic with its waId) the subject takes part in, as EditorActivityModel reads it; null for none. */
    private static JSONObject writingActivity(Store store, JSONObject subject) {
        for (Object t : store.list("topics")) {
            JSONObject topic = (JSONObject) t;
            if (topic.getIntValue("isWritingActivity") == 1 && subject.getIntValue("waId") > 0
                    && topic.getIntValue("waId") == subject.getIntValue("waId")) {
                JSONObject item = new JSONObject(true);
                item.put("tagId", topic.get("tagId"));
                item.put("tagName", topic.get("tagName"));
                item.put("waId", topic.getIntValue("waId"));
                return item;
            }
        }
        return null;
    }

    /**
     * The subjects that hold a story, for its detail answer (app.reader.DetailLoader): each as
     * DetailSubjectModel reads it (type 2, an author's subject; sub, the reader follows it), and
     * the story's neighbours among the subject's published stories (lastArticleId, nextArticleId).
     */
    static void subjectsOf(Store store, JSONObject article, JSONObject viewer, JSONObject answer) {
        JSONArray out = new JSONArray();
        for (Object s : store.list("subjects")) {
            JSONObject subject = (JSONObject) s;
            List<JSONObject> inSubject = stories(store, subject, true);
            int at = inSubject.indexOf(article);
            if (at < 0) {
                continue;
            }
            JSONObject item = subjectFor(store, subject, viewer);
            item.put("type", 2);
            item.put("sub", item.get("isSubscribe"));
            out.add(item);
            answer.put("lastArticleId", at > 0 ? inSubject.get(at - 1).getIntValue("articleId") : 0);
            answer.put("nextArticleId", at + 1 < inSubject.size() ? inSubject.get(at + 1).getIntValue("articleId") : 0);
        }
        answer.put("subjects", out);
    }

    /** A subject as SubjectModel and SubjectDetailModel read it. */
    /** A subject as its author's pages read it (SubjectDetailModel): subNum and count count all its stories, drafts too. */
    private static JSONObject authorSubject(Store store, JSONObject subject, JSONObject user) {
        JSONObject out = subjectFor(store, subject, user);
        out.put("subNum", stories(store, subject, false).size());
        out.put("count", out.get("subNum"));
        return out;
    }

    static JSONObject subjectFor(Store store, JSONObject subject, JSONObject viewer) {
        JSONObject out = new JSONObject(true);
        out.putAll(subject);
        out.put("bgCover", subject.get("cover")); // the page's header picture (SubjectModel)
        JSONObject author = store.first("users", "userId", subject.get("userId"));
        out.put("authorId", subject.get("userId"));
        out.put("authorName", author == null ? "" : author.getString("nickname"));
        List<JSONObject> published = stories(store, subject, true);
        out.put("count", published.size());
        out.put("latestArticle", published.isEmpty() ? "" : published.get(published.size() - 1).getString("title"));
        // its reads: its stories' (as the must-read card counts a subject's)
        out.put("clickCount", published.stream().mapToInt(a -> a.getIntValue("clickNum")).sum());
        List<JSONObject> followers = store.where("subjectFollows", "sId", subject.get("sId"));
        out.put("subNum", followers.size());
        boolean followed = false;
        for (JSONObject f : followers) {
            followed |= viewer != null && Store.sameValue(f.get("userId"), viewer.get("userId"));
        }
        out.put("isSubscribe", followed ? 1 : 0);
        out.remove("articleIds");
        JSONArray tags = WritingHandlers.tagObjects(store, subject.get("tags"));
        out.put("tags", tags);
        out.put("tagInfos", tags);
        JSONObject category = store.first("categories", "categoryId", subject.get("categoryId"));
        out.put("categoryName", category == null ? "" : category.getString("categoryName"));
        return out;
    }
}
