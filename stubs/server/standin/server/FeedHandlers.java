package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The home feed: recommendations (/v11/recommendations), the follow feed (/v8/subscriptions,
 * /subscriptions/followUsers, the authors recommended to a reader who follows nobody:
 * /recommendations/authors), the channels a user keeps (/{userId}/categories), the VIP,
 * serialized and dialogs channels (/recommendations/vip/v2,
 * /categories/search, /books/updates/v2, /dialogs) and the discovery channel (/v7/discovery/recommendation,
 * /rcmd/everyday, /discovery/floor, /discovery/ranks, /discovery/page/manual) and the categories
 * (/discovery/classification/categories, /classification/hot, /classification/articles/pages) and a new user's
 * must-read cards (/newuser/cardList, /newuser/cardItemList), computed from the collections
 * articles, books, chapters, users, follows, bookSubscriptions, categories, userCategories, tags, dialogs,
 * mustReadCards (nucId, name, brief, categoryId), subjects, subjectFollows, and what the user hid (dislikes, blocks; see DislikeHandlers). The settings feedConfig.limit sets the page
 * size (6 when absent).
 */
final class FeedHandlers {

    /** The app's code for "no (more) stories" (FgmRecommendArticleList shows its own text). */
    static final int NO_STORIES = 5107;

    private FeedHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // RecommendApi.getRecommendations -> FgmRecommendArticleList.startLoading
        server.route("GET", "/v11/recommendations", call -> {
            String userId = call.param("userId", "0");
            int offset = call.intParam("offset", 0);
            int categoryId = call.intParam("categoryId", 0);
            int limit = feedLimit(store);
            JSONObject category = categoryId > 0 ? store.first("categories", "categoryId", categoryId) : null;
            // the recommendation channel (method "rcmd") takes every category
            boolean allCategories = category == null || "rcmd".equals(category.getString("method"));
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : feedItems(store)) {
                if (!allCategories && !Store.sameValue(item.get("categoryId"), categoryId)) {
                    continue;
                }
                // a book enters the feed with its newest chapter: the list keys its rows by articleId
                if (item.getIntValue("styleType") == 3 && item.getIntValue("articleId") == 0) {
                    continue;
                }
                if (!hiddenFrom(store, userId, item)) {
                    item.put("rcmdId", "rcmd-" + item.getString("styleType") + "-" + item.get("articleId"));
                    items.add(item);
                }
            }
            items.sort((a, b) -> Long.compare(b.getLongValue("clickNum"), a.getLongValue("clickNum")));
            // a next page goes on after the list's last row (lastRcmdId): the offset counts the
            // list's rows, a new user's must-read row among them, not the stories given
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getString("rcmdId").equals(call.param("lastRcmdId"))) {
                    offset = i + 1;
                }
            }
            // a channel with no stories: "no stories" (5107); a page past the last is empty (the
            // list ends its paging on it, where 5107 set it asking again at every scroll event)
            if (items.isEmpty()) {
                throw new ApiError(NO_STORIES, "no stories");
            }
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(items.size(), offset + limit); i++) {
                JSONObject item = items.get(i);
                item.put("position", i);
                item.put("rcmdExplains", RankHandlers.explains(store, item));
                page.add(item);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("item", page);
            answer.put("limit", limit);
            return answer;
        });

        // RecommendApi.getCardList -> FgmRecommendArticleList.fetchMustReadCards (a new user's
        // must-read row): the stored mustReadCards, those of the reader's own channels first
        // (userChoosed), each with its first page of items (a feed page's size)
        server.route("GET", "/newuser/cardList", call -> {
            String userId = call.param("userId", "0");
            int limit = feedLimit(store);
            List<JSONObject> cards = new ArrayList<>();
            for (JSONObject stored : store.list("mustReadCards").toJavaList(JSONObject.class)) {
                List<JSONObject> items = mustReadItems(store, stored, userId);
                JSONObject card = new JSONObject(true);
                card.putAll(stored);
                boolean chosen = store.where("userCategories", "userId", userId).stream()
                        .anyMatch(c -> Store.sameValue(c.get("categoryId"), stored.get("categoryId")));
                card.put("userChoosed", chosen ? 1 : 0);
                card.put("inBookshelfCount", items.stream().filter(i -> i.getBooleanValue("inBookshelf")).count());
                card.put("cardItems", new JSONArray(new ArrayList<>(items.subList(0, Math.min(items.size(), limit)))));
                cards.add(card);
            }
            cards.sort((a, b) -> b.getIntValue("userChoosed") - a.getIntValue("userChoosed"));
            JSONObject answer = new JSONObject(true);
            answer.put("cardList", new JSONArray(new ArrayList<>(cards)));
            return answer;
        });

        // RecommendApi.getCardItems -> ItemRecommendMustRead (more of a card as the reader shelves
        // its items): the card nucId's items after the one of the given weight
        server.route("GET", "/newuser/cardItemList", call -> {
            JSONObject card = store.first("mustReadCards", "nucId", call.param("nucId"));
            int after = call.intParam("weight", 0);
            JSONArray page = new JSONArray();
            for (JSONObject item : card == null ? new ArrayList<JSONObject>() : mustReadItems(store, card, call.param("userId", "0"))) {
                if (item.getIntValue("weight") > after && page.size() < call.intParam("limit", 10)) {
                    page.add(item);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("cardItemList", page);
            return answer;
        });

        // RecommendApi.getLatestRecommendations (VIP) -> FgmVipArticleList, the VIP channel: the
        // stored VIP stories (isVip 1), most read first, after the item lastRcmdId names; past
        // the last, "no more stories" (5107, which ends the list's paging; an empty page kept it asking)
        server.route("GET", "/recommendations/vip/v2", call -> {
            String lastRcmdId = call.param("lastRcmdId", "");
            int limit = feedLimit(store);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : feedItems(store)) {
                JSONObject article = store.first("articles", "articleId", item.get("articleId"));
                if (item.getIntValue("styleType") == 1 && article != null && article.getIntValue("isVip") == 1
                        && !hiddenFrom(store, call.param("userId", "0"), item)) {
                    item.put("isVip", 1);
                    item.put("rcmdId", "vip-" + item.get("articleId"));
                    items.add(item);
                }
            }
            items.sort((a, b) -> Long.compare(b.getLongValue("clickNum"), a.getLongValue("clickNum")));
            int from = 0;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getString("rcmdId").equals(lastRcmdId)) {
                    from = i + 1;
                }
            }
            if (from >= items.size()) {
                throw new ApiError(NO_STORIES, "no more stories");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("item", new JSONArray(new ArrayList<>(items.subList(Math.min(from, items.size()), Math.min(items.size(), from + limit)))));
            answer.put("limit", limit);
            return answer;
        });

        // RecommendApi.getLatestRecommendations (not VIP) -> FgmVipArticleList, the latest
        // channel (27): the stored stories, newest first (posted, or published in the app), from
        // offset; past the last, "no more stories" (5107)
        server.route("GET", "/v3/recommendations/latestRecommendations", call -> {
            int offset = call.intParam("offset", 0);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject item : feedItems(store)) {
                if (item.getIntValue("styleType") == 1 && !hiddenFrom(store, call.param("userId", "0"), item)) {
                    JSONObject article = store.first("articles", "articleId", item.get("articleId"));
                    item.put("postTime", article.getLongValue(article.containsKey("postTime") ? "postTime" : "publishTime"));
                    item.put("rcmdId", "latest-" + item.get("articleId"));
                    items.add(item);
                }
            }
            items.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
            if (offset >= items.size()) {
                throw new ApiError(NO_STORIES, "no more stories");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("latestRecommendations", new JSONArray(new ArrayList<>(
                    items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + feedLimit(store))))));
            return answer;
        });

        // DialogApi.loadDialogs -> AllDialogsFgm, the dialogs channel (21): the stored dialog
        // stories, newest first, from offset
        server.route("GET", "/dialogs", call -> {
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 10);
            List<JSONObject> dialogs = store.list("dialogs").toJavaList(JSONObject.class);
            dialogs.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
            JSONArray page = new JSONArray();
            for (int i = offset; i < Math.min(dialogs.size(), offset + limit); i++) {
                JSONObject d = dialogs.get(i);
                JSONObject item = new JSONObject(true);
                item.put("articleId", d.get("articleId"));
                item.put("title", d.getString("title"));
                item.put("brief", d.getString("brief"));
                item.put("clickCount", d.getIntValue("clickNum"));
                item.put("contentType", d.getIntValue("contentType"));
                page.add(item);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("dialogs", page);
            return answer;
        });

        // SubscriptionApi2.getSubscriptionUpdates -> AttentionListRequest (follow feed): the
        // articles of followed users and the chapters of subscribed books, newest first, older
        // than "time" when given; /v2/author/subscriptions (a followed user tapped in the feed's
        // strip, MainAttention) only those of the user "authorId".
        StandInServer.Handler subscriptions = call -> {
            JSONObject user = call.requireUser();
            Object userId = user.get("userId");
            long before = call.longParam("time", 0);
            int limit = call.intParam("limit", 10);
            String authorId = call.param("authorId");
            List<JSONObject> infos = new ArrayList<>();
            for (JSONObject follow : store.where("follows", "userId", userId)) {
                if (authorId != null && !Store.sameValue(follow.get("followUserId"), authorId)) {
                    continue;
                }
                JSONObject author = store.first("users", "userId", follow.get("followUserId"));
                for (JSONObject article : store.where("articles", "userId", follow.get("followUserId"))) {
                    if (WritingHandlers.status(article) != WritingHandlers.PUBLISHED) {
                        continue;
                    }
                    JSONObject info = followedStoryRow(author, article, 1);
                    info.put("articleId", article.getIntValue("articleId"));
                    info.put("authorName", author != null ? author.getString("nickname") : "");
                    info.put("head", author != null ? author.getString("headUrl") : "");
                    info.put("brief", article.getString("brief"));
                    info.put("likeCount", article.getIntValue("likeCount"));
                    info.put("commentCount", article.getIntValue("commentNum"));
                    // a story written in the app keeps its publishTime
                    info.put("updateTime", article.getLongValue(article.containsKey("postTime") ? "postTime" : "publishTime"));
                    infos.add(info);
                }
                // and their dialog stories (a story of articleType 0, which the row draws as a dialog card)
                for (JSONObject dialog : store.where("dialogs", "userId", follow.get("followUserId"))) {
                    JSONObject info = followedStoryRow(author, dialog, 0);
                    info.put("updateTime", dialog.getLongValue("postTime"));
                    infos.add(info);
                }
            }
            for (JSONObject sub : store.where("bookSubscriptions", "userId", userId)) {
                JSONObject book = store.first("books", "bookId", sub.get("bookId"));
                if (book == null || authorId != null && !Store.sameValue(book.get("userId"), authorId)) {
                    continue;
                }
                for (JSONObject chapter : BookHandlers.chapters(store, book.get("bookId"), true)) {
                    JSONObject info = new JSONObject(true);
                    // a series update (AttentionModel reads type 2 as a feed item: its chapter,
                    // book, author and finalizedtime; ItemSeriesCard its cover and, from
                    // chaptersInTopic, this chapter's line, which opens the chapter)
                    info.put("type", "2");
                    info.put("objectId", String.valueOf(book.get("bookId")));
                    info.put("objectName", book.getString("bookName"));
                    info.put("articleId", chapter.getIntValue("articleId"));
                    info.put("articleTitle", chapter.getString("title"));
                    info.put("bookId", book.get("bookId"));
                    info.put("bookName", book.getString("bookName"));
                    info.put("title", chapter.getString("title"));
                    info.put("nickname", nickname(store, book.get("userId")));
                    info.put("finalizedtime", chapter.getLongValue("postTime"));
                    info.put("userId", String.valueOf(book.get("userId")));
                    info.put("brief", book.getString("brief"));
                    info.put("updateTime", chapter.getLongValue("postTime"));
                    info.put("chaptersInTopic", new JSONArray().fluentAdd(new JSONObject(true).fluentPut("articleId", chapter.getIntValue("articleId"))
                            .fluentPut("prefix", chapter.getOrDefault("prefix", "")).fluentPut("title", chapter.getString("title")).fluentPut("effectTime", chapter.getLongValue("postTime"))));
                    info.put("portraitCover", WritingHandlers.coverList(store, book));
                    infos.add(info);
                }
            }
            infos.sort((a, b) -> Long.compare(b.getLongValue("updateTime"), a.getLongValue("updateTime")));
            JSONArray page = new JSONArray();
            int left = 0;
            for (JSONObject info : infos) {
                if (before > 0 && info.getLongValue("updateTime") >= before) {
                    continue;
                }
                if (page.size() < limit) {
                    page.add(info);
                } else {
                    left++;
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("subInfos", page);
            // "0": nothing left (MainAttention.onAttentionLoaded ends paging on it)
            answer.put("flag", left == 0 ? "0" : "1");
            return answer;
        };
        server.route("GET", "/v8/subscriptions", subscriptions);
        server.route("GET", "/v2/author/subscriptions", subscriptions);

        // SubscriptionApi2.getFollowUsers -> MainAttention: the users the caller follows
        server.route("GET", "/subscriptions/followUsers", call -> {
            JSONObject user = call.requireUser();
            JSONArray list = new JSONArray();
            for (JSONObject follow : store.where("follows", "userId", user.get("userId"))) {
                JSONObject other = store.first("users", "userId", follow.get("followUserId"));
                if (other != null) {
                    JSONObject out = new JSONObject(true);
                    out.put("userId", other.get("userId"));
                    out.put("nickname", other.getString("nickname"));
                    out.put("head", other.getString("headUrl"));
                    out.put("signature", other.getString("signature"));
                    list.add(out);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("followUsers", list);
            return answer;
        });

        // SubscriptionApi2.getRecommendedAuthors -> AttentionNobodyFragment (the follow feed of a
        // reader who follows nobody): per channel (a guest's "ids", else the user's stored
        // userCategories), the authors of its stories and books the reader does not follow yet,
        // the most read first
        server.route("GET", "/recommendations/authors", call -> {
            JSONObject user = call.user();
            Object userId = user != null ? user.get("userId") : null;
            List<Object> categoryIds = new ArrayList<>();
            if (user != null) {
                store.where("userCategories", "userId", userId).forEach(c -> categoryIds.add(c.get("categoryId")));
            } else {
                categoryIds.addAll(List.of(call.param("ids", "").split(",")));
            }
            JSONArray channels = new JSONArray();
            for (Object categoryId : categoryIds) {
                Map<Object, Long> clicks = new LinkedHashMap<>();
                for (JSONObject item : feedItems(store)) {
                    Object author = item.get("userId");
                    if (Store.sameValue(item.get("categoryId"), categoryId) && !Store.sameValue(author, userId)
                            && store.where("follows", "userId", userId).stream().noneMatch(f -> Store.sameValue(f.get("followUserId"), author))) {
                        clicks.merge(author, item.getLongValue("clickNum"), Long::sum);
                    }
                }
                List<Object> authorIds = new ArrayList<>(clicks.keySet());
                authorIds.sort((a, b) -> Long.compare(clicks.get(b), clicks.get(a)));
                JSONArray list = new JSONArray();
                for (Object authorId : authorIds) {
                    JSONObject other = store.first("users", "userId", authorId);
                    JSONObject author = new JSONObject(true);
                    author.put("userId", authorId);
                    author.put("nickName", other != null ? other.getString("nickname") : "");
                    author.put("head", other != null ? other.getString("headUrl") : "");
                    author.put("describe", other != null ? other.getString("signature") : "");
                    author.put("fansCount", String.valueOf(store.where("follows", "followUserId", authorId).size()));
                    list.add(author);
                }
                JSONObject channel = new JSONObject(true);
                channel.put("categoryId", String.valueOf(categoryId));
                channel.put("list", list);
                channels.add(channel);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("channels", channels);
            return answer;
        });

        // CategoryApi.uploadUserCategories -> FgmRecomContain (the channel panel, the interest
        // pick): the channels of the user (or guest) in the path, kept as sent, in place of the
        // earlier ones; /app/config hands them back at a logged-in user's next start
        server.route("PUT", "/{userId}/categories", call -> {
            String userId = call.vars.get("userId");
            JSONObject user = call.user();
            if (user != null && !Store.sameValue(user.get("userId"), userId)) {
                throw new ApiError(ApiError.BAD_REQUEST, "not your channels");
            }
            JSONArray sent = JSONArray.parseArray(call.require("userCategories"));
            store.list("userCategories").removeIf(c -> Store.sameValue(((JSONObject) c).get("userId"), userId));
            for (int i = 0; i < sent.size(); i++) {
                JSONObject record = new JSONObject(true);
                record.put("userId", Long.parseLong(userId));
                record.put("categoryId", sent.getJSONObject(i).get("categoryId"));
                record.put("orderNum", sent.getJSONObject(i).getIntValue("orderNum"));
                store.list("userCategories").add(record);
            }
            return null;
        });

        registerDiscovery(server);
    }

    /**
     * The discovery channel (FgmDiscoveryHot, DiscoveryData's parsers): recommended and updated
     * books with the day's articles, one floor per channel, the book ranking, and the finished and
     * new books with the hot authors and tags.
     */
    /**
     * The carousels (CarouselBean: pic, url) of the discovery page and the author tab: the running
     * writing activities, each opening its topic (UrlRoute's "topic?topicId=").
     */
    static JSONArray banners(Store store) {
        JSONArray carousels = new JSONArray();
        long now = System.currentTimeMillis();
        for (JSONObject topic : store.where("topics", "isWritingActivity", 1)) {
            if (topic.getLongValue("waStartTime") <= now && now < topic.getLongValue("waEndTime")) {
                JSONObject banner = new JSONObject(true);
                banner.put("pic", topic.getString("bgCover"));
                banner.put("url", "sampleapp://topic?topicId=" + topic.get("tagId"));
                carousels.add(banner);
            }
        }
        return carousels;
    }

    /** When the subject's newest published story was posted (0: none). */
    private static long newestStoryTime(Store store, JSONObject subject) {
        long newest = 0;
        for (JSONObject article : SubjectHandlers.stories(store, subject, true)) {
            newest = Math.max(newest, article.getLongValue("postTime"));
        }
        return newest;
    }

    private static void registerDiscovery(StandInServer server) {
        final Store store = server.store();

        // DiscoveryApi.getRecommendation -> DiscoveryData.parseHome
        server.route("GET", "/v7/discovery/recommendation", call -> {
            String userId = call.param("userId", "0");
            List<JSONObject> books = new ArrayList<>();
            List<JSONObject> articles = new ArrayList<>();
            for (JSONObject item : feedItems(store)) {
                if (!hiddenFrom(store, userId, item)) {
                    (item.getIntValue("styleType") == 3 ? books : articles).add(item);
                }
            }
            books.sort((a, b) -> Long.compare(b.getLongValue("clickNum"), a.getLongValue("clickNum")));
            articles.sort((a, b) -> Long.compare(b.getLongValue("clickNum"), a.getLongValue("clickNum")));
            JSONArray updated = new JSONArray();
            for (JSONObject book : books) {
                JSONObject copy = new JSONObject(book);
                copy.put("updateTime", book.getLongValue("postTime"));
                updated.add(copy);
            }
            updated.sort((a, b) -> Long.compare(((JSONObject) b).getLongValue("updateTime"), ((JSONObject) a).getLongValue("updateTime")));
            // the subjects (the 推文推书 row): by their stories' reads, and the ones still written
            // by their newest story
            List<JSONObject> subjects = new ArrayList<>();
            for (JSONObject subject : store.list("subjects").toJavaList(JSONObject.class)) {
                JSONObject out = SubjectHandlers.subjectFor(store, subject, call.user());
                out.put("newestStory", newestStoryTime(store, subject));
                subjects.add(out);
            }
            subjects.sort((a, b) -> Long.compare(b.getLongValue("clickCount"), a.getLongValue("clickCount")));
            List<JSONObject> written = new ArrayList<>(subjects);
            written.removeIf(o -> o.getIntValue("isEnd") == 1);
            written.sort((a, b) -> Long.compare(b.getLongValue("newestStory"), a.getLongValue("newestStory")));
            JSONObject answer = new JSONObject(true);
            answer.put("carousels", banners(store));
            answer.put("rcmdSubjects", new JSONArray(new ArrayList<Object>(subjects)));
            answer.put("updateSubjects", new JSONArray(new ArrayList<Object>(written)));
            answer.put("rcmdBooks", new JSONArray(new ArrayList<Object>(books)));
            answer.put("updateBooks", updated);
            answer.put("everydayList", new JSONArray(new ArrayList<Object>(articles)));
            return answer;
        });

        // DiscoveryApi.getEverydayRecommend -> DailyRecommendActivity: the day's stories as the
        // discovery page's daily row lists them (by clicks, without what the user hid), 20 a day
        server.route("GET", "/rcmd/everyday", call -> {
            String userId = call.param("userId", "0");
            List<JSONObject> articles = new ArrayList<>();
            for (JSONObject item : feedItems(store)) {
                if (item.getIntValue("styleType") == 1 && !hiddenFrom(store, userId, item)) {
                    articles.add(item);
                }
            }
            articles.sort((a, b) -> Long.compare(b.getLongValue("clickNum"), a.getLongValue("clickNum")));
            JSONObject answer = new JSONObject(true);
            answer.put("item", new JSONArray(new ArrayList<Object>(articles.subList(0, Math.min(20, articles.size())))));
            return answer;
        });

        // DiscoveryApi.getDiscoveryFloor -> DiscoveryData.parseFloors: a floor (list layout) per
        // channel that holds articles
        server.route("GET", "/discovery/floor", call -> {
            JSONArray floors = new JSONArray();
            JSONArray categories = store.list("categories");
            for (int i = 0; i < categories.size(); i++) {
                JSONObject category = categories.getJSONObject(i);
                JSONArray objects = floorObjects(store, category);
                if (objects.isEmpty()) {
                    continue;
                }
                JSONObject floor = new JSONObject(true);
                floor.put("floorId", category.get("categoryId"));
                floor.put("name", category.getString("categoryName"));
                floor.put("weight", category.getIntValue("orderNum"));
                floor.put("type", 2);
                floor.put("articleCount", objects.size());
                floor.put("floorObjectList", objects);
                floors.add(floor);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("discoveryFloors", floors);
            return answer;
        });

        // DiscoveryApi.getFloorDetail (DiscoveryFloorList/Grid, a floor row scrolled to its end): the
        // floor's next page, from offset
        server.route("GET", "/discovery/floor/detail", call -> {
            JSONObject category = store.first("categories", "categoryId", call.require("floorId"));
            JSONArray objects = category == null ? new JSONArray() : floorObjects(store, category);
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray page = new JSONArray();
            for (int i = offset; i < objects.size() && page.size() < call.intParam("limit", 10); i++) {
                page.add(objects.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("floorObjects", page);
            return answer;
        });

        // DiscoveryApi.getRanks -> DiscoveryData.parseRanks: the books (bookType 0, the rank row's
        // series tab) or the subjects (bookType 1, its subject tab, the row's first) by this
        // month's tickets (showType 0) or by reads (showType 1), a page of them
        server.route("GET", "/discovery/ranks", call -> {
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 9);
            boolean subjects = call.intParam("bookType", 0) == 1;
            List<JSONObject> rows = new ArrayList<>();
            JSONArray stored = store.list(subjects ? "subjects" : "books");
            for (int i = 0; i < stored.size(); i++) {
                JSONObject o = stored.getJSONObject(i);
                JSONObject item = new JSONObject(true);
                if (subjects) {
                    item.put("sId", o.get("sId"));
                    item.put("subjectName", o.getString("subjectName"));
                    item.put("readNum", SubjectHandlers.subjectFor(store, o, null).getIntValue("clickCount"));
                } else {
                    item.put("bookId", o.get("bookId"));
                    item.put("bookName", o.getString("bookName"));
                    item.put("readNum", o.getIntValue("clickNum"));
                }
                item.put("userId", o.get("userId"));
                item.put("nickName", nickname(store, o.get("userId")));
                item.put("categoryName", categoryName(store, o.get("categoryId")));
                // its stories' (a book's chapters') month tickets, comments and likes
                List<JSONObject> stories = new ArrayList<>();
                if (subjects) {
                    stories.addAll(SubjectHandlers.stories(store, o, false));
                } else {
                    stories.addAll(store.where("chapters", "bookId", o.get("bookId")));
                }
                int tickets = 0;
                for (JSONObject story : stories) {
                    tickets += VoteHandlers.ticketInfo(store, story.get("articleId")).getIntValue("ticketNum");
                }
                item.put("ticketCount", tickets);
                item.put("commentNum", stories.stream().mapToInt(a -> a.getIntValue("commentNum")).sum());
                item.put("likeNum", stories.stream().mapToInt(a -> a.getIntValue("likeCount")).sum());
                rows.add(item);
            }
            // showType 0 (the 月票 tab): by this month's tickets; else by reads
            rows.sort((a, b) -> Integer.compare(b.getIntValue("readNum"), a.getIntValue("readNum")));
            if (call.intParam("showType", 0) == 0) {
                rows.sort((a, b) -> Integer.compare(b.getIntValue("ticketCount"), a.getIntValue("ticketCount")));
            }
            JSONArray ranks = new JSONArray();
            for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) {
                rows.get(i).put("orderId", i + 1);
                ranks.add(rows.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("ranksDetail", ranks);
            return answer;
        });

        // DiscoveryApi.getManualPage -> DiscoveryData.parseLists: finished books and subjects, the
        // newest books, the dialog stories, the authors by their stories' clicks, the narrators,
        // the campaigns, the tags by heat
        server.route("GET", "/discovery/page/manual", call -> {
            JSONArray finished = new JSONArray();
            List<JSONObject> newest = new ArrayList<>();
            Map<Object, Long> clicks = new LinkedHashMap<>();
            for (JSONObject item : feedItems(store)) {
                clicks.merge(item.get("userId"), item.getLongValue("clickNum"), Long::sum);
                if (item.getIntValue("styleType") == 3) {
                    if (item.getIntValue("isEnd") == 1) {
                        finished.add(item);
                    }
                    newest.add(item);
                }
            }
            newest.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
            List<Object> authorIds = new ArrayList<>(clicks.keySet());
            authorIds.sort((a, b) -> Long.compare(clicks.get(b), clicks.get(a)));
            JSONArray authors = new JSONArray();
            for (Object authorId : authorIds) {
                JSONObject user = store.first("users", "userId", authorId);
                if (user == null) {
                    continue;
                }
                JSONObject author = new JSONObject(true);
                author.put("userId", user.get("userId"));
                author.put("nickName", user.getString("nickname"));
                author.put("head", user.getString("headUrl"));
                author.put("memo", user.getString("signature"));
                author.put("fansCount", store.where("follows", "followUserId", user.get("userId")).size());
                author.put("aid", authors.size() + 1);
                authors.add(author);
            }
            List<JSONObject> tags = new ArrayList<>();
            JSONArray storedTags = store.list("tags");
            for (int i = 0; i < storedTags.size(); i++) {
                tags.add(storedTags.getJSONObject(i));
            }
            tags.sort((a, b) -> Long.compare(b.getLongValue("hot"), a.getLongValue("hot")));
            JSONArray hotTags = new JSONArray();
            for (JSONObject tag : tags) {
                JSONObject out = new JSONObject(true);
                out.put("tagId", tag.get("tagId"));
                out.put("tagName", tag.getString("tagName"));
                out.put("aid", hotTags.size() + 1);
                hotTags.add(out);
            }
            // the dialog stories, most read first (DiscoveryHotMojus)
            List<JSONObject> dialogs = store.list("dialogs").toJavaList(JSONObject.class);
            dialogs.sort((a, b) -> Long.compare(b.getLongValue("clickNum"), a.getLongValue("clickNum")));
            JSONArray fineDialogs = new JSONArray();
            for (JSONObject d : dialogs) {
                JSONObject item = new JSONObject(true);
                item.put("articleId", d.get("articleId"));
                item.put("title", d.getString("title"));
                item.put("brief", d.getString("brief"));
                item.put("clickCount", d.getIntValue("clickNum"));
                item.put("contentType", d.getIntValue("contentType"));
                fineDialogs.add(item);
            }
            // the finished subjects, most read first
            List<JSONObject> finishedSubjects = new ArrayList<>();
            for (JSONObject subject : store.where("subjects", "isEnd", 1)) {
                finishedSubjects.add(SubjectHandlers.subjectFor(store, subject, call.user()));
            }
            finishedSubjects.sort((a, b) -> Long.compare(b.getLongValue("clickCount"), a.getLongValue("clickCount")));
            // the campaigns (DiscoveryHotActivities), most clicked first
            List<JSONObject> campaigns = store.list("smallActivities").toJavaList(JSONObject.class);
            campaigns.sort((a, b) -> Long.compare(b.getLongValue("clickNum"), a.getLongValue("clickNum")));
            JSONArray activities = new JSONArray();
            for (JSONObject campaign : campaigns) {
                JSONObject card = new JSONObject(true);
                card.put("activityId", campaign.get("saId"));
                card.put("title", campaign.getString("title"));
                card.put("href", campaign.getString("url"));
                JSONObject pic = new JSONObject(true);
                pic.put("url", campaign.getString("icon"));
                card.put("pic", new JSONArray(List.of(pic)));
                activities.add(card);
            }
            // the narrators (hotActors, the 热门演播 row): the audio sets' anchors, by their sets'
            // audios' clicks
            Map<Object, Long> heard = new LinkedHashMap<>();
            for (JSONObject set : store.list("audioCollections").toJavaList(JSONObject.class)) {
                long setClicks = store.where("audios", "collectionId", set.get("collectionId")).stream()
                        .mapToLong(a -> a.getLongValue("clickNum")).sum();
                heard.merge(set.get("anchorId"), setClicks, Long::sum);
            }
            List<Object> anchorIds = new ArrayList<>(heard.keySet());
            anchorIds.sort((a, b) -> Long.compare(heard.get(b), heard.get(a)));
            JSONArray actors = new JSONArray();
            for (Object anchorId : anchorIds) {
                JSONObject user = store.first("users", "userId", anchorId);
                if (user != null) {
                    JSONObject actor = new JSONObject(true);
                    actor.put("userId", user.get("userId"));
                    actor.put("nickName", user.getString("nickname"));
                    actor.put("head", user.getString("headUrl"));
                    actor.put("memo", user.getString("signature"));
                    actor.put("fansCount", store.where("follows", "followUserId", user.get("userId")).size());
                    actor.put("aid", actors.size() + 1);
                    actors.add(actor);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("hotActors", actors);
            answer.put("fineFinishedSubjects", new JSONArray(new ArrayList<Object>(finishedSubjects)));
            answer.put("hotActivities", activities);
            answer.put("fineFinishedBooks", finished);
            answer.put("fineDialogs", fineDialogs);
            answer.put("newBooks", new JSONArray(new ArrayList<Object>(newest)));
            answer.put("hotAuthors", authors);
            answer.put("hotTags", hotTags);
            return answer;
        });

        // CategoryApi.searchCategories -> SeriesContainma's filter (type 1: the serialized
        // channel's books, 2: the series channel's subjects): the story categories that hold
        // such items, each with whether one is still updated and whether one is finished
        server.route("GET", "/categories/search", call -> {
            String kind = call.intParam("type", 1) == 2 ? "subjects" : "books";
            List<JSONObject> categories = store.where("categories", "method", "category");
            categories.sort((a, b) -> Integer.compare(a.getIntValue("orderNum"), b.getIntValue("orderNum")));
            JSONArray out = new JSONArray();
            for (JSONObject category : categories) {
                List<JSONObject> items = store.where(kind, "categoryId", category.get("categoryId"));
                if (items.isEmpty()) {
                    continue;
                }
                JSONObject status = new JSONObject(true);
                status.put("updateStatus", items.stream().anyMatch(i -> i.getIntValue("isEnd") == 0) ? 1 : 0);
                status.put("endStatus", items.stream().anyMatch(i -> i.getIntValue("isEnd") == 1) ? 1 : 0);
                JSONObject item = new JSONObject(true);
                item.put("categoryId", category.getIntValue("categoryId"));
                item.put("categoryName", category.getString("categoryName"));
                item.put("categoryStatus", new JSONArray(List.of(status)));
                out.add(item);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("categories", out);
            return answer;
        });

        // UpdateApi.getBookUpdates -> RecUpdataFgm (the serialized channel, "updated"): the
        // books still being written that have chapters, of the category (-1: all), by their
        // newest chapter, newest first, older than "time" when given, from offset
        server.route("GET", "/books/updates/v2", call -> {
            int categoryId = call.intParam("categoryId", -1);
            long before = call.longParam("time", 0);
            int offset = call.intParam("offset", 0);
            int limit = 10;
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject book : store.list("books").toJavaList(JSONObject.class)) {
                List<JSONObject> chapters = BookHandlers.chapters(store, book.get("bookId"), true);
                if (chapters.isEmpty() || book.getIntValue("isEnd") == 1
                        || categoryId > 0 && !Store.sameValue(book.get("categoryId"), categoryId)) {
                    continue;
                }
                JSONObject last = chapters.get(chapters.size() - 1);
                if (before > 0 && last.getLongValue("postTime") >= before) {
                    continue;
                }
                items.add(bookItem(store, book, last));
            }
            items.sort((a, b) -> Long.compare(b.getLongValue("finalizedTime"), a.getLongValue("finalizedTime")));
            JSONObject answer = new JSONObject(true);
            answer.put("books", new JSONArray(new ArrayList<>(items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + limit)))));
            answer.put("limit", limit);
            return answer;
        });

        // BookApi2.getCompletedBooks -> UpdateLoader -> RecUpdataFgm (the serialized channel's
        // finished filter): the finished books of the category (-1: all), most read first, from offset
        server.route("GET", "/completedBooks", call -> {
            int categoryId = call.intParam("categoryId", -1);
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = call.intParam("limit", 10);
            List<JSONObject> items = new ArrayList<>();
            for (JSONObject book : store.list("books").toJavaList(JSONObject.class)) {
                if (book.getIntValue("isEnd") != 1 || categoryId > 0 && !Store.sameValue(book.get("categoryId"), categoryId)) {
                    continue;
                }
                List<JSONObject> chapters = BookHandlers.chapters(store, book.get("bookId"), true);
                items.add(bookItem(store, book, chapters.isEmpty() ? null : chapters.get(chapters.size() - 1)));
            }
            items.sort((a, b) -> Long.compare(b.getLongValue("clickNum"), a.getLongValue("clickNum")));
            JSONObject answer = new JSONObject(true);
            answer.put("books", new JSONArray(new ArrayList<>(items.subList(Math.min(offset, items.size()), Math.min(items.size(), offset + limit)))));
            return answer;
        });

        // ClassificationApi.getCategories -> ClassifyActivity: the stored story categories (not
        // the recommendation channel), in their order
        server.route("GET", "/discovery/classification/categories", call -> {
            List<JSONObject> categories = store.where("categories", "method", "category");
            categories.sort((a, b) -> Integer.compare(a.getIntValue("orderNum"), b.getIntValue("orderNum")));
            JSONArray out = new JSONArray();
            for (JSONObject category : categories) {
                JSONObject item = new JSONObject(true);
                item.put("object", category.getString("categoryName"));
                item.put("objectId", category.getString("categoryId"));
                out.add(item);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("categories", out);
            return answer;
        });

        // ClassificationApi.getHotCategories -> ClassifyItemsFgm.loadFirstPage: the category's
        // subjects and books, most read first, and the newest of each
        server.route("GET", "/classification/hot", call -> {
            JSONArray books = new JSONArray();
            for (JSONObject item : ofCategory(store, call.require("categoryId"), 3)) {
                item.put("id", item.get("bookId"));
                books.add(item);
            }
            JSONArray subjects = new JSONArray();
            for (JSONObject subject : store.where("subjects", "categoryId", call.require("categoryId"))) {
                subjects.add(subjectRow(store, subject, call.user()));
            }
            // the newest of each (ClassifyNewBooksItem): the books by their newest chapter, the
            // subjects by their newest story, newest first
            List<JSONObject> newestBooks = books.toJavaList(JSONObject.class);
            newestBooks.sort((a, b) -> Long.compare(b.getLongValue("postTime"), a.getLongValue("postTime")));
            List<JSONObject> newest = store.where("subjects", "categoryId", call.require("categoryId"));
            newest.sort((a, b) -> Long.compare(newestStoryTime(store, b), newestStoryTime(store, a)));
            JSONArray newestSubjects = new JSONArray();
            for (JSONObject subject : newest) {
                newestSubjects.add(subjectRow(store, subject, call.user()));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("hotSubjectInfos", subjects);
            answer.put("newestSubjects", newestSubjects);
            answer.put("hotBookInfos", books);
            answer.put("newestBooks", new JSONArray(new ArrayList<Object>(newestBooks)));
            return answer;
        });

        // ClassificationApi.getCategoryArticlePages -> ClassifyItemsFgm.loadMoreItems: the
        // category's stories, most read first, from offset, limit of them
        server.route("GET", "/classification/articles/pages", call -> {
            List<JSONObject> stories = ofCategory(store, call.require("categoryId"), 1);
            int offset = call.intParam("offset", 0);
            int limit = call.intParam("limit", 8);
            JSONObject answer = new JSONObject(true);
            answer.put("hotArticles", new JSONArray(new ArrayList<Object>(
                    stories.subList(Math.min(offset, stories.size()), Math.min(offset + limit, stories.size())))));
            return answer;
        });

        // ClassificationApi.getCategoryBookPages / getCategorySubjectPages -> ClassifyMoreActivity
        // (a category section's "more"): the category's books, most read first, each with its
        // newest chapter (title, prefix, finalizedTime), or its subjects, from offset, limit of them
        server.route("GET", "/classification/books/pages", call -> {
            JSONArray books = new JSONArray();
            for (JSONObject book : WritingHandlers.page(ofCategory(store, call.require("categoryId"), 3),
                    call.intParam("offset", 0), call.intParam("limit", 8))) {
                books.add(withNewestChapter(store, book));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("hotBooks", books);
            return answer;
        });
        server.route("GET", "/classification/subjects/pages", call -> {
            JSONArray subjects = new JSONArray();
            for (JSONObject subject : WritingHandlers.page(store.where("subjects", "categoryId", call.require("categoryId")),
                    call.intParam("offset", 0), call.intParam("limit", 8))) {
                subjects.add(subjectRow(store, subject, call.user()));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("hotSubjectInfos", subjects);
            return answer;
        });

        // UpdateApi.getSubjectsByCategory / getSubjects -> the series channel (SeriesContainma
        // itemType 1: RecUpdataFgm, RecFinishFgm): the subjects still written (isEnd 0) or
        // finished (1), of the category (-1 or none: all), from offset, limit of them
        server.route("GET", "/subjects/list", call -> {
            int categoryId = call.intParam("categoryId", -1);
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject subject : store.where("subjects", "isEnd", call.intParam("isEnd", 0))) {
                if (categoryId <= 0 || Store.sameValue(subject.get("categoryId"), categoryId)) {
                    found.add(subjectRow(store, subject, call.user()));
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("subjects", new JSONArray(new ArrayList<Object>(
                    WritingHandlers.page(found, call.intParam("offset", 0), call.intParam("limit", 10)))));
            return answer;
        });
    }

    /**
     * A must-read card's items: the books (type 1, opening at their first chapter) and subjects
     * (type 2, at their first article) of the card's category, the most read first, weighed by
     * their place (1 = first); inBookshelf when the reader subscribed to the book or follows the
     * subject.
     */
    static List<JSONObject> mustReadItems(Store store, JSONObject card, Object userId) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject book : store.where("books", "categoryId", card.get("categoryId"))) {
            JSONObject first = null;
            for (JSONObject c : BookHandlers.chapters(store, book.get("bookId"), true)) {
                if (first == null || c.getIntValue("order") < first.getIntValue("order")) {
                    first = c;
                }
            }
            JSONObject item = new JSONObject(true);
            item.put("type", 1);
            item.put("objectId", book.get("bookId"));
            item.put("objectName", book.getString("bookName"));
            item.put("firstArticleId", first == null ? -1 : first.getIntValue("articleId"));
            item.put("clickCount", book.getIntValue("clickNum"));
            item.put("inBookshelf", store.where("bookSubscriptions", "userId", userId).stream()
                    .anyMatch(s -> Store.sameValue(s.get("bookId"), book.get("bookId"))));
            items.add(item);
        }
        for (JSONObject subject : store.where("subjects", "categoryId", card.get("categoryId"))) {
            JSONArray ids = subject.getJSONArray("articleIds");
            int clicks = 0;
            int likes = 0;
            for (int i = 0; ids != null && i < ids.size(); i++) {
                JSONObject article = store.first("articles", "articleId", ids.get(i));
                clicks += article != null ? article.getIntValue("clickNum") : 0;
                likes += article != null ? article.getIntValue("likeCount") : 0;
            }
            JSONObject item = new JSONObject(true);
            item.put("type", 2);
            item.put("objectId", subject.get("sId"));
            item.put("objectName", subject.getString("subjectName"));
            item.put("firstArticleId", ids == null || ids.isEmpty() ? -1 : ids.getIntValue(0));
            item.put("clickCount", clicks);
            item.put("reactionNum", likes);
            item.put("inBookshelf", store.where("subjectFollows", "userId", userId).stream()
                    .anyMatch(f -> Store.sameValue(f.get("sId"), subject.get("sId"))));
            items.add(item);
        }
        items.sort((a, b) -> b.getIntValue("clickCount") - a.getIntValue("clickCount"));
        for (int i = 0; i < items.size(); i++) {
            items.get(i).put("nucId", card.get("nucId"));
            items.get(i).put("weight", i + 1);
        }
        return items;
    }

    /** A follow-feed row of a followed user's story: the user in its header, the story in "articles". */
    static JSONObject followedStoryRow(JSONObject author, JSONObject story, int articleType) {
        JSONObject info = new JSONObject(true);
        info.put("type", "1");
        // the followed user (the row's header and MainAttention.removeCacheForId read it so)
        info.put("objectId", String.valueOf(story.get("userId")));
        info.put("objectName", author != null ? author.getString("nickname") : "");
        info.put("userId", String.valueOf(story.get("userId")));
        // the row's story (AttentionModel reads the row's items from "articles"; articleType 0 is a dialog card)
        JSONObject item = new JSONObject(true);
        item.put("articleId", story.getIntValue("articleId"));
        item.put("articleType", articleType);
        item.put("title", story.getString("title"));
        item.put("brief", story.getString("brief"));
        JSONArray stories = new JSONArray();
        stories.add(item);
        info.put("articles", stories);
        return info;
    }

    /**
     * A book feed item with its newest chapter as a book row reads it (UpdataItemBean, BookInfo):
     * its title, prefix (the one its author gave, empty where it has none) and time.
     */
    static JSONObject withNewestChapter(Store store, JSONObject book) {
        List<JSONObject> chapters = BookHandlers.chapters(store, book.get("bookId"), true);
        book.put("title", chapters.isEmpty() ? "" : chapters.get(chapters.size() - 1).getString("title"));
        book.put("prefix", chapters.isEmpty() ? "" : chapters.get(chapters.size() - 1).getOrDefault("prefix", ""));
        book.put("finalizedTime", book.getLongValue("postTime"));
        book.put("updateTime", book.getLongValue("postTime"));
        return book;
    }

    /**
     * A subject as a list row's SubjectModel reads it: with its channel's name and, as "title",
     * its newest story's title (the row's "更新至").
     */
    static JSONObject subjectRow(Store store, JSONObject subject, JSONObject viewer) {
        JSONObject row = SubjectHandlers.subjectFor(store, subject, viewer);
        row.put("title", row.getString("latestArticle"));
        row.put("categoryName", categoryName(store, subject.get("categoryId")));
        return row;
    }

    /** The feed's page size: the setting feedConfig.limit, 6 when absent. */
    static int feedLimit(Store store) {
        return store.settings("feedConfig").containsKey("limit") ? store.settings("feedConfig").getIntValue("limit") : 6;
    }

    /** The feed items (styleType 1 stories, 3 books) of one category, most read first. */
    static List<JSONObject> ofCategory(Store store, String categoryId, int styleType) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject item : feedItems(store)) {
            if (item.getIntValue("styleType") == styleType && Store.sameValue(item.get("categoryId"), categoryId)) {
                out.add(item);
            }
        }
        out.sort((a, b) -> Integer.compare(b.getIntValue("clickNum"), a.getIntValue("clickNum")));
        return out;
    }

    /**
     * Every stored article (styleType 1) and book (styleType 3, opening the series page) as a
     * feed item, in the fields FgmBaseArticleList.parseArticles reads.
     */
    static List<JSONObject> feedItems(Store store) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray articles = store.list("articles");
        for (int i = 0; i < articles.size(); i++) {
            JSONObject a = articles.getJSONObject(i);
            if (WritingHandlers.status(a) != WritingHandlers.PUBLISHED) {
                continue;
            }
            JSONObject item = new JSONObject(true);
            item.put("styleType", 1);
            item.put("type", 1);
            item.put("articleId", a.get("articleId"));
            item.put("userId", a.get("userId"));
            item.put("title", a.getString("title"));
            item.put("brief", a.getString("brief"));
            item.put("categoryId", a.get("categoryId"));
            item.put("categoryName", categoryName(store, a.get("categoryId")));
            item.put("nickname", nickname(store, a.get("userId")));
            item.put("clickNum", a.getIntValue("clickNum"));
            item.put("likeCount", a.getIntValue("likeCount"));
            item.put("commentNum", a.getIntValue("commentNum"));
            item.put("tags", tagsOf(store, a.get("tags")));
            // a story written in the app keeps its publishTime
            item.put("postTime", a.getLongValue(a.containsKey("postTime") ? "postTime" : "publishTime"));
            out.add(item);
        }
        JSONArray books = store.list("books");
        for (int i = 0; i < books.size(); i++) {
            JSONObject b = books.getJSONObject(i);
            List<JSONObject> chapters = BookHandlers.chapters(store, b.get("bookId"), true);
            JSONObject item = new JSONObject(true);
            item.put("styleType", 3);
            item.put("type", 2);
            item.put("bookId", b.get("bookId"));
            item.put("articleId", chapters.isEmpty() ? 0 : chapters.get(chapters.size() - 1).get("articleId"));
            item.put("lastChapterId", chapters.isEmpty() ? 0 : chapters.get(chapters.size() - 1).get("articleId"));
            item.put("userId", b.get("userId"));
            item.put("bookName", b.getString("bookName"));
            item.put("brief", b.getString("brief"));
            item.put("categoryId", b.get("categoryId"));
            item.put("categoryName", categoryName(store, b.get("categoryId")));
            item.put("nickname", nickname(store, b.get("userId")));
            item.put("clickNum", b.getIntValue("clickNum"));
            item.put("isEnd", b.getIntValue("isEnd"));
            item.put("portraitCover", WritingHandlers.coverList(store, b));
            item.put("tags", tagsOf(store, b.get("tags")));
            item.put("postTime", chapters.isEmpty() ? 0 : chapters.get(chapters.size() - 1).getLongValue("postTime"));
            // a series row's "更新至" names and opens its newest chapter (hiddenFrom and the search match the book by its name)
            out.add(withNewestChapter(store, item));
        }
        return out;
    }

    /**
     * Whether the user hid the item: a dislike of it (type 1 article, 2 book), of its author
     * (type 5), of one of its tags (type 3), of its channel (type 4 with the category's id, as
     * RcmdFooter offers it) or of a word in its title or brief (type 4 without an id), or a block
     * of its author.
     */
    static boolean hiddenFrom(Store store, Object userId, JSONObject item) {
        for (JSONObject block : store.where("blocks", "userId", userId)) {
            if (Store.sameValue(block.get("blockUserId"), item.get("userId"))) {
                return true;
            }
        }
        String text = String.valueOf(item.getString(item.getIntValue("styleType") == 3 ? "bookName" : "title")) + " " + item.getString("brief");
        JSONArray tags = item.getJSONArray("tags");
        for (JSONObject d : store.where("dislikes", "userId", userId)) {
            int type = d.getIntValue("type");
            Object itemId = d.get("itemId");
            String name = d.getString("itemName");
            if (type == 1 && item.getIntValue("styleType") == 1 && Store.sameValue(itemId, item.get("articleId"))
                    || type == 2 && item.getIntValue("styleType") == 3 && Store.sameValue(itemId, item.get("bookId"))
                    || type == 5 && Store.sameValue(itemId, item.get("userId"))
                    || type == 3 && hasTag(tags, itemId, name)
                    || type == 4 && Store.sameValue(itemId, item.get("categoryId"))
                    || type == 4 && Store.sameValue(itemId, 0) && name != null && !name.isEmpty() && text.contains(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A record's tags as {tagId, tagName}: stored that way, or as the comma-separated tag ids an
     * author's post stores (WritingHandlers).
     */
    static JSONArray tagsOf(Store store, Object tags) {
        return tags instanceof JSONArray ? (JSONArray) tags : WritingHandlers.tagObjects(store, tags);
    }

    /** Whether one of the item's tags ({tagId, tagName}) has the id or the name. */
    static boolean hasTag(JSONArray tags, Object tagId, String tagName) {
        if (tags == null) {
            return false;
        }
        for (int i = 0; i < tags.size(); i++) {
            JSONObject tag = tags.getJSONObject(i);
            if (Store.sameValue(tag.get("tagId"), tagId)
                    || tagName != null && !tagName.isEmpty() && tagName.equals(tag.getString("tagName"))) {
                return true;
            }
        }
        return false;
    }

    static String nickname(Store store, Object userId) {
        JSONObject user = store.first("users", "userId", userId);
        return user != null ? user.getString("nickname") : "";
    }

    static String categoryName(Store store, Object categoryId) {
        JSONObject category = store.first("categories", "categoryId", categoryId);
        return category != null ? category.getString("categoryName") : "";
    }

    /** A discovery floor's stories: the articles of the floor's channel (its category). */
    private static JSONArray floorObjects(Store store, JSONObject category) {
        JSONArray objects = new JSONArray();
        for (JSONObject article : store.where("articles", "categoryId", category.get("categoryId"))) {
            JSONObject object = new JSONObject(true);
            object.put("floorId", category.get("categoryId"));
            object.put("objectId", article.get("articleId"));
            object.put("type", 1);
            object.put("objectName", article.getString("title"));
            object.put("brief", article.getString("brief"));
            object.put("userId", article.get("userId"));
            object.put("nickName", nickname(store, article.get("userId")));
            object.put("categoryId", article.get("categoryId"));
            object.put("categoryName", category.getString("categoryName"));
            object.put("clickCount", article.getIntValue("clickNum"));
            object.put("likeCount", article.getIntValue("likeCount"));
            object.put("createTime", article.getLongValue("postTime"));
            objects.add(object);
        }
        return objects;
    }

    /** A book row of the serialized channel (UpdataItemBean), at its newest chapter when it has one. */
    private static JSONObject bookItem(Store store, JSONObject book, JSONObject last) {
        JSONObject item = new JSONObject(true);
        item.put("bookId", book.get("bookId"));
        item.put("userId", book.get("userId"));
        item.put("bookName", book.getString("bookName"));
        item.put("brief", book.getString("brief"));
        item.put("nickname", nickname(store, book.get("userId")));
        item.put("categoryId", String.valueOf(book.get("categoryId")));
        item.put("categoryName", categoryName(store, book.get("categoryId")));
        item.put("clickNum", book.getString("clickNum"));
        item.put("isEnd", book.getIntValue("isEnd"));
        item.put("portraitCover", WritingHandlers.coverList(store, book));
        if (last != null) {
            item.put("articleId", last.get("articleId"));
            item.put("lastChapterId", last.get("articleId"));
            item.put("title", last.getString("title"));
            item.put("prefix", last.getOrDefault("prefix", ""));
            item.put("finalizedTime", last.getLongValue("postTime"));
        }
        return item;
    }
}
