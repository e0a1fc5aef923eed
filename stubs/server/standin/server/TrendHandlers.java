package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The story circle (app.trend.TrendApi): posts ("trends") with pictures, their comments and likes.
 * Collections: trends (trendId, userId, content, pics, addTime), trendComments (commentId,
 * trendId, userId, content, postTime), trendReplies (replyId, commentId, userId, content,
 * postTime), trendLikes (userId, trendId), trendCommentLikes (userId, commentId, replyId; 0 for
 * the comment itself). A post is in the list as soon as it is made; a comment is under its
 * post, a reply under its comment.
 */
final class TrendHandlers {

    private TrendHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // DynamicListActivity, newest first: the first page (offset 0) up to time; a later page
        // sends the time of the last post it has, and gets the posts older than that
        server.route("GET", "/users/trends", call -> {
            JSONObject user = call.user();
            long time = call.longParam("time", Long.MAX_VALUE);
            boolean firstPage = call.intParam("offset", 0) == 0;
            List<JSONObject> trends = new ArrayList<>();
            for (Object t : store.list("trends")) {
                JSONObject trend = (JSONObject) t;
                long added = trend.getLongValue("addTime");
                if (firstPage ? added <= time : added < time) {
                    trends.add(trend);
                }
            }
            trends.sort((a, b) -> Long.compare(b.getLongValue("addTime"), a.getLongValue("addTime")));
            JSONArray out = new JSONArray();
            for (JSONObject t : WritingHandlers.page(trends, 0, call.intParam("limit", 10))) {
                out.add(trendFor(store, t, user));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("trends", out);
            answer.put("bgCover", store.settings("trendSettings").getString("bgCover"));
            return answer;
        });

        // PublishDynamicActivity: content and pics (a JSON list of {w,h,url})
        server.route("POST", "/custom/trend", call -> {
            JSONObject user = call.requireUser();
            String content = call.param("content", "").trim();
            JSONArray pics = new JSONArray();
            String picsText = call.param("pics", "");
            if (!picsText.trim().isEmpty()) {
                try {
                    pics = JSON.parseArray(picsText.trim().replaceAll(",\\s*]$", "]"));
                } catch (RuntimeException e) {
                    throw new ApiError(ApiError.BAD_REQUEST, "pics is not a JSON list");
                }
            }
            if (content.isEmpty() && pics.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "内容不能为空");
            }
            JSONObject trend = new JSONObject(true);
            trend.put("userId", user.get("userId"));
            trend.put("content", content);
            trend.put("pics", pics);
            trend.put("addTime", System.currentTimeMillis());
            store.insert("trends", "trendId", trend);
            JSONObject answer = new JSONObject(true);
            answer.put("trend", trendFor(store, trend, user));
            return answer;
        });

        server.route("GET", "/trends/details", call -> {
            JSONObject trend = trend(store, call.require("trendId"));
            JSONObject answer = new JSONObject(true);
            answer.put("detail", trendFor(store, trend, call.user()));
            return answer;
        });

        // CommentDetailActivity (type 2: a story-circle comment, opened from its notice): the
        // comment with its replies
        server.route("GET", "/trends/comments/details", call -> {
            JSONObject comment = store.first("trendComments", "commentId", call.require("commentId"));
            if (comment == null) {
                throw new ApiError(404, "no such comment");
            }
            JSONObject detail = commentFor(store, comment);
            detail.put("commentPostUserId", comment.get("userId"));
            JSONObject answer = new JSONObject(true);
            answer.put("detail", detail);
            return answer;
        });

        // DynamicCommentListFragment: a post's comments, newest first; its 全部 tab (scene 0) reads
        // one page in two parts: hotComments, the liked ones, most liked first, then newComments
        server.route("GET", "/trends/comments", call -> {
            JSONObject trend = trend(store, call.require("trendId"));
            boolean hotFirst = call.intParam("scene", 0) == 0;
            List<JSONObject> comments = new ArrayList<>(store.where("trendComments", "trendId", trend.get("trendId")));
            comments.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
            if (hotFirst) {
                comments.sort((a, b) -> likesOf(store, b.get("commentId"), "0") - likesOf(store, a.get("commentId"), "0"));
            }
            JSONArray hot = new JSONArray();
            JSONArray out = new JSONArray();
            for (JSONObject c : WritingHandlers.page(comments, call.intParam("offset", 0), call.intParam("limit", 20))) {
                JSONObject view = commentFor(store, c);
                (hotFirst && view.getIntValue("commentLikeCount") > 0 ? hot : out).add(view);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("hotComments", hot);
            answer.put("newComments", out);
            // the newest tab (scene 1) reads its page under comments
            answer.put("comments", out);
            answer.put("commentAndReplyCount", comments.size() + store.where("trendReplies", "trendId", trend.get("trendId")).size());
            answer.put("trendStatus", 0);
            return answer;
        });

        // PublishDynamicCommentActivity
        server.route("POST", "/trends/comments", call -> {
            JSONObject user = call.requireUser();
            JSONObject trend = trend(store, call.require("trendId"));
            String content = call.param("comment", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "评论不能为空");
            }
            JSONObject comment = new JSONObject(true);
            comment.put("trendId", trend.get("trendId"));
            comment.put("userId", user.get("userId"));
            comment.put("content", content);
            comment.put("postTime", System.currentTimeMillis());
            store.insert("trendComments", "commentId", comment);
            JSONObject notice = NotificationHandlers.notify(store, trend.get("userId"), user.get("userId"), "comment", 67,
                    null, comment.get("commentId"), content);
            if (notice != null) {
                notice.put("trendId", trend.get("trendId"));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("userComment", commentFor(store, comment));
            return answer;
        });

        // ContentApi.deleteForward (story list and detail): the author deletes a post
        server.route("DELETE", "/v3/subscriptions/delForward", call -> {
            JSONObject user = call.requireUser();
            JSONObject trend = trend(store, call.require("trendId"));
            if (!Store.sameValue(trend.get("userId"), user.get("userId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "not your post");
            }
            store.list("trends").remove(trend);
            store.list("trendComments").removeAll(store.where("trendComments", "trendId", trend.get("trendId")));
            store.list("trendLikes").removeAll(store.where("trendLikes", "trendId", trend.get("trendId")));
            return new JSONObject(true);
        });

        // replies to a comment: post one, delete one's own, list them
        server.route("POST", "/trends/comments/reply", call -> {
            JSONObject user = call.requireUser();
            JSONObject comment = comment(store, call);
            String content = call.param("replyContent", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "回复不能为空");
            }
            JSONObject reply = new JSONObject(true);
            reply.put("trendId", comment.get("trendId"));
            reply.put("commentId", comment.get("commentId"));
            reply.put("userId", user.get("userId"));
            reply.put("content", content);
            reply.put("postTime", System.currentTimeMillis());
            store.insert("trendReplies", "replyId", reply);
            JSONObject answer = new JSONObject(true);
            answer.put("userCommentReply", replyFor(store, reply));
            return answer;
        });

        server.route("DELETE", "/trends/comments/reply", call -> {
            JSONObject user = call.requireUser();
            JSONObject reply = store.first("trendReplies", "replyId", call.require("replyId"));
            if (reply == null || !Store.sameValue(reply.get("userId"), user.get("userId"))) {
                throw new ApiError(404, "no such reply");
            }
            store.list("trendReplies").remove(reply);
            return new JSONObject(true);
        });

        // DynamicCommentListFragment: the author of a comment deletes it
        server.route("DELETE", "/trends/comments", call -> {
            JSONObject user = call.requireUser();
            JSONObject comment = comment(store, call);
            if (!Store.sameValue(comment.get("userId"), user.get("userId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "not your comment");
            }
            store.list("trendComments").remove(comment);
            store.list("trendReplies").removeAll(store.where("trendReplies", "commentId", comment.get("commentId")));
            return new JSONObject(true);
        });

        server.route("GET", "/users/trends/replies", call -> {
            JSONObject comment = comment(store, call);
            JSONArray out = new JSONArray();
            for (JSONObject r : WritingHandlers.page(store.where("trendReplies", "commentId", comment.get("commentId")),
                    call.intParam("offset", 0), call.intParam("limit", 5))) {
                out.add(replyFor(store, r));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("replies", out);
            return answer;
        });

        // like (POST) and unlike (DELETE) of a comment or of a reply
        server.route("POST", "/trends/comments/like", call -> likeComment(store, call, "0", true));
        server.route("DELETE", "/trends/comments/like", call -> likeComment(store, call, "0", false));
        server.route("POST", "/trends/replies/like", call -> likeComment(store, call, call.require("replyId"), true));
        server.route("DELETE", "/trends/replies/like", call -> likeComment(store, call, call.require("replyId"), false));

        // like (POST) and unlike (DELETE) of a post
        server.route("POST", "/trends/users/like", call -> like(store, call, true));
        server.route("DELETE", "/trends/users/like", call -> like(store, call, false));
    }

    private static JSONObject like(Store store, Call call, boolean like) throws ApiError {
        JSONObject user = call.requireUser();
        JSONObject trend = trend(store, call.require("trendId"));
        JSONObject found = null;
        for (JSONObject l : store.where("trendLikes", "userId", user.get("userId"))) {
            if (Store.sameValue(l.get("trendId"), trend.get("trendId"))) {
                found = l;
            }
        }
        if (like && found == null) {
            found = new JSONObject(true);
            found.put("userId", user.get("userId"));
            found.put("trendId", trend.get("trendId"));
            store.insert("trendLikes", null, found);
            JSONObject notice = NotificationHandlers.notify(store, trend.get("userId"), user.get("userId"), "like", 69,
                    null, null, null);
            if (notice != null) {
                notice.put("trendId", trend.get("trendId"));
            }
        } else if (!like && found != null) {
            store.list("trendLikes").remove(found);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("likeCount", store.where("trendLikes", "trendId", trend.get("trendId")).size());
        return answer;
    }

    private static JSONObject trend(Store store, String trendId) throws ApiError {
        JSONObject trend = store.first("trends", "trendId", trendId);
        if (trend == null) {
            throw new ApiError(404, "no such trend");
        }
        return trend;
    }

    /**
     * A post as the story pages read it (AttentionModel keys): type 15, a user's post, names its
     * author in objectId/objectName (the card's nickname) and holds the post itself in
     * customUserTrends (DynamicDetailModel: content, pics as a JSON text).
     */
    static JSONObject trendFor(Store store, JSONObject trend, JSONObject viewer) {
        JSONObject author = store.first("users", "userId", trend.get("userId"));
        JSONObject out = new JSONObject(true);
        out.put("type", trend.getString("type") == null ? "15" : trend.getString("type"));
        out.put("trendId", trend.get("trendId"));
        out.put("objectId", String.valueOf(trend.get("userId")));
        out.put("userId", trend.get("userId"));
        out.put("authorName", author == null ? "" : author.getString("nickname"));
        out.put("head", author == null ? "" : author.getString("headUrl"));
        out.put("brief", trend.getString("content"));
        // the post's menus (DynamicDetailActivity.showActionSheet, ItemDynamicCard) title it with this
        out.put("commentContent", trend.getString("content"));
        out.put("objectName", author == null ? "" : author.getString("nickname"));
        out.put("updateTime", trend.getLongValue("addTime"));
        // a forwarded paragraph comment (type 16, ForwardParagraphCard) names its story, the story's
        // author and the paragraph (the header names the poster, objectName)
        for (String key : new String[] {"articleId", "articleTitle", "paragraph", "authorName"}) {
            if (trend.containsKey(key)) {
                out.put(key, trend.get(key));
            }
        }
        // a forwarded story or chapter (type 6 / 7, ItemForwardCard) carries it under articles, or
        // isDel once it is gone
        if ("6".equals(out.getString("type")) || "7".equals(out.getString("type"))) {
            JSONObject forwarded = store.first("articles", "articleId", trend.get("articleId"));
            forwarded = forwarded != null ? forwarded : store.first("chapters", "articleId", trend.get("articleId"));
            JSONArray articles = new JSONArray();
            if (forwarded != null) {
                articles.add(forwarded);
            }
            out.put("articles", articles);
            out.put("isDel", forwarded == null ? 1 : 0);
        }
        JSONObject post = new JSONObject(true);
        post.put("userTrendId", trend.get("trendId"));
        post.put("content", trend.getString("content"));
        JSONArray pics = trend.getJSONArray("pics");
        post.put("pics", pics == null || pics.isEmpty() ? "" : pics.toJSONString());
        post.put("postTime", trend.getLongValue("addTime"));
        post.put("postUserId", trend.get("userId"));
        JSONArray posts = new JSONArray();
        posts.add(post);
        out.put("customUserTrends", posts);
        int likes = 0;
        boolean liked = false;
        for (JSONObject l : store.where("trendLikes", "trendId", trend.get("trendId"))) {
            likes++;
            liked |= viewer != null && Store.sameValue(l.get("userId"), viewer.get("userId"));
        }
        out.put("likeCount", likes);
        out.put("isLike", liked ? 1 : 0);
        out.put("commentCount", store.where("trendComments", "trendId", trend.get("trendId")).size());
        out.put("trendStatus", 0);
        return out;
    }

    private static JSONObject likeComment(Store store, Call call, String replyId, boolean like) throws ApiError {
        JSONObject user = call.requireUser();
        JSONObject comment = comment(store, call);
        JSONObject found = null;
        for (JSONObject l : store.where("trendCommentLikes", "userId", user.get("userId"))) {
            if (Store.sameValue(l.get("commentId"), comment.get("commentId")) && Store.sameValue(l.get("replyId"), replyId)) {
                found = l;
            }
        }
        if (like && found == null) {
            found = new JSONObject(true);
            found.put("userId", user.get("userId"));
            found.put("commentId", comment.get("commentId"));
            found.put("replyId", replyId);
            store.insert("trendCommentLikes", null, found);
        } else if (!like && found != null) {
            store.list("trendCommentLikes").remove(found);
        }
        return new JSONObject(true);
    }

    private static int likesOf(Store store, Object commentId, Object replyId) {
        int n = 0;
        for (JSONObject l : store.where("trendCommentLikes", "commentId", commentId)) {
            if (Store.sameValue(l.get("replyId"), replyId)) {
                n++;
            }
        }
        return n;
    }

    private static JSONObject comment(Store store, Call call) throws ApiError {
        JSONObject comment = store.first("trendComments", "commentId", call.require("commentId"));
        if (comment == null || !Store.sameValue(comment.get("trendId"), call.param("trendId", String.valueOf(comment.get("trendId"))))) {
            throw new ApiError(404, "no such comment");
        }
        return comment;
    }

    /** A reply as ParagraphCommentModel reads it. */
    private static JSONObject replyFor(Store store, JSONObject reply) {
        JSONObject author = store.first("users", "userId", reply.get("userId"));
        JSONObject out = new JSONObject(true);
        out.put("commentId", reply.get("commentId"));
        out.put("replyId", reply.get("replyId"));
        out.put("replyContent", reply.getString("content"));
        out.put("replyUserId", reply.get("userId"));
        out.put("replyUserName", author == null ? "" : author.getString("nickname"));
        out.put("replyHead", author == null ? "" : author.getString("headUrl"));
        out.put("replyPostTime", reply.getLongValue("postTime"));
        out.put("replyLikeCount", likesOf(store, reply.get("commentId"), reply.get("replyId")));
        return out;
    }

    /** A comment as ParagraphCommentModel reads it. */
    static JSONObject commentFor(Store store, JSONObject comment) {
        JSONObject author = store.first("users", "userId", comment.get("userId"));
        JSONObject out = new JSONObject(true);
        out.put("commentId", comment.get("commentId"));
        out.put("content", comment.getString("content"));
        out.put("userId", comment.get("userId"));
        out.put("commentAuthorName", author == null ? "" : author.getString("nickname"));
        out.put("commentUserHead", author == null ? "" : author.getString("headUrl"));
        out.put("commentPostTime", comment.getLongValue("postTime"));
        out.put("commentLikeCount", likesOf(store, comment.get("commentId"), "0"));
        JSONArray replies = new JSONArray();
        for (JSONObject r : store.where("trendReplies", "commentId", comment.get("commentId"))) {
            replies.add(replyFor(store, r));
        }
        out.put("replyCount", replies.size());
        out.put("replies", replies);
        return out;
    }
}
