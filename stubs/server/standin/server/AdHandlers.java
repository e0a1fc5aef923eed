package standin.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Advertisements (/v5/advertisements): the records of collection advertisements whose time
 * window (startTime..endTime, ms; open when absent) holds now, split by placement: "splash" ->
 * advertisements, "rcmd" -> rcmdAdvertisements, "screen" -> screenAdvertisements; plus the
 * settings adConfig (advFillingRate, roundInterval ...).
 */
final class AdHandlers {

    private AdHandlers() {
    }

    static void register(StandInServer server) {
        final Store store = server.store();

        // CategoryApi.fetchAdvertisements -> ActLoading.loadScreenAds, InterfaceActService
        server.route("GET", "/v5/advertisements", call -> {
            long now = System.currentTimeMillis();
            JSONArray splash = new JSONArray();
            JSONArray rcmd = new JSONArray();
            JSONArray screen = new JSONArray();
            JSONArray ads = store.list("advertisements");
            for (int i = 0; i < ads.size(); i++) {
                JSONObject ad = ads.getJSONObject(i);
                if (ad.containsKey("startTime") && ad.getLongValue("startTime") > now) {
                    continue;
                }
                if (ad.containsKey("endTime") && ad.getLongValue("endTime") < now) {
                    continue;
                }
                JSONObject out = new JSONObject(true);
                out.putAll(ad);
                out.remove("placement");
                String placement = ad.getString("placement");
                if ("rcmd".equals(placement)) {
                    rcmd.add(out);
                } else if ("screen".equals(placement)) {
                    screen.add(out);
                } else {
                    splash.add(out);
                }
            }
            JSONObject answer = new JSONObject(true);
            answer.put("advertisements", splash);
            answer.put("rcmdAdvertisements", rcmd);
            answer.put("screenAdvertisements", screen);
            answer.putAll(store.settings("adConfig"));
            return answer;
        });
    }
}
