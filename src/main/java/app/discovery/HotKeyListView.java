/*
 * Builds a vertical list of hot-key result rows and sends taps on them to detail screens.
 * setData() stores the entries and the recommendation source, then calls render(). render()
 * rebuilds every child row: type-4 entries become BookArticleView rows that open a series page,
 * entries with covers become SmallPicArticleView rows, and all others become NoPicArticleView
 * rows. Taps on the last two kinds go through onItemClick(), which picks the target from the
 * list's type and the entry's type. setType() does not re-render, so it has to be called before
 * setData() to take effect.
 */
package app.discovery;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.HotKeyBean;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.HashMap;
import java.util.List;

import app.model2.EventTracker;
import app.util.StringUtils;
import app.util.ThemeManager;

public class HotKeyListView extends LinearLayout {

    /**
     * When this is null or empty, render() hides the whole view.
     */
    public List<HotKeyBean> hotKeys = null;
    public Context context;
    public View contentView;
    /**
     * 0 allows subject entries to open the subject page. 1 copies article content into briefs and
     * changes the title decoration in the rows. The value is passed to every row.
     */
    public int type;
    /**
     * Sent to the detail and series screens only when it is not blank.
     */
    public String rcmdSource;

    public HotKeyListView(Context context) {
        super(context);
        this.context = context;
        initView();
        applyTheme();
    }

    public final void initView() {
        // Inflating with a non-null root attaches the layout to this view. render() later clears
        // it with removeAllViews() whenever there is data.
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_discovery_hotkeys, this);
    }

    public void applyTheme() {
        setBackgroundColor(ThemeManager.bgWhite);
    }

    /**
     * Each call rebuilds all rows from hotKeys, so a repeated call gives the same rows rather than
     * duplicates.
     */
    public void render() {
        if (hotKeys != null && hotKeys.size() > 0) {
            setVisibility(VISIBLE);
            removeAllViews();
            setOrientation(LinearLayout.VERTICAL);

            for (final HotKeyBean hotKey : hotKeys) {

                String articleContent = hotKey.getArticleContent();
                // This writes into the caller's bean, so the brief stays replaced after render()
                // returns. An empty article content keeps the existing brief.
                if (type == 1 && !TextUtils.isEmpty(articleContent)) {
                    hotKey.setBrief(articleContent);
                }

                // 小说系列
                if (hotKey.getType() == 4) {
                    // Type 4 always gets a book card, whether or not it has covers. The continue
                    // skips the picture checks below.
                    BookArticleView bookArticleView = new BookArticleView(context, hotKey, type);
                    bookArticleView.bind();
                    addView(bookArticleView);

                    // hotKey is final per iteration, so each listener opens its own entry's
                    // series.
                    bookArticleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSeries(hotKey.getObjectId(), rcmdSource);
                        }
                    });
                    continue;
                }

                // 小图
                if (hotKey.getCoverImages() != null && hotKey.getCoverImages().size() != 0) {
                    // Used when at least one cover image is present.
                    SmallPicArticleView smallPicArticleView = new SmallPicArticleView(context, hotKey, type);
                    smallPicArticleView.bind();
                    addView(smallPicArticleView);

                    smallPicArticleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(hotKey);
                        }
                    });

                } else {
                    // 没有小图
                    NoPicArticleView articleView = new NoPicArticleView(context, hotKey, type);
                    articleView.bind();
                    addView(articleView);

                    articleView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClick(hotKey);
                        }
                    });

                }
            }
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * Example: with list type 1 and entry type 2, this calls openArticle(id, 2, source); with list
     * type 1 and any other entry type, the article type is 1. With list type 0, entry type 5 opens
     * the subject page and every other entry opens as article type 1. The subject path neither
     * checks the id nor logs events.
     */
    public final void onItemClick(HotKeyBean hotKeyBean) {
        int hotKeyType = hotKeyBean.getType();
        if (type == 0) {
            if (hotKeyType == 5) {// 专题
                Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                intent.putExtra("subjectInfoPageObjectId", hotKeyBean.getObjectId());
                context.startActivity(intent);
            } else {
                openArticle(hotKeyBean.getObjectId(), 1, rcmdSource);
            }
        } else {
            openArticle(hotKeyBean.getObjectId(), hotKeyType == 2 ? 2 : 1, rcmdSource);
        }
    }

    // 文章打开
    public final void openArticle(final int articleId, int articleType, String rcmdSource) {
        // Ids of zero or less do nothing: no event is logged and no screen opens.
        if (articleId > 0) {
            // Each valid tap logs two events; the double-brace maps are anonymous HashMap
            // subclasses built per call.
            EventTracker.logEventWithParams("searchresultsclick", new HashMap<String, String>() {{
                put("position", "搜索结果");
            }});
            EventTracker.logEventWithParams("hotsearchclick", new HashMap<String, String>() {{
                put("scene", "搜索结果");
            }});


            Intent intent = new Intent(context, DetailActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("articleType", articleType);
            // The scene value is fixed for every article opened from this list.
            intent.putExtra("appSceneType", 202);
            if (!StringUtils.isBlank(rcmdSource)) {
                intent.putExtra("rcmdSource", rcmdSource);
            }
            context.startActivity(intent);
        }
    }

    // 系列页打开
    public final void openSeries(final int seriesId, String rcmdSource) {
        // Same rule as openArticle: zero or negative ids are ignored. The id is sent as "bookId".
        if (seriesId > 0) {
            EventTracker.logEventWithParams("searchresultsclick", new HashMap<String, String>() {{
                put("position", "搜索结果");
            }});
            EventTracker.logEventWithParams("hotsearchclick", new HashMap<String, String>() {{
                put("scene", "搜索结果");
            }});


            Intent intent = new Intent(context, SeriesPageActivity.class);
            intent.putExtra("bookId", seriesId);
            if (!StringUtils.isBlank(rcmdSource)) {
                intent.putExtra("rcmdSource", rcmdSource);
            }
            context.startActivity(intent);
        }
    }


    /**
     * The list is kept by reference, and render() may change its beans' briefs.
     */
    public void setData(List<HotKeyBean> hotKeys, String rcmdSource) {
        this.hotKeys = hotKeys;
        this.rcmdSource = rcmdSource;
        render();
    }

    /**
     * Only stores the value; rows already built keep the old type until the next render().
     */
    public void setType(int type) {
        this.type = type;
    }

}
