/*
 * Collects the entries of a JSON response's ranksDetail array into RankItems, each given the
 * caller's type, source and flagged values. The list is created lazily, so it stays null when
 * nothing is parsed until getRanks supplies an empty one.
 */
package rank;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class RankResult {

    public int type;
    /**
     * The constructor does not read this from JSON; it stays 0 unless setTotal is called.
     */
    public long total;
    public ArrayList<RankItem> ranks;

    public RankResult() {
    }

    public RankResult(JSONObject root, int type, String source, boolean flagged) {
        if (root != null) {
            this.type = type;
            try {
                if (root.containsKey("ranksDetail")) {
                    JSONArray ranksJSON = root.getJSONArray("ranksDetail");
                    int len = ranksJSON.size();
                    for (int i = 0; i < len; i++) {
                        JSONObject dataJSON = ranksJSON.getJSONObject(i);
                        if (dataJSON != null) {
                            RankItem rank = new RankItem(dataJSON, type, source, flagged);
                            // Only non-null elements become items; an exception ends parsing
                            // silently, keeping the items added before it.
                            if (ranks == null) {
                                ranks = new ArrayList<>();
                            }
                            ranks.add(rank);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Always returns true; nothing here inspects the parsed content.
     */
    public boolean isAvailable() {
        return true;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRanks(ArrayList<RankItem> ranks) {
        this.ranks = ranks;
    }

    public ArrayList<RankItem> getRanks() {
        if (ranks == null) {
            ranks = new ArrayList<>();
        }
        return ranks;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
