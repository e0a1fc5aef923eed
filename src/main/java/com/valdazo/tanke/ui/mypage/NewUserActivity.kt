/*
 * Shows a themed screen that hosts a NewUserFgm fragment under a navigation bar whose left button
 * closes the activity. onCreate applies the theme, tints the status bar, configures the bar, puts
 * the fragment into the container and then colors the views. When the fragment asks to go to the
 * main page, the activity sets a shared flag on TankeApplication and finishes.
 */
package com.valdazo.tanke.ui.mypage

import app.util.ViewUtils
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixberel.ixberel.R
import com.talbezo.tanke.ActivityBase
import com.talbezo.tanke.app.TankeApplication
import app.util.ThemeManager
import com.valdazo.tanke.ui.mainchoice.newuser.NewUserFgm
import com.valdazo.tanke.widget.UINavigationView

class NewUserActivity : ActivityBase(),NewUserFgm.OnGotoMainPageListener {

    private var newUserFragment: NewUserFgm? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before the layout is inflated and before themeColorPrimary is read
        // for the status bar.
        ThemeManager.applyTo(this)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            ViewUtils.setStatusBarColor(this, ThemeManager.themeColorPrimary,false,false)
        }
        setContentView(R.layout.activity_new_user)
        findViewById<UINavigationView>(R.id.nav_new_user)!!.setTitle("新人专区")
        findViewById<UINavigationView>(R.id.nav_new_user)!!.setLeftVisible(true)
        findViewById<UINavigationView>(R.id.nav_new_user)!!.setLeftClickListener(View.OnClickListener {
            finish()
        })

        newUserFragment = NewUserFgm()
        newUserFragment?.pickTipShown = true
        // Lets the fragment reach gotoMainPage on this activity through the listener interface.
        newUserFragment?.mainPageListener = this
        val fragmentManager = getSupportFragmentManager()
        val fragmentTransaction = fragmentManager.beginTransaction()
        if(newUserFragment != null){
            fragmentTransaction.replace(R.id.fl_new_user_container,newUserFragment!!).commit()
        }
        // Runs after setContentView, because refreshTheme looks its views up in the inflated
        // layout.
        refreshTheme()
    }

    override fun gotoMainPage() {
        // The flag is set before finish, so it is already true when this screen closes.
        TankeApplication.isFromNewUser = true
        this.finish();
    }

    /**
     * ll_new_user is null-checked, but the container uses !!, so a layout without
     * fl_new_user_container throws here.
     */
    fun refreshTheme() {
        var ll_new_user = findViewById<LinearLayout>(R.id.ll_new_user)
        if(ll_new_user!=null){
            ll_new_user.setBackgroundColor(ThemeManager.themeColorPrimary)
        }
        findViewById<FrameLayout>(R.id.fl_new_user_container)!!.setBackgroundColor(ThemeManager.themeColorSurface)

        if(newUserFragment!=null)
            newUserFragment?.applyTheme()
    }
}
