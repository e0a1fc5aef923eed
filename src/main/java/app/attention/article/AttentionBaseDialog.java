package app.attention.article;

import com.valdazo.tanke.ui.attention.mainAttention.item.AttentionItemHeader;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;

import app.report.PopupController;
import app.util.EventTracker;

/**
 * Base of the follow-feed cards built by the attention adapters: it keeps the card's header row,
 * the model bound at the last setPosition and the tab of the list the card is shown in.
 */
public abstract class AttentionBaseDialog implements PopupController {

    /** The card's header row, handed over by each card when it wires its views. */
    public AttentionItemHeader header;
    /** The model bound at the last setPosition; null until a card binds one. */
    public AttentionModel attentionModel;
    /** Tab of the list showing the card; -1 until the adapter sets it. */
    public int tabIndex = -1;

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    public void setModel(AttentionModel model) {
        attentionModel = model;
    }

    /**
     * Cards that only restyle their views override refreshTheme; the others override applyThemeColors.
     */
    @Override
    public void applyThemeColors() {
        refreshTheme();
    }

    public void refreshTheme() {
    }

    /**
     * A tap that opens the card's content: the opened article is reported as read from the
     * follow channel (channel id 10).
     */
    public void onItemClick() {
        EventTracker.channelId = 10;
    }
}
