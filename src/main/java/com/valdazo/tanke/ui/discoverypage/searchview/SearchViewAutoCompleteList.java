/*
 * Shows search suggestion records in a ListView with a footer, sends a tapped record either to
 * another screen or back as a new search, slides the list in and out, and shrinks the list while
 * the soft keyboard is up. setRecords creates the adapter that the tap handler and the footer
 * check both read, so it has to run before taps are handled. Tap results go to a
 * RecordSelectListener, and the end of the slide-out goes to a TransformListener. onKeyboardShown
 * and onKeyboardHidden share heightAdjusted and collapsedHeight, so each height change is applied
 * once and undone by the matching call.
 */
package com.valdazo.tanke.ui.discoverypage.searchview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.SearchRecord;
import app.model2.EventTracker;
import app.util.StringUtils;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;
import com.valdazo.tanke.ui.otherpage.OtherActivity2;

import db.ItemCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Lint's API-level warning is turned off for the whole class, and animateVisibility checks the
 * version at runtime with isSdkSupported instead.
 */
@SuppressLint("NewApi")
public class SearchViewAutoCompleteList extends RelativeLayout {
    private ListView recordList;
    private SearchRecordAdapter adapter;

    private Context context;
    private TextView footerView;
    private LinearLayout recordListContainer;
    private RecordSelectListener recordSelectListener;
    /**
     * Holds the height restored when the keyboard hides. It starts as the container's measured
     * height and is replaced by the list's layout-params height in onKeyboardShown.
     */
    private int collapsedHeight;
    private int statusBarHeight;
    private int screenHeight;
    /**
     * True between a handled onKeyboardShown and the next onKeyboardHidden, which makes repeated
     * calls of either method no-ops.
     */
    private boolean heightAdjusted = false;

    public SearchViewAutoCompleteList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // initViews must run first, because the two calls after it use recordList and
        // recordListContainer.
        initViews();
        setupItemClicks();
        initDimensions();
    }

    /**
     * On API 11 and up, slides the list in from 1000 px below over 350 ms, or out by 2000 px over
     * 400 ms. On older versions nothing moves and no listener is called.
     */
    public void animateVisibility(final boolean animateIn) {
        if (isSdkSupported()) {
            if (animateIn) {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ObjectAnimator.ofFloat(recordList, "translationY", 1000, 0));
                animatorSet.setDuration(350);
                animatorSet.start();
            } else {
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ObjectAnimator.ofFloat(recordList, "translationY", 0, 2000));
                animatorSet.setDuration(400);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(final Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(final Animator animator) {
                    }

                    @Override
                    public void onAnimationEnd(final Animator animator) {
                        // Only the slide-out reports an end, always with status 2. The listener is
                        // optional.
                        if (transformListener != null) {
                            transformListener.onTransform(2);
                        }
                    }

                    @Override
                    public void onAnimationCancel(final Animator animator) {
                    }
                });
                animatorSet.start();
            }
        }
    }

    /**
     * Public, so it can be set directly as well as through setOnTransformListener2.
     */
    public TransformListener transformListener;

    public void setOnTransformListener2(TransformListener transformListener) {
        this.transformListener = transformListener;
    }


    private void initViews() {
        // Passing this as the root attaches the inflated layout to this view, so root is this view
        // and the lookups search its new children.
        View root = LayoutInflater.from(context).inflate(R.layout.search_view_autocompet_list, this);
        recordList = (ListView) CommonUtils.findView(root, R.id.record_list);
        recordListContainer = (LinearLayout) CommonUtils.findView(root, R.id.ll_search_view_record_list);
        // Inflated without a parent because addFooterView places it after the last adapter row.
        View footer = LayoutInflater.from(context).inflate(R.layout.search_view_record_list_footer, null);
        footerView = (TextView) footer.findViewById(R.id.record_list_footer);
        recordList.addFooterView(footer);
    }

    /**
     * Reads the current static colors from ThemeManager, so it has to be called again whenever the
     * theme changes. Each view is null-checked separately.
     */
    public void applyTheme() {
        if (footerView != null) {
            footerView.setTextColor(ThemeManager.footerTextColor);
        }
        if (recordList != null) {
            recordList.setBackgroundColor(ThemeManager.listBackgroundColor);
        }

        if (recordListContainer != null) {
            recordListContainer.setBackgroundColor(ThemeManager.listBackgroundColor);
        }
    }

    private void setupItemClicks() {
        recordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position, final long id) {
                if (recordSelectListener != null) {
                    // The footer's position equals the adapter count, so taps on it are ignored.
                    // For example, with 3 records the footer is at position 3 and fails this
                    // check.
                    if (position < adapter.getCount()) {
                        SearchRecord record = (SearchRecord) adapter.getItem(position);
                        // A positive parsed id selects navigation by record type. Any other id
                        // sends the record text back as a plain search.
                        int objectId = CommonUtils.parseInt(record.getObjectId());
                        int dataType = record.type;
                        if (objectId > 0) {
                            Intent intent = new Intent();
                            // Type 1 opens a user page, 2 searches the saved text prefixed with
                            // "#" (for example "abc" becomes "#abc"), 3 opens a detail page, 4 a
                            // series page, 5 a subject page with its name as title, and 6 logs an
                            // event and loads an article. Any other type opens nothing but is
                            // still saved below.
                            switch (dataType) {
                                case 1:
                                    intent.setClass(TankeApplication.getInstance(), OtherActivity2.class);
                                    intent.putExtra("otherUserId", objectId);
                                    CommonUtils.startActivity(intent);
                                    break;
                                case 2:
                                    recordSelectListener.onSearch(new StringBuilder().append("#").append(record.getRecordSave()).toString());
                                    break;
                                case 3:
                                    // Sets the shared tracker's channel field before the detail
                                    // page starts.
                                    app.util.EventTracker.channelId = -4;
                                    intent.setClass(TankeApplication.getInstance(), DetailActivity.class);
                                    intent.putExtra("articleType", 1);
                                    intent.putExtra("articleId", objectId);
                                    intent.putExtra("rcmdSource", record.getRcmdSource());
                                    CommonUtils.startActivity(intent);
                                    break;
                                case 4:
                                    intent.setClass(TankeApplication.getInstance(), SeriesPageActivity.class);
                                    intent.putExtra("bookId", objectId);
                                    CommonUtils.startActivity(intent);
                                    break;
                                case 5:
                                    intent.setClass(TankeApplication.getInstance(), SubjectInfoPageActivity.class);
                                    intent.putExtra("subjectInfoPageObjectId", objectId);
                                    intent.putExtra("subjectInfoPageTitle", record.getObjectName());
                                    CommonUtils.startActivity(intent);
                                    break;
                                case 6:
                                    EventTracker.logEvent(context, "event_932");
                                    HashMap<String, Object> objectMap = new HashMap<String, Object>();
                                    // The recommend source is added to the map only when it is
                                    // non-empty, so an empty map is passed otherwise.
                                    if (!StringUtils.isEmpty(record.getRcmdSource())) {
                                        objectMap.put("recommendSource", record.getRcmdSource());
                                    }
                                    CommonUtils.loadAndOpenArticle(context, objectId, 0, objectMap);
                                    break;
                                default:
                                    break;
                            }
                            // Runs for every type, including unmatched ones, and saves
                            // getRecordSave rather than the display text.
                            if (recordSelectListener != null) {
                                recordSelectListener.onSaveRecord(record.getRecordSave());
                            }
                        } else if (record != null) {
                            recordSelectListener.onSearch(record.getRecord());
                            recordSelectListener.onSaveRecord(record.getRecord());
                        }
                    }
                }
            }
        });
    }

    /**
     * 初始化 记录初始高度和屏幕高度
     * 用于键盘弹起/收起时调整高度
     */
    public void initDimensions() {
        // A view that has not been laid out yet reports 0 here. onKeyboardShown replaces it with the
        // list's own layout height before changing that height.
        collapsedHeight = recordListContainer.getHeight();

        // Both values feed the height calculation in onKeyboardShown.
        screenHeight = CommonUtils.getScreenHeight(context);
        statusBarHeight = CommonUtils.getStatusBarHeight(context);
    }

    public void setOnSearchRecordSelectListener(RecordSelectListener recordSelectListener) {
        this.recordSelectListener = recordSelectListener;
    }

    /**
     * Needs a non-null adapter, so it can only run after setRecords.
     */
    private void updateFooterVisibility() {
        if (adapter.getCount() == 0) {
            footerView.setVisibility(View.GONE);
        } else {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * API 11 is where ObjectAnimator and AnimatorSet became available.
     */
    public static boolean isSdkSupported() {
        return Build.VERSION.SDK_INT >= 11;
    }

    /**
     * Merges the six lists in a fixed order: tag, subject, author, column, article, user, whatever
     * the parameter order. Every list must be non-null, since addAll throws on null. Each call
     * builds a new adapter that replaces the previous one, and leaves the footer hidden.
     */
    public void setRecords(final List<SearchRecord> associationAuthor, final List<SearchRecord> associationArticle, final List<SearchRecord> associationColumn, final List<SearchRecord> associationSubject, final List<SearchRecord> associationTag, final List<SearchRecord> associationUser, String mSearchStr) {
        List<SearchRecord> searchRecords = new ArrayList<SearchRecord>();
        searchRecords.addAll(associationTag);
        searchRecords.addAll(associationSubject);
        searchRecords.addAll(associationAuthor);
        searchRecords.addAll(associationColumn);
        searchRecords.addAll(associationArticle);
        searchRecords.addAll(associationUser);
        footerView.setVisibility(View.GONE);
        // The item callback does nothing, so rows report no events through it.
        adapter = new SearchRecordAdapter(context, R.id.search_records_list, searchRecords, new ItemCallback() {
            @Override
            public <T> void onItem(final T obj) {
            }
        });
        recordList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }


    /**
     * 键盘弹起时调整列表高度
     * @param keyboardHeight
     */
    public void onKeyboardShown(int keyboardHeight) {
        if (recordList == null || recordListContainer == null || heightAdjusted) {
            return;
        }

        // The flag is set before the params check, so a missing params object still counts as
        // adjusted until onKeyboardHidden resets it.
        heightAdjusted = true;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recordList.getLayoutParams();
        if (params == null) {
            return;
        }
        // Saves the list's own layout height, which can be a layout constant such as MATCH_PARENT
        // or WRAP_CONTENT rather than pixels, so the hidden call restores the same kind of value.
        collapsedHeight = params.height;
        // For example, with a 1920 px screen, a 72 px status bar and 44 dp equal to 132 px,
        // viewHeight is 1716. A 800 px keyboard gives 916 × 1.3 = 1190.8, which is more than 800,
        // so the height becomes 916. A 1000 px keyboard gives 716 × 1.3 = 930.8, which is less
        // than 1000, so the height is left unchanged.
        int viewHeight = screenHeight - statusBarHeight - CommonUtils.dpToPx(44f);
        double collapsedHeightSub = (viewHeight - keyboardHeight) * 1.3;
        if (collapsedHeightSub > keyboardHeight) {
            params.height = viewHeight - keyboardHeight;
            recordList.setLayoutParams(params);
        }
    }


    /**
     * 键盘收起时恢复列表高度
     * @param keyboardHeight
     */
    public void onKeyboardHidden(int keyboardHeight) {
        // Acts only after onKeyboardShown has set the flag, so a hide without a prior show does
        // not overwrite the height.
        if (recordList == null || recordListContainer == null || !heightAdjusted) {
            return;
        }

        heightAdjusted = false;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) recordList.getLayoutParams();
        if (params == null) {
            return;
        }
        // Restores the layout height that onKeyboardShown last saved from the list.
        params.height = collapsedHeight;
        recordList.setLayoutParams(params);
    }


    /**
     * status is the only value passed; this class sends 2 when the slide-out animation ends.
     */
    public interface TransformListener {
        public void onTransform(int status);
    }
}
