/*
 * Keeps its own copy of the dialog list, filled by update, and builds a card view for each
 * position, reusing convertView when one is given. Each bind sets the title, the tags joined into
 * one hashtag line, the cover through Glide and the ThemeManager colours. A tap opens the story's
 * article.
 */
package com.valdazo.tanke.ui.mainchoice.newuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotTag;
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotDialogModel;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;

/**
 * The dialog stories of the new-user page as cards (SwitchCardView shows one at a time): each with
 * its cover, title and tags; a card's tap opens its story as the dialogs list does.
 */
public class DialogCardAdapter extends BaseAdapter {

    private final Context context;
    /**
     * update copies into this list, so later changes to the caller's list do not reach the cards.
     */
    private final List<HotDialogModel> dialogs = new ArrayList<>();
    private int startPosition;

    public DialogCardAdapter(Context context) {
        this.context = context;
    }

    /** Shows the dialogs, the card at start first; refresh redraws the cards at once. */
    public void update(List<HotDialogModel> dialogs, int start, boolean refresh) {
        this.dialogs.clear();
        this.dialogs.addAll(dialogs);
        // The start is only stored for getStartPosition; the adapter's own positions still begin
        // at 0.
        this.startPosition = start;
        // Without refresh the new data is held but not drawn until notifyDataSetChanged is called.
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    public int getStartPosition() {
        return startPosition;
    }

    @Override
    public int getCount() {
        return dialogs.size();
    }

    @Override
    public HotDialogModel getItem(int position) {
        return dialogs.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow a dialog across update calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View card = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_new_user_dialog_card, parent, false);
        final HotDialogModel dialog = getItem(position);
        ((TextView) card.findViewById(R.id.tv_dialog_card_title)).setText(dialog.getTitle());
        StringBuilder tags = new StringBuilder();
        if (dialog.getTagList() != null) {
            for (HotTag tag : dialog.getTagList()) {
                // The first tag gets "#" and each later one two spaces and "#": tags A and B give
                // "#A  #B". A null tag list leaves the line empty.
                tags.append(tags.length() > 0 ? "  #" : "#").append(tag.getTagName());
            }
        }
        ((TextView) card.findViewById(R.id.tv_dialog_card_tags)).setText(tags);
        Glide.with(context).load(dialog.getCoverLink()).into((ImageView) card.findViewById(R.id.iv_dialog_card_cover));
        // Colours are set on every bind, so a redraw after a theme change picks up the new
        // ThemeManager values.
        card.setBackgroundColor(ThemeManager.cardBgColor);
        ((TextView) card.findViewById(R.id.tv_dialog_card_title)).setTextColor(ThemeManager.primaryTextColor);
        ((TextView) card.findViewById(R.id.tv_dialog_card_tags)).setTextColor(ThemeManager.secondaryTextColor);
        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer articleId = dialog.getArticleId();
                // A null or non-positive article id ignores the tap.
                if (articleId != null && articleId > 0) {
                    CommonUtils.openArticle(context, articleId, 0, null);
                }
            }
        });
        return card;
    }
}
