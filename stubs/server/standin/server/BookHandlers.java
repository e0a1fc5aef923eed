package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

/**
 * A serial book's page (app.api.BookApi2 via SeriesPageLoader): its introduction, its chapters
 * and putting it on / taking it off the reader's shelf. Collections books (bookId, userId,
 * bookName, brief, categoryId, clickNum, isEnd), chapters (articleId, bookId, title, content,
 * order, freeTime: until when the chapter must be bought), purchases (userId, articleId) and
 * bookSubscriptions (userId, bookId); counts are computed from them.
 */
final class BookHandlers {

    private BookHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // BookApi2.getIntroductions: {"book": {...}, "user": {...}}
        server.route("GET", "/v4/books/{id}/introductions", call -> {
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
        });

        // BookApi2.getCatalogs: chapters in order (orderBy 1) or newest first, paged, and the
        // chapters the reader has bought
        server.route("GET", "/v4/books/{id}/catalogs", call -> {
            JSONObject book = book(store, call.vars.get("id"));
            List<JSONObject> chapters = chapters(store, book.get("bookId"), call.intParam("orderBy", 1) == 1);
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

        // BookApi2.postSubscription / the DELETE of the same path: the reader's shelf
        server.route("POST", "/books/{id}/subscriptions", call -> {
            JSONObject reader = call.requireUser();
            JSONObject book = book(store, call.vars.get("id"));
            if (subscription(store, reader.get("userId"), book.get("bookId")) == null) {
                JSONObject sub = new JSONObject(true);
                sub.put("userId", reader.get("userId"));
                sub.put("bookId", book.get("bookId"));
                sub.put("time", System.currentTimeMillis());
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

    private static List<JSONObject> chapters(Store store, Object bookId, boolean ascending) {
        List<JSONObject> chapters = store.where("chapters", "bookId", bookId);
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
