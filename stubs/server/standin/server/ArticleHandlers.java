package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opening a story or a chapter to read it (app.api.ArticleApi3.getArticleDetails, parsed by
 * app.reader.DetailLoader), counting the read (/articles/{id}/show) and the related stories under
 * the text (/v2/recommendations/relatedreads), counting a share (/shares). The answer is computed
 * from the collections articles (articleId, userId, title, brief, content, categoryId, clickNum),
 * chapters (articleId, bookId, title, content, order), books, users, comments, articleLikes,
 * favorites, follows, purchases (userId, articleId) and for a paid story or chapter articlePrices
 * and articlePayments (paragraph comment counts: see ReadingHandlers.paragraphCounts), for a VIP
 * story or chapter (isVip) the reader's vipEndTime, for a story its gifts (donations) and month
 * tickets, for a story in subjects those subjects (SubjectHandlers.subjectsOf): the counts are
 * what those collections hold now, favorited/follow/hasPurchased are the reader's own.
 */
final class ArticleHandlers {

    private ArticleHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // ArticleApi3.getArticleDetails, articleType 1: {"articleDetail": {...}}
        server.route("GET", "/v9/articles/{id}/details", call -> {
            JSONObject article = store.first("articles", "articleId", call.vars.get("id"));
            if (article == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such article", 404);
            }
            JSONObject detail = detail(store, call, article);
            JSONObject readableArticle = readable(store, article);
            JSONObject answer = reader(store, call, article);
            priced(store, call, article, article, readableArticle, answer);
            vip(call, article, detail, readableArticle, answer);
            answer.put("paragraphComments", ReadingHandlers.paragraphCounts(store, article.get("articleId")));
            supporters(store, article, detail, readableArticle);
            answer.put("ticket", VoteHandlers.ticketInfo(store, article.get("articleId")));
            answer.put("ticket_flag", VoteHandlers.ticketFlag(article));
            // the story's share link (ShareDialog's copy, the platforms' web page): the story at this
            // server's address, as an audio's
            detail.put("encode", server.baseUrl() + call.path);
            SubjectHandlers.subjectsOf(store, article, call.user(), answer);
            detail.put("article", readableArticle);
            detail.put("favorited", favorited(store, call, article) ? 1 : 0);
            // the audio that reads the story (audios.articleId): the reader's listen bar
            JSONObject audio = store.first("audios", "articleId", article.get("articleId"));
            if (audio != null) {
                detail.put("audio", AudioHandlers.view(server, audio));
            }
            answer.put("articleDetail", detail);
            user(call, answer);
            return answer;
        });

        // ArticleApi3.getArticleDetails, articleType 2: {"chapterDetail": {...}} with its book
        server.route("GET", "/v6/chapters/{id}/details", call -> {
            JSONObject chapter = store.first("chapters", "articleId", call.vars.get("id"));
            if (chapter == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such chapter", 404);
            }
            JSONObject book = store.first("books", "bookId", chapter.get("bookId"));
            JSONObject owner = book != null ? book : chapter;
            JSONObject detail = detail(store, call, owner);
            JSONObject readableChapter = readable(store, chapter);
            readableChapter.put("type", 2);
            JSONObject answer = reader(store, call, chapter);
            priced(store, call, chapter, owner, readableChapter, answer);
            vip(call, chapter, detail, readableChapter, answer);
            answer.put("ticket", VoteHandlers.ticketInfo(store, chapter.get("articleId")));
            answer.put("ticket_flag", VoteHandlers.ticketFlag(chapter));
            detail.put("encode", server.baseUrl() + call.path);
            detail.put("chapter", readableChapter);
            if (book != null) {
                JSONObject b = new JSONObject(true);
                b.put("bookId", book.get("bookId"));
                b.put("bookName", book.getString("bookName"));
                b.put("subName", book.getString("brief"));
                b.put("chapterNum", BookHandlers.chapters(store, book.get("bookId"), true).size());
                b.put("clickNum", String.valueOf(book.getIntValue("clickNum")));
                b.put("commentNum", String.valueOf(bookComments(store, book.get("bookId"))));
                b.put("freeType", book.getIntValue("freeType"));
                b.put("bookType", book.getIntValue("bookType"));
                // the price's share to pay (ArticleDetailData.getDiscount): 1 unless the book is on sale
                b.put("discount", book.containsKey("discount") ? book.getDoubleValue("discount") : 1);
                detail.put("book", b);
            }
            detail.put("favorited", favorited(store, call, chapter) ? 1 : 0);
            answer.put("chapterDetail", detail);
            user(call, answer);
            // the chapters before and after it in its book (the reader's last and next chapter)
            List<JSONObject> inBook = BookHandlers.chapters(store, chapter.get("bookId"), true);
            int at = inBook.indexOf(chapter);
            answer.put("lastChapterId", at > 0 ? inBook.get(at - 1).getIntValue("articleId") : 0);
            answer.put("nextChapterId", at + 1 < inBook.size() ? inBook.get(at + 1).getIntValue("articleId") : 0);
            return answer;
        });

        // ArticleApi3.showArticle: one more read of the article
        server.route("POST", "/articles/{id}/show", call -> countOne(store, call.vars.get("id"), "clickNum"));

        // ArticleApi3.shareArticle (the reader's share sheet, after a share): one more share
        server.route("POST", "/shares", call -> countOne(store, call.param("articleId"), "shareNum"));

        // ArticleApi3.getRelatedReads (RelatedArticlesFgm, the related stories under the text):
        // the other stories of its category or with one of its tags, most read first, 15 a page
        // from offset, as rows without a picture (styleType 0)
        server.route("GET", "/v2/recommendations/relatedreads", call -> {
            JSONObject article = store.first("articles", "articleId", call.require("articleId"));
            if (article == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such article", 404);
            }
            JSONArray tags = FeedHandlers.tagsOf(store, article.get("tags"));
            List<JSONObject> related = new ArrayList<>();
            for (JSONObject item : FeedHandlers.feedItems(store)) {
                if (item.getIntValue("styleType") != 1 || Store.sameValue(item.get("articleId"), article.get("articleId"))) {
                    continue;
                }
                boolean sharesTag = false;
                for (int i = 0; i < item.getJSONArray("tags").size(); i++) {
                    sharesTag |= FeedHandlers.hasTag(tags, item.getJSONArray("tags").getJSONObject(i).get("tagId"), null);
                }
                if (sharesTag || Store.sameValue(item.get("categoryId"), article.get("categoryId"))) {
                    item.put("styleType", 0);
                    related.add(item);
                }
            }
            related.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("clickNum")).reversed());
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONObject answer = new JSONObject(true);
            answer.put("relatedRead", new JSONArray(new ArrayList<Object>(
                    related.subList(Math.min(offset, related.size()), Math.min(offset + 15, related.size())))));
            return answer;
        });
    }

    /** The part of a detail answer that is about who wrote it and what the reader did with it. */
    private static JSONObject detail(Store store, Call call, JSONObject owner) throws ApiError {
        JSONObject reader = call.user();
        Object authorId = owner.get("userId");
        JSONObject author = store.first("users", "userId", authorId);
        JSONObject detail = new JSONObject(true);
        JSONObject a = new JSONObject(true);
        a.put("userId", authorId);
        a.put("head", author == null ? "" : author.getString("headUrl"));
        a.put("nickName", author == null ? "" : author.getString("nickname"));
        a.put("authorType", 0);
        a.put("vip", 0);
        detail.put("author", a);
        boolean follows = false;
        if (reader != null) {
            for (JSONObject f : store.where("follows", "userId", reader.get("userId"))) {
                follows |= Store.sameValue(f.get("followUserId"), authorId);
            }
        }
        detail.put("follow", follows ? 1 : 0);
        detail.put("tagList", new JSONArray());
        detail.put("donationUsers", new JSONArray());
        return detail;
    }

    /**
     * Who gave the story gifts (donations, newest giver first, each once) under the text, their
     * number, and whether its author takes gifts (bit 1 of the author's donationMask, as
     * LoginResultSaver reads it for isAcceptDonation).
     */
    private static void supporters(Store store, JSONObject article, JSONObject detail, JSONObject readable) {
        List<JSONObject> given = store.where("donations", "articleId", article.get("articleId"));
        given.sort(Comparator.comparingLong((JSONObject d) -> d.getLongValue("time")).reversed());
        JSONArray users = new JSONArray();
        Set<String> seen = new HashSet<>();
        for (JSONObject donation : given) {
            JSONObject giver = store.first("users", "userId", donation.get("userId"));
            if (giver != null && seen.add(String.valueOf(giver.get("userId")))) {
                JSONObject user = new JSONObject(true);
                user.put("articleId", article.get("articleId"));
                user.put("userId", giver.get("userId"));
                user.put("head", giver.getString("headUrl"));
                users.add(user);
            }
        }
        detail.put("donationUsers", users);
        readable.put("donationNum", given.size());
        JSONObject author = store.first("users", "userId", article.get("userId"));
        int mask = author == null ? 0 : author.getIntValue("donationMask");
        readable.put("acceptDonation", mask >= 0 && (mask & 1) == 1 ? 1 : 0);
    }

    /**
     * The text, the publish time (postTime, or a written story's publishTime) and the counts of
     * one story or chapter, as the collections hold them now.
     */
    private static JSONObject readable(Store store, JSONObject record) {
        Object id = record.get("articleId");
        String content = record.getString("content");
        if (content == null) {
            content = record.getString("brief");
        }
        JSONObject out = new JSONObject(true);
        out.put("articleId", id);
        out.put("title", record.getString("title"));
        out.put("type", 1);
        out.put("articleContent", content == null ? "" : html(content));
        out.put("brief", record.getString("brief") == null ? "" : record.getString("brief"));
        out.put("commentCount", articleComments(store, id));
        out.put("paragraphCommentCount", ReadingHandlers.commentsOf(store, 2, id).size());
        // the stored like count (a like adds to it), under the reader's name (DetailLoader)
        out.put("reactionCount", record.getIntValue("likeCount"));
        out.put("clickCount", record.getIntValue("clickNum"));
        out.put("shareNum", String.valueOf(record.getIntValue("shareNum")));
        out.put("wordCount", content == null ? 0 : content.length());
        out.put("categoryId", record.getIntValue("categoryId"));
        out.put("finalizedTime", record.getLongValue(record.containsKey("postTime") ? "postTime" : "publishTime"));
        return out;
    }

    /**
     * The text as the reader's pages take it: HTML paragraphs (ArticleDetailData splits the body at
     * its p elements). Stored plain text gives one paragraph per line; stored HTML stays as it is.
     */
    private static String html(String content) {
        if (content.trim().startsWith("<")) {
            return content;
        }
        StringBuilder out = new StringBuilder();
        int paragraph = 0;
        for (String line : paragraphs(content)) {
            // data-pid: the paragraph's id (1, 2, ...) that paragraph comments are kept under
            out.append("<p data-pid=\"").append(++paragraph).append("\">").append(line
                    .replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")).append("</p>");
        }
        return out.toString();
    }

    /** A stored text's paragraphs: its non-empty lines, trimmed (pId 1 is the first). */
    static List<String> paragraphs(String content) {
        List<String> lines = new ArrayList<>();
        for (String line : content.split("\n")) {
            if (!line.trim().isEmpty()) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    private static boolean favorited(Store store, Call call, JSONObject record) throws ApiError {
        JSONObject reader = call.user();
        if (reader != null) {
            for (JSONObject f : store.where("favorites", "userId", reader.get("userId"))) {
                if (Store.sameValue(f.get("articleId"), record.get("articleId"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One more of a story's or chapter's count (field), answered under the field's name. */
    private static JSONObject countOne(Store store, Object articleId, String field) throws ApiError {
        JSONObject article = store.first("articles", "articleId", articleId);
        if (article == null) {
            article = store.first("chapters", "articleId", articleId);
        }
        if (article == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "no such article", 404);
        }
        article.put(field, article.getIntValue(field) + 1);
        JSONObject answer = new JSONObject(true);
        answer.put(field, article.getIntValue(field));
        return answer;
    }

    /**
     * The reader's VIP state, month tickets and coins (DetailLoader's "user": the chapter pay tip's
     * balance, the ticket page's count).
     */
    private static void user(Call call, JSONObject answer) throws ApiError {
        if (call.user() != null) {
            JSONObject user = MoneyHandlers.vipInfo(call.user());
            user.put("userId", call.user().get("userId"));
            user.put("coinNum", call.user().getIntValue("coins"));
            answer.put("user", user);
        }
    }

    /** Top-level field about the reader: whether this chapter or story is paid for. */
    private static JSONObject reader(Store store, Call call, JSONObject record) throws ApiError {
        JSONObject reader = call.user();
        boolean purchased = false;
        if (reader != null) {
            for (JSONObject p : store.where("purchases", "userId", reader.get("userId"))) {
                purchased |= Store.sameValue(p.get("articleId"), record.get("articleId"));
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("hasPurchased", purchased ? 1 : 0);
        return answer;
    }

    /**
     * A story or chapter with a coin price (articlePrices) that the reader has not paid for
     * (articlePayments), did not write (owner: the story, or the chapter's book) and, a VIP one
     * (isVip 1), does not read as a VIP now (users' vipEndTime): its price
     * ("coinNum"), and only its first 30% of paragraphs (at least one) with "isCut" 1, as the pay
     * tip offers ("可试读30%").
     */
    private static void priced(Store store, Call call, JSONObject record, JSONObject owner, JSONObject readable,
            JSONObject answer) throws ApiError {
        JSONObject setting = store.first("articlePrices", "articleId", record.get("articleId"));
        int price = setting == null ? 0 : setting.getIntValue("coinNum");
        readable.put("coinNum", price);
        JSONObject reader = call.user();
        boolean paid = answer.getIntValue("hasPurchased") == 1;
        boolean own = false;
        if (reader != null) {
            own = Store.sameValue(reader.get("userId"), owner.get("userId"));
            for (JSONObject p : store.where("articlePayments", "userId", reader.get("userId"))) {
                paid |= Store.sameValue(p.get("articleId"), record.get("articleId"));
            }
        }
        answer.put("hasPurchased", paid ? 1 : 0);
        boolean vipReads = record.getIntValue("isVip") == 1 && reader != null
                && reader.getLongValue("vipEndTime") > System.currentTimeMillis();
        if (paid || own || vipReads || price <= 0) {
            readable.put("isCut", 0);
            return;
        }
        readable.put("articleContent", trial(readable.getString("articleContent")));
        readable.put("isCut", 1);
    }

    /**
     * A VIP story (isVip 1): its VIP mark ("articleVip", with the end of its VIP time when stored),
     * and for a reader who is not VIP now (users' vipEndTime), did not write it and has not paid for
     * it (hasPurchased), only the trial part of a text not cut already (the VIP preview).
     */
    private static void vip(Call call, JSONObject record, JSONObject detail, JSONObject readable, JSONObject answer) throws ApiError {
        if (record.getIntValue("isVip") != 1) {
            return;
        }
        JSONObject mark = new JSONObject(true);
        mark.put("isVip", 1);
        if (record.containsKey("vipEndTime")) {
            mark.put("endTime", record.getLongValue("vipEndTime"));
        }
        detail.put("articleVip", mark);
        JSONObject reader = call.user();
        boolean open = answer.getIntValue("hasPurchased") == 1 || reader != null
                && (reader.getLongValue("vipEndTime") > System.currentTimeMillis()
                || Store.sameValue(reader.get("userId"), record.get("userId")));
        if (!open && readable.getIntValue("isCut") == 0) {
            readable.put("articleContent", trial(readable.getString("articleContent")));
        }
    }

    /** The first 30% of the paragraphs of an HTML text (at least one). */
    private static String trial(String html) {
        String[] paragraphs = html.split("(?<=</p>)");
        int shown = Math.max(1, (int) Math.ceil(paragraphs.length * 0.3));
        StringBuilder cut = new StringBuilder();
        for (int i = 0; i < shown && i < paragraphs.length; i++) {
            cut.append(paragraphs[i]);
        }
        return cut.toString();
    }

    private static int articleComments(Store store, Object articleId) {
        int n = 0;
        for (JSONObject c : store.where("comments", "articleId", articleId)) {
            if (c.getIntValue("objectType") == 0) {
                n++;
            }
        }
        return n;
    }

    private static int bookComments(Store store, Object bookId) {
        int n = 0;
        for (JSONObject chapter : store.where("chapters", "bookId", bookId)) {
            n += articleComments(store, chapter.get("articleId"));
        }
        return n;
    }
}
