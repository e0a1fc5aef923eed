package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification settings (/settings: the user's pushCode), notification counts
 * (/v4/notification/count, /notifications/count) and lists (/notifications/classification) of
 * the logged-in user, the announcements (/v9/notifications) and a comment notice's comment
 * (/v3/notification/{articleId}/comment/{commentId}/replies), from the collections comments,
 * announcements, notifications (toUserId, fromUserId, type: comment, reply, like or at; read;
 * noticeType: the app's MessageType code; articleId, commentId, replyId, trendId, paragraph,
 * content, createTime), users (recommended), follows (userId, followUserId) and bookSubscriptions
 * (userId, bookId).
 */
final class NotificationHandlers {

    private NotificationHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // NotificationApi.countNotifications -> FgmCommentAndLike: unread comments, likes and
        // mentions
        server.route("GET", "/notifications/count", call -> {
            JSONObject user = call.requireUser();
            int[] unread = new int[3];
            for (JSONObject n : store.where("notifications", "toUserId", user.get("userId"))) {
                int scene = scene(n);
                if (scene >= 0 && !n.getBooleanValue("read")) {
                    unread[scene]++;
                }
            }
            JSONObject info = new JSONObject(true);
            info.put("commentNotReadCount", unread[0]);
            info.put("likeNotReadCount", unread[1]);
            info.put("atNotReadCount", unread[2]);
            JSONObject answer = new JSONObject(true);
            answer.put("noticeSimpleInfo", info);
            return answer;
        });

        // NotificationApi.listNotificationsByClassification -> FgmMyMessage (MessageCommentActivity):
        // one scene (0 comments, 1 likes, 2 mentions), newest first, type 0 = every noticeType;
        // the listed notices count as read
        server.route("GET", "/notifications/classification", call -> {
            JSONObject user = call.requireUser();
            int scene = call.intParam("scene", 0);
            int type = call.intParam("type", 0);
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject n : store.where("notifications", "toUserId", user.get("userId"))) {
                if (scene(n) == scene && (type == 0 || n.getIntValue("noticeType") == type)) {
                    rows.add(n);
                }
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray notices = new JSONArray();
            for (int i = offset; i < rows.size() && notices.size() < PAGE; i++) {
                notices.add(notice(store, rows.get(i)));
                rows.get(i).put("read", true);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("notices", notices);
            answer.put("flag", offset + notices.size() < rows.size() ? 1 : 0);
            return answer;
        });

        // NotificationApi.listNotifications -> AnnouncementsPageFgm (the message centre's page 2,
        // which sends its userId field, 0, as type): the official announcements (title, breif,
        // content, startTime), newest first, a page from offset
        server.route("GET", "/v9/notifications", call -> {
            call.requireUser();
            List<JSONObject> rows = new ArrayList<>();
            JSONArray all = store.list("announcements");
            for (int i = 0; i < all.size(); i++) {
                rows.add(all.getJSONObject(i));
            }
            rows.sort((a, b) -> Long.compare(b.getLongValue("startTime"), a.getLongValue("startTime")));
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray announcements = new JSONArray();
            for (int i = offset; i < rows.size() && announcements.size() < PAGE; i++) {
                announcements.add(rows.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("announcements", announcements);
            answer.put("flag", offset + announcements.size() < rows.size() ? 1 : 0);
            return answer;
        });

        // comment.CommentApi.fetchReplyNotifications -> CommentDetailActivity (a comment notice's
        // row): the comment on its article, with its replies, under the names that
        // ParagraphCommentModel(JSONObject, int) reads (handleData), and a paragraph comment's
        // paragraphId, which the page sends back as pId with a reply
        server.route("GET", "/v3/notification/{articleId}/comment/{commentId}/replies", call -> {
            JSONObject c = store.first("comments", "commentId", call.vars.get("commentId"));
            if (c == null) {
                throw new ApiError(4093, "评论已删除");
            }
            JSONObject article = store.first("articles", "articleId", c.get("articleId"));
            JSONObject poster = store.first("users", "userId", c.get("userId"));
            JSONArray stored = c.getJSONArray("replies") == null ? new JSONArray() : c.getJSONArray("replies");
            JSONArray replies = new JSONArray();
            for (int i = 0; i < stored.size(); i++) {
                JSONObject r = stored.getJSONObject(i);
                JSONObject u = store.first("users", "userId", r.get("userId"));
                JSONObject reply = new JSONObject(true);
                reply.put("commentId", c.get("commentId"));
                reply.put("replyId", r.get("replyId"));
                reply.put("content", r.getString("content"));
                reply.put("userId", r.get("userId"));
                reply.put("nickname", u == null ? "" : u.getString("nickname"));
                reply.put("postTime", r.get("postTime"));
                replies.add(reply);
            }
            JSONObject comment = new JSONObject(true);
            comment.put("commentId", c.get("commentId"));
            comment.put("content", c.getString("content"));
            comment.put("postuserid", c.get("userId"));
            comment.put("nickname", poster == null ? "" : poster.getString("nickname"));
            comment.put("postTime", c.get("postTime"));
            comment.put("likeCount", c.getJSONArray("likeUserIds") == null ? 0 : c.getJSONArray("likeUserIds").size());
            if (c.getIntValue("objectType") == 2) {
                comment.put("paragraphId", c.get("pId"));
            }
            comment.put("replyCount", replies.size());
            comment.put("replies", replies);
            comment.put("articleID", c.get("articleId"));
            comment.put("articleUserId", article == null ? 0 : article.get("userId"));
            comment.put("articleTitle", article == null ? "" : article.getString("title"));
            JSONObject answer = new JSONObject(true);
            answer.put("comment", comment);
            return answer;
        });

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

    private static final int PAGE = 20;

    /**
     * Keeps a notice for the user whose article or comment another user commented on or liked
     * (none for one's own): what the counts and lists above read.
     */
    static JSONObject notify(Store store, Object toUserId, Object fromUserId, String type, int noticeType,
            Object articleId, Object commentId, String content) {
        if (toUserId == null || Store.sameValue(toUserId, fromUserId)) {
            return null;
        }
        JSONObject n = new JSONObject(true);
        n.put("toUserId", toUserId);
        n.put("fromUserId", fromUserId);
        n.put("type", type);
        n.put("articleId", articleId);
        n.put("commentId", commentId);
        n.put("read", false);
        n.put("noticeType", noticeType);
        n.put("content", content);
        n.put("createTime", System.currentTimeMillis());
        store.insert("notifications", "id", n);
        return n;
    }

    /** The list a notification belongs to: 0 comments, 1 likes, 2 mentions, -1 none. */
    static int scene(JSONObject n) {
        String type = n.getString("type");
        if ("comment".equals(type) || "reply".equals(type)) {
            return 0;
        }
        if ("like".equals(type)) {
            return 1;
        }
        return "at".equals(type) ? 2 : -1;
    }

    /** A notification as MessageDataModel reads it. */
    static JSONObject notice(Store store, JSONObject n) {
        JSONObject from = store.first("users", "userId", n.get("fromUserId"));
        JSONObject article = store.first("articles", "articleId", n.get("articleId"));
        JSONObject author = article == null ? null : store.first("users", "userId", article.get("userId"));
        String fromName = from == null ? "" : from.getString("nickname");
        String fromHead = from == null || from.getString("headUrl") == null ? "" : from.getString("headUrl");
        long time = n.getLongValue("createTime");
        JSONObject notice = new JSONObject(true);
        notice.put("noticeType", n.getIntValue("noticeType"));
        notice.put("noticeTime", time);
        notice.put("isRead", n.getBooleanValue("read"));
        notice.put("articleId", n.getIntValue("articleId"));
        notice.put("commentId", n.getIntValue("commentId"));
        notice.put("replyId", n.getIntValue("replyId"));
        // MessageParagraphCommentItem.openTrendDetail opens a paragraph comment (43, 44) as
        // objectID on the article parentId
        notice.put("objectID", n.getIntValue("commentId"));
        notice.put("parentId", n.getIntValue("articleId"));
        notice.put("sendUserid", n.getIntValue("fromUserId"));
        notice.put("sendusername", fromName);
        notice.put("head", fromHead);
        notice.put("receiveUserid", n.getIntValue("toUserId"));
        notice.put("content", n.getString("content") == null ? "" : n.getString("content"));
        notice.put("paragraph", n.getString("paragraph") == null ? "" : n.getString("paragraph"));
        notice.put("title", article == null ? "" : article.getString("title"));
        notice.put("articleTitle", article == null ? "" : article.getString("title"));
        notice.put("authorName", author == null ? "" : author.getString("nickname"));
        if (scene(n) == 0 || scene(n) == 2) {
            // the comment's (or reply's) text, which MessageParagraphCommentItem shows under the
            // sender; a reply's row names the comment it answers (objectTitle)
            notice.put("noticecontent", n.getString("content") == null ? "" : n.getString("content"));
            notice.put("objectTitle", n.getString("objectTitle") == null ? "" : n.getString("objectTitle"));
        }
        // a notice on the user's story-circle post (67 a comment, 69 a like): the post, and the
        // comment, as MessageDataModel reads them ("trend", "trendComment")
        JSONObject trend = n.containsKey("trendId") ? store.first("trends", "trendId", n.get("trendId")) : null;
        if (trend != null) {
            notice.put("trend", TrendHandlers.trendFor(store, trend, null));
            JSONObject comment = n.get("commentId") == null ? null : store.first("trendComments", "commentId", n.get("commentId"));
            if (comment != null) {
                notice.put("trendComment", TrendHandlers.commentFor(store, comment));
            }
        }
        if (scene(n) == 1) {
            JSONObject liker = new JSONObject(true);
            liker.put("userId", n.getIntValue("fromUserId"));
            liker.put("nickName", fromName);
            liker.put("head", fromHead);
            liker.put("likeTime", time);
            JSONArray likeList = new JSONArray();
            likeList.add(liker);
            notice.put("likeList", likeList);
            notice.put("likeCount", 1);
        }
        return notice;
    }
}
