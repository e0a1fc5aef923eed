package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A serial book's page (app.api.BookApi2 via SeriesPageLoader): its introduction, its chapters,
 * the books related to it and putting it on / taking it off the reader's shelf. Collections books (bookId, userId,
 * bookName, brief, categoryId, clickNum, isEnd), chapters (articleId, bookId, title, content,
 * order, freeTime: until when the chapter must be bought), purchases (userId, articleId) and
 * bookSubscriptions (userId, bookId); counts are computed from them.
 */
final class BookHandlers {

    private BookHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // AttentionPageRequest.requestPage (a followed book's page): the book with its share
        // texts, reads and shelf count, and a page of its chapters in order
        server.route("GET", "/attention/pages/books/{id}", call -> {
            JSONObject book = book(store, call.vars.get("id"));
            List<JSONObject> chapters = chapters(store, book.get("bookId"), true);
            JSONArray list = new JSONArray();
            int offset = Math.max(0, call.intParam("offset", 0));
            for (int i = offset; i < chapters.size() && list.size() < call.intParam("limit", 20); i++) {
                JSONObject row = new JSONObject(true);
                row.put("id", chapters.get(i).get("articleId"));
                row.put("title", chapters.get(i).getString("title"));
                list.add(row);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("id", book.get("bookId"));
            answer.put("title", book.getString("bookName"));
            answer.put("images", book.containsKey("cover") ? WritingHandlers.coverList(store, book) : new JSONArray());
            answer.put("headerInfo", book.getString("brief"));
            answer.put("shareTitle", book.getString("bookName"));
            answer.put("shareContent", book.getString("brief"));
            answer.put("likeCount", book.getIntValue("clickNum"));
            answer.put("addCount", store.where("bookSubscriptions", "bookId", book.get("bookId")).size());
            answer.put("chapters", list);
            return answer;
        });

        // BookApi2.getIntroductions: {"book": {...}, "user": {...}}; the outline's page
        // (BookApi2.getBookOutlines, /v2/books/{id}/outlines) reads the same
        StandInServer.Handler introductions = call -> {
            JSONObject book = book(store, call.vars.get("id"));
            JSONObject reader = call.user();
            List<JSONObject> chapters = chapters(store, book.get("bookId"), true);
            JSONObject author = store.first("users", "userId", book.get("userId"));
            JSONObject b = new JSONObject(true);
            b.put("bookId", book.get("bookId"));
            b.put("userId", book.get("userId"));
            b.put("bookName", book.getString("bookName"));
            b.put("brief", book.getString("brief"));
            b.put("categoryId", book.getIntValue("categoryId"));
            b.put("clickNum", book.getIntValue("clickNum"));
            b.put("isEnd", book.getIntValue("isEnd"));
            b.put("chapterNum", chapters.size());
            b.put("firstChapterId", chapters.isEmpty() ? 0 : chapters.get(0).getIntValue("articleId"));
            int words = 0;
            int comments = 0;
            for (JSONObject chapter : chapters) {
                String content = chapter.getString("content");
                words += content == null ? 0 : content.length();
                for (JSONObject c : store.where("comments", "articleId", chapter.get("articleId"))) {
                    if (c.getIntValue("objectType") == 0) {
                        comments++;
                    }
                }
            }
            b.put("wordNum", words);
            b.put("commentNum", comments);
            b.put("subNum", store.where("bookSubscriptions", "bookId", book.get("bookId")).size());
            b.put("isSub", reader != null && subscription(store, reader.get("userId"), book.get("bookId")) != null ? 1 : 0);
            b.put("nickname", author == null ? "" : author.getString("nickname"));
            b.put("head", author == null ? "" : author.getString("headUrl"));
            JSONObject user = new JSONObject(true);
            user.put("userId", book.get("userId"));
            user.put("nickname", author == null ? "" : author.getString("nickname"));
            user.put("head", author == null ? "" : author.getString("headUrl"));
            JSONObject answer = new JSONObject(true);
            answer.put("book", b);
            answer.put("user", user);
            return answer;
        };
        server.route("GET", "/v4/books/{id}/introductions", introductions);
        server.route("GET", "/v2/books/{id}/outlines", introductions);

        // BookApi2.getCatalogs: chapters in order (orderBy 0, the pages' "正序") or newest first
        // (1, "倒序"), paged, and the chapters the reader has bought
        server.route("GET", "/v4/books/{id}/catalogs", call -> {
            JSONObject book = book(store, call.vars.get("id"));
            List<JSONObject> chapters = chapters(store, book.get("bookId"), call.intParam("orderBy", 1) == 0);
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = call.intParam("limit", 50);
            JSONArray catalogs = new JSONArray();
            for (int i = offset; i < chapters.size() && catalogs.size() < limit; i++) {
                JSONObject chapter = chapters.get(i);
                JSONObject item = new JSONObject(true);
                item.put("articleId", chapter.get("articleId"));
                item.put("title", chapter.getString("title"));
                item.put("type", 2);
                item.put("prefix", "第" + chapter.getIntValue("order") + "章");
                item.put("clickCount", chapter.getIntValue("clickNum"));
                item.put("likeCount", store.where("articleLikes", "articleId", chapter.get("articleId")).size());
                item.put("freeTime", chapter.getLongValue("freeTime"));
                item.put("chapterStatus", 1);
                // its month tickets: taken or not (ticket_flag) and the period's end
                item.put("ticket_flag", VoteHandlers.ticketFlag(chapter));
                item.put("endTime", VoteHandlers.monthStart(1));
                catalogs.add(item);
            }
            JSONArray paid = new JSONArray();
            JSONObject reader = call.user();
            if (reader != null) {
                for (JSONObject p : store.where("purchases", "userId", reader.get("userId"))) {
                    for (JSONObject chapter : chapters) {
                        if (Store.sameValue(chapter.get("articleId"), p.get("articleId"))) {
                            paid.add(chapter.getIntValue("articleId"));
                        }
                    }
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("catalogs", catalogs);
            answer.put("payChapters", paid);
            return answer;
        });

        // BookApi2.getRelatedBooks (SeriesListFragment, "readers of this book also read"): the
        // other books of its category or with one of its tags, most read first, paged by offset
        server.route("GET", "/books/homepage/relate", call -> {
            JSONObject book = book(store, call.require("bookId"));
            List<JSONObject> related = new ArrayList<>();
            Set<Object> seen = new HashSet<>();
            seen.add(String.valueOf(book.get("bookId")));
            for (Object o : store.list("books")) {
                JSONObject other = (JSONObject) o;
                if (seen.add(String.valueOf(other.get("bookId"))) && (Store.sameValue(other.get("categoryId"), book.get("categoryId"))
                        || !Collections.disjoint(tagIds(other), tagIds(book)))) {
                    related.add(other);
                }
            }
            related.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("clickNum")).reversed());
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray list = new JSONArray();
            for (int i = offset; i < related.size() && list.size() < 8; i++) {
                JSONObject other = related.get(i);
                JSONObject author = store.first("users", "userId", other.get("userId"));
                JSONObject item = new JSONObject(true);
                item.put("bookId", other.get("bookId"));
                item.put("userId", other.get("userId"));
                item.put("bookName", other.getString("bookName"));
                item.put("brief", other.getString("brief"));
                item.put("nickname", author == null ? "" : author.getString("nickname"));
                item.put("categoryId", String.valueOf(other.get("categoryId")));
                item.put("categoryName", FeedHandlers.categoryName(store, other.get("categoryId")));
                item.put("clickNum", String.valueOf(other.getIntValue("clickNum")));
                item.put("isEnd", other.getIntValue("isEnd"));
                item.put("type", 2);
                list.add(item);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("list", list);
            return answer;
        });

        // BookApi2.postSubscription / the DELETE of the same path: the reader's shelf
        server.route("POST", "/books/{id}/subscriptions", call -> {
            JSONObject reader = call.requireUser();
            JSONObject book = book(store, call.vars.get("id"));
            if (subscription(store, reader.get("userId"), book.get("bookId")) == null) {
                JSONObject sub = new JSONObject(true);
                sub.put("userId", reader.get("userId"));
                sub.put("bookId", book.get("bookId"));
                sub.put("createTime", System.currentTimeMillis());
                store.insert("bookSubscriptions", null, sub);
            }
            return subscribers(store, book);
        });
        server.route("DELETE", "/books/{id}/subscriptions", call -> {
            JSONObject reader = call.requireUser();
            JSONObject book = book(store, call.vars.get("id"));
            JSONObject sub = subscription(store, reader.get("userId"), book.get("bookId"));
            if (sub != null) {
                store.list("bookSubscriptions").remove(sub);
            }
            return subscribers(store, book);
        });
    }

    private static JSONObject book(Store store, Object bookId) throws ApiError {
        JSONObject book = store.first("books", "bookId", bookId);
        if (book == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "no such book", 404);
        }
        return book;
    }

    private static Set<Object> tagIds(JSONObject book) {
        Set<Object> ids = new HashSet<>();
        JSONArray tags = book.getJSONArray("tags");
        for (int i = 0; tags != null && i < tags.size(); i++) {
            ids.add(String.valueOf(tags.getJSONObject(i).get("tagId")));
        }
        return ids;
    }

    static List<JSONObject> chapters(Store store, Object bookId, boolean ascending) {
        List<JSONObject> chapters = store.where("chapters", "bookId", bookId);
        // readers get the chapters published and due: not a draft, nor one timed for later
        chapters.removeIf(c -> WritingHandlers.status(c) != WritingHandlers.PUBLISHED || c.getLongValue("effectTime") > System.currentTimeMillis());
        Comparator<JSONObject> byOrder = Comparator.comparingInt((JSONObject c) -> c.getIntValue("order"));
        chapters.sort(ascending ? byOrder : byOrder.reversed());
        return chapters;
    }

    private static JSONObject subscription(Store store, Object userId, Object bookId) {
        for (JSONObject s : store.where("bookSubscriptions", "userId", userId)) {
            if (Store.sameValue(s.get("bookId"), bookId)) {
                return s;
            }
        }
        return null;
    }

    private static JSONObject subscribers(Store store, JSONObject book) {
        JSONObject answer = new JSONObject(true);
        answer.put("subNum", store.where("bookSubscriptions", "bookId", book.get("bookId")).size());
        return answer;
    }
}
