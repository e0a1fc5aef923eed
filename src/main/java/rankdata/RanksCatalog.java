package rankdata;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

import app.rank.RankItem;

/**
 * The rank catalog of /v5/ranks: the "ranks" array as top-level ranks (parentRankId 0), each
 * holding the ranks whose parentRankId is its rankId as children. Both levels are ordered by
 * RankItem's own order (weight). saveTime is when the answer was received (cache age).
 */
public class RanksCatalog {

    public ArrayList<RankItem> ranks = new ArrayList<>();
    public long saveTime;

    public RanksCatalog(JSONObject json) {
        JSONArray array = json != null ? json.getJSONArray("ranks") : null;
        if (array == null) {
            return;
        }
        ArrayList<RankItem> all = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            JSONObject rankJson = array.getJSONObject(i);
            if (rankJson != null) {
                all.add(new RankItem(rankJson));
            }
        }
        for (RankItem item : all) {
            if (item.getParentRankId() == 0) {
                ranks.add(item);
            }
        }
        for (RankItem parent : ranks) {
            ArrayList<RankItem> children = new ArrayList<>();
            for (RankItem item : all) {
                if (item.getParentRankId() != 0 && item.getParentRankId() == parent.getRankId()) {
                    children.add(item);
                }
            }
            Collections.sort(children);
            parent.setChildren(children);
        }
        Collections.sort(ranks);
    }

    public ArrayList<RankItem> getRanks() {
        return ranks;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }
}
