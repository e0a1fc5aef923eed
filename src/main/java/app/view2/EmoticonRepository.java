/*
 * Holds the process-wide emoticon list. A static initializer builds twenty-four built-in entries,
 * then replaces them with a list saved in preferences when one exists, copying built-in drawable
 * ids onto saved entries by name. saveEmoticons merges a newer list into EMOTICONS by name, sorts
 * it by weight descending and writes it back with the current emoji version. Callers share
 * EMOTICONS directly, and nothing here synchronizes access to it.
 */
package app.view2;

import android.content.SharedPreferences;

import app.util.AppPrefs;
import app.util.StringUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.emoticon.EmoticonEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EmoticonRepository {


    /**
     * Filled once by the static block and then edited in place by saveEmoticons; final fixes only
     * the reference, not the contents.
     */
    public final static List<EmoticonEntity> EMOTICONS = new ArrayList<>();

    static {
        EMOTICONS.clear();
        // Built-ins go into a separate list, so they can either seed EMOTICONS or serve as the
        // lookup table for saved entries.
        List<EmoticonEntity> emoticons = new ArrayList<>();
        emoticons.add(new EmoticonEntity(1, 100, R.drawable.icon_aimu, R.drawable.icon_aimu_b, "爱慕", "icon_aimu_b"));
        emoticons.add(new EmoticonEntity(2, 98, R.drawable.icon_jianxiao, R.drawable.icon_jianxiao_b, "奸笑", "icon_jianxiao_b"));
        emoticons.add(new EmoticonEntity(3, 96, R.drawable.icon_jizhi, R.drawable.icon_jizhi_b, "机智", "icon_jizhi_b"));
        emoticons.add(new EmoticonEntity(4, 95, R.drawable.icon_nanguo, R.drawable.icon_nanguo_b, "难过", "icon_nanguo_b"));
        emoticons.add(new EmoticonEntity(5, 92, R.drawable.icon_kelian, R.drawable.icon_kelian_b, "可怜", "icon_kelian_b"));
        emoticons.add(new EmoticonEntity(6, 90, R.drawable.icon_daku, R.drawable.icon_daku_b, "大哭", "icon_daku_b"));
        emoticons.add(new EmoticonEntity(7, 88, R.drawable.icon_chigua, R.drawable.icon_chigua_b, "吃瓜", "icon_chigua_b"));
        emoticons.add(new EmoticonEntity(8, 86, R.drawable.icon_qinqin, R.drawable.icon_qinqin_b, "亲亲", "icon_qinqin_b"));
        emoticons.add(new EmoticonEntity(9, 84, R.drawable.icon_guzhang, R.drawable.icon_guzhang_b, "鼓掌", "icon_guzhang_b"));
        emoticons.add(new EmoticonEntity(10, 82, R.drawable.icon_bixin, R.drawable.icon_bixin_b, "比心", "icon_bixin_b"));
        emoticons.add(new EmoticonEntity(11, 80, R.drawable.icon_tiaopi, R.drawable.icon_tiaopi_b, "调皮", "icon_tiaopi_b"));
        emoticons.add(new EmoticonEntity(12, 78, R.drawable.icon_zhuakuang, R.drawable.icon_zhuakuang_b, "抓狂", "icon_zhuakuang_b"));
        emoticons.add(new EmoticonEntity(13, 76, R.drawable.icon_tuxue, R.drawable.icon_tuxue_b, "吐血", "icon_tuxue_b"));
        emoticons.add(new EmoticonEntity(14, 74, R.drawable.icon_penxue, R.drawable.icon_penxue_b, "喷血", "icon_penxue_b"));
        emoticons.add(new EmoticonEntity(15, 72, R.drawable.icon_hanxiao, R.drawable.icon_hanxiao_b, "憨笑", "icon_hanxiao_b"));
        emoticons.add(new EmoticonEntity(16, 70, R.drawable.icon_xiaoku, R.drawable.icon_xiaoku_b, "笑哭", "icon_xiaoku_b"));
        emoticons.add(new EmoticonEntity(17, 68, R.drawable.icon_touxiao, R.drawable.icon_touxiao_b, "偷笑", "icon_touxiao_b"));
        emoticons.add(new EmoticonEntity(18, 66, R.drawable.icon_yun, R.drawable.icon_yun_b, "晕", "icon_yun_b"));
        emoticons.add(new EmoticonEntity(19, 64, R.drawable.icon_shengqi, R.drawable.icon_shengqi_b, "生气", "icon_shengqi_b"));
        emoticons.add(new EmoticonEntity(20, 62, R.drawable.icon_ciya, R.drawable.icon_ciya_b, "呲牙", "icon_ciya_b"));
        emoticons.add(new EmoticonEntity(21, 60, R.drawable.icon_han, R.drawable.icon_han_b, "汗", "icon_han_b"));
        emoticons.add(new EmoticonEntity(22, 58, R.drawable.icon_heilian, R.drawable.icon_heilian_b, "黑脸", "icon_heilian_b"));
        emoticons.add(new EmoticonEntity(23, 56, R.drawable.icon_outu, R.drawable.icon_outu_b, "呕吐", "icon_outu_b"));
        emoticons.add(new EmoticonEntity(24, 54, R.drawable.icon_kouzhao, R.drawable.icon_kouzhao_b, "口罩", "icon_kouzhao_b"));

        //last emoticons
        JSONArray emoticonList = JSON.parseArray(AppPrefs.getNamedPrefs("emoticons").getString("list", "[]"));
        // A missing preference defaults to "[]", which parses to an empty array and skips straight
        // to the built-in fallback.
        if (emoticonList != null && emoticonList.size() > 0) {
            for (int i = 0; i < emoticonList.size(); i++) {
                JSONObject json = emoticonList.getJSONObject(i);
                // Empty objects in the saved array are skipped rather than turned into entries.
                if (!json.isEmpty()) {
                    EmoticonEntity emoticonEntity = new EmoticonEntity(json);
                    EMOTICONS.add(emoticonEntity);
                }
            }
            // When every saved object was empty, the stored list is reset to "[]" and its emojiV
            // to -1.
            if (EMOTICONS.size() == 0) {
                SharedPreferences.Editor editor = AppPrefs.getNamedPrefs("emoticons").edit();
                editor.putString("list", "[]");
                editor.putInt("emojiV", -1);
                editor.apply();
            } else {
                // Saved entries take their drawable ids from the built-in entry with the same
                // name.
                mergeResources(emoticons);
            }
        }

        // Runs when no saved list exists or none of its entries survived, so EMOTICONS always ends
        // class loading with at least the twenty-four built-ins.
        if (EMOTICONS.size() == 0) {
            EMOTICONS.addAll(emoticons);
        }
    }

    /**
     * For each entry, a valid url first clears both drawable ids. Then any built-in with an equal
     * name overwrites both ids, so a name match wins even over a url, and an unmatched url entry
     * ends with ids of 0. The search is linear over the built-ins for every entry.
     */
    public static void mergeResources(List<EmoticonEntity> emoticons) {
        for (int i = 0; i < EMOTICONS.size(); i++) {
            EmoticonEntity emoticonEntity = EMOTICONS.get(i);
            if (StringUtils.isValidText(emoticonEntity.getUrl())) {
                emoticonEntity.setResId(0);
                emoticonEntity.setBigResId(0);
            }

            for (int j = 0; j < emoticons.size(); j++) {
                EmoticonEntity tmp = emoticons.get(j);
                if (tmp.getName().equals(emoticonEntity.getName())) {
                    emoticonEntity.setResId(tmp.getResId());
                    emoticonEntity.setBigResId(tmp.getBigResId());
                    break;
                }
            }
        }
    }

    /**
     * 保存表情排序，和最新配置
     */
    public static void saveEmoticons(List<EmoticonEntity> list) {

        //update simple info
        outer:
        for (int x = 0; x < list.size(); x++) {
            // Each incoming entry updates the first local entry with the same name, then moves on.
            // Unmatched entries are appended only if their name is valid text. Appended entries
            // join the search for later items, so a repeated name in list updates the first copy
            // instead of adding a second.
            EmoticonEntity net = list.get(x);
            for (int y = 0; y < EMOTICONS.size(); y++) {
                EmoticonEntity local = EMOTICONS.get(y);
                if (net.getName().equals(local.getName())) {
                    local.updateEmoticon(net);
                    continue outer;
                }
            }
            if (StringUtils.isValidText(net.getName())) {
                EMOTICONS.add(net);
            }
        }

        //sort by weight
        Collections.sort(EMOTICONS, new Comparator<EmoticonEntity>() {
            @Override
            public int compare(EmoticonEntity o1, EmoticonEntity o2) {
                // The arguments are swapped to sort by descending weight. Collections.sort is
                // stable, so equal weights keep their merge order.
                return Integer.compare(o2.getWeight(), o1.getWeight());
            }
        });

        // The version is read from the appConfiger preferences and stored beside the list, pairing
        // the saved list with the version current at save time.
        int emojiVersion = AppPrefs.getNamedPrefs("appConfiger").getInt("emojiV", 0);
        SharedPreferences.Editor editor = AppPrefs.getNamedPrefs("emoticons").edit();
        // The whole merged list, built-ins included, is serialized with fastjson; apply writes to
        // disk asynchronously.
        editor.putString("list", JSON.toJSONString(EMOTICONS));
        editor.putInt("emojiV", emojiVersion);
        editor.apply();
    }
}
