package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The new-user zone (MiscApi -> NewUserFgm, in NewUserActivity): the picked dialog stories
 * (/picks/dialogs) and the zone's books, subjects and stories (/newuserzones), the most read of
 * the collections dialogs, books, subjects and articles, each marked for the caller as on the
 * shelf (bookSubscriptions, subjectFollows).
 */
final class NewUserZoneHandlers {

    /** The zone shows at most six stories. */
    private static final int STORIES = 6;

    private NewUserZoneHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // MiscApi.getPickDialogs -> NewUserFgm's dialog cards (HotDialogModel)
        server.route("GET", "/picks/dialogs", call -> {
            JSONArray dialogs = new JSONArray();
            for (JSONObject d : mostRead(store, "dialogs", "clickNum")) {
                JSONObject dialog = new JSONObject(true);
                dialog.put("articleId", d.get("articleId"));
                dialog.put("title", d.getString("title"));
                dialog.put("attaches", d.getJSONArray("attaches") == null ? new JSONArray() : d.getJSONArray("attaches"));
                dialog.put("tagList", d.getJSONArray("tags") == null ? new JSONArray() : d.getJSONArray("tags"));
                dialogs.add(dialog);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("dialogs", dialogs);
            return answer;
        });

        // MiscApi.getNewUserZones -> NewUserFgm's subjects (HotSubjectModel), books (HotBookModel)
        // and stories (HotArticleModel)
        server.route("GET", "/newuserzones", call -> {
            JSONObject user = call.user();
            Object userId = user == null ? null : user.get("userId");
            JSONArray books = new JSONArray();
            for (JSONObject b : mostRead(store, "books", "clickNum")) {
                JSONObject author = store.first("users", "userId", b.get("userId"));
                JSONObject book = new JSONObject(true);
                book.put("bookId", b.get("bookId"));
                book.put("bookName", b.getString("bookName"));
                book.put("userId", b.get("userId"));
                book.put("nickname", author == null ? "" : author.getString("nickname"));
                book.put("brief", b.getString("brief"));
                book.put("categoryId", b.get("categoryId"));
                book.put("categoryName", categoryName(store, b.get("categoryId")));
                book.put("portraitCover", covers(WritingHandlers.coverList(store, b)));
                book.put("landspaceCover", covers(b.getJSONArray("landspaceCover")));
                book.put("clickNum", b.getIntValue("clickNum"));
                book.put("isEnd", b.getIntValue("isEnd"));
                book.put("isSub", onShelf(store, "bookSubscriptions", "bookId", b.get("bookId"), userId) ? 1 : 0);
                books.add(book);
            }
            JSONArray subjects = new JSONArray();
            for (JSONObject s : mostRead(store, "subjects", "clickCount")) {
                JSONObject author = store.first("users", "userId", s.get("userId"));
                JSONObject subject = new JSONObject(true);
                subject.put("sId", s.get("sId"));
                subject.put("subjectName", s.getString("subjectName"));
                subject.put("title", s.getString("subName"));
                subject.put("brief", s.getString("subName"));
                subject.put("cover", covers(s.getJSONArray("cover")));
                subject.put("authorId", s.get("userId"));
                subject.put("authorName", author == null ? "" : author.getString("nickname"));
                subject.put("kId", s.get("categoryId"));
                subject.put("kindName", categoryName(store, s.get("categoryId")));
                subject.put("isEnd", s.getIntValue("isEnd"));
                subject.put("isAudio", s.getIntValue("isAudio"));
                subject.put("isSubscribe", onShelf(store, "subjectFollows", "sId", s.get("sId"), userId) ? 1 : 0);
                subjects.add(subject);
            }
            JSONArray articles = new JSONArray();
            for (JSONObject a : mostRead(store, "articles", "clickNum")) {
                if (articles.size() == STORIES) {
                    break;
                }
                JSONObject author = store.first("users", "userId", a.get("userId"));
                JSONObject article = new JSONObject(true);
                article.put("articleId", a.get("articleId"));
                article.put("userId", a.get("userId"));
                article.put("nickname", author == null ? "" : author.getString("nickname"));
                article.put("head", author == null ? "" : author.getString("headUrl"));
                article.put("title", a.getString("title"));
                article.put("brief", a.getString("brief"));
                article.put("likeCount", a.getIntValue("likeCount"));
                article.put("commentNum", a.getIntValue("commentNum"));
                article.put("categoryId", a.get("categoryId"));
                article.put("categoryName", categoryName(store, a.get("categoryId")));
                article.put("attaches", covers(a.getJSONArray("attaches")));
                article.put("audioStatus", store.first("audios", "articleId", a.get("articleId")) == null ? 0 : 1);
                article.put("finalizedtime", a.getLongValue("postTime"));
                articles.add(article);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("books", books);
            answer.put("subjects", subjects);
            answer.put("articles", articles);
            return answer;
        });
    }

    /** The collection's records, the most read first. */
    private static List<JSONObject> mostRead(Store store, String name, String readsKey) {
        List<JSONObject> records = new ArrayList<>(store.list(name).toJavaList(JSONObject.class));
        records.sort((a, b) -> Integer.compare(b.getIntValue(readsKey), a.getIntValue(readsKey)));
        return records;
    }

    private static String categoryName(Store store, Object categoryId) {
        JSONObject category = store.first("categories", "categoryId", String.valueOf(categoryId));
        return category == null ? "" : category.getString("categoryName");
    }

    private static JSONArray covers(JSONArray covers) {
        return covers == null ? new JSONArray() : covers;
    }

    /** Whether the user keeps the record (by key) on the shelf collection. */
    private static boolean onShelf(Store store, String shelf, String key, Object id, Object userId) {
        if (userId == null) {
            return false;
        }
        for (JSONObject kept : store.where(shelf, "userId", userId)) {
            if (Store.sameValue(kept.get(key), id)) {
                return true;
            }
        }
        return false;
    }
}
