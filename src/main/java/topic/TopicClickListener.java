/*
 * Callback that receives a clicked topic's details and the page it came from.
 */
package topic;

import com.talbezo.tanke.bean.TopicDetailModel;

public interface TopicClickListener {
    void onTopicClick(TopicDetailModel topicDetailModel, String fromPage);
}
