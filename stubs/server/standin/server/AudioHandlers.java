package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Listening (app.api.AudioApi, audio.AudioApi, MediaActivity): an audio's details, the audio sets
 * (collections), their audios, the listener's history and what others listen to. Collections
 * audios (audioId, collectionId, order, title, audio = the sound's URL, cover, duration, brief,
 * authorId, clickNum; articleId, the story it reads, actorIds, its readers, and postTime, where it
 * has them) and audioCollections (collectionId, collectionName, brief, anchorId, cover, producer);
 * fetching an audio's details counts as listening: it is added to audioHistories (userId, audioId,
 * time) and to the audio's clickNum. The sounds and covers the data names by their paths
 * (/audio/{name}, /cover/{name}) are the files in stubs/server/files, answered at this server's
 * address.
 */
final class AudioHandlers {

    private static final int PAGE = 20;

    private AudioHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // audio.AudioApi.fetchAudioDetails (MediaActivity): the audio, the next one of its set and the set
        server.route("GET", "/audios/{id}/details", call -> {
            JSONObject audio = store.first("audios", "audioId", call.vars.get("id"));
            if (audio == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such audio", 404);
            }
            audio.put("clickNum", audio.getIntValue("clickNum") + 1);
            JSONObject user = call.user();
            if (user != null) {
                JSONObject old = null;
                for (JSONObject h : store.where("audioHistories", "userId", user.get("userId"))) {
                    if (Store.sameValue(h.get("audioId"), audio.get("audioId"))) {
                        old = h;
                    }
                }
                if (old != null) {
                    store.list("audioHistories").remove(old);
                }
                JSONObject history = new JSONObject(true);
                history.put("userId", user.get("userId"));
                history.put("audioId", audio.get("audioId"));
                history.put("time", System.currentTimeMillis());
                store.insert("audioHistories", null, history);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("audio", view(server, audio));
            answer.put("nextAudioId", nextInSet(store, audio));
            // its set (the player page's list and continuous play), where it has one
            JSONObject set = store.first("audioCollections", "collectionId", audio.get("collectionId"));
            if (set != null) {
                answer.put("audioCollection", setView(server, set));
            }
            return answer;
        });

        // SubscriptionApi2.getSubscriptionUpdates with isAudio 1 (the audio home's follow page,
        // MainAttention pageType 1): the audios of the users the caller follows, as their authors or
        // readers, each an entry of type "4" (a player card) holding the audio, newest first
        server.route("GET", "/audio/subscriptions", call -> {
            JSONObject user = call.requireUser();
            // a later page: older than the last card's updateTime (MainAttention's load-more)
            long before = call.longParam("time", 0);
            JSONArray infos = new JSONArray();
            JSONArray all = store.list("audios");
            for (int i = all.size() - 1; i >= 0; i--) {
                JSONObject audio = all.getJSONObject(i);
                if (before > 0 && audio.getLongValue("postTime") >= before) {
                    continue;
                }
                JSONArray actorIds = audio.getJSONArray("actorIds");
                JSONObject anchor = null;
                for (JSONObject follow : store.where("follows", "userId", user.get("userId"))) {
                    Object followed = follow.get("followUserId");
                    if (Store.sameValue(followed, audio.get("authorId"))
                            || actorIds != null && actorIds.stream().anyMatch(id -> Store.sameValue(id, followed))) {
                        anchor = store.first("users", "userId", followed);
                    }
                }
                if (anchor == null) {
                    continue;
                }
                JSONObject item = view(server, audio);
                item.put("isAudio", 1);
                item.put("articleType", 1);
                item.put("articleId", audio.getIntValue("articleId"));
                item.put("actors", item.getJSONArray("actors").toJSONString());
                JSONObject author = store.first("users", "userId", audio.get("authorId"));
                item.put("nickName", author == null ? "" : author.getString("nickname"));
                JSONObject link = new JSONObject(true);
                link.put("url", server.address(audio.getString("audio")));
                link.put("duration", audio.getIntValue("duration"));
                item.put("links", new JSONArray(List.of(link)));
                JSONObject info = new JSONObject(true);
                info.put("type", "4");
                info.put("objectId", String.valueOf(anchor.get("userId")));
                info.put("objectName", anchor.getString("nickname"));
                info.put("userId", String.valueOf(anchor.get("userId")));
                info.put("head", anchor.getString("headUrl"));
                info.put("updateTime", audio.getLongValue("postTime"));
                info.put("articles", new JSONArray(List.of(item)));
                infos.add(info);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("subInfos", infos);
            // all of them: "0", nothing left (MainAttention.onAttentionLoaded ends paging on it)
            answer.put("flag", "0");
            return answer;
        });

        // AudioApi.getAudioHistory: most recently heard first, paged; a guest (the listening
        // page asks without a login) has heard nothing here
        server.route("GET", "/audios/history", call -> {
            JSONObject user = call.user();
            List<JSONObject> history = user == null ? new ArrayList<>()
                : store.where("audioHistories", "userId", user.get("userId"));
            history.sort(Comparator.comparingLong((JSONObject h) -> h.getLongValue("time")).reversed());
            JSONArray list = new JSONArray();
            int offset = Math.max(0, call.intParam("offset", 0));
            for (int i = offset; i < history.size() && list.size() < PAGE; i++) {
                JSONObject audio = store.first("audios", "audioId", history.get(i).get("audioId"));
                if (audio != null) {
                    JSONObject heard = view(server, audio);
                    heard.put("playTime", history.get(i).getLongValue("time"));
                    list.add(heard);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("audioHistoryInfos", list);
            return answer;
        });

        // AudioApi.getAudioCollection (AudioSetActivity)
        server.route("GET", "/audios/collection", call -> {
            JSONObject set = store.first("audioCollections", "collectionId", call.require("collectionId"));
            if (set == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "no such audio set", 404);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("audioCollection", setView(server, set));
            return answer;
        });

        // AudioApi.getCollectionAudios: the set's audios in order, paged
        server.route("GET", "/collection/audios", call -> {
            List<JSONObject> audios = inSet(store, call.require("collectionId"));
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray list = new JSONArray();
            for (int i = offset; i < audios.size() && list.size() < PAGE; i++) {
                list.add(view(server, audios.get(i)));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("audioInfos", list);
            return answer;
        });

        // audio.AudioApi.fetchRecommendations (the audio channel's rows, "item"): most heard
        // first, leaving out what the listener has heard already
        server.route("GET", "/audios/rcmd", call -> recommended(server, call));
        // AudioApi.getRecommendedAudios ("everybody is listening", AudioSetInfoModel rows): the
        // audio sets, most heard first, paged
        server.route("GET", "/audio/rcmd", call -> {
            List<JSONObject> sets = new ArrayList<>();
            JSONArray all = store.list("audioCollections");
            for (int i = 0; i < all.size(); i++) {
                sets.add(setView(server, all.getJSONObject(i)));
            }
            sets.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("clickNum")).reversed());
            int offset = Math.max(0, call.intParam("offset", 0));
            JSONArray list = new JSONArray();
            for (int i = offset; i < sets.size() && list.size() < PAGE; i++) {
                list.add(sets.get(i));
            }
            JSONObject answer = new JSONObject(true);
            answer.put("audioInfos", list);
            return answer;
        });

        // the sound files (an audio's "audio") and the pictures (covers) the data names; after the
        // API paths above, which these patterns also match (/audio/rcmd)
        for (String folder : new String[] {"audio", "cover"}) {
            server.route("GET", "/" + folder + "/{name}", call -> {
                File file = new File(new File(server.files, folder), call.vars.get("name"));
                if (!file.isFile()) {
                    throw new ApiError(404, "no such file", 404);
                }
                try {
                    return StandInServer.file(file.getName(), Files.readAllBytes(file.toPath()));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            });
        }
    }

    /** An audio set with its audio count, clicks and anchor, as AudioSetInfoModel reads it. */
    private static JSONObject setView(StandInServer server, JSONObject set) {
        Store store = server.store();
        JSONObject view = new JSONObject(true);
        view.putAll(set);
        view.put("cover", server.address(set.getString("cover")));
        List<JSONObject> audios = inSet(store, set.get("collectionId"));
        int clicks = 0;
        for (JSONObject a : audios) {
            clicks += a.getIntValue("clickNum");
        }
        view.put("audioCount", audios.size());
        view.put("clickNum", clicks);
        JSONObject anchor = store.first("users", "userId", set.get("anchorId"));
        view.put("anchorName", anchor == null ? "" : anchor.getString("nickname"));
        view.put("anchorHead", anchor == null ? "" : anchor.getString("headUrl"));
        // the set's share link (AudioSetActivity hides its share button without it), as an audio's
        view.put("encode", server.baseUrl() + "/audios/collection?collectionId=" + set.get("collectionId"));
        return view;
    }

    private static JSONObject recommended(StandInServer server, Call call) throws ApiError {
        Store store = server.store();
        JSONObject user = call.user();
        List<JSONObject> audios = new ArrayList<>();
        JSONArray all = store.list("audios");
        for (int i = 0; i < all.size(); i++) {
            JSONObject audio = all.getJSONObject(i);
            boolean heard = false;
            if (user != null) {
                for (JSONObject h : store.where("audioHistories", "userId", user.get("userId"))) {
                    heard |= Store.sameValue(h.get("audioId"), audio.get("audioId"));
                }
            }
            if (!heard) {
                audios.add(audio);
            }
        }
        audios.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("clickNum")).reversed());
        int offset = Math.max(0, call.intParam("offset", 0));
        int limit = call.intParam("limit", PAGE);
        JSONArray list = new JSONArray();
        for (int i = offset; i < audios.size() && list.size() < limit; i++) {
            list.add(feedRow(server, audios.get(i)));
        }
        JSONObject answer = new JSONObject(true);
        answer.put("item", list);
        return answer;
    }

    private static List<JSONObject> inSet(Store store, Object collectionId) {
        List<JSONObject> audios = store.where("audios", "collectionId", collectionId);
        audios.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("order")));
        return audios;
    }

    private static int nextInSet(Store store, JSONObject audio) {
        List<JSONObject> audios = inSet(store, audio.get("collectionId"));
        for (int i = 0; i + 1 < audios.size(); i++) {
            if (Store.sameValue(audios.get(i).get("audioId"), audio.get("audioId"))) {
                return audios.get(i + 1).getIntValue("audioId");
            }
        }
        return 0;
    }

    /**
     * An audio as a row of the audio channel (FgmRecommendArticleList, category 23, shows a row of
     * a style it has no other view for as an audio card, FenraRoItem): the audio with the story it
     * reads and its author.
     */
    private static JSONObject feedRow(StandInServer server, JSONObject audio) {
        JSONObject row = view(server, audio);
        row.put("styleType", 1);
        row.put("articleId", audio.getIntValue("articleId"));
        row.put("userId", audio.get("authorId"));
        return row;
    }

    /** The stored audio, its sound at its full address. */
    static JSONObject stored(StandInServer server, JSONObject audio) {
        JSONObject copy = new JSONObject(new java.util.LinkedHashMap<>(audio));
        copy.put("audio", server.address(audio.getString("audio")));
        return copy;
    }

    /** An audio as MediaFileInfo reads it, with its set, its readers and its comment count. */
    static JSONObject view(StandInServer server, JSONObject audio) {
        Store store = server.store();
        JSONObject view = new JSONObject(true);
        view.put("audioId", audio.get("audioId"));
        // the story it reads (the player page's story button), 0 for none
        view.put("articleId", audio.getIntValue("articleId"));
        view.put("title", audio.getString("title"));
        view.put("audio", server.address(audio.getString("audio")));
        // MediaFileInfo.setCover reads the cover as a list of images (the first is the picture)
        JSONArray covers = new JSONArray();
        if (audio.getString("cover") != null && !audio.getString("cover").isEmpty()) {
            JSONObject cover = new JSONObject(true);
            cover.put("url", server.address(audio.getString("cover")));
            covers.add(cover);
        }
        view.put("cover", covers.toJSONString());
        view.put("duration", audio.getIntValue("duration"));
        view.put("brief", audio.getString("brief") == null ? "" : audio.getString("brief"));
        view.put("authorId", audio.get("authorId"));
        view.put("clickNum", audio.getIntValue("clickNum"));
        view.put("isVip", audio.getIntValue("isVip"));
        // a paid audio (audioVip 1, a book's chapter read for coinNum coins)
        view.put("audioVip", audio.getIntValue("audioVip"));
        view.put("bookId", audio.getIntValue("bookId"));
        view.put("coinNum", audio.getIntValue("coinNum"));
        view.put("encode", server.baseUrl() + "/audios/" + audio.get("audioId") + "/details");
        int comments = 0;
        for (JSONObject c : store.where("comments", "articleId", audio.get("audioId"))) {
            if (c.getIntValue("objectType") == 1) {
                comments++;
            }
        }
        view.put("commentCount", comments);
        JSONArray actors = new JSONArray();
        JSONArray actorIds = audio.getJSONArray("actorIds");
        for (int i = 0; actorIds != null && i < actorIds.size(); i++) {
            JSONObject user = store.first("users", "userId", actorIds.get(i));
            if (user != null) {
                JSONObject actor = new JSONObject(true);
                actor.put("actorId", user.get("userId"));
                actor.put("actorName", user.getString("nickname"));
                actor.put("head", user.getString("headUrl"));
                actors.add(actor);
            }
        }
        view.put("actors", actors);
        JSONObject set = store.first("audioCollections", "collectionId", audio.get("collectionId"));
        if (set != null) {
            view.put("collectionId", set.get("collectionId"));
            view.put("collectionTitle", set.getString("collectionName"));
            view.put("collectionCover", server.address(set.getString("cover")));
        }
        return view;
    }
}
