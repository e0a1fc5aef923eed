/*
 * Models one rank parsed from a fastjson object: ids, weight, type, category, name and a list of
 * day tabs. It also carries the selected and highlighted flags and the child list that
 * RankCategoryView and RankChildItemView read to choose colors and visibility. compareTo orders
 * ranks by ascending weight. The name is returned in traditional form when the app-wide
 * traditional-language flag is on, converted through ChineseUtils.
 */
package app.rank;

import com.talbezo.tanke.app.TankeApplication;

import java.util.ArrayList;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import app.util.ChineseUtils;
import app.util.StringUtils;

/**
 * Raw Comparable: compareTo casts its argument, so comparing with anything but a RankItem throws
 * ClassCastException.
 */
public class RankItem implements Comparable{

    public String name;
    public String traditionalName;
    public String subtitle;
    public int rankId;
    public int weight;
    public int categoryId;
    public int type;
    public ArrayList<RankDayTab> dayTabs;
    public int parentRankId;
    public ArrayList<RankItem> children;
    public boolean selected;//选中
    /**
     * Selected and highlighted are set from outside; the views check selected first, so it wins
     * when both are true.
     */
    public boolean highlighted;
    /**
     * 0 when parentRankId is 0 and 1 otherwise; it stays 0 when the JSON has no parentRankId key.
     */
    public int parentFlag;



    /**
     * All keys are read inside one try block, so an exception keeps the fields set before it and
     * skips every later key, including the tabs. A null object leaves all defaults.
     */
    public RankItem(JSONObject jData) {
        if (jData == null) {
            return;
        }
        try {
            if (jData.containsKey("rankId")) {
                this.rankId = jData.getIntValue("rankId");
            }
            if (jData.containsKey("parentRankId")) {
               this.parentRankId = jData.getIntValue("parentRankId");
               // For example, parentRankId 12 gives parentFlag 1, and parentRankId 0 gives 0.
               if (parentRankId==0){
                   parentFlag=0;
               }else {
                   parentFlag=1;
               }
            }

            if (jData.containsKey("weight")) {
                this.weight = jData.getIntValue("weight");
            }
            if (jData.containsKey("type")) {
               this.type = jData.getIntValue("type");
            }
            if (jData.containsKey("categoryId")) {
                this.categoryId = jData.getIntValue("categoryId");
            }

            if (jData.containsKey("rankName")) {
                // Goes through setName so that traditionalName is filled at once when the
                // traditional flag is on.
                this.setName(StringUtils.getStringOrEmpty(jData, "rankName"));
            }



            if (jData.containsKey("rankTab")) {
                JSONArray array = jData.getJSONArray("rankTab");
                if (array != null) {
                    // The index is the array position, counting null entries: for entries [tab,
                    // null, tab] the two tabs get indexes 0 and 2. dayTabs stays null when the
                    // array is empty or holds only nulls.
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject tabJson = array.getJSONObject(i);
                        if (tabJson != null) {
                            String dayOffset=tabJson.getString("dayOffset");
                            tabJson.getString("num");
                            String rankTabName=tabJson.getString("rankTabName");//分页名称
                            RankDayTab dayTab=new RankDayTab(dayOffset,i,rankTabName);
                            if (dayTabs==null){
                                dayTabs=new ArrayList<>();
                            }
                            dayTabs.add(dayTab);
                        }
                    }
                }
            }



        } catch (Exception e) {

        }
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getParentFlag() {
        return parentFlag;
    }

    public ArrayList<RankDayTab> getDayTabs() {
        return dayTabs;
    }

    /**
     * Ascending by weight: for example weight 3 against 5 gives -1, and equal weights give 0.
     */
    @Override
    public int compareTo(Object another) {
        int anotherVal = ((RankItem) another).getWeight();
        if (weight < anotherVal)
            return -1;
        else if (weight > anotherVal)
            return 1;
        else
            return 0;
    }

    public int getParentRankId() {
        return parentRankId;
    }

    public int getType() {
        return type;
    }
    /**
     * Never returns null. The constructor does not read a subtitle, so only setSubtitle fills it.
     */
    public String getSubtitle() {
        if (subtitle==null){
            return "";
        }
        return subtitle;
    }
    public int getRankId() {
        return rankId;
    }

    /**
     * With the traditional flag on, this returns traditionalName. That field is filled by setName
     * if the flag was already on; otherwise it is converted here.
     */
    public String getName() {
        if (TankeApplication.isTraditionalLanguage) {
            if (this.traditionalName == null && this.name != null) {
                this.traditionalName = ChineseUtils.toTraditional(this.name);
            }
            return this.traditionalName;
        }
        return this.name;
    }

    /**
     * Returns the stored list itself, and the constructor never fills it, so it is null until
     * setChildren is called.
     */
    public ArrayList<RankItem> getChildren() {
        return children;
    }

    public int getWeight() {
        return weight;
    }
    public boolean isHighlighted() {
        return highlighted;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setParentFlag(int parentFlag) {
        this.parentFlag = parentFlag;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setDayTabs(ArrayList<RankDayTab> dayTabs) {
        this.dayTabs = dayTabs;
    }

    public void setParentRankId(int parentRankId) {
        this.parentRankId = parentRankId;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    /**
     * With the flag on, the traditional form is computed here and then reused by getName without
     * converting again.
     */
    public void setName(String name) {
        this.name = name;
        if (TankeApplication.isTraditionalLanguage) {
            this.traditionalName= ChineseUtils.toTraditional(name);
        }
    }

    public void setChildren(ArrayList<RankItem> children) {
        this.children = children;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }
}
