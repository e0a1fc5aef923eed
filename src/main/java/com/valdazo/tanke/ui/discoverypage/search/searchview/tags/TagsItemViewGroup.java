/*
 * Shows one tag group as a titled grid of tag cells, three to a row, and tracks which tags the
 * user has picked. Picks are kept in two lists: the static selectedTags list is shared by every
 * instance, and selectedLocal holds only this group's picks. setPosition does the binding. It
 * picks a group by index, clears the old rows, and rebuilds this group's picks from the shared
 * list and from the alreadySelected names. It then sets the title and limit, and builds rows with
 * click handlers. A click either goes to an outside OnTagClickListener or toggles the pick
 * locally, within the limit from isMaxReached. The title and the host TagsActivity count button
 * are then refreshed.
 */
package com.valdazo.tanke.ui.discoverypage.search.searchview.tags;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mywritepage.DraftManager;

import app.report.PopupController;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.StringUtils;
import app.util.ThemeManager;

import com.valdazo.tanke.widget.TopicTag.OnTagClickListener;
import app.tags.TagGroup;

public class TagsItemViewGroup extends LinearLayout implements PopupController {

    public TextView titleView;
    public List<TextView> textViews;
    public List<ImageView> imageViews;
    public List<TextView> selectedTextViews;
    public View divisionView;
    public LinearLayout itemContainer;
    public LinearLayout rootLayout;

    public Context context;
    public LayoutInflater inflater;
    public List<TagGroup> tagGroups;
    public TagGroup tagGroup;
    /**
     * Default cap of 5. updateTitle replaces it with the group's getSelectedIndex() when that is
     * positive.
     */
    public int maxCount = 5;
    /**
     * Tag names to preselect. setPosition reads them, so they must be set before it runs.
     */
    public String[] alreadySelected;
    /**
     * Match count from the most recent restore call run in setPosition. It is shown as the first
     * number in the title.
     */
    public int alreadySelectedCount;
    public OnTagClickListener tagClickListener;
    public boolean lastRowReached;
    /**
     * Shared by all instances and kept until clearSelected, so picks survive across groups and
     * rebinds.
     */
    public static ArrayList<TagItemModel> selectedTags;
    public ArrayList<TagItemModel> selectedLocal;
    public boolean hasLimit;
    /**
     * Index into textViews of the most recently selected cell, or -1. The swap in the click
     * handler reads it.
     */
    public int selectedPosition = -1;
    public boolean hasExternalGroups;

    /**
     * A null group list becomes an empty one, so setPosition binds nothing.
     */
    public TagsItemViewGroup(Context context, List<TagGroup> tagGroups, List<TagItemModel> selected, OnTagClickListener tagClickListener) {
        super(context);

        if (tagGroups == null) {
            this.tagGroups = new ArrayList<>();
        } else {
            hasExternalGroups = true;
            this.tagGroups = tagGroups;
        }
        this.tagClickListener = tagClickListener;

        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        // Draft-based reordering happens only while nothing is picked yet.
        if (selectedTags.size() == 0) {
            syncTagOrder();
        }
        selectedLocal = new ArrayList<>();

        initViews(context);
    }

    /**
     * Loops over the latest draft's tag ids in array order. For each id, it finds the first group
     * holding a matching item and moves that item to the front of the group's list, then stops
     * searching for that id. Later ids are moved after earlier ones, so the last draft id ends up
     * first. For example, ids [7, 3] and items [a(3), b(5), c(7)] become [c, a, b] and then [a, c,
     * b]. Any exception is printed and ignored.
     */
    public final void syncTagOrder() {
        try {
            DraftManager draftManager = new DraftManager(context);
            int[] tags = draftManager.getLatestDraftTagIds();
            for (int tag : tags) {
                if (tagGroups != null) {
                    for (TagGroup g : tagGroups) {
                        if (g == null)
                            continue;
                        boolean isMatch = false;
                        for (int i = 0; i < g.getItems().size(); i++) {
                            TagItemModel item = g.getItems().get(i);
                            if (item == null)
                                continue;
                            if (item.getTagId() == tag) {
                                g.getItems().remove(i);
                                g.getItems().add(0, item);
                                isMatch = true;
                                break;
                            }
                        }
                        if (isMatch) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the shared picks, creating the list if it does not exist yet.
     */
    public static void clearSelected() {
        if (selectedTags != null)
            selectedTags.clear();
        else
            selectedTags = new ArrayList<>();

    }

    /**
     * Only checked when the bound group's isSelected() is true, the same flag that adds the marker
     * to the title. In that case, this group must have between 1 and maxCount picks. For example,
     * with maxCount 3, 0 picks gives false and 2 picks gives true. An unflagged group always gives
     * true.
     */
    public boolean canSubmit() {
        boolean can = true;
        if (tagGroup != null && tagGroup.isSelected()) {
            if (selectedLocal != null && (selectedLocal.size() > maxCount || selectedLocal.size() <= 0)) {
                can = false;
            }
        }
        return can;
    }

    /**
     * Inflation-only path: tagGroups and selectedLocal stay null, so setPosition binds nothing.
     */
    public TagsItemViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Inflates the cell layout into this LinearLayout itself, so the findViewById calls below
        // search this view's children.
        inflater.inflate(R.layout.item_cell_tags_page, this);

        titleView = findViewById(R.id.tv_item_tags_page_title);
        itemContainer = findViewById(R.id.ll_item_tags_page);
        divisionView = findViewById(R.id.v_item_tags_division);
        rootLayout = findViewById(R.id.ll_item_cell_tags_root);

        selectedTextViews = new ArrayList<>();
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();
        lastRowReached = false;
    }

    /**
     * 判断已选中的数量是否达到上限，maxCount 为 -1 时不限制
     *
     * @return boolean
     */
    public final boolean isMaxReached() {
        // With a group limit, this group's own picks are compared with maxCount. Without one, the
        // shared total is compared with the default 5. For example, with no limit and 5 tags
        // picked across all groups, this returns true.
        if (hasLimit) {
            if (maxCount == -1)
                return false;
            else {
                if (selectedLocal != null) {
                    return selectedLocal.size() >= maxCount;
                } else {
                    return false;
                }
            }
        } else {
            if (selectedTags != null) {
                return selectedTags.size() >= maxCount;
            } else {
                return false;
            }
        }
    }

    public final void setTagStyle(boolean selected, TextView textView) {
        if (textView != null) {
            // Display type 1 uses dark green text on a translucent fill with 19dp corners for
            // selected tags. Other types use the gradient from getTagBackground(true). The
            // unselected style is the same in both.
            if (TagsActivity.displayType == 1) {
                if (selected) {
                    textView.setTextColor(ThemeManager.darkGreen);
                    textView.setBackgroundDrawable(
                            ThemeManager.createSolidStrokeDrawable(Color.parseColor("#240EC2A7"), 0, 0, CommonUtils.dpToPx(19.0F))
                    );
                } else {
                    textView.setBackgroundDrawable(getTagBackground(false));
                    textView.setTextColor(ThemeManager.colorKAllTags);
                }
            } else {
                if (selected) {
                    textView.setTextColor(ThemeManager.ffto22);
                    textView.setBackgroundDrawable(getTagBackground(true));
                } else {
                    textView.setBackgroundDrawable(getTagBackground(false));
                    textView.setTextColor(ThemeManager.colorKAllTags);
                }
            }

        }
    }

    /**
     * Removes the first entry whose tag id matches. If none matches, the loop ends with i equal to
     * the size and nothing is removed. Callers use it when equals-based indexOf fails on a
     * different object with the same id.
     */
    public final void removeTag(TagItemModel selectedTag, List<TagItemModel> selected) {
        if (null == selected || null == selectedTag) {
            return;
        }
        int i;
        for (i = 0; i < selected.size(); i++) {
            TagItemModel tagItemModel = selected.get(i);
            if (tagItemModel != null && tagItemModel.getTagId() == selectedTag.getTagId()) {
                break;
            }
        }

        if (i != -1 && i < selected.size()) {
            selected.remove(i);
        }
    }


    @Override
    public void applyThemeColors() {

        if (divisionView != null)
            divisionView.setBackgroundColor(ThemeManager.dividingLine);

        if (titleView != null)
            titleView.setTextColor(ThemeManager.textBlack);

        if (textViews != null) {
            for (TextView textView : textViews) {
                setTagStyle(false, textView);
            }
            // Selected views are styled after all views, so their selected style overrides the
            // unselected one just applied.
            for (TextView textView : selectedTextViews) {
                setTagStyle(true, textView);
            }
        }

        if (rootLayout != null)
            rootLayout.setBackgroundColor(ThemeManager.bgWhite);
    }

    @Override
    public void hide() {

    }

    @Override
    public View getConvertView() {
        return this;
    }

    @Override
    public void setPosition(final int position) {

        // This call sets the title, divider and root colors.
        applyThemeColors();

        if (itemContainer != null) {
            // Resets everything from the previous bind so rows do not stack, and so selectedLocal
            // is rebuilt by the restore calls below.
            itemContainer.removeAllViews();
        }
        if (textViews != null) {
            textViews.clear();
        }
        if (imageViews != null) {
            imageViews.clear();
        }
        if (selectedLocal != null) {
            selectedLocal.clear();
        }

        // An out-of-range position leaves the container empty.
        if (tagGroups != null && position < tagGroups.size()) {
            tagGroup = tagGroups.get(position);
            if (tagGroup == null) {
                return;
            }

            if (selectedTags.size() != 0) {
                restoreSelected(tagGroup.getItems(), selectedTags);
            }
            if (alreadySelected != null && alreadySelected.length != 0) {
                // Name matches are also added to the shared list, skipping duplicates by id.
                restoreSelectedByName(tagGroup.getItems(), alreadySelected);
            }

            // Must run before any click, because it sets maxCount and hasLimit, which isMaxReached
            // and canSubmit read.
            updateTitle(tagGroup, alreadySelectedCount);
            List<TagItemModel> items = tagGroup.getItems();
            if (items != null) {
                int linesCount = countRows(items.size());
                // Number of items on the last row. For example, 7 items gives 3 rows and 7 - 2*3 =
                // 1 item on the last row. 6 items gives 2 rows with 3 on the last.
                int toJ = items.size() - (linesCount - 1) * 3;

                for (int i = 0; i < linesCount; i++) {
                    // Each row supplies parallel lists of text and check-image cells.
                    TagsItemSingleLineViewGroup flowLayout = new TagsItemSingleLineViewGroup(context);
                    itemContainer.addView(flowLayout);

                    List<TextView> currentRowTextViews = flowLayout.getTextViewList();
                    final List<ImageView> currentRowImageViews = flowLayout.getImageViewList();
                    lastRowReached = i == linesCount - 1;
                    int toK = currentRowImageViews.size();
                    // k is the item index for cell j of row i. For example, row 2, cell 1 maps to
                    // k = 7.
                    for (int j = 0, k = i * 3 + j; j < toK; j++, k = i * 3 + j) {
                        // On the last row, the cells past the remaining items are made INVISIBLE,
                        // which keeps their space, and binding ends here. With 7 items, cells 1
                        // onward of row 3 are hidden.
                        if (lastRowReached) {
                            if (j + 1 > toJ) {
                                for (; j < toK; j++) {
                                    currentRowTextViews.get(j).setVisibility(INVISIBLE);
                                }
                                lastRowReached = false;
                                return;
                            }
                        }

                        // Cells are added before the item checks, so a cell's index in textViews
                        // equals k. The click handler looks cells up by that index.
                        if (imageViews != null) {
                            imageViews.add(currentRowImageViews.get(j));
                        }
                        if (textViews != null) {
                            textViews.add(currentRowTextViews.get(j));
                        }

                        if (k < items.size()) {
                            TagItemModel item = items.get(k);
                            // A null item keeps its slot in the lists but gets no text or
                            // listener.
                            if (item == null) {
                                continue;
                            }
                            final TextView tagTextView = currentRowTextViews.get(j);
                            final ImageView tagImageView = currentRowImageViews.get(j);
                            if (tagImageView == null || tagTextView == null) {
                                continue;
                            }

                            tagTextView.setText(truncateName(item.getTagName()));

                            // isSelectedTag also stores k in selectedPosition on a match, so the
                            // last matching cell bound becomes the swap target.
                            setTagStyle(isSelectedTag(item, k), tagTextView);

                            if (isSelectedTag(item, k)) {
                                // The check image's visibility is what a click later reads as the
                                // selected state.
                                tagImageView.setVisibility(VISIBLE);
                            }

                            final int index = k;
                            tagTextView.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // With an outside listener, a click only reports the tag id
                                    // (a picked tag is never an activity topic, so underway is
                                    // false), and selection state is left to that listener.
                                    if (getTagClickListener(TagsItemViewGroup.this) != null) {
                                        getTagClickListener(TagsItemViewGroup.this).onTagClick(item.getTagId(), false);
                                    } else {
                                        // Depends on a shared list existing, which the constructor
                                        // ensures.
                                        if (getSelectedTags() != null) {
                                            if (index < getTextViews(TagsItemViewGroup.this).size()) {
                                                TextView tagTextView = (TextView) getTextViews(TagsItemViewGroup.this).get(index);
                                                ImageView tagImageView = (ImageView) getImageViews(TagsItemViewGroup.this).get(index);
                                                if (tagTextView != null && tagImageView != null) {
                                                    if (tagImageView.getVisibility() == VISIBLE) { // Selected, then deselect
                                                        if (getImageViews(TagsItemViewGroup.this) != null && index < getImageViews(TagsItemViewGroup.this).size()) {
                                                            tagImageView.setVisibility(View.INVISIBLE);
                                                            // Clears the swap target only if it was this cell.
                                                            if (selectedPosition == index) {
                                                                selectedPosition = -1;
                                                            }
                                                            tagTextView.setBackgroundDrawable(getTagBackground(false));
                                                            tagTextView.setTextColor(ThemeManager.colorKAllTags);
                                                            setTagStyle(false, tagTextView);

                                                            if (getSelectedTextViews(TagsItemViewGroup.this) != null) {
                                                                int tvIndex = getSelectedTextViews(TagsItemViewGroup.this).indexOf(tagTextView);
                                                                if (tvIndex >= 0) {
                                                                    getSelectedTextViews(TagsItemViewGroup.this).remove(tvIndex);
                                                                }

                                                                // indexOf uses equals. A restored pick can be a
                                                                // different object with the same id, so removal
                                                                // falls back to matching by id.
                                                                int tagIndex = getSelectedTags().indexOf(item);
                                                                if (tagIndex >= 0) {
                                                                    getSelectedTags().remove(tagIndex);
                                                                } else {
                                                                    removeTagFromList(TagsItemViewGroup.this, item, getSelectedTags());
                                                                }

                                                                int localIndex = getSelectedLocal(TagsItemViewGroup.this).indexOf(item);
                                                                if (localIndex >= 0) {
                                                                    getSelectedLocal(TagsItemViewGroup.this).remove(localIndex);
                                                                } else {
                                                                    removeTagFromList(TagsItemViewGroup.this, item, getSelectedLocal(TagsItemViewGroup.this));
                                                                }
                                                            }
                                                        }
                                                    } else {

                                                        // At the limit, the click becomes a swap. It
                                                        // programmatically clicks the last selected cell,
                                                        // which deselects it through this same handler. It
                                                        // then clicks this cell again, which now finds room
                                                        // and selects it. For example, with maxCount 1 and
                                                        // cell 0 picked, tapping cell 2 gives cell 0 off and
                                                        // cell 2 on. If selectedPosition is -1, as when the
                                                        // limit was reached through other groups' picks, the
                                                        // tap does nothing.
                                                        if (isMaxReached()) {

                                                            // 互相取消
                                                            if (getTagGroup(TagsItemViewGroup.this) != null && getTextViews(TagsItemViewGroup.this).size() > selectedPosition && selectedPosition != -1) {
                                                                TextView selectedView = (TextView) getTextViews(TagsItemViewGroup.this).get(selectedPosition);
                                                                if (selectedView != null)
                                                                    selectedView.performClick();

                                                                if (getTextViews(TagsItemViewGroup.this).size() > index) {
                                                                    TextView currentView = (TextView) getTextViews(TagsItemViewGroup.this).get(index);
                                                                    if (currentView != null)
                                                                        currentView.performClick();
                                                                }
                                                            }

                                                        } else {

                                                            // 选中
                                                            selectedPosition = index;
                                                            // A new pick goes into both the shared list and this
                                                            // group's list, keeping the two counts in step.
                                                            getSelectedTags().add(item);
                                                            getSelectedLocal(TagsItemViewGroup.this).add(item);

                                                            if (getSelectedTextViews(TagsItemViewGroup.this) != null) {
                                                                getSelectedTextViews(TagsItemViewGroup.this).add(tagTextView);
                                                            }

                                                            setTagStyle(true, tagTextView);

                                                            tagImageView.setVisibility(View.VISIBLE);
                                                        }
                                                    }

                                                    // Runs after either branch, so the button shows the
                                                    // shared total and the title shows this group's
                                                    // count.
                                                    setRightButtonText(getSelectedTags().size());
                                                    refreshTitle(TagsItemViewGroup.this, getTagGroup(TagsItemViewGroup.this), getSelectedLocal(TagsItemViewGroup.this).size());
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Requires the context to be a TagsActivity, since it is cast directly. With a group limit,
     * the button shows only the confirm text. Otherwise it shows the shared count over the fixed
     * 5; for example, size 2 gives "(2/5)  " followed by the confirm text.
     */
    public void setRightButtonText(int size) {
        if (context != null) {
            if (hasLimit) {
                ((TagsActivity) context).getTv_tags_count().setText(context.getString(R.string.confirm));
            } else {
                ((TagsActivity) context).getTv_tags_count().setText("(" + size + "/5)  " + context.getString(R.string.confirm));
            }
        }
    }

    /**
     * 名称太长就截取一部分
     */
    public final String truncateName(String name) {
        // Names longer than 4 characters keep their first 4 and gain "...", so "abcdef" becomes
        // "abcd...". The name must be non-null.
        int maxNum = 4;
        String suffix = "...";
        return name.length() > maxNum ? name.substring(0, maxNum) + suffix : name;
    }

    public static void refreshTitle(TagsItemViewGroup tagsPagerAdapter, TagGroup tagGroup, int selectedLocalSize) {
        tagsPagerAdapter.updateTitle(tagGroup, selectedLocalSize);
    }

    /**
     * A match needs both the same id and an equal non-null name. The first match returns true and
     * also records position as selectedPosition.
     */
    public boolean isSelectedTag(TagItemModel tag, int position) {
        if (tag == null) {
            return false;
        }

        for (int i = 0; i < selectedTags.size(); i++) {

            TagItemModel selectedTag = selectedTags.get(i);
            if (selectedTag != null) {
                if (selectedTag.getTagId() == tag.getTagId()) {
                    if (selectedTag.getTagName() != null && selectedTag.getTagName().equals(tag.getTagName())) {
                        selectedPosition = position;
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Counts each id match between group and shared picks, and appends the shared entry to
     * selectedLocal. A duplicated shared entry is counted and added twice.
     */
    public final void restoreSelected(List<TagItemModel> groups, List<TagItemModel> selected) {
        int selectedCount = 0;
        if (groups != null && selected != null) {
            for (TagItemModel groupTag : groups) {
                for (TagItemModel selectedTag : selected) {
                    if (groupTag == null || selectedTag == null)
                        continue;
                    if (groupTag.getTagId() == selectedTag.getTagId()) {
                        selectedCount++;
                        selectedLocal.add(selectedTag);
                    }
                }
            }

        }
        alreadySelectedCount = selectedCount;
    }

    /**
     * Matches by name and adds the group's own item to both lists, unless an item with that id is
     * already there. Every name match is counted, even repeats. When both restores run, this count
     * replaces the one from restoreSelected.
     */
    public final void restoreSelectedByName(List<TagItemModel> groups, String[] selected) {
        int selectedCount = 0;
        if (groups != null && selected != null) {
            for (TagItemModel groupTag : groups) {
                for (String selectedTag : selected) {
                    if (groupTag == null || selectedTag == null)
                        continue;
                    if (groupTag.getTagName().equals(selectedTag)) {
                        selectedCount++;
                        if (!containsTagId(selectedLocal, groupTag))
                            selectedLocal.add(groupTag);
                        if (!containsTagId(selectedTags, groupTag))
                            selectedTags.add(groupTag);
                    }
                }
            }

        }
        alreadySelectedCount = selectedCount;
    }

    /**
     * Linear scan by id. The tag must be non-null.
     */
    private static boolean containsTagId(List<TagItemModel> list, TagItemModel tag) {
        for (TagItemModel t : list) {
            if (t != null && t.getTagId() == tag.getTagId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ceiling of total/3. For example, 0 gives 0 rows, 6 gives 2 and 7 gives 3.
     */
    public final int countRows(int total) {
        int m = total % 3;
        if (m == 0) {
            return (total - m) / 3;
        } else {
            return (total - m) / 3 + 1;
        }
    }

    public Drawable getTagBackground(boolean selected) {
        if (selected) {
            return ThemeManager.createGradientBgDrawable(19.0F);
        } else {
            return ThemeManager.createSolidStrokeDrawable(ThemeManager.color89toA0, 0, 0, CommonUtils.dpToPx(19.0F));
        }
    }

    public final void updateTitle(TagGroup tagGroup, int selectedLocalSize) {
        if (titleView != null && tagGroup != null) {
            // Builds the title from an optional "* " prefix, the group name and an optional
            // "(picked/max)" suffix.
            StringBuilder prefix = new StringBuilder("");
            StringBuilder countText = new StringBuilder("");
            if (tagGroup.isSelected()) {
                prefix.append("* ");
            }
            // A positive getSelectedIndex() becomes this group's cap and switches isMaxReached and
            // canSubmit to per-group counting. For example, index 3 with 1 pick shows "(1/3)".
            if (tagGroup.getSelectedIndex() > 0) {
                maxCount = tagGroup.getSelectedIndex();
                hasLimit = true;
                if (maxCount > 0)
                    countText.append("(" + selectedLocalSize + "/" + maxCount + ")");
            }
            SpannableString s = new SpannableString(prefix.append(tagGroup.getName()).append(countText));

            if (tagGroup.isSelected()) {
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.icon_tougao_bitian);
                if (drawable != null) {
                    drawable.setBounds(0, 0, CommonUtils.dpToPx(10.0F), CommonUtils.dpToPx(10.0F));
                    ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    // The span covers the first character, so the "*" of the prefix is drawn as
                    // the icon.
                    s.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            // A blank group name hides the title instead of showing only the prefix and count.
            if (!StringUtils.isBlank(tagGroup.getName()))
                titleView.setText(s);
            else
                titleView.setVisibility(GONE);
        }
    }

    public void setAlreadySelected(String[] alreadySelected) {
        this.alreadySelected = alreadySelected;
    }

    /**
     * Creates the shared list on first use, so callers always get a non-null list.
     */
    public static ArrayList<TagItemModel> getSelectedList() {
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }

        return selectedTags;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }

    /**
     * The static accessors below give the anonymous click listener access to this instance's
     * fields and the shared state.
     */
    public static OnTagClickListener getTagClickListener(TagsItemViewGroup tagsPagerAdapter) {
        return tagsPagerAdapter.tagClickListener;
    }

    public static ArrayList getSelectedTags() {
        return selectedTags;
    }

    public static TagGroup getTagGroup(TagsItemViewGroup tagsPagerAdapter) {
        return tagsPagerAdapter.tagGroup;
    }

    /**
     * Assumes the shared list exists; it is created by the constructor, clearSelected or
     * getSelectedList.
     */
    public static int getSelectedCount() {
        return selectedTags.size();
    }

    public static List getTextViews(TagsItemViewGroup tagsPagerAdapter) {
        return tagsPagerAdapter.textViews;
    }

    public static List getImageViews(TagsItemViewGroup tagsPagerAdapter) {
        return tagsPagerAdapter.imageViews;
    }

    public static void applyTagStyle(TagsItemViewGroup tagsPagerAdapter, boolean selected, TextView textView) {
        tagsPagerAdapter.setTagStyle(selected, textView);
    }

    public static List getSelectedTextViews(TagsItemViewGroup tagsPagerAdapter) {
        return tagsPagerAdapter.selectedTextViews;
    }

    public static void removeTagFromList(TagsItemViewGroup tagsPagerAdapter, TagItemModel tag, List list) {
        tagsPagerAdapter.removeTag(tag, list);
    }

    public static ArrayList getSelectedLocal(TagsItemViewGroup tagsPagerAdapter) {
        return tagsPagerAdapter.selectedLocal;
    }

    public static boolean hasReachedMax(TagsItemViewGroup tagsPagerAdapter) {
        return tagsPagerAdapter.isMaxReached();
    }

    public static int getSelectedPosition(TagsItemViewGroup tagsPagerAdapter) {
        return tagsPagerAdapter.selectedPosition;
    }

    /**
     * Sets the swap target and returns the value that was assigned.
     */
    public static int setSelectedPosition(TagsItemViewGroup tagsPagerAdapter, int i) {
        tagsPagerAdapter.selectedPosition = i;
        return i;
    }
}
