/*
 * A HashMap of TagsClick event parameters, filled in the constructor with Source, TagsId and
 * Status ("进行中话题" when inProgress, else "普通话题"), with the same values also kept as final fields.
 */
package app.util;

import java.util.HashMap;

public class TagAnalyticsParams extends HashMap<String, String> {
        public final String source;
        public final int tagId;
        public final boolean inProgress;

        public TagAnalyticsParams(String source, int tagId, boolean inProgress) {
            this.source = source;
            this.tagId = tagId;
            this.inProgress = inProgress;
            put("Source", source);
            put("TagsId", String.valueOf(tagId));
            put("Status", inProgress ? "进行中话题" : "普通话题");
        }
    }
