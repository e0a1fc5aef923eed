package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Search and discovery: /v12/searches, /v5/searches/type/{type}, /searches/types/{type},
 * /v9/searches/autocomplete, /v2/hotkeys, /v2/tags, /searches/tags, /searches/tags/type/{type}. A search finds the stored articles, books (collection books) and users
 * whose text (title or book name, brief, nickname, signature) holds the words, most read first;
 * the matched words are marked <hl>..</hl> for the app's highlighting. The collections hotkeys
 * (text, type, objectId) and tags (tagId, tagName, brief, hot) hold the hot keys and tags; each
 * search also counts its words in searchCounts, and words searched most are hot keys as well.
 */
final class SearchHandlers {

    private SearchHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // DiscoveryApi.search -> FgmDiscovery.search (SearchActivity)
        server.route("GET", "/v12/searches", call -> {
            String q = call.require("q").trim();
            countSearch(store, q);
            String userId = call.param("userId", "0");
            JSONObject byQ = new JSONObject(true);
            byQ.put("SearchArticleInfo", section(articles(store, q, userId), 1));
            byQ.put("SearchBookInfo", section(books(store, q, userId), 2));
            byQ.put("MatchUserInfo", section(users(store, q), 3));
            byQ.put("SearchSubjectInfo", section(subjects(store, q), 4));
            // the tags whose name holds the word (FgmDiscovery reads "tags"; a tap opens the topic)
            List<JSONObject> tags = new ArrayList<>();
            for (JSONObject tag : store.list("tags").toJavaList(JSONObject.class)) {
                if (tag.getString("tagName").contains(q)) {
                    JSONObject info = new JSONObject(true);
                    info.put("tagId", tag.get("tagId"));
                    info.put("tagName", tag.getString("tagName"));
                    tags.add(info);
                }
            }
            byQ.put("tags", section(tags, 5));
            JSONObject answer = new JSONObject(true);
            answer.put("searchTraceId", "s-" + System.currentTimeMillis());
            answer.put("SearchByQ", byQ);
            return answer;
        });

        // DiscoveryApi.searchByType -> DiscoveryMoreActivity, ArticleSearchApi: one kind, paged
        // (1 users, 2 articles, 3 the stories of a tag, "#name" as FgmTagsArticleListView asks,
        // 4 books, 5 subjects)
        server.route("GET", "/v5/searches/type/{type}", call -> {
            String q = call.require("q").trim();
            String userId = call.param("userId", "0");
            int type = Integer.parseInt(call.vars.get("type"));
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 20);
            List<JSONObject> found;
            String key;
            if (type == 1) {
                found = users(store, q);
                key = "SearchUserInfo";
            } else if (type == 2) {
                found = articles(store, q, userId);
                key = "SearchArticleInfo";
            } else if (type == 3) {
                found = tagged(store, q.replaceFirst("^#", ""), userId).get(0);
                key = "SearchArticleInfo";
            } else if (type == 4) {
                found = books(store, q, userId);
                key = "SearchArticleInfo";
            } else {
                found = type == 5 ? subjects(store, q) : new ArrayList<>();
                key = "SearchSubjectInfo";
            }
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
                page.add(found.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put(key, page);
            answer.put("isEnd", offset + limit >= found.size() ? 1 : 0);
            return answer;
        });

        // DiscoveryApi.searchByTypes -> SearchLinkActivity (a link in a comment): stories and
        // books as SearchLinkModel reads them; type 0 all, 1 stories, 2 books; paged
        server.route("GET", "/searches/types/{type}", call -> {
            String q = call.param("q", "").trim();
            String userId = call.param("userId", "0");
            int type = Integer.parseInt(call.vars.get("type"));
            List<JSONObject> found = new ArrayList<>();
            if (type == 0 || type == 1) {
                for (JSONObject a : articles(store, q, userId)) {
                    found.add(link(a.get("articleid"), a.getString("title"), a.getString("nickname"), 1));
                }
            }
            if (type == 0 || type == 2) {
                for (JSONObject b : books(store, q, userId)) {
                    found.add(link(b.get("bookId"), b.getString("bookName"), b.getString("nickname"), 4));
                }
            }
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 20);
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(found.size(), offset + limit); i++) {
                page.add(found.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("search", page);
            return answer;
        });

        // DiscoveryApi.autocomplete -> FgmDiscovery.autoComplete: titles, book names and
        // nicknames that start with or hold the text (type 2 article, 4 book, 1 user)
        server.route("GET", "/v9/searches/autocomplete", call -> {
            String q = call.require("q").trim();
            JSONArray completes = new JSONArray();
            JSONArray model = new JSONArray();
            for (JSONObject a : articles(store, q, "0")) {
                model.add(complete(2, a.get("articleid"), a.getString("title")));
            }
            for (JSONObject b : books(store, q, "0")) {
                model.add(complete(4, b.get("bookId"), b.getString("bookName")));
            }
            for (JSONObject u : users(store, q)) {
                model.add(complete(1, u.get("userId"), u.getString("nickname")));
            }
            if (!model.isEmpty()) {
                JSONObject entry = new JSONObject(true);
                entry.put("type", 2);
                entry.put("model", model);
                completes.add(entry);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("searchCompletes", completes);
            return answer;
        });

        // DiscoveryApi.getHotkeys -> HotKeyRepository (the search page's record list, discovery
        // page): the stored hot keys, then the words searched most; the tags marked hot
        server.route("GET", "/v2/hotkeys", call -> {
            JSONArray hotkeys = new JSONArray();
            List<String> texts = new ArrayList<>();
            JSONArray stored = store.list("hotkeys");
            for (int i = 0; i < stored.size(); i++) {
                hotkeys.add(stored.getJSONObject(i));
                texts.add(stored.getJSONObject(i).getString("text"));
            }
            List<JSONObject> counts = new ArrayList<>();
            JSONArray searchCounts = store.list("searchCounts");
            for (int i = 0; i < searchCounts.size(); i++) {
                counts.add(searchCounts.getJSONObject(i));
            }
            counts.sort((a, b) -> Integer.compare(b.getIntValue("count"), a.getIntValue("count")));
            for (JSONObject c : counts) {
                if (hotkeys.size() >= 10) {
                    break;
                }
                if (!texts.contains(c.getString("text"))) {
                    JSONObject key = new JSONObject(true);
                    key.put("text", c.getString("text"));
                    key.put("type", 0);
                    hotkeys.add(key);
                    texts.add(c.getString("text"));
                }
            }
            JSONArray hottags = new JSONArray();
            for (JSONObject tag : store.where("tags", "hot", true)) {
                // as a topic card reads it: its stories, its topic's views, the asking user's follow
                JSONObject row = (JSONObject) tag.clone();
                JSONObject topic = store.first("topics", "tagId", tag.get("tagId"));
                row.put("storyCount", TopicHandlers.storiesOf(store, tag.get("tagId")).size());
                row.put("viewsCount", topic == null ? 0 : topic.getIntValue("viewsCount"));
                row.put("followed", TopicHandlers.followOf(store, call.user(), tag.get("tagId")) != null);
                hottags.add(row);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("hotkeys", hotkeys);
            answer.put("hottags", hottags);
            return answer;
        });

        // DiscoveryApi.getTags -> HotKeyRepository.fetchTags (TagsActivity, all topics): the
        // stored tags, as one group
        server.route("GET", "/v2/tags", call -> {
            JSONArray infos = new JSONArray();
            JSONArray tags = store.list("tags");
            for (int i = 0; i < tags.size(); i++) {
                JSONObject tag = tags.getJSONObject(i);
                JSONObject info = new JSONObject(true);
                info.put("tagId", tag.get("tagId"));
                info.put("tagName", tag.getString("tagName"));
                infos.add(info);
            }
            JSONObject group = new JSONObject(true);
            group.put("tkId", 1);
            group.put("tkName", "全部话题");
            group.put("tagInfos", infos);
            JSONArray groups = new JSONArray();
            groups.add(group);
            JSONObject answer = new JSONObject(true);
            answer.put("tags", groups);
            return answer;
        });

        // DiscoveryApi.searchByTags -> HotKeyRepository.searchByTags (TagsResultActivity): the
        // stored stories, books and subjects that carry every tag named (tags=A,B), most read
        // first; the first page of each kind (the "more" pages ask /searches/tags/type/{type})
        server.route("GET", "/searches/tags", call -> {
            List<List<JSONObject>> found = tagged(store, call.param("tags", ""), call.param("userId", "0"));
            JSONObject results = new JSONObject(true);
            results.put("articleInfos", tagSection(found.get(0)));
            results.put("bookInfos", tagSection(found.get(1)));
            results.put("subjectInfos", tagSection(found.get(2)));
            JSONObject answer = new JSONObject(true);
            answer.put("results", results);
            return answer;
        });

        // ClassificationApi.searchTags -> HotKeysModel.loadByTags (ArticlesActivity type 2,
        // BooksActivity 4, its books with their newest chapter, SubjectsActivity 5): one kind of
        // the tag search, paged (tags=,A,B)
        server.route("GET", "/searches/tags/type/{type}", call -> {
            List<List<JSONObject>> found = tagged(store, call.param("tags", ""), call.param("userId", "0"));
            int type = Integer.parseInt(call.vars.get("type"));
            List<JSONObject> kind = found.get(type == 4 ? 1 : type == 5 ? 2 : 0);
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 10);
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(kind.size(), offset + limit); i++) {
                page.add(type == 4 ? FeedHandlers.withNewestChapter(store, kind.get(i)) : kind.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put(type == 4 ? "bookInfos" : type == 5 ? "subjectInfos" : "articleInfos", page);
            return answer;
        });
    }

    /**
     * The stories, books (most read first) and subjects (their tags as {tagId, tagName}) that
     * carry every tag named (names comma-separated; empty names left out).
     */
    static List<List<JSONObject>> tagged(Store store, String tags, String userId) {
        List<String> names = new ArrayList<>();
        for (String name : tags.split(",")) {
            if (!name.trim().isEmpty()) {
                names.add(name.trim());
            }
        }
        List<JSONObject> articles = new ArrayList<>();
        List<JSONObject> books = new ArrayList<>();
        List<JSONObject> subjects = new ArrayList<>();
        for (JSONObject item : FeedHandlers.feedItems(store)) {
            if (!names.isEmpty() && !FeedHandlers.hiddenFrom(store, userId, item) && hasTags(item.getJSONArray("tags"), names)) {
                (item.getIntValue("styleType") == 1 ? articles : books).add(item);
            }
        }
        articles.sort((a, b) -> Integer.compare(b.getIntValue("clickNum"), a.getIntValue("clickNum")));
        books.sort((a, b) -> Integer.compare(b.getIntValue("clickNum"), a.getIntValue("clickNum")));
        JSONArray stored = store.list("subjects");
        for (int i = 0; i < stored.size(); i++) {
            JSONObject subject = new JSONObject(true);
            subject.putAll(stored.getJSONObject(i));
            subject.put("tags", FeedHandlers.tagsOf(store, subject.get("tags")));
            if (!names.isEmpty() && hasTags(subject.getJSONArray("tags"), names)) {
                subjects.add(subject);
            }
        }
        List<List<JSONObject>> found = new ArrayList<>();
        found.add(articles);
        found.add(books);
        found.add(subjects);
        return found;
    }

    static boolean hasTags(JSONArray tags, List<String> names) {
        for (String name : names) {
            if (!FeedHandlers.hasTag(tags, null, name)) {
                return false;
            }
        }
        return true;
    }

    /** One kind of a tag search's results: the first three (infos), the count, isEnd 1 if no more. */
    static JSONObject tagSection(List<JSONObject> infos) {
        JSONObject section = new JSONObject(true);
        section.put("infos", new JSONArray(new ArrayList<Object>(infos.subList(0, Math.min(3, infos.size())))));
        section.put("orderNum", infos.size());
        section.put("isEnd", infos.size() <= 3 ? 1 : 0);
        return section;
    }

    static JSONObject section(List<JSONObject> infos, int orderNum) {
        JSONObject section = new JSONObject(true);
        JSONArray list = new JSONArray();
        // the first page of each kind; the "more" page (/v5/searches/type) pages the rest
        for (int i = 0; i < Math.min(3, infos.size()); i++) {
            list.add(infos.get(i));
        }
        section.put("infos", list);
        section.put("orderNum", orderNum);
        section.put("isEnd", infos.size() <= 3 ? 1 : 0);
        return section;
    }

    /** Stored articles whose title or brief holds q, most read first, not hidden from the user. */
    static List<JSONObject> articles(Store store, String q, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : FeedHandlers.feedItems(store)) {
            if (item.getIntValue("styleType") != 1 || FeedHandlers.hiddenFrom(store, userId, item)) {
                continue;
            }
            if (holds(item.getString("title"), q) || holds(item.getString("brief"), q)) {
                JSONObject a = new JSONObject(true);
                a.put("articleid", item.get("articleId"));
                a.put("articleType", 1);
                a.put("title", mark(item.getString("title"), q));
                a.put("brief", mark(item.getString("brief"), q));
                a.put("userid", item.get("userId"));
                a.put("nickname", item.getString("nickname"));
                a.put("clickNum", item.getIntValue("clickNum"));
                out.add(a);
            }
        }
        out.sort((a, b) -> Integer.compare(b.getIntValue("clickNum"), a.getIntValue("clickNum")));
        return out;
    }

    /** Stored books whose name or brief holds q, most read first, not hidden from the user. */
    static List<JSONObject> books(Store store, String q, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : FeedHandlers.feedItems(store)) {
            if (item.getIntValue("styleType") != 3 || FeedHandlers.hiddenFrom(store, userId, item)) {
                continue;
            }
            if (holds(item.getString("bookName"), q) || holds(item.getString("brief"), q)) {
                JSONObject b = new JSONObject(true);
                b.put("bookId", item.get("bookId"));
                b.put("id", item.get("bookId"));
                b.put("bookName", mark(item.getString("bookName"), q));
                b.put("title", mark(item.getString("bookName"), q));
                b.put("brief", mark(item.getString("brief"), q));
                b.put("nickname", item.getString("nickname"));
                b.put("authorName", item.getString("nickname"));
                b.put("categoryName", item.getString("categoryName"));
                b.put("clickNum", item.getIntValue("clickNum"));
                b.put("isEnd", item.getIntValue("isEnd"));
                out.add(b);
            }
        }
        out.sort((a, b) -> Integer.compare(b.getIntValue("clickNum"), a.getIntValue("clickNum")));
        return out;
    }

    /** Stored subjects whose name or brief holds q, as the subject pages give them. */
    static List<JSONObject> subjects(Store store, String q) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray stored = store.list("subjects");
        for (int i = 0; i < stored.size(); i++) {
            JSONObject s = stored.getJSONObject(i);
            if (holds(s.getString("subjectName"), q) || holds(s.getString("brief"), q)) {
                out.add(SubjectHandlers.subjectFor(store, s, null));
            }
        }
        return out;
    }

    /** Stored users whose nickname or signature holds q. */
    static List<JSONObject> users(Store store, String q) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray users = store.list("users");
        for (int i = 0; i < users.size(); i++) {
            JSONObject u = users.getJSONObject(i);
            if (holds(u.getString("nickname"), q) || holds(u.getString("signature"), q)) {
                JSONObject o = new JSONObject(true);
                o.put("userId", u.get("userId"));
                o.put("nickname", mark(u.getString("nickname"), q));
                o.put("head", u.getString("headUrl"));
                o.put("signature", u.getString("signature"));
                out.add(o);
            }
        }
        return out;
    }

    /**
     * A suggestion: the title with the typed text marked (the row shows text, and adds
     * "(objectName)" only when one is given, which only a subject's page needs).
     */
    static JSONObject complete(int type, Object objectId, String markedText) {
        JSONObject o = new JSONObject(true);
        o.put("type", type);
        o.put("objectId", String.valueOf(objectId));
        o.put("text", markedText);
        return o;
    }

    static void countSearch(Store store, String q) {
        JSONObject count = store.first("searchCounts", "text", q);
        if (count == null) {
            count = new JSONObject(true);
            count.put("text", q);
            count.put("count", 0);
            store.list("searchCounts").add(count);
        }
        count.put("count", count.getIntValue("count") + 1);
    }

    static boolean holds(String text, String q) {
        return text != null && !q.isEmpty() && text.toLowerCase().contains(q.toLowerCase());
    }

    /** A search row as SearchLinkModel reads it (type 1 story, 4 book: ContentTextHelper's link kinds). */
    private static JSONObject link(Object objectId, String title, String authorName, int type) {
        JSONObject link = new JSONObject(true);
        link.put("objectId", objectId);
        link.put("title", title);
        link.put("authorName", authorName);
        link.put("type", type);
        return link;
    }

    /** The text with each occurrence of q marked <hl>..</hl>. */
    static String mark(String text, String q) {
        if (text == null || q.isEmpty()) {
            return text;
        }
        StringBuilder out = new StringBuilder();
        String lower = text.toLowerCase();
        String lq = q.toLowerCase();
        int from = 0;
        int at;
        while ((at = lower.indexOf(lq, from)) >= 0) {
            out.append(text, from, at).append("<hl>").append(text, at, at + q.length()).append("</hl>");
            from = at + q.length();
        }
        return out.append(text.substring(from)).toString();
    }
}
