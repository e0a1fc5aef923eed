package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Votes an author adds to a story and readers cast (app.article3.VoteApi: VoteEditActivity,
 * DetailActivity), and the month tickets readers give a story (VipApi). Collection votes: uvId, articleId, userId (who made it), title, interval (hours
 * it stays open, VoteEditActivity.getIntervalHours), endTime, options [voId, order, content, voterIds]. Counts and "already voted"
 * are computed from the voter lists.
 */
final class VoteHandlers {

    private static final long HOUR_MS = 60L * 60 * 1000;

    private VoteHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // VoteApi.submitVote: a new vote on a story (oldUvId: the vote it replaces)
        server.route("POST", "/tools/vote", call -> {
            JSONObject user = call.requireUser();
            String articleId = call.require("articleId");
            JSONObject given;
            try {
                given = JSON.parseObject(call.require("voteOptions"));
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "voteOptions is not a JSON object", 400);
            }
            if (given == null || given.isEmpty()) {
                throw new ApiError(ApiError.BAD_REQUEST, "a vote needs options", 400);
            }
            String oldUvId = call.param("oldUvId");
            if (oldUvId != null) {
                JSONObject old = store.first("votes", "uvId", oldUvId);
                if (old != null && Store.sameValue(old.get("userId"), user.get("userId"))) {
                    store.list("votes").remove(old);
                }
            }
            int interval = call.intParam("interval", 24);
            JSONObject vote = new JSONObject(true);
            vote.put("articleId", Long.parseLong(articleId));
            vote.put("userId", user.get("userId"));
            vote.put("title", call.param("title", ""));
            vote.put("interval", interval);
            vote.put("endTime", System.currentTimeMillis() + interval * HOUR_MS);
            JSONArray options = new JSONArray();
            Map<Integer, String> ordered = new TreeMap<>();
            for (Map.Entry<String, Object> e : given.entrySet()) {
                ordered.put(Integer.parseInt(e.getKey()), String.valueOf(e.getValue()));
            }
            long voId = 0;
            for (JSONObject v : allVotes(store)) {
                for (int i = 0; i < v.getJSONArray("options").size(); i++) {
                    voId = Math.max(voId, v.getJSONArray("options").getJSONObject(i).getLongValue("voId"));
                }
            }
            for (Map.Entry<Integer, String> e : ordered.entrySet()) {
                JSONObject option = new JSONObject(true);
                option.put("voId", ++voId);
                option.put("order", e.getKey());
                option.put("content", e.getValue());
                option.put("voterIds", new JSONArray());
                options.add(option);
            }
            vote.put("options", options);
            store.insert("votes", "uvId", vote);
            JSONObject answer = new JSONObject(true);
            answer.put("voteInfo", view(vote, user.getLongValue("userId")));
            return answer;
        });

        // VoteApi.getVoteStatus: the votes of a story, as the reader sees them
        server.route("GET", "/tools/vote", call -> {
            JSONObject user = call.user();
            long viewer = user == null ? 0 : user.getLongValue("userId");
            JSONArray infos = new JSONArray();
            for (JSONObject vote : store.where("votes", "articleId", call.require("articleId"))) {
                infos.add(view(vote, viewer));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("voteInfos", infos);
            return answer;
        });

        // VoteApi.submitVoteOption: cast (POST) or take back (DELETE) the reader's vote for an option
        server.route("POST", "/tools/vote/option", call -> castVote(store, call, true));
        server.route("DELETE", "/tools/vote/option", call -> castVote(store, call, false));

        // Month tickets (VipApi, SendTicketFragment): a reader spends one of users.ticketCount on
        // a story or chapter, once per story and month. Collection tickets: userId, articleId,
        // time. The ticket period is the current calendar month.
        server.route("POST", "/{id}/tickets", call -> castTicket(store, call, call.vars.get("id")));
        server.route("POST", "/chapters/{id}/tickets", call -> castTicket(store, call, call.vars.get("id")));
        // BookApi2.getChapterTickets (the series page): the chapter's tickets this month
        server.route("GET", "/books/{bookId}/chapters/{id}/tickets", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("ticketInfo", ticketInfo(store, call.vars.get("id")));
            return answer;
        });
        // VipApi.requestTickets (DetailVoteTicketListActivity): who gave a ticket, newest first
        server.route("GET", "/v2/{id}/tickets", call -> {
            List<JSONObject> given = ticketsOf(store, call.vars.get("id"));
            int offset = Math.max(0, call.intParam("offset", 0));
            int limit = call.intParam("limit", 20);
            JSONArray list = new JSONArray();
            for (int i = given.size() - 1 - offset; i >= 0 && list.size() < limit; i--) {
                list.add(ticketUser(store, given.get(i)));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("tickets", list);
            return answer;
        });
    }

    /** SendTicketFragment's codes: 5178 no tickets left, 5179 already gave this story one. */
    static final int NO_TICKETS = 5178, ALREADY_GIVEN = 5179;

    private static JSONObject castTicket(Store store, Call call, String articleId) throws ApiError {
        JSONObject user = call.requireUser();
        for (JSONObject t : ticketsOf(store, articleId)) {
            if (Store.sameValue(t.get("userId"), user.get("userId"))) {
                throw new ApiError(ALREADY_GIVEN, "每个故事只能收一张月票");
            }
        }
        int left = user.getIntValue("ticketCount");
        if (left <= 0) {
            throw new ApiError(NO_TICKETS, "月票数为0");
        }
        user.put("ticketCount", left - 1);
        JSONObject ticket = new JSONObject(true);
        ticket.put("userId", user.get("userId"));
        ticket.put("articleId", Long.parseLong(articleId));
        ticket.put("time", System.currentTimeMillis());
        store.insert("tickets", null, ticket);
        JSONObject answer = new JSONObject(true);
        answer.put("ticketCount", left - 1);
        return answer;
    }

    /** The story's tickets of this month, oldest first. */
    private static List<JSONObject> ticketsOf(Store store, Object articleId) {
        List<JSONObject> out = new ArrayList<>();
        long from = monthStart(0);
        for (JSONObject t : store.where("tickets", "articleId", articleId)) {
            if (t.getLongValue("time") >= from) {
                out.add(t);
            }
        }
        return out;
    }

    /** TicketModel as the app reads it: count, rank among this month's stories, period, givers. */
    static JSONObject ticketInfo(Store store, Object articleId) {
        int count = ticketsOf(store, articleId).size();
        java.util.Set<String> others = new java.util.HashSet<>();
        JSONArray all = store.list("tickets");
        for (int i = 0; i < all.size(); i++) {
            others.add(String.valueOf(all.getJSONObject(i).get("articleId")));
        }
        int rank = 1;
        for (String other : others) {
            if (!Store.sameValue(other, articleId) && ticketsOf(store, other).size() > count) {
                rank++;
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("ticketNum", count);
        info.put("orderNum", count > 0 ? rank : 0);
        info.put("startTime", monthStart(0));
        info.put("endTime", monthStart(1));
        JSONArray users = new JSONArray();
        for (JSONObject t : ticketsOf(store, articleId)) {
            users.add(ticketUser(store, t));
        }
        info.put("ticketUsers", users);
        return info;
    }

    private static JSONObject ticketUser(Store store, JSONObject ticket) {
        JSONObject user = store.first("users", "userId", ticket.get("userId"));
        JSONObject out = new JSONObject(true);
        out.put("articleId", ticket.get("articleId"));
        out.put("userId", ticket.get("userId"));
        out.put("nickName", user == null ? "" : user.getString("nickname"));
        out.put("head", user == null ? "" : user.getString("headUrl"));
        out.put("useTime", ticket.getLongValue("time"));
        out.put("vip", user != null && user.getLongValue("vipEndTime") > System.currentTimeMillis() ? 1 : 0);
        return out;
    }

    /**
     * ticket_flag of a story or chapter: 1 while it takes month tickets, the 30 days after it was
     * published (SendTicketFragment: "作品发布后30天内可投月票"), else 0.
     */
    static int ticketFlag(JSONObject record) {
        long published = record.getLongValue(record.containsKey("postTime") ? "postTime" : "publishTime");
        return published > 0 && System.currentTimeMillis() - published <= 30 * 24 * HOUR_MS ? 1 : 0;
    }

    /** The first millisecond of this month (months = 0) or of a later one. */
    static long monthStart(int months) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        c.add(java.util.Calendar.MONTH, months);
        return c.getTimeInMillis();
    }

    private static List<JSONObject> allVotes(Store store) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray list = store.list("votes");
        for (int i = 0; i < list.size(); i++) {
            out.add(list.getJSONObject(i));
        }
        return out;
    }

    private static JSONObject castVote(Store store, Call call, boolean cast) throws ApiError {
        JSONObject user = call.requireUser();
        JSONObject vote = store.first("votes", "uvId", call.require("uvId"));
        if (vote == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "no such vote", 404);
        }
        if (cast && vote.getLongValue("endTime") < System.currentTimeMillis()) {
            throw new ApiError(ApiError.BAD_REQUEST, "the vote is closed", 400);
        }
        String voId = call.require("voId");
        JSONArray options = vote.getJSONArray("options");
        Object userId = user.get("userId");
        for (int i = 0; i < options.size(); i++) {
            JSONObject option = options.getJSONObject(i);
            JSONArray voters = option.getJSONArray("voterIds");
            voters.removeIf(v -> Store.sameValue(v, userId));
            if (cast && Store.sameValue(option.get("voId"), voId)) {
                voters.add(userId);
            }
        }
        if (call.param("commentId") != null) {
            vote.put("commentId", call.intParam("commentId", 0));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("voteInfo", view(vote, user.getLongValue("userId")));
        return answer;
    }

    /** A vote as VoteInfoModel reads it: counts and what the viewer voted for. */
    private static JSONObject view(JSONObject vote, long viewer) {
        JSONObject out = new JSONObject(true);
        out.put("uvId", vote.get("uvId"));
        out.put("articleId", vote.get("articleId"));
        out.put("commentId", vote.getIntValue("commentId"));
        out.put("title", vote.getString("title"));
        out.put("interval", vote.getIntValue("interval"));
        out.put("endTime", vote.getLongValue("endTime"));
        JSONArray options = new JSONArray();
        int total = 0;
        int mine = 0;
        JSONArray stored = vote.getJSONArray("options");
        for (int i = 0; i < stored.size(); i++) {
            JSONObject option = stored.getJSONObject(i);
            JSONArray voters = option.getJSONArray("voterIds");
            boolean voted = false;
            for (Object v : voters) {
                voted |= Store.sameValue(v, viewer);
            }
            JSONObject o = new JSONObject(true);
            o.put("uvId", vote.get("uvId"));
            o.put("voId", option.get("voId"));
            o.put("order", option.get("order"));
            o.put("content", option.getString("content"));
            o.put("count", voters.size());
            o.put("alreadyVote", voted ? 1 : 0);
            options.add(o);
            total += voters.size();
            if (voted) {
                mine = option.getIntValue("voId");
            }
        }
        out.put("options", options);
        out.put("voteCount", total);
        out.put("alreadyVote", mine != 0 ? 1 : 0);
        out.put("voteVoId", mine);
        return out;
    }
}
