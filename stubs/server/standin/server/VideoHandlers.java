package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Short videos (app.video.VideoApi, the short-video player VideoPlayerActivity): a video's details
 * (/video/details), the videos before or after one (/articles/{id}/videos) and the player's
 * credentials (/video/sts/credentials), from the collection videos (articleId, userId, title,
 * brief, categoryId, videoId, duration, cover), in its order; a video's comments and likes are a
 * story's (comments, articleLikes: ReadingHandlers), its author's follow is follows.
 */
final class VideoHandlers {

    private VideoHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // VideoApi.fetchStsCredentials -> VideoPlayerActivity.loadCredentials: a credential the
        // player moves to a video with, for the caller (or a visitor), valid for an hour
        server.route("GET", "/video/sts/credentials", call -> {
            JSONObject user = call.user();
            String holder = user == null ? "visitor" : "user-" + user.get("userId");
            long expires = System.currentTimeMillis() + 3600_000L;
            JSONObject credentials = new JSONObject(true);
            credentials.put("accessKeyId", "sts-" + holder);
            credentials.put("accessKeySecret", Integer.toHexString((holder + expires).hashCode()));
            credentials.put("securityToken", Long.toHexString(expires) + "-" + holder);
            credentials.put("expiration", expires);
            JSONObject answer = new JSONObject(true);
            answer.put("credentials", credentials);
            return answer;
        });

        // VideoApi.fetchVideoDetails -> VideoPlayerActivity.initData: the video the page opens on,
        // with the caller's like (reaction) and follow of its author
        server.route("GET", "/video/details", call -> {
            JSONObject video = store.first("videos", "articleId", call.require("articleId"));
            if (video == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such video", 404);
            }
            JSONObject user = call.user();
            JSONObject info = videoView(server, video, user);
            JSONObject answer = new JSONObject(true);
            answer.put("videoInfo", info);
            answer.put("reaction", info.getIntValue("reaction"));
            answer.put("follow", info.getIntValue("follow"));
            return answer;
        });

        // VideoApi.fetchArticleVideos -> VideoPlayerActivity.getVideoList: type 1 (paging on) the
        // next limit videos after the given one, type 0 (pulled down) the limit videos before it
        server.route("GET", "/articles/{id}/videos", call -> {
            JSONArray all = store.list("videos");
            int at = -1;
            for (int i = 0; i < all.size(); i++) {
                if (Store.sameValue(all.getJSONObject(i).get("articleId"), call.vars.get("id"))) {
                    at = i;
                }
            }
            if (at < 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such video", 404);
            }
            int limit = Math.max(1, call.intParam("limit", 6));
            int from = call.intParam("type", 1) == 0 ? Math.max(0, at - limit) : at + 1;
            int to = call.intParam("type", 1) == 0 ? at : Math.min(all.size(), at + 1 + limit);
            JSONObject user = call.user();
            JSONArray item = new JSONArray();
            for (int i = from; i < to; i++) {
                item.add(videoView(server, all.getJSONObject(i), user));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("item", item);
            return answer;
        });
    }

    /** A video as VideoListItemModel reads it, its counts taken from the comments and likes. */
    private static JSONObject videoView(StandInServer server, JSONObject video, JSONObject user) {
        Store store = server.store();
        Object articleId = video.get("articleId");
        Object authorId = video.get("userId");
        JSONObject author = store.first("users", "userId", authorId);
        JSONObject category = store.first("categories", "categoryId", String.valueOf(video.get("categoryId")));
        int comments = 0;
        for (JSONObject c : store.where("comments", "articleId", articleId)) {
            comments += c.getIntValue("objectType") == 0 ? 1 : 0;
        }
        int reaction = 0;
        int follow = 0;
        if (user != null) {
            for (JSONObject l : store.where("articleLikes", "articleId", articleId)) {
                reaction |= Store.sameValue(l.get("userId"), user.get("userId")) ? 1 : 0;
            }
            for (JSONObject f : store.where("follows", "userId", user.get("userId"))) {
                follow |= Store.sameValue(f.get("followUserId"), authorId) ? 1 : 0;
            }
        }
        JSONObject userData = new JSONObject(true);
        userData.put("userId", authorId);
        userData.put("nickname", author == null ? "" : author.getString("nickname"));
        userData.put("head", author == null ? "" : author.getString("headUrl"));
        JSONObject view = new JSONObject(true);
        view.put("articleId", articleId);
        view.put("authorId", authorId);
        view.put("title", video.getString("title"));
        view.put("videoTitle", video.getString("title"));
        view.put("brief", video.getString("brief"));
        view.put("categoryId", video.get("categoryId"));
        view.put("categoryName", category == null ? "" : category.getString("categoryName"));
        view.put("videoId", video.getString("videoId"));
        view.put("duration", video.getIntValue("duration"));
        view.put("cover", video.getJSONArray("cover") == null ? new JSONArray() : video.getJSONArray("cover"));
        view.put("commentCount", comments);
        view.put("likeCount", store.where("articleLikes", "articleId", articleId).size());
        view.put("reaction", reaction);
        view.put("follow", follow);
        view.put("encode", server.baseUrl() + "/video/details?articleId=" + articleId);
        view.put("userData", userData);
        return view;
    }
}
