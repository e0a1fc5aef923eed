/*
 * Hosts a one-to-one chat screen that the user can dismiss by swiping back. onCreate themes the
 * status bar and background and reads the peer's id from the intent extra "userId". It then adds a
 * MyChatFragment carrying that id into the fragment_chat container. If the id is missing or the
 * application reports no logged-in user, a short toast is shown and the activity finishes instead.
 * The fragment reports panel changes through onChatPanelToggled, which turns swipe-back on or off.
 */
package com.valdazo.tanke.ui.im.chat;

import app.util.ViewUtils;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import app.util.ThemeManager;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import com.hyphenate.easeui.controller.EaseUI;

public class ImChatActivity extends SwipeBackActivity implements MyChatFragment.ChatFragmentListener {

    private LinearLayout backgroundLayout;
    private LinearLayout fragmentContainer;
    private String chatUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the views must exist before the background is coloured, and the user
        // id must be read before showChatFragment tests it.
        initViews();
        applyBackgroundColor();
        readIntentExtras();
        showChatFragment();
    }

    private void initViews() {
        ThemeManager.init(this);
        // ThemeManager is initialised first so its backgroundColor is set for the status bar and
        // the background.
        ViewUtils.setStatusBarColor(this, ThemeManager.backgroundColor, false, false);
        setContentView(R.layout.activity_easechat);
        backgroundLayout = (LinearLayout) findViewById(R.id.myChat_bg);
        fragmentContainer = (LinearLayout) findViewById(R.id.fragment_chat);
    }

    public void applyBackgroundColor() {
        if (backgroundLayout != null)
            backgroundLayout.setBackgroundColor(ThemeManager.backgroundColor);
    }

    private void readIntentExtras() {
        chatUserId = getIntent().getStringExtra("userId");
    }

    public void showChatFragment() {
        if (chatUserId != null && TankeApplication.getInstance().isLoggedIn()) {
            MyChatFragment chatFragment = new MyChatFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("chatType", 1);
            bundle.putString("userId", chatUserId);
            chatFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_chat, chatFragment).commit();
        } else {
            Toast toast = Toast.makeText(TankeApplication.getContext(), "私信界面启动失败，请稍后重试。", Toast.LENGTH_SHORT);
            toast.show();
            finish();
        }
    }

    @Override
    public void onChatPanelToggled(boolean collapsed) {
        // Swipe-back is allowed only while collapsed is false.
        setCanBack(!collapsed);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the EaseUI notifier each time the chat comes to the foreground.
        EaseUI.getInstance().getNotifier().reset();
    }
}
