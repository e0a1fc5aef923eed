/*
 * Shows hot topics as a vertical list of ItemFollowCard views. setData rebuilds the cards from
 * TopicDetailModel entries and keeps them in cards. updateFollowStates later walks that list to
 * push follow changes into the cards on screen, and tapping a card logs the topic and opens it
 * through Navigator.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.TopicDetailModel;
import com.valdazo.tanke.ui.topic.ItemFollowCard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model2.EventTracker;
import app.util.Navigator;

public class SearchHotTopicsView extends RelativeLayout {

    /**
     * Mirrors the cards in rootLayout; setData clears both together.
     */
    public ArrayList<ItemFollowCard> cards = new ArrayList<>();

    public LinearLayout rootLayout;

    public SearchHotTopicsView(Context context) {
        super(context);
        initViews();
    }

    public SearchHotTopicsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_hot_topics_view, this);
        rootLayout = findViewById(R.id.ll_hot_topics_root);
    }

    public void onDetach() {

    }

    /**
     * 根据关注状态更新已经显示的卡片
     * @param keyIsFollowValueMap Map<Integer, Boolean> 话题id: 是否关注
     */
    public void updateFollowStates(HashMap<Integer, Boolean> keyIsFollowValueMap) {
        // Each entry is checked against every card, so every card with a matching tag id is
        // updated and ids with no card are ignored.
        for (Map.Entry<Integer, Boolean> entry : keyIsFollowValueMap.entrySet()) {
            int id = entry.getKey();
            boolean isFollow = entry.getValue();
            for (ItemFollowCard card : cards) {
                if (card.getTagId() == id) {
                    card.setFollowedAndRefresh(isFollow);
                }
            }
        }
    }

    public void setData(List<TopicDetailModel> models) {
        rootLayout.removeAllViews();
        cards.clear();
        for (TopicDetailModel model : models) {
            ItemFollowCard card = new ItemFollowCard(getContext());
            card.setTopic(model);
            // Every card, not only the final one, is marked as last.
            card.setLastItem(true);
            card.bind();
            rootLayout.addView(card);
            cards.add(card);
            // The listener is attached after bind and after the card has been added to the layout.
            card.setListener(new ItemFollowCard.FollowListener() {
                @Override
                public void onFollowChanged(int position, TopicDetailModel model) {

                }

                @Override
                public void onItemClick(int position, final TopicDetailModel topic) {
                    if (topic != null) {
                        HashMap<String, String> params = new HashMap<String, String>() {{
                            put("TagsId", String.valueOf(topic.getTagId()));
                            // A topic counts as in progress when its writing-activity flag is 1
                            // and its end time, compared in milliseconds, is still ahead of the
                            // current clock.
                            put("Status", topic.getIsWritingActivity() == 1 && topic.getWaEndTime() > System.currentTimeMillis() ? "进行中话题" : "普通话题");
                        }};
                        EventTracker.logEventWithParams("TagsClick", params);
                        Navigator.openTopicWithResult(getContext(), topic.getTagId());
                        // The new-story flag is cleared on the model after navigation; the card is
                        // not rebound here.
                        topic.setHasNewStory(0);
                    }
                }
            });
        }
    }
}
