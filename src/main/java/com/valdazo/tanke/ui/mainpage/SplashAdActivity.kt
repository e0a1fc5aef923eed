/*
 * Shows a splash ad passed in the launching intent's "data" extra and loads its cover into the
 * bottom image with Glide. It closes itself when the data is missing, the cover is empty, the
 * image fails to load, the user skips, or a tap opens the ad's link. onCreate wires the close
 * button, positions the image once it has been laid out, and then reads the ad. adData is the
 * state shared by loadAdImage and openAdDetail, and every delayed close goes through
 * scheduleFinish.
 */
package com.valdazo.tanke.ui.mainpage

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivitySplashAdBinding
import com.talbezo.tanke.ActivityBase
import com.talbezo.tanke.ActivityWebView
import com.talbezo.tanke.app.TankeApplication
import app.model2.AdInfo
import app.model2.EventTracker
import app.model2.UrlRoute
import app.util.Analytics
import app.util.CommonUtils
import app.util.ThemeManager
/**
 * 闪屏广告页面
 */
class SplashAdActivity : ActivityBase() {

    private lateinit var binding: ActivitySplashAdBinding

    /**
     * Holds the ad read from the intent and stays null until then; openAdDetail only closes the
     * page when it is null.
     */
    private var adData: AdInfo? = null
    private var adShown = false
    private var retryCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashAdBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // This first binding just finishes the page; loadAdImage later replaces it with the skip
        // handler, which also logs an event.
        binding.adClose.setOnClickListener { onCloseClick(it) }
        binding.adClose.setImageDrawable(CommonUtils.getDrawable(if (ThemeManager.isNightMode) R.drawable.icon_guanggao_night else R.drawable.icon_guanggao))

        // Deferred until after layout, because read directly in onCreate the image height would
        // still be 0.
        binding.adBottomLogo.post {
            adjustLogoMargin()
        }

        readAdFromIntent()
    }

    fun onSkipClick(view: View?) {
        EventTracker.logEvent(TankeApplication.getInstance(), "event_2118")
        finish()
    }

    fun onAdClick(view: View?) {
        openAdDetail()
    }

    fun onCloseClick(view: View?) {
        finish()
    }

    fun closeWithAnimation() {
        finish()
        // Called after finish so the leaving page fades out; 0 means the screen underneath gets no
        // enter animation.
        overridePendingTransition(0, R.anim.search_alpha_out)
    }

    fun adjustLogoMargin() {
        val screenH = CommonUtils.getScreenHeight(this)
        val imgH = binding.adBottomLogo.height
        val botH = CommonUtils.dpToPx(90.0f)
        // Integer math, for example a 1920 px screen, a 600 px image and 90 dp at density 3 (270
        // px) gives (1920 - 870) / 3 = 350, so the top margin is 700. If the image and bottom area
        // together are taller than the screen, the result is negative.
        val safeMiddleH = (screenH - (imgH + botH)) / 3
        val layoutParams = binding.adBottomLogo.layoutParams as ConstraintLayout.LayoutParams?

        layoutParams?.apply {
            topMargin = 2 * safeMiddleH
        }
        binding.adBottomLogo.layoutParams = layoutParams
    }

    private fun onAdLoaded() {
    }

    private fun onAdLoadFailed(retryCount: Int) {
        EventTracker.logEvent(TankeApplication.getInstance(), "event_2117")
        scheduleFinish()
    }

    fun loadAdImage() {
        binding.adClose.setOnClickListener { onSkipClick(it) }
        // Once an ad is being shown, tapping the image opens its link through onAdClick.
        binding.adBottomLogo.setOnClickListener { onAdClick(it) }
        // If CommonUtils.isEmpty reports the ad's cover empty, nothing is loaded and the page closes
        // after 1000 ms.
        if (adData == null || !CommonUtils.isEmpty(adData!!.cover)) {
            Glide.with(this)
                .load(adData?.cover)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        glideException: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onAdLoadFailed(3)
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        drawable: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        onAdLoaded()
                        // Returning false lets Glide put the drawable into the ImageView itself.
                        return false
                    }
                })
                .into(binding.adBottomLogo)
            return
        }
        scheduleFinish(1000)
    }

    private fun readAdFromIntent() {
        // Any exception thrown while reading, casting or reporting is caught below, and this path
        // then schedules no close.
        try {
            if (intent.getSerializableExtra("data") == null) {
                scheduleFinish()
                return
            }
            adData = intent.getSerializableExtra("data") as AdInfo
            if (adData == null) {
                scheduleFinish()
                return
            }
            // Reports the impression with the ad id and url joined by commas before the image
            // starts loading.
            Analytics.reportEvent("1209", "/advertisements," + adData!!.adId + "," + adData!!.url)
            adShown = true
            loadAdImage()
        } catch (e: Exception) {
        }
    }

    /**
     * With the default delay of 0, the close still goes through CommonUtils.runDelayed like the
     * delayed cases.
     */
    fun scheduleFinish(delay: Long = 0L) {
        CommonUtils.runDelayed({ closeWithAnimation() }, delay)
    }

    fun openAdDetail() {
        if (adData != null) {
            try {
                // A reporting failure is only printed, so a tap still navigates.
                Analytics.reportEvent("1210", "/advertisements," + adData!!.adId + "," + adData!!.url)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            EventTracker.logEvent(TankeApplication.getInstance(), "event_2116")
            val urlRoute = UrlRoute(adData?.url)
            // 类型 99 使用 webView 展示链接
            if (urlRoute.routeType == 99) {
                Intent().apply {
                    setClass(this@SplashAdActivity, ActivityWebView::class.java)
                    putExtra("url", adData?.url)
                    startActivity(this)
                }
                scheduleFinish()
            } else {
                TankeApplication.instance().isNeedToStartActivty = true
                urlRoute.navigate(this, 257)
                scheduleFinish()
            }
        } else {
            scheduleFinish()
        }
    }
}
