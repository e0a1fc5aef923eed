package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The author's writing: articles saved as drafts or published (/v4/articles), the works lists
 * (/v5/articles, /v6/works/articles, /v2/works/dialogs, /works), one article for the editor (/article/{id}), series
 * and their chapters (/v3/books, /v2/works/books, /works/books/{id}/chapters, /chapters) and the
 * image upload (/qiniu/tokens, /qiniu/upload, the upload's address /qiniu/files/{key}).
 * Collections: articles (articleId, userId, title, brief, content, status, tags ...; status 0 =
 * draft, 2 = published), books, chapters, uploads.
 * What is published is in the works lists and readable by id; a saved draft comes back by id.
 */
final class WritingHandlers {

    static final int DRAFT = 0;
    static final int PUBLISHED = 2;
    /** CreateSeriesActivity's code for a series name already taken. */
    static final int SERIES_NAME_TAKEN = 5215;
    private static final int PAGE = 10;

    private WritingHandlers() {
    }

    static void register(final StandInServer server) {
        final Store store = server.store();

        // DraftSubmitter (ArticleApi2.saveArticleDraft): postType 0 keeps a draft, 1 publishes
        server.route("POST", "/v4/articles", call -> {
            JSONObject user = call.requireUser();
            boolean publish = "1".equals(call.param("postType"));
            String title = call.param("title", "").trim();
            if (publish && title.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "标题不能为空");
            }
            long now = System.currentTimeMillis();
            long articleId = call.longParam("articleId", 0);
            JSONObject article = articleId > 0 ? store.first("articles", "articleId", articleId) : null;
            if (article != null && !Store.sameValue(article.get("userId"), user.get("userId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "not your article");
            }
            if (article == null) {
                article = new JSONObject(true);
                article.put("articleId", nextArticleId(store));
                article.put("userId", user.get("userId"));
                article.put("articleType", 1);
                article.put("addTime", now);
                article.put("clickNum", 0);
                article.put("likeCount", 0);
                article.put("commentNum", 0);
                store.insert("articles", null, article);
            }
            article.put("title", title);
            // a brief made here from the text (none sent, or the editor sending back the one made
            // before) is made again from the new text
            String made = brief(article.getString("content") == null ? "" : article.getString("content"));
            String sentBrief = call.param("brief", made);
            article.put("brief", sentBrief.equals(made) ? brief(call.param("content", "")) : sentBrief);
            article.put("content", call.param("content", ""));
            article.put("tags", call.param("tags", ""));
            article.put("tagNames", call.param("tagNames", ""));
            article.put("categoryId", call.intParam("categoryId", 0));
            article.put("subjectId", call.intParam("subjectId", 0));
            article.put("homePageImage", call.param("homePageImage", ""));
            article.put("isVip", "1".equals(call.param("isVip")) ? 1 : 0);
            article.put("pics", pictureUrls(call.param("pics", "")));
            article.put("lastUpdateTime", now);
            if (publish) {
                article.put("status", PUBLISHED);
                article.put("publishTime", now);
            } else if (!article.containsKey("status")) {
                article.put("status", DRAFT);
            }
            JSONObject version = new JSONObject(true);
            version.put("articleId", article.get("articleId"));
            version.put("vid", store.where("articleVersions", "articleId", article.get("articleId")).size() + 1);
            version.put("title", title);
            version.put("content", article.getString("content"));
            version.put("updateTime", now);
            version.put("versionTag", publish ? 1 : 0);
            store.insert("articleVersions", null, version);
            article.put("v", version.get("vid"));
            JSONObject answer = new JSONObject(true);
            answer.put("article", forAuthor(article));
            answer.put("pics", article.getJSONArray("pics"));
            answer.put("complete", publish ? 1 : 0);
            return answer;
        });

        // MyDraftActivity (ArticleApi2.getArticles): type -1 = all, else the status code
        server.route("GET", "/v5/articles", call -> {
            JSONObject user = call.requireUser();
            int type = call.intParam("type", -1);
            List<JSONObject> mine = articlesOf(store, user);
            List<JSONObject> shown = new ArrayList<>();
            int published = 0;
            for (JSONObject a : mine) {
                if (status(a) == PUBLISHED) {
                    published++;
                }
                if (type < 0 || status(a) == type) {
                    shown.add(a);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("publishNum", published);
            answer.put("myArticles", authorForms(page(shown, call.intParam("offset", 0), call.intParam("limit", PAGE))));
            return answer;
        });

        // Works manager, articles tab (BookApi.getWorkArticles)
        server.route("GET", "/v6/works/articles", call -> {
            List<JSONObject> mine = articlesOf(store, call.requireUser());
            JSONObject answer = new JSONObject(true);
            answer.put("num", mine.size());
            answer.put("articles", authorForms(page(mine, call.intParam("offset", 0), PAGE)));
            return answer;
        });

        // Works manager, dialogs tab (BookApi.getWorkDialogs): the author's dialog stories, newest first
        server.route("GET", "/v2/works/dialogs", call -> {
            List<JSONObject> mine = new ArrayList<>(store.where("dialogs", "userId", call.requireUser().get("userId")));
            mine.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
            JSONObject answer = new JSONObject(true);
            answer.put("num", mine.size());
            answer.put("dialogs", authorForms(page(mine, call.intParam("offset", 0), PAGE)));
            return answer;
        });

        // Author agreement (AgreementApi, PublishProtocolView): agree is 1 once the author accepted it
        server.route("GET", "/agreements/authors", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("agree", call.requireUser().getBooleanValue("authorAgreed") ? 1 : 0);
            return answer;
        });
        server.route("POST", "/agreements/authors", call -> {
            call.requireUser().put("authorAgreed", true);
            JSONObject answer = new JSONObject(true);
            answer.put("agree", 1);
            return answer;
        });
        server.route("PUT", "/agreement/author", call -> {
            call.requireUser().put("authorAgreed", "true".equals(call.param("agree")));
            return new JSONObject(true);
        });

        // MyWriteActivity: does the server hold another title or text than the editor?
        server.route("POST", "/articles/check", call -> {
            JSONObject user = call.requireUser();
            JSONObject article = store.first("articles", "articleId", call.require("articleId"));
            if (article == null || !Store.sameValue(article.get("userId"), user.get("userId"))) {
                throw new ApiError(404, "no such article");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("titleModifyStatus", call.param("title", "").equals(article.getString("title")) ? 0 : 1);
            answer.put("contentModifyStatus", call.param("content", "").equals(article.getString("content")) ? 0 : 1);
            return answer;
        });

        // Draft history (DraftHistoryListActivity): the saved versions, newest first
        server.route("GET", "/articles/versions", call -> {
            JSONObject user = call.requireUser();
            JSONObject article = store.first("articles", "articleId", call.require("articleId"));
            if (article == null || !Store.sameValue(article.get("userId"), user.get("userId"))) {
                throw new ApiError(404, "no such article");
            }
            List<JSONObject> versions = new ArrayList<>(store.where("articleVersions", "articleId", article.get("articleId")));
            java.util.Collections.reverse(versions);
            JSONArray out = new JSONArray();
            for (JSONObject v : versions) {
                JSONObject item = new JSONObject(true);
                item.putAll(v);
                item.put("wordCount", length(v.getString("content").replaceAll("<[^>]*>", "")));
                out.add(item);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("versionInfos", out);
            return answer;
        });

        // DraftPreviewActivity: one version
        server.route("GET", "/articles/versions/content", call -> {
            JSONObject user = call.requireUser();
            JSONObject article = store.first("articles", "articleId", call.require("articleId"));
            if (article == null || !Store.sameValue(article.get("userId"), user.get("userId"))) {
                throw new ApiError(404, "no such article");
            }
            for (JSONObject v : store.where("articleVersions", "articleId", article.get("articleId"))) {
                if (Store.sameValue(v.get("vid"), call.param("vId"))) {
                    JSONObject info = new JSONObject(true);
                    info.putAll(v);
                    info.put("wordCount", length(v.getString("content").replaceAll("<[^>]*>", "")));
                    JSONObject answer = new JSONObject(true);
                    answer.put("versionInfo", info);
                    return answer;
                }
            }
            throw new ApiError(404, "no such version");
        });

        // Publish settings (ForumInfoLoader -> PublishInfoActivity, series pages): categories,
        // the author's subjects, the writing activities open now and the topics
        server.route("GET", "/v5/articles/contributes/settings", call -> {
            JSONObject user = call.requireUser();
            JSONArray categories = new JSONArray();
            for (Object c : store.list("categories")) {
                JSONObject category = (JSONObject) c;
                if (category.getBooleanValue("editable")) {
                    JSONObject item = new JSONObject(true);
                    item.put("objectId", category.getIntValue("categoryId"));
                    item.put("object", category.getString("categoryName"));
                    categories.add(item);
                }
            }
            JSONArray subjects = new JSONArray();
            for (JSONObject s : store.where("subjects", "userId", user.get("userId"))) {
                JSONObject item = new JSONObject(true);
                item.put("objectId", s.getIntValue("sId"));
                item.put("object", s.getString("subjectName"));
                subjects.add(item);
            }
            JSONArray activities = new JSONArray();
            for (Object t : store.list("topics")) {
                JSONObject topic = (JSONObject) t;
                if (topic.getIntValue("isWritingActivity") == 1) {
                    JSONObject item = new JSONObject(true);
                    item.put("tagId", topic.get("tagId"));
                    item.put("tagName", topic.get("tagName"));
                    item.put("brief", topic.get("brief"));
                    item.put("waId", topic.getIntValue("waId"));
                    item.put("startTime", topic.get("waStartTime"));
                    item.put("endTime", topic.get("waEndTime"));
                    item.put("articleFlag", 1);
                    item.put("bookFlag", 1);
                    activities.add(item);
                }
            }
            // the topics the pickers offer beside the chosen ones (SelectTopicItemView's strip)
            JSONArray tags = new JSONArray();
            long now = System.currentTimeMillis();
            for (Object t : store.list("topics")) {
                JSONObject tag = new JSONObject(true);
                tag.putAll((JSONObject) t);
                tag.put("inActivity", tag.getLongValue("waStartTime") <= now && now < tag.getLongValue("waEndTime") ? 1 : 0);
                tags.add(tag);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("categories", categories);
            answer.put("subjects", subjects);
            answer.put("activities", activities);
            answer.put("tags", tags);
            return answer;
        });

        // Calls for papers (CallPaperInfoActivity, WritingActivityApi): the author's works of one
        // group published since the activity began (type 0 articles, 1 series, 2 subjects), and
        // entering one of them in the activity
        server.route("GET", "/writingActivity/works", call -> {
            JSONObject user = call.requireUser();
            int type = call.intParam("type", 0);
            long since = call.longParam("time", 0);
            JSONArray works = new JSONArray();
            List<JSONObject> mine = type == 1 ? store.where("books", "userId", user.get("userId"))
                    : type == 2 ? store.where("subjects", "userId", user.get("userId")) : articlesOf(store, user);
            for (JSONObject w : mine) {
                long date = Math.max(w.getLongValue("publishTime"), Math.max(w.getLongValue("postTime"), w.getLongValue("createTime")));
                if ((type != 0 || status(w) == PUBLISHED) && date >= since && entry(store, type, w) == null) {
                    JSONObject work = new JSONObject(true);
                    work.put("id", w.get(type == 1 ? "bookId" : type == 2 ? "sId" : "articleId"));
                    work.put("title", w.get(type == 1 ? "bookName" : type == 2 ? "subjectName" : "title"));
                    work.put("brief", w.get(type == 2 ? "subName" : "brief"));
                    work.put("date", date);
                    works.add(work);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("works", works);
            return answer;
        });
        server.route("POST", "/writingactivityworks/article", call -> {
            call.requireUser();
            JSONObject entry = new JSONObject(true);
            entry.put("waId", call.intParam("waId", 0));
            entry.put("type", call.intParam("type", 0));
            entry.put("objectId", call.longParam("objectId", 0));
            store.insert("writingActivityWorks", null, entry);
            return new JSONObject(true);
        });

        // The editor opens a saved article (DraftLoader)
        server.route("GET", "/article/{id}", call -> {
            JSONObject article = store.first("articles", "articleId", call.vars.get("id"));
            if (article == null) {
                throw new ApiError(404, "no such article");
            }
            JSONObject user = call.user();
            boolean own = user != null && Store.sameValue(user.get("userId"), article.get("userId"));
            if (!own && status(article) != PUBLISHED) {
                throw new ApiError(404, "no such article");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("articleinfo", forAuthor(article));
            return answer;
        });

        server.route("DELETE", "/article/{id}", call -> {
            JSONObject user = call.requireUser();
            JSONObject article = store.first("articles", "articleId", call.vars.get("id"));
            if (article == null || !Store.sameValue(article.get("userId"), user.get("userId"))) {
                throw new ApiError(404, "no such article");
            }
            store.list("articles").remove(article);
            return new JSONObject(true);
        });

        // Counts of the author area and works manager (BookApi.getWorksCount)
        server.route("GET", "/works", call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            JSONObject answer = new JSONObject(true);
            answer.put("articleNum", articlesOf(store, user).size());
            answer.put("bookNum", store.where("books", "userId", userId).size());
            answer.put("subjectNum", store.where("subjects", "userId", userId).size());
            answer.put("dialogNum", store.where("dialogs", "userId", userId).size());
            return answer;
        });

        // CreateSeriesActivity / EditSeriesActivity (BookApi.saveBook)
        server.route("POST", "/v3/books", call -> {
            JSONObject user = call.requireUser();
            String name = call.param("bookName", "").trim();
            if (name.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "连载名不能为空");
            }
            long bookId = call.longParam("bookId", 0);
            JSONObject book = bookId > 0 ? store.first("books", "bookId", bookId) : null;
            if (book != null && !Store.sameValue(book.get("userId"), user.get("userId"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "not your series");
            }
            JSONObject taken = store.first("books", "bookName", name);
            if (taken != null && taken != book) {
                throw new ApiError(SERIES_NAME_TAKEN, "连载名称已被占用");
            }
            if (book == null) {
                book = new JSONObject(true);
                book.put("userId", user.get("userId"));
                book.put("clickNum", 0);
                book.put("status", 0);
                store.insert("books", "bookId", book);
            }
            book.put("bookName", name);
            book.put("brief", call.param("brief", book.getString("brief") == null ? "" : book.getString("brief")));
            book.put("categoryId", call.intParam("categoryId", book.getIntValue("categoryId")));
            if (call.param("cover") != null) {
                book.put("cover", call.param("cover"));
            }
            if (call.param("tags") != null) {
                book.put("tags", call.param("tags"));
            }
            if (call.param("isEnd") != null) {
                book.put("isEnd", call.intParam("isEnd", 0));
            }
            book.put("lastUpdateTime", System.currentTimeMillis());
            JSONObject answer = new JSONObject(true);
            answer.put("book", bookForAuthor(store, book));
            return answer;
        });

        // The author's series (BookApi.getWorkBooks)
        server.route("GET", "/v2/works/books", call -> {
            JSONObject user = call.requireUser();
            List<JSONObject> books = store.where("books", "userId", user.get("userId"));
            JSONArray out = new JSONArray();
            for (JSONObject b : page(books, call.intParam("offset", 0), PAGE)) {
                out.add(bookForAuthor(store, b));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("num", books.size());
            answer.put("books", out);
            return answer;
        });

        server.route("GET", "/v2/works/books/{id}", call -> {
            JSONObject answer = new JSONObject(true);
            JSONObject book = bookForAuthor(store, ownBook(store, call, call.vars.get("id")));
            answer.put("book", book);
            // the chapter page's signing card: its tip names the words written (its bar fills at 20000)
            answer.put("applyTips", "满20000字可申请签约，已写" + book.getIntValue("wordCount") + "字");
            return answer;
        });

        server.route("GET", "/works/books/{id}/chapters", call -> {
            JSONObject book = ownBook(store, call, call.vars.get("id"));
            List<JSONObject> chapters = chaptersOf(store, book.get("bookId"));
            if (call.intParam("order", 0) == 1) {
                java.util.Collections.reverse(chapters);
            }
            JSONArray out = new JSONArray();
            for (JSONObject c : page(chapters, call.intParam("offset", 0), PAGE)) {
                out.add(chapterForAuthor(c));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("chapters", out);
            return answer;
        });

        // A chapter saved or published (BookApi.saveChapter): postType 1 publishes
        server.route("POST", "/chapters", call -> {
            JSONObject book = ownBook(store, call, call.require("bookId"));
            boolean publish = "1".equals(call.param("postType"));
            String title = call.param("title", "").trim();
            if (publish && title.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "标题不能为空");
            }
            long now = System.currentTimeMillis();
            long articleId = call.longParam("articleId", 0);
            JSONObject chapter = articleId > 0 ? store.first("chapters", "articleId", articleId) : null;
            if (chapter == null) {
                chapter = new JSONObject(true);
                chapter.put("articleId", nextArticleId(store));
                chapter.put("bookId", book.get("bookId"));
                chapter.put("order", chaptersOf(store, book.get("bookId")).size() + 1);
                chapter.put("addTime", now);
                chapter.put("status", DRAFT);
                store.insert("chapters", null, chapter);
            }
            chapter.put("prefix", call.param("prefix", ""));
            chapter.put("title", title);
            chapter.put("content", call.param("content", ""));
            chapter.put("authorTells", call.param("authorTells", ""));
            chapter.put("lastUpdateTime", now);
            if (publish) {
                chapter.put("effectTime", effectTime(call.param("effectTime"), now));
                // the readers' answers read a chapter's publish time as postTime, as the sample data's chapters keep it
                chapter.put("postTime", chapter.get("effectTime"));
                chapter.put("status", PUBLISHED);
            }
            book.put("lastUpdateTime", now);
            JSONObject answer = new JSONObject(true);
            answer.put("chapter", chapterForAuthor(chapter));
            return answer;
        });

        // MessageInput / series pages: delete a series, or one of its chapters
        server.route("DELETE", "/books", call -> {
            JSONObject book = ownBook(store, call, call.require("bookId"));
            for (JSONObject c : chaptersOf(store, book.get("bookId"))) {
                store.list("chapters").remove(c);
            }
            store.list("books").remove(book);
            return new JSONObject(true);
        });

        server.route("DELETE", "/chapters", call -> {
            JSONObject book = ownBook(store, call, call.require("bookId"));
            JSONObject chapter = store.first("chapters", "articleId", call.require("articleId"));
            if (chapter == null || !Store.sameValue(chapter.get("bookId"), book.get("bookId"))) {
                throw new ApiError(404, "no such chapter");
            }
            store.list("chapters").remove(chapter);
            return new JSONObject(true);
        });

        // SeriesArticleHeader: finish a series; apply for signing it
        server.route("POST", "/book/{id}/close", call -> {
            JSONObject book = ownBook(store, call, call.vars.get("id"));
            book.put("isEnd", 1);
            return new JSONObject(true);
        });

        server.route("POST", "/book/{id}/applysign", call -> {
            JSONObject book = ownBook(store, call, call.vars.get("id"));
            book.put("bookApplySignStatus", 1);
            return new JSONObject(true);
        });

        server.route("GET", "/chapters/{id}", call -> {
            JSONObject chapter = store.first("chapters", "articleId", call.vars.get("id"));
            if (chapter == null) {
                throw new ApiError(404, "no such chapter");
            }
            ownBook(store, call, String.valueOf(chapter.get("bookId")));
            JSONObject answer = new JSONObject(true);
            answer.put("chapter", chapterForAuthor(chapter));
            return answer;
        });

        // QiniuImageUploader: one upload token per image, then the upload itself
        server.route("GET", "/qiniu/tokens", call -> {
            call.requireUser();
            int count = Math.max(1, Math.min(9, call.intParam("count", 1)));
            String suffix = call.param("suffix", ".jpg");
            JSONArray tokens = new JSONArray();
            for (int i = 0; i < count; i++) {
                String key = "img" + store.nextId("uploads", "uploadId") + "_" + i + "_" + System.nanoTime() + suffix;
                JSONObject token = new JSONObject(true);
                // The upload token is just "up-" followed by the key, and the file is sent back to
                // this server, unlike Qiniu, whose upload tokens are signed upload policies made
                // with an access key and whose uploads go to Qiniu's own hosts.
                token.put("uptoken", "up-" + key);
                token.put("key", key);
                token.put("url", server.baseUrl() + "/qiniu/files/" + key);
                tokens.add(token);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("qiniu", tokens);
            return answer;
        });

        server.route("POST", "/qiniu/upload", call -> {
            String key = call.require("key");
            // The token is only compared with that fixed form, unlike Qiniu, which checks the
            // token's signature and its upload policy before taking the file.
            if (!("up-" + key).equals(call.param("uptoken"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "bad upload token");
            }
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) {
                throw new ApiError(ApiError.BAD_REQUEST, "no file");
            }
            JSONObject upload = new JSONObject(true);
            upload.put("key", key);
            upload.put("size", file.length);
            upload.put("data", Base64.getEncoder().encodeToString(file));
            store.insert("uploads", "uploadId", upload);
            JSONObject answer = new JSONObject(true);
            answer.put("url", server.baseUrl() + "/qiniu/files/" + key);
            return answer;
        });

        // the address of an upload (and of a new head, AccountHandlers): the kept picture
        server.route("GET", "/qiniu/files/{key}", call -> {
            JSONObject upload = store.first("uploads", "key", call.vars.get("key"));
            if (upload == null) {
                throw new ApiError(404, "no such file", 404);
            }
            return StandInServer.file(upload.getString("key"), Base64.getDecoder().decode(upload.getString("data")));
        });
    }

    /** An article's status; articles of the data file that carry none are published ones. */
    /** The entry of a work in a writing activity (writingActivityWorks), or null. */
    private static JSONObject entry(Store store, int type, JSONObject work) {
        Object id = work.get(type == 1 ? "bookId" : type == 2 ? "sId" : "articleId");
        for (JSONObject e : store.where("writingActivityWorks", "objectId", id)) {
            if (e.getIntValue("type") == type) {
                return e;
            }
        }
        return null;
    }

    static int status(JSONObject article) {
        return article.containsKey("status") ? article.getIntValue("status") : PUBLISHED;
    }

    /** Article and chapter ids share one number space (the reader opens both by id). */
    static long nextArticleId(Store store) {
        return Math.max(store.nextId("articles", "articleId"), store.nextId("chapters", "articleId"));
    }

    static List<JSONObject> articlesOf(Store store, JSONObject user) {
        List<JSONObject> mine = new ArrayList<>(store.where("articles", "userId", user.get("userId")));
        mine.sort((a, b) -> Long.compare(b.getLongValue("lastUpdateTime"), a.getLongValue("lastUpdateTime")));
        return mine;
    }

    static List<JSONObject> chaptersOf(Store store, Object bookId) {
        List<JSONObject> chapters = new ArrayList<>(store.where("chapters", "bookId", bookId));
        chapters.sort((a, b) -> Integer.compare(a.getIntValue("order"), b.getIntValue("order")));
        return chapters;
    }

    static <T> List<T> page(List<T> all, int offset, int limit) {
        int from = Math.max(0, Math.min(offset, all.size()));
        int to = Math.min(all.size(), from + Math.max(0, limit));
        return new ArrayList<>(all.subList(from, to));
    }

    private static JSONObject ownBook(Store store, Call call, String bookId) throws ApiError {
        JSONObject user = call.requireUser();
        JSONObject book = store.first("books", "bookId", bookId);
        if (book == null || !Store.sameValue(book.get("userId"), user.get("userId"))) {
            throw new ApiError(404, "no such series");
        }
        return book;
    }

    /** An article as the author's pages read it (MyDraftDataModel keys). */
    static JSONObject forAuthor(JSONObject article) {
        JSONObject out = new JSONObject(true);
        out.putAll(article);
        out.put("articleContent", article.getString("content"));
        // the works rows show addTime; the sample data's published articles keep a postTime or publishTime
        out.putIfAbsent("addTime", article.containsKey("postTime") ? article.get("postTime") : article.get("publishTime"));
        out.put("status", status(article));
        out.put("canDel", status(article) != PUBLISHED);
        out.put("canModify", true);
        return out;
    }

    /**
     * A published article as the reading lists take it (RecommendArticle keys): tags as
     * {tagId, tagName} objects, the author's name and head, the publish time.
     */
    static JSONObject forReader(Store store, JSONObject article) {
        JSONObject out = new JSONObject(true);
        out.putAll(article);
        out.remove("content");
        out.remove("pics");
        out.put("tags", tagObjects(store, article.get("tags")));
        JSONObject author = store.first("users", "userId", article.get("userId"));
        out.put("authorName", author == null ? "" : author.getString("nickname"));
        out.put("nickName", author == null ? "" : author.getString("nickname"));
        out.put("head", author == null ? "" : author.getString("headUrl"));
        out.put("finalizedtime", article.getLongValue("publishTime"));
        out.put("status", status(article));
        return out;
    }

    /** Comma-separated tag ids as {tagId, tagName} objects of the known topics. */
    static JSONArray tagObjects(Store store, Object ids) {
        JSONArray tags = new JSONArray();
        for (String id : String.valueOf(ids == null ? "" : ids).split(",")) {
            JSONObject topic = id.trim().isEmpty() ? null : store.first("topics", "tagId", id.trim());
            if (topic != null) {
                JSONObject tag = new JSONObject(true);
                tag.put("tagId", topic.get("tagId"));
                tag.put("tagName", topic.get("tagName"));
                tags.add(tag);
            }
        }
        return tags;
    }

    static JSONArray authorForms(List<JSONObject> articles) {
        JSONArray out = new JSONArray();
        for (JSONObject a : articles) {
            out.add(forAuthor(a));
        }
        return out;
    }

    static JSONObject chapterForAuthor(JSONObject chapter) {
        JSONObject out = forAuthor(chapter);
        out.put("articleType", 2);
        out.put("wordCount", length(chapter.getString("content")));
        // a chapter stored without a prefix: "第N章" by its order, as bookForAuthor does
        out.putIfAbsent("prefix", "第" + chapter.getIntValue("order") + "章");
        // the chapter page shows a published chapter's lastUpdateTime; the sample data's keep their postTime
        out.putIfAbsent("lastUpdateTime", chapter.get("postTime"));
        return out;
    }

    /**
     * A chapter's publish time as SubmitSeriesPublishTimeView sends it ("yyyy-MM-dd HH:mm:ss" in
     * the device's zone); none (published at once) or an unreadable one is now.
     */
    static long effectTime(String text, long now) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text.trim()).getTime();
        } catch (Exception e) {
            return now;
        }
    }

    /** A series as the works pages read it (SeriesArticleModel keys). */
    static JSONObject bookForAuthor(Store store, JSONObject book) {
        JSONObject out = new JSONObject(true);
        out.putAll(book);
        List<JSONObject> chapters = chaptersOf(store, book.get("bookId"));
        int words = 0;
        int effect = 0;
        for (JSONObject c : chapters) {
            words += length(c.getString("content"));
            if (status(c) == PUBLISHED) {
                effect++;
            }
        }
        // the sample data keeps a series' tags as {tagId, tagName} objects, a saved one as ids
        out.put("tagInfos", book.get("tags") instanceof JSONArray ? book.get("tags") : tagObjects(store, book.get("tags")));
        JSONObject category = store.first("categories", "categoryId", book.get("categoryId"));
        out.put("categoryName", category == null ? "" : category.getString("categoryName"));
        out.put("chapterNum", chapters.size());
        out.put("effectNum", effect);
        out.put("wordCount", words);
        if (!chapters.isEmpty()) {
            JSONObject last = chapters.get(chapters.size() - 1);
            out.put("prefix", last.getString("prefix") == null ? "第" + chapters.size() + "章" : last.getString("prefix"));
            out.put("title", last.getString("title"));
        }
        // the works pages take the cover as one image; the book keeps a list or a JSON text
        Object cover = book.get("portraitCover");
        if (cover instanceof JSONArray && !((JSONArray) cover).isEmpty()) {
            out.put("portraitCover", ((JSONArray) cover).get(0));
        } else if (book.getString("cover") != null) {
            try {
                out.put("portraitCover", JSON.parseObject(book.getString("cover")));
            } catch (RuntimeException e) {
                JSONObject image = new JSONObject(true);
                image.put("url", book.getString("cover"));
                out.put("portraitCover", image);
            }
        } else {
            out.remove("portraitCover");
        }
        return out;
    }

    /**
     * A book's stored cover (a series made in the app keeps one image's JSON text) as the readers'
     * answers send it, a list of its one image; null without one.
     */
    static JSONArray coverList(Store store, JSONObject book) {
        JSONObject cover = bookForAuthor(store, book).getJSONObject("portraitCover");
        return cover == null ? null : new JSONArray().fluentAdd(cover);
    }

    private static int length(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    private static String brief(String content) {
        String plain = content.replaceAll("<[^>]*>", "").trim();
        return plain.length() > 60 ? plain.substring(0, 60) : plain;
    }

    /** The pictures of an article: a JSON list of image objects (or bare URLs) gives their URLs. */
    private static JSONArray pictureUrls(String pics) {
        JSONArray urls = new JSONArray();
        if (pics == null || pics.trim().isEmpty()) {
            return urls;
        }
        try {
            JSONArray list = JSON.parseArray(pics);
            for (Object item : list) {
                if (item instanceof JSONObject) {
                    urls.add(((JSONObject) item).getString("url"));
                } else if (item != null) {
                    urls.add(String.valueOf(item));
                }
            }
        } catch (RuntimeException e) {
            String inner = pics.trim().replaceAll("^\\[|\\]$", "");
            for (String part : inner.split(",")) {
                if (!part.trim().isEmpty()) {
                    urls.add(part.trim());
                }
            }
        }
        return urls;
    }
}
