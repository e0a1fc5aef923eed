/*
 * Lets the user pick starting channels from nine fixed ones, then moves on to MainPageActivity.
 * onCreate lays out the screen with margins scaled from the screen height and fills the adapter's
 * list. Each tap toggles one channel's selected flag, recounts the selection and switches the
 * button between an outlined "choose at least one" state and a filled "enjoy now" state. The
 * button acts only when something is selected: it marks the channels as opened in AppPrefs,
 * numbers the selected channels, adds them to the stored "channel" list and replaces this screen.
 * Pressing back twice within three seconds finishes every activity.
 */
package com.valdazo.tanke.ui.mainchoice;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.ActivityBase;
import app.config4.ActivityStack;
import com.talbezo.tanke.app.TankeApplication;
import app.model2.EventTracker;
import app.util.AppPrefs;
import app.util.ThemeManager;
import app.util.CommonUtils;
import com.valdazo.tanke.ui.MainPageActivity;
import com.valdazo.tanke.ui.attention.nobody.ChannelItemHolder;
import com.valdazo.tanke.ui.attention.nobody.ChannelListAdapter;
import com.valdazo.tanke.ui.mainpage.ChannelDao;
import com.valdazo.tanke.ui.mainpage.ChannelModel;
import com.valdazo.tanke.ui.vip.ScrollGradLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ChannelOpenActivity extends ActivityBase implements View.OnClickListener,
        ChannelListAdapter.OnChannelItemClickListener {
    private RelativeLayout rootLayout;
    private RecyclerView tagsRecyclerView;
    private TextView confirmButton;
    private TextView titleView;
    private ChannelTagAdapter tagAdapter;

    /**
     * The same list object is passed to the adapter, so loadChannels fills it in place and then
     * notifies the adapter.
     */
    private List<ChannelModel> channelItems = new ArrayList<>();
    private int itemCount = 0;
    /**
     * Cleared while a tap is being handled and set again at its end, so a tap arriving in between
     * is ignored.
     */
    private boolean itemClickEnabled = true;
    private int selectedCount = 0;

    /**
     * True during the three seconds after a first back press, which is the window for a second
     * press to exit.
     */
    private boolean exitPending = false;
    /**
     * Built without a Looper, it posts to the creating thread, the main thread here; message 0
     * closes the exit window.
     */
    private Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case 0:
                        exitPending = false;
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };
    private Toast exitToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventTracker.logEvent(this, "event_1020");
        initViews();
        loadChannels();
    }

    private void initViews() {
        ThemeManager.applyTheme(this);
        app.util.ViewUtils.setStatusBar(this, ThemeManager.statusBarColor, false, false);
        setContentView(R.layout.activity_channel_open);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_tag_open);
        tagsRecyclerView = (RecyclerView) findViewById(R.id.rv_tag_open);
        confirmButton = (TextView) findViewById(R.id.tv_tag_open_btn);
        titleView = (TextView) findViewById(R.id.tv_tag_open_title);

        // Margins are fractions of the height minus the status bar. Example: 2000 px gives a title
        // top margin of 146, a list top margin of 88 and a button bottom margin of 144. Above
        // 2200, say 2400, the button top margin becomes 312 instead of a fixed 30 dp.
        int screenHeight = CommonUtils.getScreenHeight(this) - CommonUtils.getStatusBarHeight();
        int rootWidth = CommonUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.setMargins(0, (int) (screenHeight * 0.073), 0, 0);
        RelativeLayout.LayoutParams recyclerParams = (RelativeLayout.LayoutParams) tagsRecyclerView.getLayoutParams();
        recyclerParams.setMargins(CommonUtils.dpToPx(23.0f), (int) (screenHeight * 0.044), CommonUtils.dpToPx(23.0f), 0);
        RelativeLayout.LayoutParams buttonParams = (RelativeLayout.LayoutParams) confirmButton.getLayoutParams();
        if (screenHeight > 2200) {
            buttonParams.setMargins(0, (int) (screenHeight * 0.13), 0, (int) (screenHeight * 0.072));
        } else {
            buttonParams.setMargins(0, CommonUtils.dpToPx(30.0f), 0, (int) (screenHeight * 0.072));
        }
        // Example: a 1080 px wide screen gives a minimum button width of 484 px.
        confirmButton.setMinWidth((int) (rootWidth * 0.449));

        ScrollGradLayoutManager layoutManager = new ScrollGradLayoutManager(this, 3);
        layoutManager.setFadeEnabled(true);
        tagsRecyclerView.setLayoutManager(layoutManager);

        int bgColor = CommonUtils.getColor(ThemeManager.nightMode ? R.color.corlor_2b : R.color.pop_white);
        rootLayout.setBackgroundColor(bgColor);
        itemClickEnabled = true;

        tagAdapter = new ChannelTagAdapter(this, channelItems);
        tagAdapter.setItemClickListener(this);
        tagsRecyclerView.setAdapter(tagAdapter);

        confirmButton.setOnClickListener(this);
        confirmButton.setTextColor(ThemeManager.buttonTextColor);
        // This outlined style matches the nothing-selected state that onItemClick restores when
        // the count drops to zero.
        Drawable btnBg = ThemeManager.createStrokeDrawable(ThemeManager.accentColor, ThemeManager.accentColor, 1, (float) CommonUtils.dpToPx(20.0f));
        confirmButton.setBackgroundDrawable(btnBg);
    }

    private void loadChannels() {
        // Names and images are paired by index, so both arrays must stay the same length and in
        // the same order.
        String[] names = new String[]{"爱情", "古风", "灵异", "悬疑", "传奇", "纯爱", "奇幻", "世情", "青春"};
        int[] images = new int[]{R.drawable.img_aiqing, R.drawable.img_gufeng, R.drawable.img_lingyi, R.drawable.img_xuanyi, R.drawable.img_chuanqi, R.drawable.img_chunai, R.drawable.img_qihuan, R.drawable.img_shiqing, R.drawable.img_qingchun};
        for (int i = 0; i < names.length; i++) {
            ChannelModel channelModel = new ChannelModel();
            channelModel.setName(names[i]);
            channelModel.setId("" + ChannelDao.idOf(names[i]));
            channelModel.setType("1");
            channelModel.imageRes = images[i];
            channelItems.add(channelModel);
        }
        tagAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(ChannelItemHolder holder, int position) {
        // Ignores positions past the end of the list, for example a position that no longer
        // matches the list.
        if (position < channelItems.size()) {
            EventTracker.logEvent(this, "event_1021");
            if(itemClickEnabled) {
                itemClickEnabled = false;
                ChannelModel item = channelItems.get(position);
                item.selected = !item.selected;
                // Recounting the whole list instead of adding or subtracting one keeps
                // selectedCount equal to the number of set flags.
                selectedCount = 0;
                itemCount = channelItems.size();
                for (int i = 0; i < itemCount; i++) {
                    if (channelItems.get(i).selected) {
                        selectedCount++;
                    }
                }
                if (tagAdapter != null) {
                    tagAdapter.notifyDataSetChanged();
                }
                if (confirmButton != null) {
                    if (selectedCount > 0) {
                        confirmButton.setText(R.string.enjoy_now);
                        confirmButton.setBackgroundDrawable(ThemeManager.createFilledDrawable(20.0f));
                    } else {
                        confirmButton.setText(R.string.choose_at_least_one);
                        confirmButton.setBackgroundDrawable(ThemeManager.createStrokeDrawable(ThemeManager.accentColor, ThemeManager.accentColor, 1, (float) CommonUtils.dpToPx(20.0f)));
                    }
                }
                itemClickEnabled = true;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tag_open_btn:
                // With nothing selected the tap does nothing, and the button's text already asks
                // for at least one choice.
                if (selectedCount > 0) {
                    EventTracker.logEvent(this, "event_1022");
                    saveChannels();
                }
                break;
        }
    }

    private void saveChannels() {
        AppPrefs.setChannelOpened(true);
        AppPrefs.markChannelsUpdated();

        List<ChannelModel> selectedChannels = new ArrayList<>();
        if (channelItems != null && channelItems.size() > 0) {
            itemCount = channelItems.size();
            // Orders count only selected items: choosing the second and fourth channels gives them
            // "0" and "1".
            int order = 0;
            for (int i = 0; i < itemCount; i++) {
                ChannelModel item = channelItems.get(i);
                if (item.selected) {
                    item.setOrder("" + order);
                    selectedChannels.add(item);
                    order++;
                }
            }
        }

        ChannelDao channelDao = ChannelDao.getInstance(TankeApplication.instance().getSQLHelper());
        ArrayList<ChannelModel> allChannels = channelDao.query("channel");
        // The new selections go after whatever query returned, and the combined list is passed to
        // save.
        allChannels.addAll(selectedChannels);
        channelDao.save(allChannels, "channel");

        toMainPage();
    }

    public void toMainPage() {
        Intent mainIntent = new Intent();
        mainIntent.setClass(this, MainPageActivity.class);
        startActivity(mainIntent);
        // Zero animation ids switch screens without a transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPending) {
                if (exitToast != null) {
                    exitToast.cancel();
                }
                EventTracker.logEvent(this, "event_1023");
                ActivityStack.finishAllActivities();
                // After all activities finish, the process is killed only when checkNeedExit
                // returns true.
                if (TankeApplication.getInstance().checkNeedExit()) {
                    System.exit(0);
                }
            } else {
                exitPending = true;
                exitToast = Toast.makeText(TankeApplication.getInstance(), R.string.double_click_exit, Toast.LENGTH_SHORT);
                exitToast.show();
                // Message 0 arrives after 3000 ms and resets exitPending, so a later press starts
                // a new window.
                exitHandler.sendEmptyMessageDelayed(0, 3000L);
            }
        }
        return false;
    }
}
