package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Topics (tags) and their follows (app.series.TopicApi): the list of all topics, a topic's page
 * with its stories, follow and unfollow, the followed list, the tags offered when publishing.
 * Collections: topics (tagId, tagName, brief, bgCover, type), topicFollows (userId, tagId,
 * isAllowPush); a topic's stories are the published articles whose tags hold its id.
 */
final class TopicHandlers {

    private TopicHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // AllTopicsActivity
        server.route("GET", "/topic/list", call -> {
            // TopicApi.listTopics sends no token: the follow marks go by the common user id (u)
            JSONObject user = call.user() != null ? call.user() : store.first("users", "userId", call.param("u", "0"));
            JSONArray out = new JSONArray();
            for (Object t : WritingHandlers.page(store.list("topics"), call.intParam("offset", 0), call.intParam("limit", 20))) {
                out.add(topicFor(store, (JSONObject) t, user));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("topicList", out);
            return answer;
        });

        // FragmentFollowedTopicContent: the followed topics, last followed first
        server.route("GET", "/topic/followedList", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> follows = new ArrayList<>(store.where("topicFollows", "userId", user.get("userId")));
            java.util.Collections.reverse(follows);
            JSONArray out = new JSONArray();
            for (JSONObject f : WritingHandlers.page(follows, call.intParam("offset", 0), call.intParam("limit", 20))) {
                JSONObject topic = store.first("topics", "tagId", f.get("tagId"));
                if (topic != null) {
                    out.add(topicFor(store, topic, user));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("topicList", out);
            return answer;
        });

        // TopicActivity header
        server.route("GET", "/topic/detail", call -> {
            JSONObject topic = store.first("topics", "tagId", call.require("tagId"));
            if (topic == null) {
                throw new ApiError(404, "no such topic");
            }
            JSONObject user = call.user();
            topic.put("viewsCount", topic.getIntValue("viewsCount") + 1);
            JSONObject follow = followOf(store, user, topic.get("tagId"));
            JSONObject status = new JSONObject(true);
            status.put("isFollowed", follow != null);
            status.put("isAllowPush", follow != null && follow.getBooleanValue("isAllowPush"));
            JSONObject answer = new JSONObject(true);
            answer.put("tagTopic", topicFor(store, topic, user));
            answer.put("topicStatus", status);
            return answer;
        });

        // TopicActivity / ItemFollowCard: isFollowed 1 follows, 0 unfollows
        server.route("POST", "/topic/follow", call -> {
            JSONObject user = call.requireUser();
            JSONObject topic = store.first("topics", "tagId", call.require("tagId"));
            if (topic == null) {
                throw new ApiError(404, "no such topic");
            }
            JSONObject follow = followOf(store, user, topic.get("tagId"));
            if ("1".equals(call.param("isFollowed"))) {
                if (follow == null) {
                    follow = new JSONObject(true);
                    follow.put("userId", user.get("userId"));
                    follow.put("tagId", topic.get("tagId"));
                    store.insert("topicFollows", null, follow);
                }
                follow.put("isAllowPush", "1".equals(call.param("isAllowPush")));
            } else if (follow != null) {
                store.list("topicFollows").remove(follow);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("isFollowed", "1".equals(call.param("isFollowed")));
            return answer;
        });

        // FragmentTopic, newest stories and series: those published before time (0 = now); stories
        // as rows without a picture (styleType 0; a row read as 1 loads its first attachment's cover)
        server.route("GET", "/topic/article", call -> {
            long time = call.longParam("time", 0);
            int limit = call.intParam("limit", 10);
            List<JSONObject> rows = rowsOf(store, call.require("tagId"));
            rows.sort((a, b) -> Long.compare(b.getLongValue("finalizedtime"), a.getLongValue("finalizedtime")));
            JSONArray out = new JSONArray();
            long last = time;
            for (JSONObject row : rows) {
                if (time > 0 && row.getLongValue("finalizedtime") >= time) {
                    continue;
                }
                if (out.size() == limit) {
                    break;
                }
                out.add(row);
                last = row.getLongValue("finalizedtime");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("storyList", out);
            answer.put("responseTime", last);
            answer.put("isEnd", out.size() < limit ? 1 : 0);
            return answer;
        });

        // FragmentTopic, hot stories and series: most read first, rows as above
        server.route("GET", "/topic/hotArticle", call -> {
            List<JSONObject> rows = rowsOf(store, call.require("tagId"));
            rows.sort((a, b) -> Integer.compare(b.getIntValue("clickNum"), a.getIntValue("clickNum")));
            JSONArray out = new JSONArray();
            out.addAll(WritingHandlers.page(rows, call.intParam("offset", 0), call.intParam("limit", 10)));
            // FragmentTopic reads the hot page under "result" (the newest page under "storyList")
            JSONObject answer = new JSONObject(true);
            answer.put("result", out);
            return answer;
        });

        // SelectTopicActivity: topics offered when publishing, and the writing activities among them
        server.route("GET", "/tags/list", call -> {
            JSONObject user = call.user();
            JSONArray tags = new JSONArray();
            JSONArray activities = new JSONArray();
            for (Object t : store.list("topics")) {
                JSONObject topic = topicFor(store, (JSONObject) t, user);
                if (topic.getIntValue("isWritingActivity") == 1) {
                    activities.add(topic);
                } else {
                    tags.add(topic);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("tagList", WritingHandlers.page(tags, call.intParam("offset", 0), call.intParam("limit", 50)));
            answer.put("activityList", activities);
            return answer;
        });

        server.route("GET", "/tags/search", call -> {
            String word = call.param("word", "");
            JSONArray tags = new JSONArray();
            for (Object t : store.list("topics")) {
                JSONObject topic = (JSONObject) t;
                if (!word.isEmpty() && String.valueOf(topic.get("tagName")).contains(word)) {
                    tags.add(topicFor(store, topic, call.user()));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("tagList", tags);
            return answer;
        });
    }

    static JSONObject followOf(Store store, JSONObject user, Object tagId) {
        if (user == null) {
            return null;
        }
        for (JSONObject f : store.where("topicFollows", "userId", user.get("userId"))) {
            if (Store.sameValue(f.get("tagId"), tagId)) {
                return f;
            }
        }
        return null;
    }

    /**
     * A story as FragmentTopic's rows read it: styleType 0, a story without a cover picture (the
     * stored stories hold none; RecommendArticle's default, 1, makes ItemArticleCard show the first
     * of its attaches).
     */
    static JSONObject storyRow(Store store, JSONObject story) {
        JSONObject row = WritingHandlers.forReader(store, story);
        row.put("styleType", 0);
        return row;
    }

    /**
     * A topic's rows: its stories (storyRow) and the series tagged with it (styleType 3, the
     * series card; dated by their newest chapter).
     */
    static List<JSONObject> rowsOf(Store store, Object tagId) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject story : storiesOf(store, tagId)) {
            rows.add(storyRow(store, story));
        }
        for (JSONObject item : FeedHandlers.feedItems(store)) {
            if (item.getIntValue("styleType") == 3 && FeedHandlers.hasTag(item.getJSONArray("tags"), tagId, null)) {
                item.put("finalizedtime", item.getLongValue("postTime"));
                rows.add(item);
            }
        }
        return rows;
    }

    /** Published articles whose tags (comma-separated ids, or {tagId, tagName} objects) hold tagId. */
    static List<JSONObject> storiesOf(Store store, Object tagId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object item : store.list("articles")) {
            JSONObject a = (JSONObject) item;
            if (WritingHandlers.status(a) != WritingHandlers.PUBLISHED) {
                continue;
            }
            if (FeedHandlers.hasTag(FeedHandlers.tagsOf(store, a.get("tags")), tagId, null)) {
                out.add(a);
            }
        }
        return out;
    }

    private static JSONObject topicFor(Store store, JSONObject topic, JSONObject user) {
        JSONObject out = new JSONObject(true);
        out.putAll(topic);
        out.put("storyCount", storiesOf(store, topic.get("tagId")).size());
        out.put("isFollowed", followOf(store, user, topic.get("tagId")) != null);
        return out;
    }
}
