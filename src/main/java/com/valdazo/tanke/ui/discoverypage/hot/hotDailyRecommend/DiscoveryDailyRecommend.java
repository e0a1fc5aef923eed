/*
 * A feed card that teases the daily recommendation; tapping it logs an event and opens
 * DailyRecommendActivity. setData expects a HashMap holding "dailyList" and "dailyCover". It deals
 * the articles round-robin into three lists and starts a Timer that fires every five seconds. Each
 * tick hops to the UI thread and writes one article from each list as three bullet rows into a
 * single TextSwitcher. lastDataHash stops repeated binds of equal data from restarting the
 * rotation, and stopRotation cancels the timer and clears that hash. onComplete reapplies the
 * theme colours and also runs once at construction.
 */
package com.valdazo.tanke.ui.discoverypage.hot.hotDailyRecommend;

import app.util.ContentTextHelper;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import com.talbezo.tanke.bean.RecommendArticle;

import app.model.DataCallback;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.DebouncedClickListener;
import app.util.ThemeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 轮播容器 推荐内容
 */
public class DiscoveryDailyRecommend extends RecyclerView.ViewHolder implements DataCallback {

    public Context context;
    public TextView titleText;
    public TextView descText;
    public ImageView coverImage;
    public View coverLayerOne;
    public View coverLayerTwo;
    public TextView monthText;
    public TextView dayText;
    public TextSwitcher switcherOne;
    public TextSwitcher switcherTwo;
    public TextSwitcher switcherThree;
    public View divider;

    /**
     * Runs RotateTask on its own background thread; it is replaced on each startRotation and set
     * to null by stopRotation.
     */
    public Timer timer;
    /**
     * The rotation position shared by all three lists; it is only read and advanced inside
     * RotateUpdater on the UI thread.
     */
    public int index;
    /**
     * 0 means nothing has been bound yet, or the rotation was stopped, so the next setData always
     * rebinds.
     */
    public int lastDataHash;

    public DiscoveryDailyRecommend(Context context, View itemView) {
        super(itemView);
        this.context = context;
        bindViews(itemView);
    }

    private void bindViews(View itemView) {
        titleText = (TextView) itemView.findViewById(R.id.tv_recommend_title);
        descText = (TextView) itemView.findViewById(R.id.tv_recommend_desc);
        coverImage = (ImageView) itemView.findViewById(R.id.iv_recommend_cover);
        coverLayerOne = itemView.findViewById(R.id.cover_layer_one);
        coverLayerTwo = itemView.findViewById(R.id.cover_layer_two);
        dayText = (TextView) itemView.findViewById(R.id.tv_day);
        monthText = (TextView) itemView.findViewById(R.id.tv_month);
        switcherOne = (TextSwitcher) itemView.findViewById(R.id.ts_one);
        switcherTwo = (TextSwitcher) itemView.findViewById(R.id.ts_two);
        switcherThree = (TextSwitcher) itemView.findViewById(R.id.ts_three);
        divider = itemView.findViewById(R.id.v_discovery_hot_divider_daily);
        this.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                EventTracker.logAppEvent("dairyrecommendclick");
                CommonUtils.startActivityOf(DailyRecommendActivity.class);
            }
        });
        // Applies the current theme colours as soon as the views are found.
        onComplete();
    }

    @Override
    public void onComplete() {
        titleText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        descText.setTextColor(ContentTextHelper.getPlaceholderColor());
        monthText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        dayText.setTextColor(ContentTextHelper.getSecondaryTextColor());
        // The two stacked layers behind the cover use lighter greys by day and darker ones at
        // night, with 16dp rounded corners.
        coverLayerOne.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.getThemeColor("#f1f1f1", "#333333"), 0, 0, CommonUtils.dpToPx(16.0f)));
        coverLayerTwo.setBackground(ThemeManager.createSolidStrokeDrawable(ThemeManager.getThemeColor("#dfdfdf", "#404040"), 0, 0, CommonUtils.dpToPx(16.0f)));
        divider.setBackgroundColor(ThemeManager.underBgGray);
    }


    /**
     * TextSwitcher calls this factory to build its two child views, so both share the same style.
     */
    public final TextView createTextView() {
        TextView textView = new TextView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContentTextHelper.getPlaceholderColor());
        textView.setLineSpacing(2, 1);
        // Three lines, one for each bullet row that RotateUpdater writes.
        textView.setMaxLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        return textView;
    }

    public final String formatArticleText(RecommendArticle article) {
        // Joins title, category and nickname with "·" and cuts anything over 13 characters; a
        // 20-character result becomes its first 13 characters plus "...".
        String text = article.getTitle() + "·" + article.getCategoryName() + "·" + article.nickname;
        if (!TextUtils.isEmpty(text)) {
            if (text.length() > 13) {
                text = text.substring(0, 13) + "...";
            }
        }
        return text;
    }

    public final void startRotation(List<RecommendArticle> one, List<RecommendArticle> two, List<RecommendArticle> three) {
        // ViewSwitcher accepts at most two children and setFactory adds two, so the old ones must
        // be removed before each rebind.
        switcherOne.removeAllViews();
        switcherOne.setFactory(this::createTextView);

        // Cancels any earlier timer so two tasks never write to the switcher at the same time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // Restarts from the first article of each list.
        index = 0;
        RotateTask rotateTask = new RotateTask(one, two, three);
        // A zero delay shows the first texts at once; after that they change every 5000 ms.
        timer.schedule(rotateTask, 0, 5 * 1000);
    }

    public void stopRotation() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Clearing the hash makes the next setData restart the rotation even if the data is equal.
        lastDataHash = 0;
    }

    @Override
    public void setData(Object data) {
        if (data == null) return;
        int hash = data.hashCode();
        // HashMap.hashCode is derived from its entries, so rebinding equal content is skipped and
        // the running rotation keeps its place.
        if (lastDataHash != 0 && hash == lastDataHash) return;
        lastDataHash = hash;
        // The caller must pass a HashMap<String, Object>; any other type fails this cast with a
        // ClassCastException.
        HashMap<String, Object> combineMap = (HashMap<String, Object>) data;
        List<RecommendArticle> dailyList = (List<RecommendArticle>) combineMap.get("dailyList");
        if (dailyList != null && !dailyList.isEmpty()) {
            List<RecommendArticle> oneList = new ArrayList<>();
            List<RecommendArticle> twoList = new ArrayList<>();
            List<RecommendArticle> threeList = new ArrayList<>();
            for (int i = 0; i < dailyList.size(); i++) {
                // Deals the items round-robin: seven items put positions 0, 3 and 6 in the first
                // list, 1 and 4 in the second, and 2 and 5 in the third.
                int order = i % 3;
                RecommendArticle article = dailyList.get(i);
                switch (order) {
                    case 0:
                        oneList.add(article);
                        break;
                    case 1:
                        twoList.add(article);
                        break;
                    case 2:
                        threeList.add(article);
                        break;
                }
            }
            // Runs only for a non-empty list; an empty or missing list leaves any current rotation
            // running.
            startRotation(oneList, twoList, threeList);
        }

        String dailyCover = (String) combineMap.get("dailyCover");
        if (!TextUtils.isEmpty(dailyCover)) {
            // The launcher icon is shown both while the cover loads and if it fails.
            Glide.with(context).load(dailyCover).placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher).into(coverImage);
        }
        // The date is refreshed to the current day each time new data is bound.
        Calendar calendar = Calendar.getInstance();
        monthText.setText("日/" + (calendar.get(Calendar.MONTH) + 1) + "月");
        dayText.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));

    }

    /**
     * Holds the three lists for one rotation and fires on the timer thread.
     */
    public class RotateTask extends TimerTask {

        public final List firstList;
        public final List secondList;
        public final List thirdList;

        public RotateTask(List firstList, List secondList, List thirdList) {
            this.firstList = firstList;
            this.secondList = secondList;
            this.thirdList = thirdList;
        }

        @Override
        public void run() {

            ((ActivityBase) context).runOnUiThread(new RotateUpdater(this));

        }

        public class RotateUpdater implements Runnable {

            public final RotateTask rotateTask;

            public RotateUpdater(RotateTask rotateTask) {
                this.rotateTask = rotateTask;
            }

            @Override
            public void run() {
                // The first list always has an item, because rotation starts only for a non-empty
                // dailyList and position 0 goes to it. The modulo wraps, so with three items an
                // index of 4 picks item 1.
                String one = formatArticleText((RecommendArticle) rotateTask.firstList.get(index % rotateTask.firstList.size()));
                String two = "";
                String three = "";
                // The second and third lists are empty when dailyList has fewer than two or three
                // items; that row then shows only its bullet.
                if (!rotateTask.secondList.isEmpty()) {
                    two = formatArticleText((RecommendArticle) rotateTask.secondList.get(index % rotateTask.secondList.size()));
                }
                if (!rotateTask.thirdList.isEmpty()) {
                    three = formatArticleText((RecommendArticle) rotateTask.thirdList.get(index % rotateTask.thirdList.size()));
                }
                // All three rows go into one switcher, which animates between its two children on
                // every setText.
                String result = " · " + one + "\n · " + two + "\n · " + three;
                switcherOne.setText(result);
                // One counter advances all three lists together, and each list wraps by its own
                // size.
                index++;
            }
        }
    }

}
