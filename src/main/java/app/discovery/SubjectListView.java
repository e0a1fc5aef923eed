/*
 * Shows a gallery of subjects, with an optional trailing "more" tile. setData() removes any tile
 * left from a previous call, marks every real subject as item type 1, and stores the keyword and
 * hasMore flag. It then calls updateGallery(), which shows or hides the section, appends the tile
 * when hasMore is false, and passes the list to the gallery view.
 */
package app.discovery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.gallery.SubjectGalleryLinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.util.ThemeManager;

public class SubjectListView extends LinearLayout implements View.OnClickListener {
    public ArrayList<SubjectModel> subjects = null;
    /**
     * Kept across calls so setData() can remove the earlier tile by reference.
     */
    public SubjectModel moreItem;
    public Boolean hasMore = false;
    public Context context;
    public View contentView;
    public LinearLayout containerLayout;
    public LinearLayout subjectLayout;
    public TextView descView;
    public SubjectGalleryLinearLayout galleryView;
    public boolean firstLoad = true;
    public String keyword;

    public SubjectListView(Context context) {
        super(context);
        this.context = context;
        findViews();
        initData();
        initListeners();
        applyTheme();
    }

    public final void findViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_discovery_subject, this);
        containerLayout = (LinearLayout) contentView.findViewById(R.id.ll_subject);
        subjectLayout = (LinearLayout) contentView.findViewById(R.id.ll_subject_layout);
        descView = (TextView) contentView.findViewById(R.id.tv_subject_desc);
        galleryView = contentView.findViewById(R.id.subject_gallery_view);
    }

    public final void initData() {

    }

    public final void initListeners() {

    }

    /* 更新gallery视图 */
    public final void updateGallery() {
        // Without the container nothing is shown or hidden.
        if (containerLayout == null) {
            return;
        }

        // 显示
        if (subjects != null && subjects.size() > 0) {
            containerLayout.setVisibility(View.VISIBLE);
            if (galleryView != null) {
                if (!hasMore) {
                    // The tile is created once and takes the keyword of the current call.
                    if (moreItem == null) {
                        moreItem = new SubjectModel();
                        moreItem.setItemType(2);
                    }
                    // The keyword from the latest setData() call is written onto the reused tile
                    // before it is added.
                    moreItem.setTotalKeyWord(keyword);
                    // The tile is added to the caller's list, so that list must support add().
                    subjects.add(moreItem);
                }
                galleryView.setData(subjects);
            }
        } else {
            // A null or empty list hides the section and adds no tile.
            containerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Besides setting colors, it asks the gallery view to refresh so its items match the theme.
     */
    public void applyTheme() {
        if (containerLayout != null) {
            containerLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        if (descView != null) {
            descView.setTextColor(ThemeManager.textBlack);
        }
        if (galleryView != null) {
            galleryView.refresh();
        }

    }

    public void setData(List<SubjectModel> subjects, String keyword, boolean hasMore) {
        // The list must be an ArrayList or the cast throws. A null list throws below.
        this.subjects = (ArrayList<SubjectModel>) subjects;
        // The old tile is removed before the loop, so the loop cannot change it to type 1. It is
        // also removed before updateGallery() may add it again, so the list holds it at most once.
        if (moreItem != null) {
            subjects.remove(moreItem);
        }
        // Null entries are skipped here but stay in the list that goes to the gallery.
        for (SubjectModel subjectModel : subjects) {
            if (subjectModel != null) {
                subjectModel.setItemType(1);
            }
        }
        this.keyword = keyword;
        this.hasMore = hasMore;
        updateGallery();
    }

    @Override
    public void onClick(View v) {

    }
}
