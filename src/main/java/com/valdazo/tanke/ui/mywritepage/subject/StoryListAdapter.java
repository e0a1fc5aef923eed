/*
 * Adapter for a RecyclerView of drafts: a head row at position 0, one row per draft, and a
 * load-more footer after them; an empty or null list shows the head plus one empty-tips row.
 * Tapping a draft row toggles its selection. The click handler keeps selectedItems,
 * selectionCounter and each draft's selected index in step, renumbers the drafts above a removed
 * one, rebinds every row and reports the count. Each row gets status tags built from the draft's
 * status fields. renumberSelectedItems then assigns subject positions in tap order, continuing
 * from the value given to setSubjectIndex.
 */
package com.valdazo.tanke.ui.mywritepage.subject;

import app.util.ContentTextHelper;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.widget.BorderTextView;

import app.report.LoadMoreFooter;

import java.util.ArrayList;

import app.util.ThemeManager;
import app.util.TimeUtils;
import app.util.CommonUtils;

public class StoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fired when the head row's add text is tapped.
     */
    public interface OnAddClickListener {
        void onAddClick();
    }

    /**
     * Receives selectionCounter after every tap on a draft row.
     */
    public interface OnSelectionListener {
        void onSelectionChanged(int count);
    }

    /**
     * The footer type occurs only when items is non-empty.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_CONTENT = 2;

    /**
     * Null until setItems; addItems calls addAll on it, so setItems must come first.
     */
    public ArrayList<MyDraftDataModel> items;
    public Context context;

    public OnAddClickListener addListener;
    public OnSelectionListener selectionListener;
    /**
     * Selected drafts in tap order; their selected indices run from 1 to selectionCounter.
     */
    public ArrayList<MyDraftDataModel> selectedItems;
    /**
     * Raised on selection and lowered on deselection, so it tracks the size of selectedItems.
     */
    public int selectionCounter;
    /**
     * When needRenumber is set, later binds lower every order number above deselectThreshold by
     * one.
     */
    public boolean needRenumber;
    /**
     * Selected index of the draft most recently deselected.
     */
    public int deselectThreshold;
    /**
     * Either supplied through setFooterView or created once in onCreateViewHolder, disabled and
     * not clickable, and then reused.
     */
    public LoadMoreFooter footerView;
    /**
     * Each call to renumberSelectedItems advances this once per selected draft.
     */
    public int subjectIndex;
    /**
     * 0 shows the head's add text and 1 hides it; any other value leaves whatever visibility the
     * head view already had.
     */
    public int headMode;

    public StoryListAdapter(
            Context context,
            int headMode,
            OnAddClickListener addListener,
            OnSelectionListener selectionListener) {
        this.context = context;
        this.addListener = addListener;
        this.selectionListener = selectionListener;
        this.selectedItems = new ArrayList<>();
        this.headMode = headMode;
    }

    public static class HeadViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout addText;
        public TextView addTextView;
        public View divider;
        public TextView tipsText;

        public HeadViewHolder(View itemView) {
            super(itemView);
            addText = itemView.findViewById(R.id.rl_header);
            addTextView = itemView.findViewById(R.id.tv_story_add);
            divider = itemView.findViewById(R.id.divider_header);
            tipsText = itemView.findViewById(R.id.tv_add_tips);
        }
    }

    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView orderText;
        public TextView contentText;
        public TextView dateText;
        public TextView statusText;
        public TextView titleText;
        public View divider;
        public TextView emptyTipsText;
        public LinearLayout contentLayout;
        public LinearLayout tagContainer;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            orderText = itemView.findViewById(R.id.tv_selected_order);
            contentText = itemView.findViewById(R.id.tv_story_content);
            dateText = itemView.findViewById(R.id.tv_story_date);
            statusText = itemView.findViewById(R.id.tv_story_status);
            titleText = itemView.findViewById(R.id.tv_story_title);
            divider = itemView.findViewById(R.id.divider);
            emptyTipsText = itemView.findViewById(R.id.tv_empty_tips);
            contentLayout = itemView.findViewById(R.id.ll_content);
            tagContainer = itemView.findViewById(R.id.ll_tag_container);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView footerText;

        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 drafts: position 0 is the head, 1 to 3 are drafts, and 4 is the footer. With no
        // drafts, position 1 is a content row that shows the empty tips.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (items != null && !items.isEmpty() && position == items.size() + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_CONTENT;
        }
    }

    @Override
    public int getItemCount() {
        // Head plus footer, or head plus the empty-tips row, account for the extra 2.
        return items != null && !items.isEmpty()
                ? items.size() + 2 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unknown view type falls through to null.
        switch (viewType) {
            case TYPE_HEAD:
                return new HeadViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.item_story_list_head, parent, false));
            case TYPE_CONTENT:
                return new ContentViewHolder(LayoutInflater.from(context).inflate(
                        R.layout.item_story_list_content, parent, false));
            case TYPE_FOOTER:
                if (footerView == null) {
                    footerView = new LoadMoreFooter(context);
                    footerView.setEnabled(false);
                    footerView.setClickable(false);
                }
                return new FooterViewHolder(footerView);
        }
        return null;
    }

    /**
     * Called after addView, so the params were created by tagContainer; they are cast to
     * LinearLayout.LayoutParams and given a 6dp right margin.
     */
    private void applyRightMargin(BorderTextView stateView) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) stateView.getLayoutParams();
        params.rightMargin = CommonUtils.dpToPx(6.0F);
        stateView.setLayoutParams(params);
    }

    /**
     * A null status clears the text and gives no tag. Otherwise an ended draft shows the over
     * label, and the rest pick a label and color by status, with Published split by rcmdFlag 0, 1
     * and 2. Other rcmdFlag values give an empty label. The status text view always gets the color
     * and text, but a tag (stroke and font in the status color, fill blended at 0.1) is returned
     * only for a non-empty label.
     */
    public final BorderTextView buildStatusTag(MyDraftDataModel draft, TextView statusTextView) {
        if (draft.myDraftStatus == null) {
            statusTextView.setText("");
            return null;
        }

        String statusString;
        int statusColor;
        boolean isEnd = draft.getIsEnd();
        if (isEnd) {
            statusString = context.getResources().getString(R.string.subject_is_over);
            statusColor = R.color.mydraft_status_published;
        } else {
            switch (draft.myDraftStatus) {
                default:
                    statusString = context.getResources().getString(R.string.mydraft_status_draft);
                    statusColor = R.color.mydraft_status_draft;
                    break;
                case Stop:
                    statusString = context.getResources().getString(R.string.did_not_pass);
                    statusColor = R.color.mydraft_status_stop;
                    break;
                case WaitForReview:
                    statusString = context.getResources().getString(R.string.mydraft_status_waitforreview);
                    statusColor = R.color.mydraft_status_waitforreview;
                    break;
                case Published:
                    switch (draft.rcmdFlag) {
                        case 1:
                            statusString = context.getResources().getString(R.string.mydraft_status_rcmdflag);
                            statusColor = R.color.mydraft_status_published;
                            break;
                        case 0:
                            statusString = context.getResources().getString(R.string.mydraft_status_published);
                            statusColor = R.color.mydraft_status_published;
                            break;
                        case 2:
                            statusString = context.getResources().getString(R.string.article_already_publish);
                            statusColor = R.color.mydraft_status_published;
                            break;
                        default:
                            statusString = "";
                            statusColor = R.color.mydraft_status_published;
                            break;
                    }
                    break;
            }
        }
        // A positive endTime overrides every earlier choice with the formatted end-date label and
        // its own color.
        if (draft.endTime > 0) {
            statusString = String.format(CommonUtils.getString(R.string.mydraft_status_vip_time), TimeUtils.formatChineseDate(draft.endTime));
            statusColor = R.color.mydraft_status_vip_time;
        }
        statusTextView.setTextColor(context.getResources().getColor(statusColor));
        statusTextView.setText(statusString);

        // An empty label, from an unknown rcmdFlag, yields no tag.
        if (TextUtils.isEmpty(statusString)) return null;
        int strokeColor = context.getResources().getColor(statusColor);
        int fillColor = ContentTextHelper.blendAlphaColor(0.1f, strokeColor);
        return new BorderTextView(context)
                .setContent(statusString)
                .setStrokeColor(strokeColor)
                .setFontColor(strokeColor)
                .setFillColor(fillColor)
                .applyStyle();
    }

    /**
     * Recycled rows keep old tags, so the container is cleared first; the status tag comes first,
     * then the ad tag when getAdvertStatus() is 1.
     */
    public final void bindTags(MyDraftDataModel draft, ContentViewHolder holder) {
        holder.tagContainer.removeAllViews();
        BorderTextView stateView = buildStatusTag(draft, holder.statusText);
        if (stateView != null) {
            holder.tagContainer.addView(stateView);
            applyRightMargin(stateView);
        }
        if (draft.getAdvertStatus() == 1) {
            BorderTextView state = new BorderTextView(context)
                    .setContent("广告获益")
                    .setFontColor(Color.parseColor("#CC8919"))
                    .setStrokeColor(Color.parseColor("#CC8919"))
                    .setFillColor(Color.parseColor("#1aCC8919"))
                    .applyStyle();
            holder.tagContainer.addView(state);
        }
    }

    public final void bindContent(ContentViewHolder holder, int position) {
        // Position 0 is the head, so draft k sits at position k+1.
        MyDraftDataModel draft = items.get(position - 1);

        // The last draft row, where position equals items.size(), has no divider.
        holder.divider.setVisibility(position == items.size() ? View.GONE : View.VISIBLE);
        holder.divider.setBackgroundColor(ThemeManager.dividingLine);

        // A deselection has already moved the indices above the removed one down by one (the
        // click handler), so needRenumber stays false and the stored index is shown as it is.
        int selectedIndex = draft.getSelectedIndex();
        if (needRenumber && selectedIndex > deselectThreshold) {
            selectedIndex = selectedIndex - 1;
            draft.setSelectedIndex(selectedIndex);
        }
        // Unselected drafts hold -1 after a deselection, and any value of 0 or less clears the
        // badge.
        if (selectedIndex > 0) {
            holder.orderText.setText(String.valueOf(selectedIndex));
            holder.orderText.setSelected(true);
        } else {
            holder.orderText.setText("");
            holder.orderText.setSelected(false);
        }

        String brief = draft.getBrief();
        if (TextUtils.isEmpty(brief)) {
            holder.contentText.setVisibility(View.GONE);
        } else {
            holder.contentText.setText(brief);
            holder.contentText.setTextColor(ContentTextHelper.getCaptionColor());
            holder.contentText.setVisibility(View.VISIBLE);
        }

        holder.titleText.setText(draft.getTitle());
        holder.titleText.setTextColor(ContentTextHelper.getHintColor());

        // Falls back to a relative time built from addTime when there is no last-edit string.
        if (TextUtils.isEmpty(draft.getLastEditTimeString())) {
            holder.dateText.setText(TimeUtils.relativeTimeAgo(draft.addTime));
        } else {
            holder.dateText.setText(draft.getLastEditTimeString());
        }

        holder.dateText.setTextColor(ContentTextHelper.getFaintColor());

        bindTags(draft, holder);

        // Example: A=1, B=2, C=3 selected; tapping B sets the threshold to 2, removes B with index
        // -1, moves C to 2, and leaves the counter at 2. Selecting a draft gives it the
        // incremented counter as its index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedItems.contains(draft)) {
                    deselectThreshold = draft.getSelectedIndex();
                    selectedItems.remove(draft);
                    draft.setSelectedIndex(-1);
                    for (MyDraftDataModel selected : selectedItems) {
                        if (selected.getSelectedIndex() > deselectThreshold) {
                            selected.setSelectedIndex(selected.getSelectedIndex() - 1);
                        }
                    }
                    selectionCounter--;
                    needRenumber = false;
                } else {
                    selectionCounter++;
                    draft.setSelectedIndex(selectionCounter);
                    selectedItems.add(draft);
                    needRenumber = false;
                }
                // Rebinds every row so that the renumbering after a deselection is shown.
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectionCounter);
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The head is rebound in full each time: a 20dp add icon, the add click, theme colors and
        // the headMode visibility.
        if (holder instanceof HeadViewHolder) {
            Drawable icon = context.getResources().getDrawable(R.drawable.icon_subject_new);
            icon.setBounds(0, 0, CommonUtils.dpToPx(20.0F), CommonUtils.dpToPx(20.0F));
            ((HeadViewHolder) holder).addTextView.setCompoundDrawables(icon, null, null, null);
            ((HeadViewHolder) holder).addTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addListener != null) {
                        addListener.onAddClick();
                    }
                }
            });
            ((HeadViewHolder) holder).addText.setBackgroundColor(ContentTextHelper.getInputBgColor());
            ((HeadViewHolder) holder).divider.setBackgroundColor(ContentTextHelper.getCardBgColor());
            ((HeadViewHolder) holder).tipsText.setTextColor(ContentTextHelper.getTertiaryColor());
            switch (headMode) {
                case 0:
                    ((HeadViewHolder) holder).addTextView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    ((HeadViewHolder) holder).addTextView.setVisibility(View.GONE);
                    break;
            }
        } else if (holder instanceof ContentViewHolder) {
            // The one content row of an empty list hides the draft layout and shows the empty tips
            // instead.
            if (items == null || items.isEmpty()) {
                ((ContentViewHolder) holder).contentLayout.setVisibility(View.GONE);
                ((ContentViewHolder) holder).emptyTipsText.setVisibility(View.VISIBLE);
                ((ContentViewHolder) holder).divider.setVisibility(View.GONE);
                ((ContentViewHolder) holder).emptyTipsText.setTextColor(ContentTextHelper.getSeparatorColor());
            } else {
                ((ContentViewHolder) holder).contentLayout.setVisibility(View.VISIBLE);
                ((ContentViewHolder) holder).emptyTipsText.setVisibility(View.GONE);
                ((ContentViewHolder) holder).divider.setVisibility(View.VISIBLE);
                bindContent((ContentViewHolder) holder, position);
            }
            // A fresh selector background is set on every content row, empty or not.
            Drawable drawable = ThemeManager.createSelector();
            holder.itemView.setBackgroundDrawable(drawable);
        }
    }

    /**
     * Appends to the existing list and rebinds all rows; selection state is kept.
     */
    public void addItems(ArrayList<MyDraftDataModel> itemList) {
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Example: subjectIndex 5 with two selected drafts gives them 6 and 7 in tap order and leaves
     * subjectIndex at 7, so a second call continues from 8. Returns the adapter's own
     * selectedItems list.
     */
    public ArrayList<MyDraftDataModel> renumberSelectedItems() {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            for (int x = 0; x < selectedItems.size(); x++) {
                MyDraftDataModel draft = selectedItems.get(x);
                draft.setIndexInSubject(++subjectIndex);
            }
        }
        return selectedItems;
    }

    /**
     * Replaces the list reference and rebinds without clearing the selection fields.
     */
    public void setItems(ArrayList<MyDraftDataModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Takes effect only if called before the first footer holder is created, since
     * onCreateViewHolder builds its own footer only when this is null.
     */
    public void setFooterView(LoadMoreFooter footerView) {
        this.footerView = footerView;
    }

    /**
     * Starting value for the next renumberSelectedItems call.
     */
    public void setSubjectIndex(int subjectIndex) {
        this.subjectIndex = subjectIndex;
    }

}
