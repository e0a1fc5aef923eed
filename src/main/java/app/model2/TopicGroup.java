/*
 * Groups TopicDetailModel entries under an integer type; topics may be null until it is set or
 * until addTopics creates the list.
 */
package app.model2;

import com.talbezo.tanke.bean.TopicDetailModel;

import java.util.ArrayList;
import java.util.List;

public class TopicGroup {
    public List<TopicDetailModel> topics;
    public int type;

    public TopicGroup(int type) {
        this.type = type;
    }

    public TopicGroup(int type, List<TopicDetailModel> topics) {
        this.type = type;
        this.topics = topics;
    }

    /**
     * Creates the list on the first add and appends in order. A null argument throws from addAll,
     * and after the two-argument constructor the caller's list itself is appended to.
     */
    public void addTopics(List<TopicDetailModel> topics) {
        if (this.topics == null) {
            this.topics = new ArrayList();
        }
        this.topics.addAll(topics);
    }

    public List<TopicDetailModel> getTopics() {
        return topics;
    }

    public void setTopics(List<TopicDetailModel> topics) {
        this.topics = topics;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
