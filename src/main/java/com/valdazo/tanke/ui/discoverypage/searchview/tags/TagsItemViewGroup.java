/*
 * Renders a titled group of search tags as rows of three cells and lets the user pick tags across
 * every group, up to five in total. bindData rebuilds the rows for one group position and keeps
 * flat lists of the row cells, so a tag's index in its group is also its cell's index in those
 * lists. Each cell's click handler uses that index to toggle the selection. The selected tags live
 * in a static list shared by all instances, so selections persist across rebinds and are read
 * through the static accessors. Each click updates the host activity's right button with the count
 * out of five.
 */
package com.valdazo.tanke.ui.discoverypage.searchview.tags;

import com.valdazo.tanke.ui.discoverypage.search.searchview.tags.TagsActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.ListItemView;

import java.util.ArrayList;
import java.util.List;

public class TagsItemViewGroup extends LinearLayout implements ListItemView {

    private LayoutInflater inflater;
    private Context context;
    private TextView titleView;
    private LinearLayout tagContainer;
    private List<TextView> textViews;
    private List<ImageView> imageViews;
    /**
     * Groups this view can show; bindData picks one by position.
     */
    private List<TagGroup> tagGroups;
    private View divider;
    /**
     * Set while the final row of the current group is being filled; it decides when the leftover
     * cells of that row are hidden.
     */
    private  boolean isLastRow;
    private LinearLayout rootLayout;

    // shared by all groups so the selection limit applies across the whole page
    private static ArrayList<SearchTag> selectedTags;
    /**
     * Text cells this instance has styled as selected, so refreshTheme can reapply the selected
     * look. bindData does not clear this list.
     */
    private List<TextView> selectedTextViews;

    /**
     * A null list becomes an empty one, so bindData then draws nothing instead of failing.
     */
    public TagsItemViewGroup(Context context,List<TagGroup> tagGroups) {
        super(context);
        if (tagGroups == null){
            this.tagGroups = new ArrayList<>();
        }else {
            this.tagGroups = tagGroups;
        }
        init(context);
    }

    /**
     * This constructor leaves tagGroups null; bindData checks for that and draws no rows.
     */
    public TagsItemViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_cell_tags_page,this);
        titleView = findViewById(R.id.tv_item_tags_page_title);
        tagContainer = findViewById(R.id.ll_item_tags_page);
        divider = (View) findViewById(R.id.v_item_tags_division);
        rootLayout = findViewById(R.id.ll_item_cell_tags_root);
        selectedTextViews = new ArrayList<>();
        // Created only by the first instance; later instances reuse the same static list, so
        // earlier selections remain until clearSelectedTags runs.
        if (selectedTags == null){
            selectedTags = new ArrayList<>();
        }
        imageViews = new ArrayList<>();
        textViews = new ArrayList<>();
        isLastRow = false;
    }

    @Override
    public View getConvertView() {
        return this;
    }

    /**
     * Nothing is released here; the next bindData clears the old rows and cell lists itself.
     */
    @Override
    public void recycle() {

    }

    @Override
    public void bindData(final int position) {
        // Runs before the cell lists are cleared, so the previous cells are reset to the
        // unselected look and the remembered selected cells are restyled.
        refreshTheme();
        if (tagContainer != null){
            // Old rows and cell references are dropped so each bind starts empty; without this,
            // rows would pile up when the view is reused.
            tagContainer.removeAllViews();
        }
        if (textViews != null){
            textViews.clear();
        }
        if (imageViews != null){
            imageViews.clear();
        }
        isLastRow = false;

        if(tagGroups != null && position < tagGroups.size()){
            final TagGroup tagGroup = tagGroups.get(position);
            if (tagGroup != null){
                if (titleView != null){
                    titleView.setText(tagGroup.getTitle());
                }

                final List<SearchTag> searchTags = tagGroup.getTags();
                if (searchTags != null){
                    // Example: 7 tags give 3 rows and lastCount = 7 - 2*3 = 1, so only the first
                    // cell of the last row is used. 6 tags give 2 rows and lastCount 3, so no cell
                    // is hidden.
                    int rowCount = rowCount(searchTags.size());
                    int lastCount = searchTags.size() - (rowCount-1)*3;
                    for (int i=0;i<rowCount;i++){
                        // Each bind creates new row views; rows are never reused between binds.
                        TagsItemSingleLineViewGroup single = new TagsItemSingleLineViewGroup(context);
                        tagContainer.addView(single);
                        List<TextView> textViewList = single.getTextViewList();
                        List<ImageView> imageViewList = single.getImageViewList();
                        if (i == rowCount - 1){
                            isLastRow = true;
                        }

                        for (int j=0;j<imageViewList.size();j++){
                            // Flat position of this cell in the group. It equals the cell's
                            // position in textViews and imageViews because cells are appended row
                            // by row, three at a time.
                            final int index = i*3 + j;
                            // hide the unused cells of the last row
                            if (isLastRow&&(j+1>lastCount)){
                                // From cell j onward the text cells become invisible, which keeps
                                // their space so the used cells stay aligned. The return then
                                // leaves bindData entirely; this is reached only in the final row,
                                // after every tag has a cell.
                                for (int k=j;k<imageViewList.size();k++){
                                    textViewList.get(k).setVisibility(View.INVISIBLE);
                                }
                                isLastRow = false;
                                return;
                            }
                            // Cells are appended before the tag check so that list positions keep
                            // matching index.
                            if (imageViews != null){
                                imageViews.add(imageViewList.get(j));
                            }
                            if (textViews != null){
                                textViews.add(textViewList.get(j));
                            }
                            if (searchTags != null&&index<searchTags.size()){
                                final SearchTag searchTag = searchTags.get(index);
                                if (searchTag != null){
                                    final TextView currentText =  textViewList.get(j);
                                    final ImageView currentImageView = imageViewList.get(j);
                                    if (currentImageView != null&&currentText != null){
                                        currentText.setTextColor(ThemeManager.tagTextColor);
                                        // ellipsize needs a non-null name; see ellipsize for how
                                        // the text is cut.
                                        String trimText = ellipsize(searchTag.getName());
                                        currentText.setText(trimText);
                                        // Matches by id against the shared list, so a tag picked
                                        // in another group or in an earlier bind shows as selected
                                        // here.
                                        boolean isSelected = isSelected(searchTag);
                                        if (isSelected){
                                            currentImageView.setVisibility(View.VISIBLE);
                                            currentText.setTextColor(ThemeManager.selectedTagTextColor);
                                            currentText.setBackgroundDrawable(ThemeManager.selectedTagBackground());
                                        }

                                        currentText.setOnClickListener(new OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Fetches the cells again by index from this
                                                // instance's lists. After the bind, these are the
                                                // same views as currentText and currentImageView.
                                                if (selectedTags != null&&index<textViews.size()){
                                                    TextView showText = textViews.get(index);
                                                    ImageView showImage = imageViews.get(index);
                                                    if (showText != null&&showImage != null){
                                                        // A visible image marks the cell as selected, so
                                                        // this branch removes the selection; otherwise the
                                                        // else branch below may add it.
                                                        if (selectedTags.size()<=5&&showImage.getVisibility() == View.VISIBLE){
                                                            //取消选中状态
                                                            if (imageViews != null&&index<imageViews.size()) {
                                                                ImageView con = showImage;
                                                                if (showImage != null) {
                                                                    con.setVisibility(View.INVISIBLE);
                                                                    showText.setBackgroundDrawable(ThemeManager.unselectedTagBackground());
                                                                    showText.setTextColor(ThemeManager.tagTextColor);

                                                                    if (selectedTextViews != null){
                                                                        int tempIndex = selectedTextViews.indexOf(showText);
                                                                        if (tempIndex >= 0){
                                                                            selectedTextViews.remove(tempIndex);
                                                                        }

                                                                        // indexOf finds the tag through equals on SearchTag.
                                                                        // If it is not found, the shared list stays
                                                                        // unchanged.
                                                                        int tempTagsIndex = selectedTags.indexOf(searchTag);
                                                                        if (tempTagsIndex >= 0){
                                                                            selectedTags.remove(tempTagsIndex);
                                                                        }
                                                                    }

                                                                }



                                                            }
                                                        }else if (selectedTags.size()<5){
                                                            // A tag is added only while fewer than five are
                                                            // chosen. With five already chosen, a click on an
                                                            // unselected cell changes nothing, though the button
                                                            // text is still refreshed below.
                                                            selectedTags.add(searchTag);
                                                            if (selectedTextViews != null){
                                                                selectedTextViews.add(showText);
                                                            }
                                                            showText.setTextColor(ThemeManager.selectedTagTextColor);
                                                            showText.setBackgroundDrawable(ThemeManager.selectedTagBackground());
                                                            showImage.setVisibility(View.VISIBLE);
                                                        }
                                                        // Runs after either branch, including when the click
                                                        // changed nothing.
                                                        setRightButtonText(selectedTags.size());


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
            }
        }
    }

    @Override
    public void refreshTheme() {
        if (divider != null){
            divider.setBackgroundColor(ThemeManager.dividerColor);
        }
        if (titleView != null){
            titleView.setTextColor(ThemeManager.primaryTextColor);
        }
        // The second loop sits inside this check and runs after the first, so the selected style
        // overrides the plain style just applied to the same cells.
        if (textViews != null){
            for (TextView textView : textViews){
                if (textView != null){
                    textView.setBackgroundDrawable(ThemeManager.unselectedTagBackground());
                    textView.setTextColor(ThemeManager.tagTextColor);
                }
            }

            for (TextView textView : selectedTextViews){
                if (textView != null){
                    textView.setBackgroundDrawable(ThemeManager.selectedTagBackground());
                    textView.setTextColor(ThemeManager.selectedTagTextColor);
                }
            }
        }
        if (rootLayout != null){
            rootLayout.setBackgroundColor(ThemeManager.backgroundColor);
        }
    }

    /**
     * Ceiling of count / 3: 7 has remainder 1, giving 2 + 1 = 3; 6 gives 2; 0 gives 0.
     */
    private int rowCount(int count){
        int remainder = count%3;
        if (remainder == 0){
            return (count-remainder)/3;
        }else {
            return (count-remainder)/3+1;
        }
    }

    /**
     * Keeps the first four characters and appends "...", so "abcdefg" becomes "abcd..."; strings
     * of four or fewer characters come back unchanged. A null string throws.
     */
    private String ellipsize(String string){
        if (string.length() > 4){
            return string.substring(0,4) + "...";
        }else {
            return string;
        }
    }


    /**
     * Requires the context to be a TagsActivity, since it is cast to one. With count 3, the text
     * is "(3/5)  " followed by the confirm string.
     */
    public void setRightButtonText(int count){
        if (this.context != null){
            ((TagsActivity)context).getRightButton().setText("("+ count+"/5)  " + context.getString(R.string.confirm));
        }
    }

    /**
     * The static list starts null, so either an instance's init or clearSelectedTags must have run
     * before this is called.
     */
    public static int getSelectedCount(){
        return selectedTags.size();
    }

    /**
     * Returns the shared static list itself, so callers see the current selection and any change
     * they make to it.
     */
    public static ArrayList<SearchTag> getSelectedList(){
        return selectedTags;
    }

    /**
     * Looks for a stored tag whose getId() matches by ==. A null tag returns false.
     */
    public boolean isSelected(SearchTag searchTag){
        boolean result = false;
        if(searchTag != null){
            for (int i=0;i<selectedTags.size();i++){
                SearchTag temp = selectedTags.get(i);
                if (temp != null&&(temp.getId()==searchTag.getId())){
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Empties the shared list in place, so references obtained from getSelectedList see it empty
     * too. It creates the list if no instance has done so yet.
     */
    public static void clearSelectedTags(){
        if (selectedTags != null){
            selectedTags.clear();
        }else {
            selectedTags = new ArrayList<>();
        }
    }

}
