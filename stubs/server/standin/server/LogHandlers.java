package standin.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Log uploads (multipart, file part "log"): behaviour logs (/v2/customerBehaviors) into
 * collection behaviorLogs, client logs (/v2/clients/logs) into clientLogs. The answer counts the
 * logs stored for that user.
 */
final class LogHandlers {

    private LogHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();
        server.route("POST", "/v2/customerBehaviors", call -> store(store, "behaviorLogs", call));
        server.route("POST", "/v2/clients/logs", call -> store(store, "clientLogs", call));
    }

    private static JSONObject store(Store store, String collection, Call call) throws ApiError {
        byte[] log = call.files.get("log");
        if (log == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "missing file part log", 400);
        }
        JSONObject record = new JSONObject(true);
        String userId = call.param("userId", call.param("u", ""));
        record.put("userId", userId);
        record.put("deviceId", call.param("deviceId"));
        record.put("log", new String(log, StandardCharsets.UTF_8));
        record.put("time", System.currentTimeMillis());
        store.insert(collection, "id", record);
        JSONObject answer = new JSONObject(true);
        answer.put("id", record.get("id"));
        answer.put("count", store.where(collection, "userId", userId).size());
        return answer;
    }
}
