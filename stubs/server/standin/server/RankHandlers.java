package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

/**
 * Rankings (/v5/ranks, /v2/ranks/details, /v2/ranks/history/details, /tickets/articles/{id}). The collection ranks holds
 * the catalog (rankId, rankName, parentRankId, weight, type, rankTab [{dayOffset, rankTabName}])
 * and, for each rank, what it ranks: objectType "article", "book" or "subject", orderBy the count it orders
 * by (clickNum, likeCount, commentNum ...), categoryId to keep one category. A ranking orders the
 * stored items by that count, highest first. The history of a month ranks the items posted in it
 * (postTime, or a story written in the app its publishTime, ms).
 */
final class RankHandlers {

    private RankHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // RankApi.getRanks -> RanksCatalogLoader.loadCatalog (FgmRanks)
        server.route("GET", "/v5/ranks", call -> {
            JSONArray ranks = new JSONArray();
            JSONArray stored = store.list("ranks");
            for (int i = 0; i < stored.size(); i++) {
                JSONObject out = new JSONObject(true);
                out.putAll(stored.getJSONObject(i));
                out.remove("objectType");
                out.remove("orderBy");
                ranks.add(out);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("ranks", ranks);
            return answer;
        });

        // RankApi.getRankDetails -> RanksCatalogLoader.loadRankList (FgmRanksDetailList)
        server.route("GET", "/v2/ranks/details", call -> {
            JSONObject rank = requireRank(store, call);
            List<JSONObject> rows = ranked(store, rank, null);
            // the voting tab (dayOffset -8, RanksArticleHolder's vote button): each story's month
            // tickets and when the month's vote ends
            if ("-8".equals(call.param("dayOffset", "")) && "article".equals(rank.getString("objectType"))) {
                for (JSONObject row : rows) {
                    JSONObject ticket = VoteHandlers.ticketInfo(store, row.get("articleId"));
                    row.put("ticketCount", ticket.getIntValue("ticketNum"));
                    row.put("endTime", ticket.getLongValue("endTime"));
                }
            }
            return page(rows, call);
        });

        // RankApi.getTicketArticles (a story row's vote button on the voting tab): the story's
        // month tickets as TicketModel reads them
        server.route("GET", "/tickets/articles/{articleId}", call -> {
            if (store.first("articles", "articleId", call.vars.get("articleId")) == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such story");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("ticket", VoteHandlers.ticketInfo(store, call.vars.get("articleId")));
            return answer;
        });

        // RankApi.getRankHistoryDetails: one month ("yyyyMM", as FgmTicketHistoryRank reads the
        // months; the latest when absent), and the months there are
        server.route("GET", "/v2/ranks/history/details", call -> {
            JSONObject rank = requireRank(store, call);
            TreeSet<String> months = new TreeSet<>();
            for (JSONObject item : FeedHandlers.feedItems(store)) {
                if (item.getLongValue("postTime") > 0) {
                    months.add(month(item.getLongValue("postTime")));
                }
            }
            String month = call.param("month", months.isEmpty() ? month(System.currentTimeMillis()) : months.last());
            JSONObject answer = page(ranked(store, rank, month), call);
            answer.put("ranksHistroyMonth", new JSONArray(new ArrayList<>(months.descendingSet())));
            return answer;
        });
    }

    /**
     * A feed item's places in the stored rankings (its first three), as RcmdFooter shows them
     * (rcmdExplains: the text, and objId the rank its tap opens).
     */
    static JSONArray explains(Store store, JSONObject item) {
        boolean book = item.getIntValue("styleType") == 3;
        JSONArray explains = new JSONArray();
        JSONArray stored = store.list("ranks");
        for (int i = 0; i < stored.size(); i++) {
            JSONObject rank = stored.getJSONObject(i);
            if ("subject".equals(rank.getString("objectType"))) {
                continue;
            }
            List<JSONObject> rows = ranked(store, rank, null);
            for (int place = 0; place < Math.min(3, rows.size()); place++) {
                if (Store.sameValue(rows.get(place).get("objectId"), book ? item.get("bookId") : item.get("articleId"))) {
                    JSONObject explain = new JSONObject(true);
                    explain.put("id", rank.get("rankId"));
                    explain.put("objId", rank.get("rankId"));
                    explain.put("txt", rank.getString("rankName") + "第" + (place + 1) + "名");
                    explains.add(explain);
                }
            }
        }
        return explains;
    }

    static JSONObject requireRank(Store store, Call call) throws ApiError {
        JSONObject rank = store.first("ranks", "rankId", call.require("rankId"));
        if (rank == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "no such rank " + call.param("rankId"));
        }
        return rank;
    }

    /** The rank's items ordered by its count, highest first (month: only items posted then). */
    static List<JSONObject> ranked(Store store, JSONObject rank, String month) {
        if ("subject".equals(rank.getString("objectType"))) {
            return rankedSubjects(store, rank);
        }
        boolean books = "book".equals(rank.getString("objectType"));
        String orderBy = rank.getString("orderBy") != null ? rank.getString("orderBy") : "clickNum";
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : FeedHandlers.feedItems(store)) {
            if ((item.getIntValue("styleType") == 3) != books) {
                continue;
            }
            if (rank.containsKey("categoryId") && !Store.sameValue(rank.get("categoryId"), item.get("categoryId"))) {
                continue;
            }
            if (month != null && (item.getLongValue("postTime") <= 0 || !month.equals(month(item.getLongValue("postTime"))))) {
                continue;
            }
            items.add(item);
        }
        items.sort((a, b) -> Long.compare(b.getLongValue(orderBy), a.getLongValue(orderBy)));
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.get(i);
            JSONObject row = new JSONObject(true);
            row.put("orderId", i + 1);
            row.put("objectId", books ? item.get("bookId") : item.get("articleId"));
            if (books) {
                // no articleId: RankItem reads it over bookId/objectId, and a book row's tap opens that id
                row.put("bookId", item.get("bookId"));
                row.put("bookName", item.getString("bookName"));
            } else {
                row.put("articleId", item.get("articleId"));
                row.put("title", item.getString("title"));
            }
            row.put("userId", item.get("userId"));
            row.put("nickName", item.getString("nickname"));
            row.put("brief", item.getString("brief"));
            row.put("categoryName", item.getString("categoryName"));
            row.put("clickNum", item.getIntValue("clickNum"));
            // a story row's read count (RankItem reads readNum; clickNum only for audio rows)
            row.put("readNum", item.getIntValue("clickNum"));
            row.put("likeCount", item.getIntValue("likeCount"));
            row.put("commentNum", item.getIntValue("commentNum"));
            row.put("count", item.getLongValue(orderBy));
            out.add(row);
        }
        return out;
    }

    /**
     * A subject rank (RankSubjectViewHolder): the subjects ordered by the count (ticketCount: their
     * stories' month tickets; else their reads), with their stories' count, reads, likes and comments.
     */
    static List<JSONObject> rankedSubjects(Store store, JSONObject rank) {
        String orderBy = rank.getString("orderBy") != null ? rank.getString("orderBy") : "readNum";
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject subject : store.list("subjects").toJavaList(JSONObject.class)) {
            List<JSONObject> stories = SubjectHandlers.stories(store, subject, true);
            JSONObject row = new JSONObject(true);
            row.put("sId", subject.get("sId"));
            row.put("objectId", subject.get("sId"));
            row.put("subjectName", subject.getString("subjectName"));
            row.put("userId", subject.get("userId"));
            row.put("nickName", FeedHandlers.nickname(store, subject.get("userId")));
            row.put("categoryName", FeedHandlers.categoryName(store, subject.get("categoryId")));
            row.put("cover", subject.get("cover"));
            row.put("count", stories.size());
            row.put("ticketCount", stories.stream().mapToInt(a -> VoteHandlers.ticketInfo(store, a.get("articleId")).getIntValue("ticketNum")).sum());
            row.put("readNum", stories.stream().mapToInt(a -> a.getIntValue("clickNum")).sum());
            row.put("likeCount", stories.stream().mapToInt(a -> a.getIntValue("likeCount")).sum());
            row.put("commentNum", stories.stream().mapToInt(a -> a.getIntValue("commentNum")).sum());
            rows.add(row);
        }
        rows.sort((a, b) -> Long.compare(b.getLongValue(orderBy), a.getLongValue(orderBy)));
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).put("orderId", i + 1);
        }
        return rows;
    }

    static JSONObject page(List<JSONObject> rows, Call call) {
        int offset = call.intParam("offset", 0);
        int limit = call.intParam("limit", 20);
        JSONArray list = new JSONArray();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) {
            list.add(rows.get(i));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("ranksDetail", list);
        return answer;
    }

    static String month(long time) {
        return new SimpleDateFormat("yyyyMM").format(new Date(time));
    }
}
