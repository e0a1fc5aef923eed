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
 * DetailActivity). Collection votes: uvId, articleId, userId (who made it), title, interval (days
 * it stays open), endTime, options [voId, order, content, voterIds]. Counts and "already voted"
 * are computed from the voter lists.
 */
final class VoteHandlers {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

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
            int interval = call.intParam("interval", 7);
            JSONObject vote = new JSONObject(true);
            vote.put("articleId", Long.parseLong(articleId));
            vote.put("userId", user.get("userId"));
            vote.put("title", call.param("title", ""));
            vote.put("interval", interval);
            vote.put("endTime", System.currentTimeMillis() + interval * DAY_MS);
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
