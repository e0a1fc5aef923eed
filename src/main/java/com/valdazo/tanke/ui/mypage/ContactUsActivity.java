/*
 * Shows a contact screen with a navigation bar, whose left button closes the activity, and a
 * scroll view of label texts. onCreate inflates the layout and looks up the views. refreshTheme
 * runs in onResume, so theme colours and the status bar style are reapplied each time the screen
 * comes back to the foreground. Only the heading and the first text of each label pair are
 * recoloured.
 */
package com.valdazo.tanke.ui.mypage;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.ViewUtils;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.widget.MyScrollView;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

public class ContactUsActivity extends SwipeBackActivity{
    public RelativeLayout    rootLayout;
    public RelativeLayout    contentLayout;
    public MyScrollView      scrollView;
    public UINavigationView  navigationView;
    
    //标题
    public TextView aboutUsText;
    //版权
    public TextView copyrightText;
    public TextView copyrightText2;
    //签约
    public TextView contractText;
    public TextView contractText2;
    //微信
    public TextView wechatText;
    public TextView wechatText2;
    //客服
    public TextView serviceText;
    public TextView serviceText2;
    
    
    private void initView() {
        setContentView(R.layout.act_contactus_layout);

        // setNavigationBarContrastEnforced exists only from API 29 (Q).
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            getWindow().setNavigationBarContrastEnforced(false);
        }

        rootLayout = (RelativeLayout)findViewById(R.id.contactus_layoutRootView);
        contentLayout = (RelativeLayout)findViewById(R.id.contactus_layout);
        navigationView = (UINavigationView) findViewById(R.id.my_contact_navigation);
        scrollView = (MyScrollView) findViewById(R.id.my_contact_scrollview);


        navigationView.setLeftVisible(true);
        navigationView.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsActivity.this.finish();
            }
        });
        navigationView.setTitle(R.string.settings_contact);
        
        // These lookups use the inherited find(), while the layouts above use findViewById.
        aboutUsText = (TextView) find(R.id.text_about_us);
        copyrightText = (TextView) find(R.id.text_about_us_banquan);
        copyrightText2 = (TextView) find(R.id.text_about_us_banquan2);
        contractText = (TextView) find(R.id.text_about_us_qianyue);
        contractText2 = (TextView) find(R.id.text_about_us_qianyue2);
        wechatText = (TextView) find(R.id.text_about_us_weixin);
        wechatText2 = (TextView) find(R.id.text_about_us_weixin2);
        serviceText = (TextView) find(R.id.text_about_us_kefu);
        serviceText2 = (TextView) find(R.id.text_about_us_kefu2);
    }

    /**
     * Dereferences every field initView sets, so it must not run before initView.
     */
    private void refreshTheme() {
        ViewUtils.applyStatusBar(ContactUsActivity.this, ThemeManager.navBg, false, false);

        rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        contentLayout.setBackgroundDrawable(ThemeManager.createSelector());
        navigationView.refreshTheme();
        scrollView.setBackgroundColor(ThemeManager.underBgGray);
        
        aboutUsText.setTextColor(ThemeManager.subTextDarkGray);
        copyrightText.setTextColor(ThemeManager.recomendNewColor);
        contractText.setTextColor(ThemeManager.recomendNewColor);
        wechatText.setTextColor(ThemeManager.recomendNewColor);
        serviceText.setTextColor(ThemeManager.recomendNewColor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        // Called on every resume, including the first one after onCreate, so the views from
        // initView always exist here.
        super.onResume();
        refreshTheme();
    }
}
