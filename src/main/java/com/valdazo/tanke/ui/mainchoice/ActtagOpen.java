/*
 * Shows a pop-up panel where the user picks one to five interest tags and submits them. onCreate
 * lays out and sizes the views, reads and then overwrites a stored state string, and either
 * requests tags from the server or parses that stored string. parseTags fills the tag models,
 * refreshes the grid adapter and slides the panel up. Item clicks toggle a model's selected flag
 * and recount, capping at five and updating the confirm button's count and color. Confirm posts
 * the selected ids and slides the panel away; close, back and most failures end the activity.
 */
package com.valdazo.tanke.ui.mainchoice;

import com.talbezo.tanke.bean.TopicDetailModel;

import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.api.BookApi2;

import api.ResponseCallback;
import api.Result;

import app.util.ThemeManager;
import app.util.CommonUtils;
import app.util.AppLog;
import app.util.AppPrefs;
import util.JsonUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import app.model2.EventTracker;
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder;
import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter;
import com.valdazo.tanke.ui.vip.ScrollGradLayoutManager;
import com.valdazo.tanke.widget.svprogresshud.SVProgressHUD;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class ActtagOpen extends ActivityBase implements View.OnClickListener, DefaultAdapter.OnItemClickListener {

    private RelativeLayout rootLayout;
    private RelativeLayout tagPanel;
    private ImageView closeButton;
    private RelativeLayout tagListContainer;
    private RecyclerView recyclerView;
    private TextView confirmButton;
    private TagAdapter adapter;
    /**
     * Value read from preferences before it is overwritten with the marker; loadTags uses it to
     * choose between a request and a parse.
     */
    private String savedTagState;
    private String titlePrefix;
    private String titleSuffix;
    /**
     * The same list is handed to the adapter, which reads it on refreshData; each model's selected
     * flag is the selection state.
     */
    private List<TopicDetailModel> tags = new ArrayList<>();
    /**
     * Set from tags.size() on each item click; submitSelectedTags walks only this many entries.
     */
    private int tagCount = 0;
    /**
     * Cleared while a click is being handled and restored at its end; clicks arriving while it is
     * false are ignored.
     */
    private boolean canToggle = true;
    /**
     * Number of models whose selected flag is set, from 0 to 5; it drives the button text and
     * whether confirm acts.
     */
    private int selectedCount = 0;
    private int selectedColor = 0;
    private int defaultColor = 0;
    private int panelBackgroundColor = 0;
    private int panelWidth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        loadTags();
    }

    private void initViews() {
        ThemeManager.applyTheme(this);
        setContentView(R.layout.tagactlayu);
        rootLayout = (RelativeLayout) findViewById(R.id.acttag_rootv);
        tagPanel = (RelativeLayout) findViewById(R.id.taglittlayop);
        closeButton = (ImageView) findViewById(R.id.tagopen_close);
        tagListContainer = (RelativeLayout) findViewById(R.id.tagreccylay);
        recyclerView = (RecyclerView) findViewById(R.id.recyclertag);
        confirmButton = (TextView) findViewById(R.id.tagopen_betv);
        // Grid of three columns of tag cells.
        ScrollGradLayoutManager layoutManager = new ScrollGradLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        confirmButton.setTextColor(ThemeManager.buttonTextColor);
        selectedColor = CommonUtils.getColor(R.color.tagact_select);
        if (ThemeManager.isNightMode) {
            defaultColor = CommonUtils.getColor(R.color.tagact_nightnosele);
            panelBackgroundColor = CommonUtils.getColor(R.color.corlor_2b);
        } else {
            defaultColor = CommonUtils.getColor(R.color.tagact_notselect);
            panelBackgroundColor = CommonUtils.getColor(R.color.pop_white);
        }
        // Confirm starts in the unselected color because nothing is chosen yet.
        confirmButton.setBackgroundDrawable(createBackground(defaultColor, defaultColor));
        tagPanel.setBackgroundDrawable(createBackground(panelBackgroundColor, panelBackgroundColor));
        // Example: a screen 1080 pixels wide gives 1080 * 0.89 = 961.2, truncated to 961. The
        // button below is 46 dp narrower than the panel.
        panelWidth = (int) (CommonUtils.getScreenWidth(this) * 0.89d);
        RelativeLayout.LayoutParams panelParams = (RelativeLayout.LayoutParams) tagPanel.getLayoutParams();
        panelParams.width = panelWidth;
        tagPanel.setLayoutParams(panelParams);
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
        buttonParams.width = panelWidth - CommonUtils.dpToPx(46.0f);
        confirmButton.setLayoutParams(buttonParams);
        RelativeLayout.LayoutParams listParams = (RelativeLayout.LayoutParams) tagListContainer.getLayoutParams();
        // Fixed list height of 4 * 56 + 50 = 274 dp, with each term converted to pixels
        // separately.
        listParams.height = (CommonUtils.dpToPx(56.0f) * 4) + CommonUtils.dpToPx(50.0f);
        tagListContainer.setLayoutParams(listParams);
        // 8 is View.GONE; the panel stays hidden until parseTags receives tags, shows it and
        // animates it in.
        tagPanel.setVisibility(8);
        canToggle = true;
        titlePrefix = "立即体验(";
        titleSuffix = "/5)";
        // selectedCount is 0 here, so the button shows the prefix, 0 and the "/5)" suffix.
        String title = titlePrefix + selectedCount + titleSuffix;
        confirmButton.setText(title);
        adapter = new TagAdapter(this, tags);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        SharedPreferences preferences = AppPrefs.getPreferences("spForActOpen");
        SharedPreferences.Editor editor = preferences.edit();
        // Read before the write below so the previous value is kept. The key is then overwritten
        // with the marker and the boolean reset, and commit writes synchronously.
        savedTagState = preferences.getString("tagfgmopenre", "");
        editor.putString("tagfgmopenre", "asd");
        editor.putBoolean("istagpageselec", false);
        editor.commit();
    }

    private void loadTags() {
        // "asd" is only the marker written above, not cached tag data
        if (CommonUtils.isEmpty(savedTagState)) {
            requestTags();
        } else if ("asd".equals(savedTagState)) {
            requestTags();
        } else {
            parseTags(savedTagState);
        }
    }

    private void requestTags() {
        BookApi2.getInterestTags("", new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                // result.data is expected to be a JSON object string with "success" and "tags";
                // parseTags does the checking.
                ActtagOpen.this.parseTags(result.data);
            }

            @Override
            public void onError(HttpException error, String legacyMsg) {
                // On a network error a status HUD shows for 1600 ms, then the activity finishes.
                SVProgressHUD.showWithStatus(ActtagOpen.this, "数据处理中");
                CommonUtils.runDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SVProgressHUD.dismiss(ActtagOpen.this);
                        ActtagOpen.this.finish();
                    }
                }, 1600);
            }
        });
    }

    private void parseTags(String json) {
        try {
            // Empty input does nothing and leaves the panel hidden. Any exception thrown during
            // parsing is caught below and also leaves the UI unchanged.
            if (!CommonUtils.isEmpty(json)) {
                JSONObject dataObject = JSONObject.parseObject(json);
                // A null object, or a missing or false "success", is handled like a network error:
                // HUD, then finish after 1600 ms.
                if (dataObject == null || !dataObject.containsKey("success") || !dataObject.getBooleanValue("success")) {
                    SVProgressHUD.showWithStatus(this, "数据处理中");
                    CommonUtils.runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            SVProgressHUD.dismiss(ActtagOpen.this);
                            ActtagOpen.this.finish();
                        }
                    }, 1600);
                } else if (dataObject.containsKey("tags")) {
                    JSONArray tagsArray = dataObject.getJSONArray("tags");
                    // An absent or empty tags array leaves the panel hidden and the activity open.
                    if (tagsArray != null && tagsArray.size() > 0) {
                        for (int i = 0; i < tagsArray.size(); i++) {
                            JSONObject tagObj = tagsArray.getJSONObject(i);
                            // Each object entry becomes a model with id and name; entries that are
                            // not objects come back null and are skipped.
                            if (tagObj != null) {
                                TopicDetailModel tag = new TopicDetailModel();
                                tag.setTagId(JsonUtil.getString(tagObj, "tagId"));
                                tag.setTagName(JsonUtil.getString(tagObj, "tagName"));
                                tags.add(tag);
                            }
                        }
                        adapter.refreshData();
                        tagPanel.setVisibility(0);
                        // Half of the screen height left after subtracting 461 dp. With a
                        // 1920-pixel screen and 461 dp = 1383 px, (1920 - 1383) / 2 = 268 becomes
                        // the end Y; a result of 10 or less falls back to 30.
                        int slideDistance = (CommonUtils.getScreenHeight(this) - CommonUtils.dpToPx(461.0f)) / 2;
                        int topY = 30;
                        if (slideDistance > 10) {
                            topY = slideDistance;
                        }
                        // Slides the panel from the screen's bottom edge up to topY over 300 ms.
                        // Because fillAfter is false, the view is drawn at its layout position
                        // once the animation ends.
                        TranslateAnimation thisAnim = new TranslateAnimation(0.0f, 0.0f, (float) CommonUtils.getScreenHeight(this), (float) topY);
                        thisAnim.setDuration(300);
                        thisAnim.setFillAfter(false);
                        tagPanel.startAnimation(thisAnim);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemClick(DefaultHolder item, int position) {
        // Positions past the list, and clicks while another is being handled, are ignored.
        if (position < tags.size() && canToggle) {
            canToggle = false;
            TopicDetailModel tag = (TopicDetailModel) tags.get(position);
            tag.setSelected(!tag.isSelected());
            // Recounts from the model flags on every click instead of adjusting by one, so the
            // count always matches the flags.
            selectedCount = 0;
            tagCount = tags.size();
            for (int i = 0; i < tagCount; i++) {
                if (((TopicDetailModel) tags.get(i)).isSelected()) {
                    selectedCount++;
                }
            }
            // Only the tag just toggled on can push the count past five, so undoing it brings the
            // count back to five. Picking a sixth tag leaves five selected and the sixth
            // unselected.
            if (selectedCount > 5) {
                tag.setSelected(false);
                selectedCount--;
            }
            String title = titlePrefix + selectedCount + titleSuffix;
            confirmButton.setText(title);
            if (adapter != null) {
                adapter.refreshData();
            }
            // Confirm shows the active color only when at least one tag is selected.
            if (selectedCount > 0) {
                confirmButton.setBackgroundDrawable(createBackground(selectedColor, selectedColor));
            } else {
                confirmButton.setBackgroundDrawable(createBackground(defaultColor, defaultColor));
            }
            canToggle = true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tagopen_betv:
                // Confirm does nothing with zero selections; the upper bound matches the cap of
                // five in onItemClick.
                if (selectedCount > 0 && selectedCount < 6) {
                    EventTracker.logEvent(this, "event_415");
                    submitSelectedTags();
                    return;
                }
                return;
            case R.id.tagopen_close:
                EventTracker.logEvent(this, "event_416");
                dismissPanel();
                return;
            default:
                return;
        }
    }

    private void dismissPanel() {
        // Uses the same topY as the opening animation, so the panel slides from where it arrived
        // back down to the screen's bottom edge.
        int slideDistance = (CommonUtils.getScreenHeight(this) - CommonUtils.dpToPx(461.0f)) / 2;
        int topY = 30;
        if (slideDistance > 10) {
            topY = slideDistance;
        }
        TranslateAnimation thisAnim = new TranslateAnimation(0.0f, 0.0f, (float) topY, (float) CommonUtils.getScreenHeight(this));
        thisAnim.setDuration(300);
        thisAnim.setFillAfter(false);
        tagPanel.startAnimation(thisAnim);
        // The activity finishes when the slide ends, after the panel is set to GONE.
        thisAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tagPanel.setVisibility(8);
                ActtagOpen.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animation resources turns off the window transition, so only the
        // panel slide is seen.
        overridePendingTransition(0, 0);
    }

    /**
     * Rounded rectangle with a 3 dp corner radius and a 2-pixel stroke; every caller passes the
     * same color for fill and stroke.
     */
    private GradientDrawable createBackground(int fillColor, int borderColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius((float) CommonUtils.dpToPx(3.0f));
        drawable.setStroke(2, borderColor);
        return drawable;
    }

    private void submitSelectedTags() {
        // Walks the models in list order, adds {"tagId": id} for each selected one, and stops
        // after five.
        int i = 0;
        List<JSONObject> selectedJson = new ArrayList<>();
        int j = 0;
        // tagCount was set by the item click that made confirm active, so it equals the list size
        // here.
        while (i < tagCount) {
            TopicDetailModel tag = (TopicDetailModel) tags.get(i);
            if (tag.isSelected()) {
                JSONObject tagJson = new JSONObject();
                tagJson.put("tagId", tag.getTagId());
                selectedJson.add(tagJson);
                j++;
                if (j >= 5) {
                    break;
                }
            }
            i++;
        }
        SVProgressHUD.showWithStatus(this, CommonUtils.getContext().getString(R.string.mywrite_submitting));
        String jsonString = JSONObject.toJSONString(selectedJson);
        // A null result falls back to an empty string before posting.
        if (jsonString == null) {
            jsonString = "";
        }
        AppLog.log("tag5", "hhhtagda  " + jsonString);
        BookApi2.postInterestTags(jsonString, new ResponseCallback<String>() {
            @Override
            public void onResponse(Result<String> result) {
                AppLog.log("tag5", "tags " + ((String) result.data));
                SVProgressHUD.dismiss(ActtagOpen.this);
                // On success the panel slides away and the activity finishes at the end of the
                // slide; on error it finishes at once.
                dismissPanel();
            }

            @Override
            public void onError(HttpException error, String legacyMsg) {
                SVProgressHUD.dismiss(ActtagOpen.this);
                ActtagOpen.this.finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is KeyEvent.KEYCODE_BACK. A visible panel slides away first; otherwise the activity
        // closes directly.
        if (keyCode == 4) {
            if (tagPanel.getVisibility() == View.VISIBLE) {
                dismissPanel();
            } else {
                finish();
            }
        }
        return false;
    }
}
