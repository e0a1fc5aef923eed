/*
 * Shows a screen that hosts the music download fragment in a frame container under a navigation
 * bar. On creation the layout is inflated, ButterKnife binds the two views, and initView colors
 * the system bars for the current theme, sets the title and back action, then adds the fragment.
 * The back button just finishes the activity.
 */
package com.valdazo.tanke.ui.audio;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixberel.ixberel.R;
import com.gyf.immersionbar.ImmersionBar;
import com.valdazo.tanke.ui.mypage.download.FgmMusicDownload;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import app.util.ThemeManager;

@Deprecated
public class AudioOfflineActivity extends SwipeBackActivity {

    @BindView(R.id.nv_audio_offline)
    UINavigationView nvAudioOffline;
    @BindView(R.id.offline_content_container)
    FrameLayout offlineContentContainer;

    public int position;
    public AudioHistoryAdapter audioHistoryAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_offline);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        // Bar colors and icon darkness follow ThemeManager.isNightTheme: dark bars with light
        // icons at night, and white bars with dark icons by day.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .statusBarDarkFont(!ThemeManager.isNightTheme, 0.2f)
                .navigationBarColor(ThemeManager.isNightTheme ? "#191919" : "#ffffff")
                .navigationBarDarkIcon(!ThemeManager.isNightTheme, 0.2f)
                .init();

        nvAudioOffline.setTitle("有声离线");
        nvAudioOffline.setLeftVisible(true);
        nvAudioOffline.setLeftClickListener(this::onBackClick);

        FgmMusicDownload download = new FgmMusicDownload();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.offline_content_container,download);
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved, accepting that the transaction may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void onBackClick(View v) {
        finish();
    }

}
