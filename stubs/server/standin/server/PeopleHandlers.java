package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * People: a user's home page header (/v5/{id}/introductions), follow and unfollow
 * (FollowApi.follow / unfollow), a user's follows and fans
 * (/v2/{id}/following, /v2/{id}/followers), the authors like a user (/rcmd/authors), badges
 * (BadgeApi) and feedback (FeedbackApi).
 * Collections: follows (userId, followUserId, isPush), badges (badgeId, name, img, brief,
 * redirectUrl), userBadges (userId, badgeId, createTime, usingStatus), faqs, feedback (userId,
 * content, createTime, cover (its pictures); reply and replyTime once the service answered). One follow record
 * makes the follower show in the other's fans and the other in the follower's follows.
 */
final class PeopleHandlers {

    /**
     * The app's FollowStatus codes: None, On (the caller follows), All (both follow), Passive
     * (only the other follows the caller).
     */
    static final int NONE = 0, ON = 1, ALL = 2, PASSIVE = -1;

    private PeopleHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // AttentionPageRequest.requestAuthorPage (a followed author's page): the author, the
        // gifts given to him (count and pieces) and a page of his published stories, newest first
        server.route("GET", "/attention/pages/authors/{id}", call -> {
            JSONObject author = store.first("users", "userId", call.vars.get("id"));
            if (author == null) {
                throw new ApiError(5201, "用户不存在");
            }
            List<JSONObject> stories = new ArrayList<>();
            for (JSONObject a : store.where("articles", "userId", author.get("userId"))) {
                if (WritingHandlers.status(a) == WritingHandlers.PUBLISHED) {
                    stories.add(a);
                }
            }
            stories.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
            JSONArray list = new JSONArray();
            int offset = Math.max(0, call.intParam("offset", 0));
            for (int i = offset; i < stories.size() && list.size() < call.intParam("limit", 10); i++) {
                JSONObject row = new JSONObject(true);
                row.put("articleId", stories.get(i).get("articleId"));
                row.put("title", stories.get(i).getString("title"));
                row.put("reactionCount", stories.get(i).getIntValue("likeCount"));
                row.put("commentCount", stories.get(i).getIntValue("commentNum"));
                list.add(row);
            }
            List<JSONObject> gifts = store.where("donations", "authorId", author.get("userId"));
            int pieces = 0;
            for (JSONObject d : gifts) {
                pieces += d.getIntValue("giftNum");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("userId", author.get("userId"));
            answer.put("name", author.getString("nickname"));
            answer.put("rewardCount", gifts.size());
            answer.put("rewardTotal", pieces);
            answer.put("articleList", list);
            return answer;
        });

        server.route("POST", "/follow", call -> {
            JSONObject user = call.requireUser();
            Object me = user.get("userId");
            String other = call.require("followUserId");
            if (store.first("users", "userId", other) == null) {
                throw new ApiError(5201, "用户不存在");
            }
            if (Store.sameValue(me, other)) {
                throw new ApiError(5202, "不能关注自己");
            }
            JSONObject follow = findFollow(store, me, other);
            if (follow == null) {
                follow = new JSONObject(true);
                follow.put("userId", me);
                follow.put("followUserId", Long.parseLong(other));
                follow.put("isPush", 1);
                follow.put("followTime", System.currentTimeMillis());
                store.insert("follows", null, follow);
            }
            JSONObject answer = new JSONObject(true);
            JSONObject info = new JSONObject(true);
            info.put("followUserId", follow.get("followUserId"));
            info.put("isPush", follow.getIntValue("isPush"));
            answer.put("followInfo", info);
            answer.put("followStatus", status(store, me, other));
            answer.put("followCount", followCount(store, me));
            return answer;
        });

        server.route("DELETE", "/follow", call -> {
            JSONObject user = call.requireUser();
            Object me = user.get("userId");
            String other = call.require("followUserId");
            JSONObject follow = findFollow(store, me, other);
            if (follow != null) {
                store.list("follows").remove(follow);
            }
            JSONObject answer = new JSONObject(true);
            JSONObject info = new JSONObject(true);
            info.put("followUserId", Long.parseLong(other));
            info.put("isPush", 0);
            answer.put("followInfo", info);
            answer.put("followStatus", status(store, me, other));
            answer.put("followCount", followCount(store, me));
            return answer;
        });

        // IntroductionApi.requestIntroductions: a user's home page header (OtherActivity2,
        // MedalActivity) with the viewer's follow relation and the user's counts
        server.route("GET", "/v5/{id}/introductions", call -> {
            Object id = call.vars.get("id");
            JSONObject u = store.first("users", "userId", id);
            if (u == null) {
                throw new ApiError(5201, "用户不存在");
            }
            JSONObject viewer = call.user();
            Object me = viewer == null ? null : viewer.get("userId");
            JSONObject follow = me == null ? null : findFollow(store, me, u.get("userId"));
            JSONObject info = new JSONObject(true);
            info.put("userId", u.get("userId"));
            info.put("nickname", u.getString("nickname"));
            info.put("head", u.getString("headUrl") == null ? "" : u.getString("headUrl"));
            info.put("signature", u.getString("signature") == null ? "" : u.getString("signature"));
            info.put("sex", u.containsKey("sex") ? u.getIntValue("sex") : -1);
            info.put("isVip", u.getLongValue("vipEndTime") > System.currentTimeMillis() ? 1 : 0);
            info.put("followStatus", status(store, me, u.get("userId")));
            info.put("isPush", follow == null ? 0 : follow.getIntValue("isPush"));
            JSONObject answer = new JSONObject(true);
            answer.put("userInfo", info);
            answer.put("followingCount", store.where("follows", "userId", u.get("userId")).size());
            answer.put("followerCount", store.where("follows", "followUserId", u.get("userId")).size());
            answer.put("articleCount", store.where("articles", "userId", u.get("userId")).size());
            answer.put("bookCount", store.where("books", "userId", u.get("userId")).size());
            return answer;
        });

        // whom {id} follows
        server.route("GET", "/v2/{id}/following", call -> {
            Object id = call.vars.get("id");
            List<Object> ids = new ArrayList<>();
            for (JSONObject f : store.where("follows", "userId", id)) {
                ids.add(f.get("followUserId"));
            }
            return userPage(store, call, ids);
        });

        // who follows {id}, the newest first; to {id} itself, newFollowCount counts those who
        // followed since its last look at the list (users.fansSeenTime), which this look moves on
        server.route("GET", "/v2/{id}/followers", call -> {
            Object id = call.vars.get("id");
            List<JSONObject> follows = store.where("follows", "followUserId", id);
            follows.sort((a, b) -> Long.compare(b.getLongValue("followTime"), a.getLongValue("followTime")));
            JSONObject viewer = call.user();
            boolean own = viewer != null && Store.sameValue(viewer.get("userId"), id);
            int fresh = 0;
            List<Object> ids = new ArrayList<>();
            for (JSONObject f : follows) {
                ids.add(f.get("userId"));
                if (own && f.getLongValue("followTime") > viewer.getLongValue("fansSeenTime")) {
                    fresh++;
                }
            }
            JSONObject answer = userPage(store, call, ids);
            if (own) {
                answer.put("newFollowCount", fresh);
                viewer.put("fansSeenTime", System.currentTimeMillis());
            }
            return answer;
        });

        // IntroductionApi.requestRcmdAuthors: the authors like {id} that his page offers
        // (RelatedAuthorAdapter), the users besides him and the caller, ten from offset
        server.route("GET", "/rcmd/authors", call -> {
            JSONObject viewer = call.user();
            Object me = viewer == null ? null : viewer.get("userId");
            List<JSONObject> authors = new ArrayList<>();
            for (Object o : store.list("users")) {
                JSONObject u = (JSONObject) o;
                if (!Store.sameValue(u.get("userId"), call.param("id")) && !Store.sameValue(u.get("userId"), me)) {
                    JSONObject row = new JSONObject(true);
                    row.put("userId", u.get("userId"));
                    row.put("nickName", u.getString("nickname"));
                    row.put("head", u.getString("headUrl") == null ? "" : u.getString("headUrl"));
                    row.put("fansCount", String.valueOf(store.where("follows", "followUserId", u.get("userId")).size()));
                    authors.add(row);
                }
            }
            JSONArray page = new JSONArray();
            for (int i = Math.max(0, call.intParam("offset", 0)); i < authors.size() && page.size() < 10; i++) {
                page.add(authors.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("authors", page);
            return answer;
        });

        // the badge square: every badge, hasOwn for the caller
        server.route("GET", "/badge/list", call -> {
            JSONObject user = call.user();
            return badgeAnswer(store, store.list("badges"), user == null ? null : user.get("userId"), call);
        });

        // the badges a user holds (a user's medal page)
        server.route("GET", "/badge/{userId}/list", call -> {
            Object userId = call.vars.get("userId");
            JSONArray held = new JSONArray();
            for (JSONObject ub : store.where("userBadges", "userId", userId)) {
                JSONObject b = store.first("badges", "badgeId", ub.get("badgeId"));
                if (b != null) {
                    held.add(b);
                }
            }
            return badgeAnswer(store, held, userId, call);
        });
        server.route("GET", "/badge/user/list", call -> {
            Object userId = call.requireUser().get("userId");
            JSONArray held = new JSONArray();
            for (JSONObject ub : store.where("userBadges", "userId", userId)) {
                JSONObject b = store.first("badges", "badgeId", ub.get("badgeId"));
                if (b != null) {
                    held.add(b);
                }
            }
            return badgeAnswer(store, held, userId, call);
        });

        // wear a badge the caller holds (one at a time) / take it off
        server.route("POST", "/badge/use", call -> {
            Object userId = call.requireUser().get("userId");
            JSONObject held = heldBadge(store, userId, call.require("badgeId"));
            for (JSONObject ub : store.where("userBadges", "userId", userId)) {
                ub.put("usingStatus", 0);
            }
            held.put("usingStatus", 1);
            return null;
        });
        server.route("POST", "/badge/use/cancel", call -> {
            Object userId = call.requireUser().get("userId");
            heldBadge(store, userId, call.require("badgeId")).put("usingStatus", 0);
            return null;
        });

        // FeedbackApi
        server.route("GET", "/faqs", call -> {
            JSONArray faqs = new JSONArray();
            boolean vip = "1".equals(call.param("isvip"));
            for (Object o : store.list("faqs")) {
                JSONObject faq = (JSONObject) o;
                if (!vip || faq.getIntValue("isvip") == 1) {
                    faqs.add(faq);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("faqs", faqs);
            return answer;
        });
        server.route("POST", "/feedback", call -> {
            String content = call.param("content", "").trim();
            if (content.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "反馈内容不能为空");
            }
            JSONObject feedback = new JSONObject(true);
            feedback.put("userId", call.longParam("userId", 0));
            feedback.put("content", content);
            feedback.put("mobilenum", call.param("mobilenum", ""));
            feedback.put("isvip", call.intParam("isvip", 0));
            feedback.put("pictures", call.files.size());
            feedback.put("createTime", System.currentTimeMillis());
            byte[] picture = call.files.get("file");
            if (picture != null && picture.length > 0) {
                // kept as an upload (as /qiniu/upload keeps images): the feedback's cover, at its
                // address, with the picture's size
                String key = "feedback" + store.nextId("uploads", "uploadId") + ".jpg";
                JSONObject upload = new JSONObject(true);
                upload.put("key", key);
                upload.put("size", picture.length);
                upload.put("data", Base64.getEncoder().encodeToString(picture));
                store.insert("uploads", "uploadId", upload);
                BufferedImage image = readImage(picture);
                JSONObject cover = new JSONObject(true);
                cover.put("url", server.baseUrl() + "/qiniu/files/" + key);
                cover.put("w", image == null ? 0 : image.getWidth());
                cover.put("h", image == null ? 0 : image.getHeight());
                JSONArray covers = new JSONArray();
                covers.add(cover);
                feedback.put("cover", covers);
            }
            store.insert("feedback", "feedbackId", feedback);
            // the new feedback as a row of the list (HelpAndSuggestActivity adds the answer's "item")
            JSONObject answer = new JSONObject(true);
            answer.put("item", feedbackRow(feedback));
            return answer;
        });
        // the user's feedback as the help page reads it: the service's reply (reply, replyTime)
        // shows with state 1; newest first (SuggestListFgm turns each page round, the newest at
        // the bottom, and puts older pages above)
        server.route("GET", "/feedback", call -> {
            String userId = call.param("userId", "0");
            List<JSONObject> mine = new ArrayList<>();
            List<JSONObject> stored = new ArrayList<>(store.where("feedback", "userId", userId));
            stored.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
            for (JSONObject f : stored) {
                mine.add(feedbackRow(f));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("feedBacks", page(mine, call));
            return answer;
        });
    }

    /** A kept feedback as FeedbackItem reads it: the service's reply (reply, replyTime) with state 1. */
    private static JSONObject feedbackRow(JSONObject f) {
        JSONObject row = new JSONObject(true);
        row.put("feedbackId", f.get("feedbackId"));
        row.put("content", f.getString("content"));
        row.put("addtime", f.getLongValue("createTime"));
        row.put("results", f.getString("reply"));
        row.put("operatetime", f.getLongValue("replyTime"));
        row.put("state", f.containsKey("reply") ? 1 : 0);
        row.put("cover", f.get("cover"));
        return row;
    }

    private static BufferedImage readImage(byte[] data) {
        try {
            return ImageIO.read(new ByteArrayInputStream(data));
        } catch (IOException e) {
            return null;
        }
    }

    static JSONObject findFollow(Store store, Object userId, Object followUserId) {
        for (JSONObject f : store.where("follows", "userId", userId)) {
            if (Store.sameValue(f.get("followUserId"), followUserId)) {
                return f;
            }
        }
        return null;
    }

    /** The caller's own counts after a follow or unfollow (FollowManager keeps them for the mine tab's header). */
    private static JSONObject followCount(Store store, Object me) {
        JSONObject counts = new JSONObject(true);
        counts.put("attentionCount", store.where("follows", "userId", me).size());
        counts.put("fansCount", store.where("follows", "followUserId", me).size());
        return counts;
    }

    /** The caller's relation to other. */
    static int status(Store store, Object me, Object other) {
        if (me == null) {
            return NONE;
        }
        boolean on = findFollow(store, me, other) != null;
        boolean passive = findFollow(store, other, me) != null;
        return on && passive ? ALL : on ? ON : passive ? PASSIVE : NONE;
    }

    private static JSONArray page(List<?> items, Call call) {
        int offset = Math.max(0, call.intParam("offset", 0));
        int limit = call.intParam("limit", 20);
        JSONArray out = new JSONArray();
        for (int i = offset; i < items.size() && out.size() < limit; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static JSONObject userPage(Store store, Call call, List<Object> ids) throws ApiError {
        JSONObject viewer = call.user();
        Object me = viewer == null ? null : viewer.get("userId");
        List<JSONObject> rows = new ArrayList<>();
        for (Object id : ids) {
            JSONObject u = store.first("users", "userId", id);
            if (u == null) {
                continue;
            }
            JSONObject row = new JSONObject(true);
            row.put("userId", u.get("userId"));
            row.put("nickname", u.getString("nickname"));
            row.put("head", u.getString("headUrl") == null ? "" : u.getString("headUrl"));
            row.put("signature", u.getString("signature") == null ? "" : u.getString("signature"));
            row.put("followStatus", status(store, me, u.get("userId")));
            row.put("follow", row.get("followStatus"));
            rows.add(row);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("count", rows.size());
        answer.put("newFollowCount", 0);
        answer.put("users", page(rows, call));
        return answer;
    }

    private static JSONObject heldBadge(Store store, Object userId, String badgeId) throws ApiError {
        for (JSONObject ub : store.where("userBadges", "userId", userId)) {
            if (Store.sameValue(ub.get("badgeId"), badgeId)) {
                return ub;
            }
        }
        throw new ApiError(5301, "未获得该勋章");
    }

    private static JSONObject badgeAnswer(Store store, JSONArray badges, Object ownerId, Call call) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : badges) {
            JSONObject b = (JSONObject) o;
            JSONObject row = new JSONObject(true);
            row.putAll(b);
            JSONObject held = null;
            if (ownerId != null) {
                for (JSONObject ub : store.where("userBadges", "userId", ownerId)) {
                    if (Store.sameValue(ub.get("badgeId"), b.get("badgeId"))) {
                        held = ub;
                    }
                }
            }
            row.put("hasOwn", held == null ? 0 : 1);
            row.put("status", held == null ? 0 : 1);
            row.put("usingStatus", held == null ? 0 : held.getIntValue("usingStatus"));
            row.put("createTime", held == null ? 0 : held.getLongValue("createTime"));
            rows.add(row);
        }
        int owned = 0;
        for (JSONObject r : rows) {
            owned += r.getIntValue("hasOwn");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("badgeNum", owned);
        answer.put("badgeList", page(rows, call));
        return answer;
    }
}
