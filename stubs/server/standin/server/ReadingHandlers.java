package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * What a reader does around an article, a chapter or an audio: comments and replies
 * (app.api.CommentApi, app.api.ReplyApi, app.api.CommentLikeApi), likes of an article
 * (app.api.ArticleApi) and a user's liked list (app.api.FollowApi), the collection
 * (app.api.FavoriteApi), reports (app.api.ReportApi) and gifts to the author paid in coins
 * (app.gift.DonationApi).
 *
 * State: collections comments (commentId, articleId, objectType 0 = article/chapter, 1 = audio,
 * 2 = a paragraph of an article, with its pId; userId, content, postTime, likeUserIds, replies
 * [replyId, userId, beReplyUserId, content, postTime]), articleLikes (articleId, userId),
 * favorites (userId, articleId, time), reports, gifts (gId, giftName, presCoin ...), donations;
 * users.coins is the coin balance. Every answer is computed from it: a posted comment is listed,
 * a like counts, a collection holds what was collected, a gift takes its price from the giver's
 * coins.
 */
final class ReadingHandlers {

    /** The app's code for a balance too small for the gift (DetailSendGiftFragment: "余额不足"). */
    static final int NOT_ENOUGH_COINS = 5197;

    private ReadingHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // ---- comments -------------------------------------------------------------------------
        // CommentApi.postComment, type 0: the text comes as "comment"
        // (with "transforTrend", a forward: the story or chapter also becomes the user's story-circle
        // post, type 6 or 7, with the comment as its words)
        server.route("POST", "/article/{id}/comment", call -> {
            JSONObject comment = addComment(store, call, 0, call.require("comment"));
            // with "uvId", the story's vote (one of the poster's) goes with this comment
            JSONObject vote = store.first("votes", "uvId", call.param("uvId"));
            if (vote != null && Store.sameValue(vote.get("userId"), comment.get("userId"))
                    && Store.sameValue(vote.get("articleId"), comment.get("articleId"))) {
                vote.put("commentId", comment.get("commentId"));
            }
            if (call.param("transforTrend") != null) {
                JSONObject trend = new JSONObject(true);
                trend.put("userId", comment.get("userId"));
                trend.put("type", store.first("chapters", "articleId", comment.get("articleId")) != null ? "7" : "6");
                trend.put("content", comment.getString("content"));
                trend.put("articleId", comment.get("articleId"));
                trend.put("addTime", System.currentTimeMillis());
                store.insert("trends", "trendId", trend);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("CommentInfo", commentView(store, comment, userIdOf(call)));
            answer.put("comment", commentView(store, comment, userIdOf(call)));
            return answer;
        });
        // CommentApi.postComment, type 1 (text as "content"); ReplyApi.postReply, type 1, posts
        // to the same path with the comment's id as parentId
        server.route("POST", "/audios/{id}/comments", call -> {
            String parentId = call.param("parentId");
            JSONObject answer = new JSONObject(true);
            if (parentId != null && !parentId.isEmpty()) {
                JSONObject comment = findComment(store, 1, call.vars.get("id"), parentId);
                JSONObject reply = addReply(store, call, comment);
                answer.put("comment", replyView(store, comment, reply, userIdOf(call)));
            } else {
                JSONObject comment = addComment(store, call, 1, call.require("content"));
                answer.put("comment", commentView(store, comment, userIdOf(call)));
            }
            return answer;
        });
        // CommentApi.getComments / getCommentsV5 / getNewestComments: newest first, paged
        server.route("GET", "/v2/article/{id}/comments", call -> listComments(store, call, 0, false));
        server.route("GET", "/audios/{id}/comments", call -> listComments(store, call, 1, false));
        // (getCommentsV5's readers, the reader's comment panel and CommentList, read one page in
        // two parts and count them together: "hotComments", the liked ones, most liked first, then
        // "newComments", the others, newest first; the panel's 最新 tab, scene 1, all newest first)
        server.route("GET", "/v5/articles/{id}/comments", call -> {
            boolean newest = call.intParam("scene", 0) == 1;
            JSONObject answer = listComments(store, call, 0, !newest);
            JSONArray hot = new JSONArray();
            JSONArray rest = new JSONArray();
            for (Object c : answer.getJSONArray("comments")) {
                (!newest && (((JSONObject) c).getIntValue("likeCount") > 0 || ((JSONObject) c).getIntValue("isTop") == 1) ? hot : rest).add(c);
            }
            answer.remove("comments");
            answer.put("hotComments", hot);
            answer.put("newComments", rest);
            return answer;
        });
        server.route("GET", "/v2/articles/{id}/comments/newest", call -> listComments(store, call, 0, false));
        // CommentApi.getHotComments: most liked first
        server.route("GET", "/v2/articles/{id}/comments/hots", call -> listComments(store, call, 0, true));
        // CommentApi.getTailComments (DetailActivity.loadComments): the newest few under the text
        server.route("GET", "/articles/tail/comments", call -> {
            List<JSONObject> all = commentsOf(store, 0, call.require("articleId"));
            all.sort(NEWEST_FIRST);
            JSONArray list = new JSONArray();
            long viewer = userIdOf(call);
            for (int i = 0; i < all.size() && i < 3; i++) {
                list.add(commentView(store, all.get(i), viewer));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("count", all.size());
            answer.put("comments", list);
            return answer;
        });
        // CommentApi.deleteComment: only its writer deletes a comment
        server.route("DELETE", "/v2/article/{id}/comment/{acId}", call -> {
            deleteComment(store, call, 0, call.vars.get("acId"));
            return new JSONObject(true);
        });
        // CommentApi.deleteComment, type 1; ReplyApi.deleteReply, type 1 (with parentId)
        server.route("DELETE", "/audios/{id}/comments/{acId}", call -> {
            String parentId = call.param("parentId");
            if (parentId != null && !parentId.isEmpty()) {
                deleteReply(store, call, findComment(store, 1, call.vars.get("id"), parentId), call.vars.get("acId"));
            } else {
                deleteComment(store, call, 1, call.vars.get("acId"));
            }
            return new JSONObject(true);
        });
        // CommentApi.setTopComment (POST, the comment as commentId) and unsetTopComment (DELETE, the
        // comment in the path): the story's author pins one of its comments (isTop), listed first
        server.route("POST", "/article/{id}/topcomment", call -> pinComment(store, call, call.require("commentId"), true));
        server.route("DELETE", "/article/{id}/topcomment/{acId}", call -> pinComment(store, call, call.vars.get("acId"), false));
        // CommentLikeApi: like / unlike a comment (the caller sends userId)
        server.route("POST", "/v2/article/{id}/comment/{acId}/like", call -> likeComment(store, call, 0, true));
        server.route("DELETE", "/v2/article/{id}/comment/{acId}/like", call -> likeComment(store, call, 0, false));
        server.route("POST", "/v2/audios/{id}/comments/{acId}/like", call -> likeComment(store, call, 1, true));
        server.route("DELETE", "/v2/audios/{id}/comments/{acId}/like", call -> likeComment(store, call, 1, false));

        // comment.CommentApi.fetchCommentReactions (ArticleLikesActivity): who liked a comment, or
        // with a replyId one of its replies, as UserInfoDataModel reads them
        server.route("GET", "/comment/reactions", call -> {
            JSONObject comment = store.first("comments", "commentId", call.require("commentId"));
            JSONObject liked = comment;
            if (comment != null && call.intParam("replyId", 0) > 0) {
                liked = null;
                for (Object reply : replies(comment)) {
                    if (Store.sameValue(((JSONObject) reply).get("replyId"), call.require("replyId"))) {
                        liked = (JSONObject) reply;
                    }
                }
            }
            if (liked == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such comment", 404);
            }
            JSONArray likeUserIds = likes(liked);
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = Math.max(1, call.intParam("limit", 20));
            JSONArray users = new JSONArray();
            for (int i = offset; i < likeUserIds.size() && users.size() < limit; i++) {
                JSONObject user = store.first("users", "userId", likeUserIds.get(i));
                if (user != null) {
                    JSONObject u = new JSONObject(true);
                    u.put("userId", user.get("userId"));
                    u.put("nickname", user.getString("nickname"));
                    u.put("head", user.getString("headUrl") == null ? "" : user.getString("headUrl"));
                    users.add(u);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("reactionUsers", users);
            return answer;
        });

        // ---- replies ----------------------------------------------------------------------------
        // ReplyApi.postReply, type 0
        server.route("POST", "/article/{id}/comment/{acId}/reply", call -> {
            JSONObject comment = findComment(store, 0, call.vars.get("id"), call.vars.get("acId"));
            JSONObject reply = addReply(store, call, comment);
            JSONObject answer = new JSONObject(true);
            answer.put("commentReplyModel", replyView(store, comment, reply, userIdOf(call)));
            return answer;
        });
        // ReplyApi.deleteReply, type 0
        server.route("DELETE", "/article/{id}/comment/{acId}/reply/{replyId}", call -> {
            JSONObject comment = findStoryComment(store, call.vars.get("id"), call.vars.get("acId"));
            deleteReply(store, call, comment, call.vars.get("replyId"));
            return new JSONObject(true);
        });
        // ReplyApi.getReplies: oldest first, paged
        server.route("GET", "/v2/articles/{id}/comments/{acId}/replies", call ->
                listReplies(store, call, findComment(store, 0, call.vars.get("id"), call.vars.get("acId"))));
        server.route("GET", "/audios/{id}/comments/{acId}/replies", call ->
                listReplies(store, call, findComment(store, 1, call.vars.get("id"), call.vars.get("acId"))));

        // ---- paragraph comments (objectType 2, kept under the paragraph's pId) ---------------------
        // comment.CommentApi.postParagraphComment (PublishCommentActivity): the text comes as "comment"
        server.route("POST", "/paragraph/article/comment", call -> {
            JSONObject user = call.requireUser();
            JSONObject comment = new JSONObject(true);
            comment.put("articleId", Long.parseLong(call.require("articleId")));
            comment.put("objectType", 2);
            comment.put("pId", call.require("pId"));
            comment.put("userId", user.get("userId"));
            comment.put("content", call.require("comment"));
            comment.put("postTime", System.currentTimeMillis());
            comment.put("likeUserIds", new JSONArray());
            comment.put("replies", new JSONArray());
            store.insert("comments", "commentId", comment);
            JSONObject article = articleOf(store, comment.get("articleId"));
            NotificationHandlers.notify(store, article == null ? null : article.get("userId"), user.get("userId"),
                    "comment", 43, comment.get("articleId"), comment.get("commentId"), comment.getString("content"));
            JSONObject answer = new JSONObject(true);
            answer.put("CommentInfo", commentView(store, comment, userIdOf(call)));
            return answer;
        });
        // ArticleApi3.forwardSubscription (PublishCommentActivity.forwardStory, type 16): the paragraph
        // comment just posted goes to the story circle as the poster's post, with its paragraph
        server.route("POST", "/v3/subscriptions/forward", call -> {
            JSONObject user = call.requireUser();
            JSONObject comment = findComment(store, 2, call.require("articleId"), call.require("commentId"));
            JSONObject article = articleOf(store, comment.get("articleId"));
            List<String> lines = paragraphs(article);
            int p = comment.getIntValue("pId");
            JSONObject trend = new JSONObject(true);
            trend.put("userId", user.get("userId"));
            trend.put("type", call.param("type", "16"));
            trend.put("content", comment.getString("content"));
            trend.put("articleId", comment.get("articleId"));
            trend.put("articleTitle", article == null ? "" : article.getString("title"));
            JSONObject author = article == null ? null : store.first("users", "userId", article.get("userId"));
            trend.put("authorName", author == null ? "" : author.getString("nickname"));
            trend.put("paragraph", p >= 1 && p <= lines.size() ? lines.get(p - 1) : "");
            trend.put("addTime", System.currentTimeMillis());
            store.insert("trends", "trendId", trend);
            return new JSONObject(true);
        });
        // comment.CommentApi.postReply (PublishCommentActivity.submitReply, CommentDetailActivity): a
        // reply to a paragraph's comment, or to one of its replies (currentReplyId), whose poster it
        // answers when no beReplyUserId comes; with pId -1 (CommentDetailActivity on a comment with
        // no paragraph) a reply to the story's own comment
        server.route("POST", "/paragraph/comment/reply", call -> {
            int objectType = call.intParam("pId", -1) >= 0 ? 2 : 0;
            JSONObject comment = findComment(store, objectType, call.require("articleId"), call.require("commentId"));
            JSONObject reply = addReply(store, call, comment);
            JSONObject answered = replyOf(comment, call.param("currentReplyId"));
            if (reply.getLongValue("beReplyUserId") <= 0 && answered != null) {
                reply.put("beReplyUserId", answered.get("userId"));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("commentReplyModel", replyView(store, comment, reply, userIdOf(call)));
            return answer;
        });
        // comment.CommentApi.postComment, sent as a DELETE (CommentDetailActivity.deleteCommentWithPid):
        // the comment itself (a paragraph's or the story's own), or with a replyId one of its replies
        server.route("DELETE", "/paragraph/article/comment", call -> {
            call.vars.put("id", call.require("articleId"));
            deleteComment(store, call, 0, call.require("commentId"));
            return new JSONObject(true);
        });
        server.route("DELETE", "/paragraph/comment/reply", call -> {
            JSONObject comment = findStoryComment(store, call.require("articleId"), call.require("commentId"));
            deleteReply(store, call, comment, call.require("replyId"));
            return new JSONObject(true);
        });
        // comment.CommentApi.likeComment with a replyId: a like of a reply (POST) or its end (DELETE)
        server.route("POST", "/comment/reply/like", call -> likeReply(store, call, true));
        server.route("DELETE", "/comment/reply/like", call -> likeReply(store, call, false));
        // comment.CommentApi.fetchCommentDetail (ParagraphCommentActivity): a paragraph's comments,
        // the liked ones first as hotComments (most liked first), then the others newest first as
        // newComments, paged over the two together
        server.route("GET", "/v3/paragraph/comments/detail", call -> {
            List<JSONObject> hot = new ArrayList<>();
            List<JSONObject> rest = new ArrayList<>();
            for (JSONObject c : paragraphComments(store, call.require("articleId"), call.require("pId"))) {
                (likes(c).isEmpty() ? rest : hot).add(c);
            }
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = call.intParam("limit", 20);
            long viewer = userIdOf(call);
            JSONArray hotComments = new JSONArray();
            JSONArray newComments = new JSONArray();
            for (int i = offset; i < hot.size() + rest.size() && i < offset + limit; i++) {
                if (i < hot.size()) {
                    hotComments.add(commentView(store, hot.get(i), viewer));
                } else {
                    newComments.add(commentView(store, rest.get(i - hot.size()), viewer));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("count", hot.size() + rest.size());
            answer.put("hotComments", hotComments);
            answer.put("newComments", newComments);
            return answer;
        });

        // comment.CommentApi.fetchParagraphComments (ParagraphCommentListFragment, the reader's
        // comment panel, tab 弹评): the article's commented paragraphs in text order, paged by
        // paragraph, each with its text and its first four comments in the order above (the
        // panel's "more" row asks fetchCommentDetail from the fifth on)
        server.route("GET", "/articles/paragraph/comments", call -> {
            String articleId = call.require("articleId");
            List<String> pIds = new ArrayList<>();
            for (JSONObject c : commentsOf(store, 2, articleId)) {
                if (!pIds.contains(c.getString("pId"))) {
                    pIds.add(c.getString("pId"));
                }
            }
            pIds.sort(Comparator.comparingInt(Integer::parseInt));
            int offset = Math.max(0, call.intParam("offset", 0));
            long viewer = userIdOf(call);
            List<String> lines = paragraphs(articleOf(store, articleId));
            JSONArray page = new JSONArray();
            for (int i = offset; i < pIds.size() && i < offset + call.intParam("limit", 20); i++) {
                List<JSONObject> comments = paragraphComments(store, articleId, pIds.get(i));
                JSONObject paragraph = new JSONObject(true);
                int p = Integer.parseInt(pIds.get(i));
                paragraph.put("pId", p);
                paragraph.put("paragraph", p >= 1 && p <= lines.size() ? lines.get(p - 1) : "");
                paragraph.put("commentCount", comments.size());
                int withReplies = comments.size();
                JSONArray shown = new JSONArray();
                for (JSONObject c : comments) {
                    withReplies += replies(c).size();
                    if (shown.size() < 4) {
                        shown.add(commentView(store, c, viewer));
                    }
                }
                paragraph.put("commentWithReplyCount", withReplies);
                paragraph.put("displayComments", shown);
                page.add(paragraph);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("paragraphCount", pIds.size());
            answer.put("paragraphComments", page);
            return answer;
        });

        // ---- likes of an article ------------------------------------------------------------------
        // ArticleApi: like / unlike (/article/{id}/like/), and who liked it (/article/{id}/likes)
        server.route("POST", "/article/{id}/like", call -> likeArticle(store, call, true));
        server.route("DELETE", "/article/{id}/like", call -> likeArticle(store, call, false));
        // ReactionApi.addReaction / removeReaction: the reader's like (reaction type 1) is the same
        // row of articleLikes; the answer names the reaction type (LikeManager reads "type")
        server.route("POST", "/v2/articles/{id}/reactions", call -> reaction(likeArticle(store, call, true), call));
        server.route("DELETE", "/v2/articles/{id}/reactions", call -> reaction(likeArticle(store, call, false), call));
        server.route("GET", "/article/{id}/likes", call -> {
            List<JSONObject> likes = store.where("articleLikes", "articleId", call.vars.get("id"));
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray users = new JSONArray();
            for (int i = offset; i < likes.size(); i++) {
                users.add(userView(store, likes.get(i).get("userId")));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("count", likes.size());
            answer.put("users", users);
            return answer;
        });
        // FollowApi.getReactions (the path names the user) -> FragmentSearchZan, the link search's
        // liked tab: the stories and chapters the user liked, the last liked first, paged
        server.route("GET", "/v4/{userId}/reactions", call -> {
            List<JSONObject> likes = store.where("articleLikes", "userId", call.vars.get("userId"));
            Collections.reverse(likes);
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray articles = new JSONArray();
            for (int i = offset; i < likes.size() && articles.size() < call.intParam("limit", 20); i++) {
                JSONObject article = articleOf(store, likes.get(i).get("articleId"));
                if (article != null) {
                    JSONObject book = store.first("books", "bookId", article.get("bookId"));
                    JSONObject view = new JSONObject(true);
                    view.put("articleId", article.get("articleId"));
                    view.put("articleType", book != null ? 2 : 1);
                    view.put("title", article.getString("title"));
                    view.put("bookName", book != null ? book.getString("bookName") : "");
                    view.put("userId", book != null ? book.get("userId") : article.get("userId"));
                    view.put("nickname", FeedHandlers.nickname(store, book != null ? book.get("userId") : article.get("userId")));
                    articles.add(view);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("articles", articles);
            return answer;
        });

        // ---- the collection -------------------------------------------------------------------
        // FavoriteApi.addFavorite: collecting twice keeps one entry
        server.route("POST", "/favorite/{id}", call -> {
            JSONObject user = call.requireUser();
            String articleId = call.vars.get("id");
            if (favoriteOf(store, user.get("userId"), articleId) == null) {
                JSONObject favorite = new JSONObject(true);
                favorite.put("userId", user.get("userId"));
                favorite.put("articleId", Long.parseLong(articleId));
                favorite.put("time", System.currentTimeMillis());
                store.insert("favorites", null, favorite);
            }
            return countAnswer(store.where("favorites", "userId", user.get("userId")).size());
        });
        // FavoriteApi.removeFavorite
        server.route("DELETE", "/favorite/{id}", call -> {
            JSONObject user = call.requireUser();
            JSONObject favorite = favoriteOf(store, user.get("userId"), call.vars.get("id"));
            if (favorite != null) {
                store.list("favorites").remove(favorite);
            }
            return countAnswer(store.where("favorites", "userId", user.get("userId")).size());
        });
        // FavoriteApi.getFavorites (MyCollectionActivity): newest collected first, paged
        server.route("GET", "/v2/{userId}/favorites", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> favorites = store.where("favorites", "userId", user.get("userId"));
            favorites.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("time")).reversed());
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = call.intParam("limit", 20);
            JSONArray item = new JSONArray();
            for (int i = offset; i < favorites.size() && item.size() < limit; i++) {
                JSONObject article = articleOf(store, favorites.get(i).get("articleId"));
                if (article != null) {
                    JSONObject view = new JSONObject(true);
                    view.putAll(article);
                    view.put("addTime", favorites.get(i).get("time"));
                    // a story 1, a chapter 2 (MyCollectionActivity opens the reader for a typed row)
                    view.put("articleType", article.containsKey("bookId") ? 2 : 1);
                    item.add(view);
                }
            }
            JSONObject answer = countAnswer(favorites.size());
            answer.put("item", item);
            return answer;
        });

        // ---- reports ----------------------------------------------------------------------------
        // ReportApi.reportContent
        server.route("POST", "/reports", call -> {
            JSONObject user = call.requireUser();
            JSONObject report = new JSONObject(true);
            report.put("userId", user.get("userId"));
            report.put("objectId", call.require("objectId"));
            report.put("objectType", call.intParam("objectType", 0));
            report.put("reportType", call.intParam("reportType", 0));
            report.put("content", call.param("content", ""));
            report.put("time", System.currentTimeMillis());
            store.insert("reports", "reportId", report);
            JSONObject answer = new JSONObject(true);
            answer.put("reportId", report.get("reportId"));
            return answer;
        });

        // ReadThemeApi.getReadThemes (the reader's settings panel, DetailBottomSetting): the
        // reading themes (readThemes: rId, name, type 1 day / 2 night, isvip, images)
        server.route("GET", "/readthemes", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("themes", store.list("readThemes"));
            return answer;
        });

        // ---- gifts and coins --------------------------------------------------------------------
        // DonationApi.getGifts; a cover kept as the path of a stored picture (/qiniu/files/{key})
        // is answered as its full address (the success screen loads it, SendGiftSuccessAnimActivity)
        server.route("GET", "/gifts", call -> {
            JSONArray gifts = new JSONArray();
            for (Object stored : store.list("gifts")) {
                JSONObject gift = new JSONObject(new java.util.LinkedHashMap<>((JSONObject) stored));
                if (gift.getString("cover") != null && gift.getString("cover").startsWith("/")) {
                    gift.put("cover", server.baseUrl() + gift.getString("cover"));
                }
                gifts.add(gift);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("gifts", gifts);
            return answer;
        });
        // DonationApi.getCoins
        server.route("GET", "/users/coins", call -> {
            JSONObject user = call.requireUser();
            JSONObject answer = new JSONObject(true);
            answer.put("coinNum", user.getLongValue("coins"));
            return answer;
        });
        // DonationApi.donateGift: giftNum gifts at the gift's price, paid from the giver's coins,
        // the gifts' month tickets credited to the giver
        server.route("POST", "/donations/gifts", call -> {
            JSONObject user = call.requireUser();
            JSONObject gift = store.first("gifts", "gId", call.require("gId"));
            if (gift == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such gift", 400);
            }
            int count = Math.max(1, call.intParam("giftNum", 1));
            long price = gift.getLongValue("presCoin") * count;
            long coins = user.getLongValue("coins");
            if (coins < price) {
                throw new ApiError(NOT_ENOUGH_COINS, "余额不足");
            }
            user.put("coins", coins - price);
            user.put("ticketCount", user.getIntValue("ticketCount") + gift.getIntValue("ticketCount") * count);
            JSONObject donation = new JSONObject(true);
            donation.put("userId", user.get("userId"));
            donation.put("authorId", call.param("authorId", "0"));
            donation.put("articleId", call.param("articleId", "0"));
            donation.put("gId", gift.get("gId"));
            donation.put("giftNum", count);
            donation.put("coins", price);
            donation.put("content", call.param("content", ""));
            donation.put("prefix", call.param("prefix", ""));
            donation.put("time", System.currentTimeMillis());
            store.insert("donations", "donationId", donation);
            JSONObject answer = new JSONObject(true);
            answer.put("coinNum", coins - price);
            return answer;
        });
        // WalletApi.listArticleDonations (DetailDonationsListActivity): who gave what for an
        // article, newest first, paged; rows as UserInfoDataModel reads them
        server.route("GET", "/v2/articles/{id}/donations", call -> {
            List<JSONObject> given = store.where("donations", "articleId", call.vars.get("id"));
            given.sort(Comparator.comparingLong((JSONObject d) -> d.getLongValue("time")).reversed());
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = call.intParam("limit", 20);
            JSONArray list = new JSONArray();
            for (int i = offset; i < given.size() && list.size() < limit; i++) {
                JSONObject donation = given.get(i);
                JSONObject gift = store.first("gifts", "gId", donation.get("gId"));
                JSONObject row = userView(store, donation.get("userId"));
                row.put("title", gift == null ? "" : gift.getString("giftName"));
                row.put("src", gift == null ? "" : gift.getString("icon"));
                row.put("giftNum", donation.getIntValue("giftNum"));
                row.put("time", donation.getLongValue("time"));
                list.add(row);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("donations", list);
            return answer;
        });
        // NotificationApi.listReplies -> PushHandler.fetchReply (a tapped push of a comment or its
        // replies): the comment as CommentDataModel reads it, with its article's author and title
        server.route("GET", "/v2/notification/{parentId}/comment/{commentId}/replies", call -> {
            JSONObject comment = store.first("comments", "commentId", call.vars.get("commentId"));
            if (comment == null) {
                throw new ApiError(4093, "评论已删除");
            }
            JSONObject article = articleOf(store, comment.get("articleId"));
            JSONObject answer = new JSONObject(true);
            answer.put("comment", commentView(store, comment, userIdOf(call)));
            answer.put("articleUserId", article == null ? 0 : article.getIntValue("userId"));
            answer.put("articleTitle", article == null ? "" : article.getString("title"));
            return answer;
        });
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static final Comparator<JSONObject> NEWEST_FIRST =
            Comparator.comparingLong((JSONObject c) -> c.getLongValue("postTime")).reversed()
                    .thenComparing(Comparator.comparingLong((JSONObject c) -> c.getLongValue("commentId")).reversed());

    /** The caller's user id: from the login token, else the userId parameter, else 0. */
    private static long userIdOf(Call call) throws ApiError {
        JSONObject user = call.user();
        return user != null ? user.getLongValue("userId") : call.longParam("userId", 0);
    }

    private static JSONObject addComment(Store store, Call call, int objectType, String content) throws ApiError {
        JSONObject user = call.requireUser();
        JSONObject comment = new JSONObject(true);
        comment.put("articleId", Long.parseLong(call.vars.get("id")));
        comment.put("objectType", objectType);
        comment.put("userId", user.get("userId"));
        comment.put("content", content);
        comment.put("postTime", System.currentTimeMillis());
        comment.put("likeUserIds", new JSONArray());
        comment.put("replies", new JSONArray());
        store.insert("comments", "commentId", comment);
        countComments(store, call.vars.get("id"));
        if (objectType == 0) {
            JSONObject article = articleOf(store, comment.get("articleId"));
            NotificationHandlers.notify(store, article == null ? null : article.get("userId"), user.get("userId"),
                    "comment", 43, comment.get("articleId"), comment.get("commentId"), content);
        }
        // each user linked in the text (the editor's @: <a href="other:ID">) gets it on the @我 list
        java.util.regex.Matcher at = java.util.regex.Pattern.compile("\"other:(\\d+)\"").matcher(content);
        while (at.find()) {
            NotificationHandlers.notify(store, Long.parseLong(at.group(1)), user.get("userId"), "at", 43,
                    comment.get("articleId"), comment.get("commentId"), content);
        }
        return comment;
    }

    /** Keeps commentNum of the article (or chapter) equal to the number of its comments. */
    private static void countComments(Store store, Object articleId) {
        JSONObject article = articleOf(store, articleId);
        if (article != null) {
            article.put("commentNum", commentsOf(store, 0, articleId).size());
        }
    }

    private static JSONObject articleOf(Store store, Object articleId) {
        JSONObject article = store.first("articles", "articleId", articleId);
        return article != null ? article : store.first("chapters", "articleId", articleId);
    }

    static List<JSONObject> commentsOf(Store store, int objectType, Object articleId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : store.where("comments", "articleId", articleId)) {
            if (c.getIntValue("objectType") == objectType) {
                out.add(c);
            }
        }
        return out;
    }

    private static JSONObject findComment(Store store, int objectType, Object articleId, Object commentId) throws ApiError {
        for (JSONObject c : commentsOf(store, objectType, articleId)) {
            if (Store.sameValue(c.get("commentId"), commentId)) {
                return c;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "no such comment", 404);
    }

    private static JSONObject listComments(Store store, Call call, int objectType, boolean hot) throws ApiError {
        List<JSONObject> all = commentsOf(store, objectType, call.vars.get("id"));
        all.sort(NEWEST_FIRST);
        if (hot) {
            all.sort(Comparator.comparingInt((JSONObject c) -> likes(c).size()).reversed());
        }
        all.sort(Comparator.comparingInt((JSONObject c) -> c.getIntValue("isTop")).reversed());
        int offset = Math.max(0, call.intParam("offset", 0));
        int limit = call.intParam("limit", 20);
        long viewer = userIdOf(call);
        JSONArray list = new JSONArray();
        for (int i = offset; i < all.size() && list.size() < limit; i++) {
            list.add(commentView(store, all.get(i), viewer));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("count", all.size());
        answer.put("comments", list);
        return answer;
    }

    private static void deleteComment(Store store, Call call, int objectType, String commentId) throws ApiError {
        JSONObject user = call.requireUser();
        JSONObject comment = objectType == 0 ? findStoryComment(store, call.vars.get("id"), commentId)
                : findComment(store, objectType, call.vars.get("id"), commentId);
        if (!Store.sameValue(comment.get("userId"), user.get("userId")) && !writesStoryOf(store, comment, user)) {
            throw new ApiError(ApiError.BAD_REQUEST, "not your comment", 403);
        }
        store.list("comments").remove(comment);
        countComments(store, call.vars.get("id"));
    }

    /**
     * A story's comment or, under the same paths (ParagraphCommentActivity deletes through
     * CommentApi.submitCommentAction), one of its paragraph comments.
     */
    private static JSONObject findStoryComment(Store store, Object articleId, Object commentId) throws ApiError {
        try {
            return findComment(store, 0, articleId, commentId);
        } catch (ApiError e) {
            return findComment(store, 2, articleId, commentId);
        }
    }

    private static JSONObject pinComment(Store store, Call call, String commentId, boolean pin) throws ApiError {
        JSONObject user = call.requireUser();
        JSONObject comment = findComment(store, 0, call.vars.get("id"), commentId);
        if (!writesStoryOf(store, comment, user)) {
            throw new ApiError(ApiError.BAD_REQUEST, "not your story", 403);
        }
        for (JSONObject c : commentsOf(store, 0, call.vars.get("id"))) {
            c.remove("isTop");
        }
        if (pin) {
            comment.put("isTop", 1);
        }
        return new JSONObject(true);
    }

    private static JSONObject likeComment(Store store, Call call, int objectType, boolean like) throws ApiError {
        JSONObject comment;
        try {
            comment = findComment(store, objectType, call.vars.get("id"), call.vars.get("acId"));
        } catch (ApiError e) {
            // the same path likes a paragraph comment (ParagraphCommentActivity, CommentApi.likeComment)
            comment = findComment(store, 2, call.vars.get("id"), call.vars.get("acId"));
        }
        long userId = userIdOf(call);
        if (userId <= 0) {
            throw new ApiError(ApiError.LOGIN_EXPIRED, "not logged in");
        }
        if (like && objectType == 0 && likes(comment).stream().noneMatch(u -> Store.sameValue(u, userId))) {
            NotificationHandlers.notify(store, comment.get("userId"), userId, "like",
                    comment.getIntValue("objectType") == 2 ? 46 : 45, comment.get("articleId"), comment.get("commentId"),
                    comment.getString("content"));
        }
        return toggleLike(comment, userId, like);
    }

    /** Takes the user's like off the comment or reply (its likeUserIds) and adds it again for a like. */
    private static JSONObject toggleLike(JSONObject liked, long userId, boolean like) {
        JSONArray likes = likes(liked);
        likes.removeIf(u -> Store.sameValue(u, userId));
        if (like) {
            likes.add(userId);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("likeCount", likes.size());
        return answer;
    }

    /** The comment's reply under that id, or null. */
    private static JSONObject replyOf(JSONObject comment, Object replyId) {
        for (int i = 0; i < replies(comment).size(); i++) {
            if (Store.sameValue(replies(comment).getJSONObject(i).get("replyId"), replyId)) {
                return replies(comment).getJSONObject(i);
            }
        }
        return null;
    }

    /** A like of a reply of the article's comments (its likeUserIds), as likeComment keeps a comment's. */
    private static JSONObject likeReply(Store store, Call call, boolean like) throws ApiError {
        long userId = userIdOf(call);
        if (userId <= 0) {
            throw new ApiError(ApiError.LOGIN_EXPIRED, "not logged in");
        }
        String replyId = call.require("replyId");
        for (JSONObject comment : store.where("comments", "articleId", Long.parseLong(call.require("articleId")))) {
            JSONObject reply = replyOf(comment, replyId);
            if (reply != null) {
                return toggleLike(reply, userId, like);
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "no such reply", 404);
    }

    private static JSONArray likes(JSONObject comment) {
        JSONArray likes = comment.getJSONArray("likeUserIds");
        if (likes == null) {
            likes = new JSONArray();
            comment.put("likeUserIds", likes);
        }
        return likes;
    }

    private static JSONArray replies(JSONObject comment) {
        JSONArray replies = comment.getJSONArray("replies");
        if (replies == null) {
            replies = new JSONArray();
            comment.put("replies", replies);
        }
        return replies;
    }

    private static JSONObject addReply(Store store, Call call, JSONObject comment) throws ApiError {
        JSONObject user = call.requireUser();
        JSONArray replies = replies(comment);
        long replyId = 0;
        for (JSONObject c : store.where("comments", "objectType", comment.get("objectType"))) {
            for (int i = 0; i < replies(c).size(); i++) {
                replyId = Math.max(replyId, replies(c).getJSONObject(i).getLongValue("replyId"));
            }
        }
        JSONObject reply = new JSONObject(true);
        reply.put("replyId", replyId + 1);
        reply.put("userId", user.get("userId"));
        reply.put("beReplyUserId", call.longParam("beReplyUserId", 0));
        reply.put("content", call.require("content"));
        reply.put("postTime", System.currentTimeMillis());
        replies.add(reply);
        // the comment's writer gets it on the 评论 list (44: a reply to my comment)
        JSONObject notice = NotificationHandlers.notify(store, comment.get("userId"), user.get("userId"), "reply", 44,
                comment.get("articleId"), comment.get("commentId"), reply.getString("content"));
        if (notice != null) {
            notice.put("replyId", reply.get("replyId"));
            notice.put("objectTitle", comment.getString("content"));
        }
        return reply;
    }

    /**
     * Whether the user wrote the story (or the book of the chapter) that the comment is on: its
     * author deletes others' comments and replies under it too (CommentListFragment.deleteOwnComment,
     * scene 1, from DeleteCommentConfirmDialog). Not for audio comments (objectType 1).
     */
    private static boolean writesStoryOf(Store store, JSONObject comment, JSONObject user) {
        if (comment.getIntValue("objectType") == 1) {
            return false;
        }
        JSONObject story = store.first("articles", "articleId", comment.get("articleId"));
        if (story == null) {
            JSONObject chapter = store.first("chapters", "articleId", comment.get("articleId"));
            story = chapter == null ? null : store.first("books", "bookId", chapter.get("bookId"));
        }
        return story != null && Store.sameValue(story.get("userId"), user.get("userId"));
    }

    private static void deleteReply(Store store, Call call, JSONObject comment, String replyId) throws ApiError {
        JSONObject user = call.requireUser();
        JSONArray replies = replies(comment);
        for (int i = 0; i < replies.size(); i++) {
            JSONObject reply = replies.getJSONObject(i);
            if (Store.sameValue(reply.get("replyId"), replyId)) {
                if (!Store.sameValue(reply.get("userId"), user.get("userId")) && !writesStoryOf(store, comment, user)) {
                    throw new ApiError(ApiError.BAD_REQUEST, "not your reply", 403);
                }
                replies.remove(i);
                return;
            }
        }
        throw new ApiError(ApiError.BAD_REQUEST, "no such reply", 404);
    }

    private static JSONObject listReplies(Store store, Call call, JSONObject comment) throws ApiError {
        JSONArray replies = replies(comment);
        int offset = Math.max(0, call.intParam("offset", 0));
        int limit = call.intParam("limit", 20);
        long viewer = userIdOf(call);
        JSONArray list = new JSONArray();
        for (int i = offset; i < replies.size() && list.size() < limit; i++) {
            list.add(replyView(store, comment, replies.getJSONObject(i), viewer));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("count", replies.size());
        answer.put("replies", list);
        return answer;
    }

    /**
     * The article's paragraph comment counts as the reader's detail answer carries them
     * ("paragraphComments": pId, count; ArticleDetailData marks each paragraph with its count).
     */
    static JSONArray paragraphCounts(Store store, Object articleId) {
        java.util.Map<String, Integer> counts = new java.util.LinkedHashMap<>();
        for (JSONObject c : commentsOf(store, 2, articleId)) {
            counts.merge(c.getString("pId"), 1, Integer::sum);
        }
        JSONArray out = new JSONArray();
        for (java.util.Map.Entry<String, Integer> e : counts.entrySet()) {
            JSONObject count = new JSONObject(true);
            count.put("pId", e.getKey());
            count.put("count", e.getValue());
            count.put("status", 0);
            out.add(count);
        }
        return out;
    }

    /**
     * A paragraph's comments as its lists order them: the liked ones first (most liked first), then
     * the others newest first.
     */
    private static List<JSONObject> paragraphComments(Store store, Object articleId, Object pId) {
        List<JSONObject> hot = new ArrayList<>();
        List<JSONObject> rest = new ArrayList<>();
        for (JSONObject c : commentsOf(store, 2, articleId)) {
            if (Store.sameValue(c.get("pId"), pId)) {
                (likes(c).isEmpty() ? rest : hot).add(c);
            }
        }
        hot.sort(Comparator.comparingInt((JSONObject c) -> likes(c).size()).reversed());
        rest.sort(NEWEST_FIRST);
        hot.addAll(rest);
        return hot;
    }

    /** The article's paragraphs as the reader numbers them (ArticleHandlers.html: the text, else the brief). */
    private static List<String> paragraphs(JSONObject article) {
        String text = article == null ? null : article.getString("content");
        if (text == null && article != null) {
            text = article.getString("brief");
        }
        return ArticleHandlers.paragraphs(text == null ? "" : text);
    }

    /** A comment as ParagraphCommentModel and CommentDataModel read it, with its first two replies inline. */
    private static JSONObject commentView(Store store, JSONObject comment, long viewer) {
        JSONObject user = store.first("users", "userId", comment.get("userId"));
        JSONArray likes = likes(comment);
        JSONArray replies = replies(comment);
        JSONObject view = new JSONObject(true);
        view.put("commentId", comment.get("commentId"));
        view.put("articleId", comment.get("articleId"));
        view.put("content", comment.getString("content"));
        // CommentDataModel (the article comment lists) reads the text as "comment"
        view.put("comment", comment.getString("content"));
        view.put("postUserId", comment.get("userId"));
        view.put("userId", comment.get("userId"));
        view.put("nickName", user == null ? "" : user.getString("nickname"));
        view.put("postTime", comment.get("postTime"));
        view.put("likeCount", likes.size());
        view.put("isLike", containsUser(likes, viewer) ? 1 : 0);
        view.put("isTop", comment.getIntValue("isTop"));
        view.put("replyCount", replies.size());
        JSONArray inline = new JSONArray();
        for (int i = 0; i < replies.size() && i < 2; i++) {
            inline.add(replyView(store, comment, replies.getJSONObject(i), viewer));
        }
        view.put("replies", inline);
        return view;
    }

    private static JSONObject replyView(Store store, JSONObject comment, JSONObject reply, long viewer) {
        JSONObject user = store.first("users", "userId", reply.get("userId"));
        JSONObject view = new JSONObject(true);
        view.put("commentId", comment.get("commentId"));
        view.put("replyId", reply.get("replyId"));
        view.put("content", reply.getString("content"));
        view.put("postUserId", reply.get("userId"));
        view.put("userId", reply.get("userId"));
        view.put("nickName", user == null ? "" : user.getString("nickname"));
        view.put("beReplyUserId", reply.get("beReplyUserId"));
        view.put("likeCount", likes(reply).size());
        view.put("isLike", containsUser(likes(reply), viewer) ? 1 : 0);
        view.put("postTime", reply.get("postTime"));
        // CommentItem (the reply rows of MoreReplyActivity) reads the time as "createTime"
        view.put("createTime", reply.get("postTime"));
        return view;
    }

    private static boolean containsUser(JSONArray userIds, long userId) {
        for (Object u : userIds) {
            if (Store.sameValue(u, userId)) {
                return true;
            }
        }
        return false;
    }

    private static JSONObject likeArticle(Store store, Call call, boolean like) throws ApiError {
        JSONObject user = call.requireUser();
        String articleId = call.vars.get("id");
        JSONObject existing = null;
        for (JSONObject l : store.where("articleLikes", "articleId", articleId)) {
            if (Store.sameValue(l.get("userId"), user.get("userId"))) {
                existing = l;
            }
        }
        // a like adds to the story's stored count, an unlike takes from it
        JSONObject article = articleOf(store, articleId);
        int count = article != null ? article.getIntValue("likeCount") : store.where("articleLikes", "articleId", articleId).size();
        if (like && existing == null) {
            JSONObject record = new JSONObject(true);
            record.put("articleId", Long.parseLong(articleId));
            record.put("userId", user.get("userId"));
            store.insert("articleLikes", null, record);
            count++;
        } else if (!like && existing != null) {
            store.list("articleLikes").remove(existing);
            count--;
        }
        if (article != null) {
            article.put("likeCount", count);
        }
        JSONObject answer = new JSONObject(true);
        answer.put("likeCount", count);
        return answer;
    }

    private static JSONObject reaction(JSONObject answer, Call call) {
        answer.put("type", call.intParam("type", 1));
        return answer;
    }

    private static JSONObject favoriteOf(Store store, Object userId, Object articleId) {
        for (JSONObject f : store.where("favorites", "userId", userId)) {
            if (Store.sameValue(f.get("articleId"), articleId)) {
                return f;
            }
        }
        return null;
    }

    private static JSONObject userView(Store store, Object userId) {
        JSONObject user = store.first("users", "userId", userId);
        JSONObject view = new JSONObject(true);
        view.put("userId", userId);
        view.put("nickname", user == null ? "" : user.getString("nickname"));
        view.put("headUrl", user == null ? "" : user.getString("headUrl"));
        return view;
    }

    private static JSONObject countAnswer(int count) {
        JSONObject answer = new JSONObject(true);
        answer.put("count", count);
        return answer;
    }
}
