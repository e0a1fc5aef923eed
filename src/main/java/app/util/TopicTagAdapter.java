/*
 * Adapter for a TagLayout of topics: getView builds a TopicTag per topic, and each click logs a
 * TagsClick event through TagAnalyticsParams when source is non-empty, then opens the topic.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.talbezo.tanke.bean.TopicModel;
import com.valdazo.tanke.widget.TopicTag;

import app.model2.EventTracker;
import com.reyzarc.taglayout.TagLayout;

import java.util.List;

public class TopicTagAdapter extends com.reyzarc.taglayout.TagAdapter<TopicModel> {

        public final Context context;
        public final String source;

        public TopicTagAdapter(List<TopicModel> mItem, Context context, String source) {
            super(mItem);  // 话题列表
            this.context = context;
            this.source = source;  // 埋点来源
        }

        @Override
        public View getView(TagLayout parent, TopicModel datas, int pos) {
            return new TopicTag(context).bindModel(datas).setOnTagListener((topicId,inProgress) ->
                onTopicTagClick(source, context, topicId, inProgress));
        }

        /**
         * source and context come from the adapter's own fields; an empty source skips only the
         * logging, never the navigation.
         */
        public final void onTopicTagClick(String source, Context context, int topicId, boolean inProgress) {
            if (!TextUtils.isEmpty(source)) {
                EventTracker.logEventWithParams("TagsClick", new TagAnalyticsParams(source, topicId, inProgress));
            }
            Navigator.openTopicWithResult(context, topicId);
        }
    }
