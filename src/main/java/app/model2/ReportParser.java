/*
 * Turns a JSON string into a list of ReportGroup objects, parsing eagerly in the constructor. It
 * reads the objectItems array and makes a group for each non-null element, then a ReportItem
 * inside that group for each non-null reportItems entry.
 */
package app.model2;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class ReportParser {

    public List<ReportGroup> groups;

    public ReportParser(String reportJson) {
        parse(reportJson);
    }

    public final void parse(String jsonString) {
        // Malformed input makes parsing throw, so the constructor fails before groups is assigned.
        JSONObject contents = JSON.parseObject(jsonString);
        JSONArray  objectItems = contents.getJSONArray("objectItems");
        // groups is replaced rather than appended to, so calling parse again discards earlier
        // results. With no objectItems the list is empty rather than null.
        groups = new ArrayList();
        if (objectItems != null) {
            for (int i = 0; i < objectItems.size(); i++) {
                JSONObject groupJson = objectItems.getJSONObject(i);
                ReportGroup g = new ReportGroup();
                if (groupJson != null) {
                    List<ReportItem> items = new ArrayList<ReportItem> ();
                    int objectType = groupJson.getIntValue("objectType");
                    JSONArray reportItems = groupJson.getJSONArray("reportItems");
                    // objectType and items are set only when reportItems exists. Otherwise the
                    // group is still added, with objectType 0 and items null.
                    if (reportItems != null) {
                        for (int j = 0; j < reportItems.size(); j++) {
                            JSONObject itemJson = reportItems.getJSONObject(j);
                            if (itemJson != null) {
                                String name = itemJson.getString("reportName");
                                int count = itemJson.getIntValue("reportType");
                                ReportItem item = new ReportItem();
                                item.setName(name);
                                item.setCount(count);
                                items.add(item);
                            }
                        }
                        g.setObjectType(objectType);
                        g.setItems(items);
                    }
                    groups.add(g);
                }
            }
        }
    }

    public List<ReportGroup> getGroups() {
        return groups;
    }
}
