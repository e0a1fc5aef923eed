package standin.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * What the app reports about its device at start: the push token (/deviceToken) and the accounts
 * signed in before on it (/loginhistory). Both are kept per deviceId (collections deviceTokens,
 * loginHistories); the answer says how many accounts the device has used.
 */
final class DeviceHandlers {

    private DeviceHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // LoginApi.uploadDeviceToken (MainPageActivity)
        server.route("POST", "/deviceToken", call -> {
            String deviceId = call.param("deviceId", "");
            JSONObject record = store.first("deviceTokens", "deviceId", deviceId);
            if (record == null) {
                record = new JSONObject(true);
                record.put("deviceId", deviceId);
                store.insert("deviceTokens", null, record);
            }
            record.put("deviceToken", call.param("deviceToken", ""));
            record.put("type", call.intParam("type", 0));
            record.put("userId", call.param("u", ""));
            return new JSONObject(true);
        });

        // LoginApi.uploadLoginHistory (ActLoading): accounts is a JSON list
        server.route("POST", "/loginhistory", call -> {
            String deviceId = call.param("deviceId", "");
            JSONArray accounts;
            try {
                accounts = JSON.parseArray(call.param("accounts", "[]"));
            } catch (RuntimeException e) {
                throw new ApiError(ApiError.BAD_REQUEST, "accounts is not a JSON list", 400);
            }
            JSONObject record = store.first("loginHistories", "deviceId", deviceId);
            if (record == null) {
                record = new JSONObject(true);
                record.put("deviceId", deviceId);
                store.insert("loginHistories", null, record);
            }
            record.put("accounts", accounts == null ? new JSONArray() : accounts);
            JSONObject answer = new JSONObject(true);
            answer.put("count", record.getJSONArray("accounts").size());
            return answer;
        });
    }
}
