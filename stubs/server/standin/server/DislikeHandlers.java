package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Iterator;
import java.util.List;

/**
 * "Not interested" and blocked users: the collections dislikes (dislikeId, userId, type, itemId,
 * itemName; type 0 dialog, 1 article, 2 book, 3 tag, 4 words, 5 author, as DislikeItemModel reads
 * them) and blocks (buId, userId, blockUserId, createTime). FeedHandlers leaves out of later
 * feeds what they name.
 */
final class DislikeHandlers {

    private DislikeHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // DislikeApi.dislikeArticle -> DislikeActivity: the article, or the book it is a chapter of
        server.route("POST", "/behavior/dislike/article", call -> {
            String userId = call.require("userId");
            String articleId = call.require("articleId");
            JSONObject article = store.first("articles", "articleId", articleId);
            JSONObject chapter = store.first("chapters", "articleId", articleId);
            JSONObject book = chapter != null ? store.first("books", "bookId", chapter.get("bookId")) : null;
            if (book == null) {
                // a book's feed item carries its first chapter's id, or the book's id
                book = article == null ? store.first("books", "bookId", articleId) : null;
            }
            if (article == null && book == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such article " + articleId);
            }
            if (book != null) {
                add(store, userId, 2, book.get("bookId"), book.getString("bookName"));
            } else {
                add(store, userId, 1, article.get("articleId"), article.getString("title"));
            }
            return null;
        });

        // DislikeApi.fetchDislikeDetail -> DislikeActivity: what can be hidden with the article
        server.route("POST", "/behavior/dislike/detail", call -> {
            String articleId = call.require("articleId");
            JSONObject item = null;
            for (JSONObject candidate : FeedHandlers.feedItems(store)) {
                if (Store.sameValue(candidate.get("articleId"), articleId) || Store.sameValue(candidate.get("bookId"), articleId)) {
                    item = candidate;
                    break;
                }
            }
            if (item == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such article " + articleId);
            }
            JSONArray list = new JSONArray();
            boolean isBook = item.getIntValue("styleType") == 3;
            list.add(option(isBook ? 2 : 1, isBook ? item.get("bookId") : item.get("articleId"), item.getString(isBook ? "bookName" : "title")));
            list.add(option(5, item.get("userId"), item.getString("nickname")));
            JSONArray tags = item.getJSONArray("tags");
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    JSONObject tag = tags.getJSONObject(i);
                    list.add(option(3, tag.get("tagId"), tag.getString("tagName")));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("list", list);
            return answer;
        });

        // DislikeApi.submitDislikeTags: "tags" is a comma-separated list of tag ids (DislikeLayout)
        server.route("POST", "/behavior/dislike", call -> {
            String userId = call.require("userId");
            for (String tag : call.require("tags").split(",")) {
                if (!tag.trim().isEmpty()) {
                    add(store, userId, 3, Integer.parseInt(tag.trim()), nameOf(store, 3, tag.trim()));
                }
            }
            return null;
        });

        // DislikeApi.submitDislikeText -> DislikeActivity: "dislike" is the JSON array of the
        // chosen {type, itemId} (DislikeLayout); any other text is words whose items are hidden
        server.route("POST", "/behavior/dislikes", call -> {
            String userId = call.require("userId");
            String dislike = call.require("dislike");
            if (!dislike.trim().startsWith("[")) {
                add(store, userId, 4, 0, dislike);
                return null;
            }
            JSONArray chosen = JSON.parseArray(dislike);
            for (int i = 0; i < chosen.size(); i++) {
                JSONObject c = chosen.getJSONObject(i);
                int type = c.getIntValue("type");
                Object itemId = c.get("itemId");
                add(store, userId, type, itemId, nameOf(store, type, itemId));
            }
            return null;
        });

        // DislikeApi.getDislikeList -> DislikeManagerActivity
        server.route("GET", "/behavior/dislikes", call -> {
            List<JSONObject> all = store.where("dislikes", "userId", call.require("userId"));
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 20);
            JSONArray list = new JSONArray();
            for (int i = offset; i < Math.min(all.size(), offset + limit); i++) {
                list.add(all.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("list", list);
            return answer;
        });

        // DislikeApi.sendDislikeBehavior: takes a dislike back
        server.route("DELETE", "/behavior/dislikes", call -> {
            String userId = call.require("userId");
            String itemId = call.require("itemId");
            String type = call.require("type");
            boolean removed = false;
            for (Iterator<Object> it = store.list("dislikes").iterator(); it.hasNext(); ) {
                JSONObject d = (JSONObject) it.next();
                if (Store.sameValue(d.get("userId"), userId) && Store.sameValue(d.get("itemId"), itemId)
                        && Store.sameValue(d.get("type"), type)) {
                    it.remove();
                    removed = true;
                }
            }
            if (!removed) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such dislike");
            }
            return null;
        });

        // CommentApi.getBlockedUsers -> FragmentBlockedUser (BlockManagerActivity), BlockChecker
        server.route("GET", "/block/users", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> all = store.where("blocks", "userId", user.get("userId"));
            int offset = call.intParam("offset", 0);
            JSONArray list = new JSONArray();
            for (int i = offset; i < Math.min(all.size(), offset + 20); i++) {
                JSONObject block = all.get(i);
                JSONObject blocked = store.first("users", "userId", block.get("blockUserId"));
                JSONObject out = new JSONObject(true);
                out.put("buId", block.get("buId"));
                // userId is the row's user, the one blocked (BlockedUserItemViewBinder unblocks
                // it, BlockInfoManager compares it)
                out.put("userId", block.get("blockUserId"));
                out.put("blockedUserId", block.get("blockUserId"));
                out.put("userName", blocked != null ? blocked.getString("nickname") : "");
                out.put("head", blocked != null ? blocked.getString("headUrl") : "");
                out.put("createTime", block.getLongValue("createTime"));
                list.add(out);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("blockedUsers", list);
            return answer;
        });

        // CommentApi.getBlockList -> BlockChecker (BlockInfoManager's "blocked by" list): the users
        // who blocked the caller, each under userId (BlockInfoManager.checkIsBlockedByUser
        // compares it)
        server.route("GET", "/user/block", call -> {
            JSONObject user = call.requireUser();
            JSONArray list = new JSONArray();
            for (JSONObject block : store.where("blocks", "blockUserId", user.get("userId"))) {
                JSONObject out = new JSONObject(true);
                out.put("buId", block.get("buId"));
                out.put("userId", block.get("userId"));
                out.put("blockedUserId", block.get("blockUserId"));
                out.put("userName", FeedHandlers.nickname(store, block.get("userId")));
                out.put("createTime", block.getLongValue("createTime"));
                list.add(out);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("blockedUsers", list);
            return answer;
        });

        // CommentApi.blockUser / unblockUser
        server.route("POST", "/user/block/{userId}", call -> {
            JSONObject user = call.requireUser();
            Object other = call.vars.get("userId");
            if (store.first("users", "userId", other) == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such user " + other);
            }
            for (JSONObject block : store.where("blocks", "userId", user.get("userId"))) {
                if (Store.sameValue(block.get("blockUserId"), other)) {
                    return null;
                }
            }
            JSONObject block = new JSONObject(true);
            block.put("userId", user.get("userId"));
            block.put("blockUserId", Long.parseLong(String.valueOf(other)));
            block.put("createTime", System.currentTimeMillis());
            store.insert("blocks", "buId", block);
            return null;
        });
        server.route("DELETE", "/user/block/{userId}", call -> {
            JSONObject user = call.requireUser();
            Object other = call.vars.get("userId");
            for (Iterator<Object> it = store.list("blocks").iterator(); it.hasNext(); ) {
                JSONObject block = (JSONObject) it.next();
                if (Store.sameValue(block.get("userId"), user.get("userId")) && Store.sameValue(block.get("blockUserId"), other)) {
                    it.remove();
                }
            }
            return null;
        });
    }

    static void add(Store store, Object userId, int type, Object itemId, String itemName) {
        for (JSONObject d : store.where("dislikes", "userId", userId)) {
            if (d.getIntValue("type") == type && Store.sameValue(d.get("itemId"), itemId)
                    && Store.sameValue(d.get("itemName"), itemName)) {
                return;
            }
        }
        JSONObject record = new JSONObject(true);
        record.put("userId", userId);
        record.put("type", type);
        record.put("itemId", itemId);
        record.put("itemName", itemName);
        store.insert("dislikes", "dislikeId", record);
    }

    /** The stored name of a dislike's item: title, book name, tag name, channel or nickname. */
    static String nameOf(Store store, int type, Object itemId) {
        JSONObject found;
        switch (type) {
            case 1:
                found = store.first("articles", "articleId", itemId);
                return found != null ? found.getString("title") : "";
            case 2:
                found = store.first("books", "bookId", itemId);
                return found != null ? found.getString("bookName") : "";
            case 3:
                found = store.first("tags", "tagId", itemId);
                return found != null ? found.getString("tagName") : "";
            case 4:
                return FeedHandlers.categoryName(store, itemId);
            case 5:
                return FeedHandlers.nickname(store, itemId);
            default:
                return "";
        }
    }

    static JSONObject option(int type, Object itemId, String itemName) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("itemId", itemId);
        o.put("itemName", itemName);
        return o;
    }
}
