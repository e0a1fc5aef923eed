package standin.server;

import com.alibaba.fastjson.JSONObject;

/**
 * The emoticon set (/emojis): collection emojis (eId, name, url, weight ...), by weight.
 */
final class EmojiHandlers {

    private EmojiHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // CommentApi.syncEmoticons (MainPageActivity)
        server.route("GET", "/emojis", call -> {
            JSONObject answer = new JSONObject(true);
            answer.put("emojis", AppHandlers.sorted(store.list("emojis"), "weight"));
            return answer;
        });
    }
}
