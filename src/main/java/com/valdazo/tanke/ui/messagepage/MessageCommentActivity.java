package com.valdazo.tanke.ui.messagepage;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixberel.ixberel.databinding.ActivityMessageCommentBinding;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;

/**
 * One kind of the user's messages, opened from the comments-and-likes tab
 * (Navigator.openMessageComments): "scene" 0 comments, 1 likes, 2 mentions. The list is an
 * FgmMyMessage in message mode 1 for that scene.
 */
public class MessageCommentActivity extends SwipeBackActivity {

    public static final String[] TITLES = {"评论", "赞", "@我的"};

    public ActivityMessageCommentBinding binding;
    public FgmMyMessage messageList;
    public int scene;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeManager.applyActivityTheme(this);
        binding = ActivityMessageCommentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        scene = getIntent().getIntExtra("scene", 0);
        if (scene < 0 || scene >= TITLES.length) {
            scene = 0;
        }
        binding.nvNavigator.setTitle(TITLES[scene]);
        binding.nvNavigator.getIvLeftBack().setOnClickListener(v -> finish());
        // a single list: no tabs to pick from
        binding.rlIndicator.setVisibility(View.GONE);
        binding.indicatorDivider.setVisibility(View.GONE);

        messageList = new FgmMyMessage();
        messageList.setMessageMode(1);
        // this scene (FgmMyMessage sends messageType as "scene"), every type (0) of it
        messageList.setPageParams(scene, 0);
        binding.vpBottom.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return messageList;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        // the list loads once told it is shown, as FgmMessageContain tells its pages
        messageList.onPageHidden();
        refreshTheme();
    }

    private void refreshTheme() {
        binding.rootView.setBackgroundColor(ThemeManager.bgWhite);
        binding.nvNavigator.refreshTheme();
        messageList.applyTheme();
    }
}
