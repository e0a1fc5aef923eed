package app.model2;

import java.util.ArrayList;
import java.util.List;

import c2.a_2;
import c2.b_2;
import c2.d_2;

public class ReportParser {

    public List<ReportGroup> groups;

    /**
     * Parses at once, so groups is ready after construction.
     */
    public ReportParser(String reportJson) {
        parse(reportJson);
    }

    /**
     * groups is replaced by a new list on every call, discarding earlier results. A missing
     * objectItems array gives an empty list.
     */
    public final void parse(String jsonString) {
        d_2 contents = a_2.m(jsonString);
        b_2  objectItems = contents.m0("objectItems");
        groups = new ArrayList();
        if (objectItems != null) {
            for (int i = 0; i < objectItems.size(); i++) {
                d_2 groupJson = objectItems.n0(i);
                ReportGroup g = new ReportGroup();
                // Null entries are skipped and add no group.
                if (groupJson != null) {
                    List<ReportItem> items = new ArrayList<ReportItem> ();
                    int objectType = groupJson.k0("objectType");
                    b_2 reportItems = groupJson.m0("reportItems");
                    if (reportItems != null) {
                        for (int j = 0; j < reportItems.size(); j++) {
                            d_2 itemJson = reportItems.n0(j);
                            if (itemJson != null) {
                                String name = itemJson.u0("reportName");
                                // The count comes from the reportType key.
                                int count = itemJson.l0("reportType");
                                ReportItem item = new ReportItem();
                                item.setName(name);
                                item.setCount(count);
                                items.add(item);
                            }
                        }
                        // These setters run only when reportItems exists. Otherwise the group is
                        // still added, with objectType 0 and items null.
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
