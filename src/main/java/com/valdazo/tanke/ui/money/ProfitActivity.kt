/*
 * Shows the signed-in user's wallet earnings: a balance, an optional book balance, a running total
 * and entry points to withdrawal, record and donation screens. onCreate inflates the binding,
 * fills static notices and registers a local theme broadcast. Each onResume redraws the author
 * row, reapplies colours only when themeDirty is set, and calls initData only when
 * needsDataRefresh is set. initData asks WalletApi for the wallet and writes the parsed amounts
 * into balance, totalAmount and the views. The withdraw button reads the stored balance, so it
 * only has a value after a successful fetch.
 */
package com.valdazo.tanke.ui.money

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.fastjson.JSON

import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivityProfitBinding
import com.talbezo.tanke.app.TankeApplication
import com.talbezo.tanke.bean.UserInfo
import com.valdazo.tanke.ui.loginpage.MyLoginActivity
import com.valdazo.tanke.ui.mypage.AppreciateActivity
import com.valdazo.tanke.ui.mypage.UserProtocolActivity
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity

import api.ResponseCallback
import api.Result

import app.util.AppPrefs
import app.util.CommonUtils
import app.util.ThemeManager
import app.util.ViewUtils

import org.apache.http.HttpException

import toast.ToastUtils

import app.model2.EventTracker

import app.api.WalletApi

/**
 * 我的收益页面。
 */
class ProfitActivity : SwipeBackActivity(), View.OnClickListener {
    /**
     * Inflated in onCreate; every other method touches views through it, so none may run before
     * onCreate.
     */
    private lateinit var binding: ActivityProfitBinding
    private var preferences: SharedPreferences? = null

    /**
     * Set by initView and by a withdraw launch, then cleared in onResume before fetching, so the
     * wallet loads on first resume and again on returning from ExtractActivity.
     */
    private var needsDataRefresh = false
    /**
     * Raw balance string from the last successful response; stays empty until one arrives, which
     * keeps withdrawal blocked.
     */
    private var balance = ""
    private var totalAmount = ""
    private var pendingTitle = ""
    private var pendingUrl = ""
    /**
     * Starts true so the first onResume paints the theme even without a broadcast.
     */
    private var themeDirty = true
    private var textColor = Color.WHITE

    /**
     * Only marks the theme stale; the repaint waits for the next onResume, so colours change when
     * the user returns to this page.
     */
    private val themeReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent,
        ) {
            if (context != null) {
                themeDirty = true
            }
        }
    }

    /**
     * 绑定基础点击事件。
     */
    private fun bindClickListeners() {
        binding.btnWithdraw.setOnClickListener(this)
        binding.vProfitDonateRecord.setOnClickListener(this)
        binding.vProfitWithdrawRecord.setOnClickListener(this)
        binding.vProfitTicketRecord.setOnClickListener(this)
        binding.ivBack.setOnClickListener { finish() }
        binding.vAcceptDonation.setOnClickListener(this)
    }

    /**
     * 注册主题刷新广播。
     */
    private fun registerThemeReceiver() {
        val intentFilter = IntentFilter()
        // The action string has to match the one the theme sender broadcasts, character for
        // character.
        intentFilter.addAction("com.ixberel.flashTheme.BORDCASTRESIVER")
        LocalBroadcastManager.getInstance(this).registerReceiver(themeReceiver, intentFilter)
    }

    /**
     * 拉取钱包信息。
     */
    private fun initData() {
        // Re-evaluates the author row each time the wallet is fetched.
        setProfitVisibleAble()
        WalletApi.getProfit(object : ResponseCallback<String>() {
            override fun onResponse(responseInfo: Result<String>) {
                // An empty body returns without a change, so the previously shown amounts stay on
                // screen.
                if (CommonUtils.isEmpty(responseInfo.data)) return
                try {
                    val asJsonObject = JSON.parseObject(responseInfo.data)
                    if (asJsonObject != null && asJsonObject.getBoolean("success")) {
                        asJsonObject.getJSONObject("walletuser")?.let { walleter ->
                            val bookBalance = walleter.getString("bookBalance")
                            // toFloat throws on a null or non-numeric value and control jumps to
                            // the catch below. For example "0.00" hides the book balance row,
                            // while "12.5" shows it as "¥12.5".
                            if (bookBalance.toFloat() == 0.0f) {
                                balance = walleter.getString("balance")
                                binding.layoutBookBalance.visibility = View.GONE
                            } else {
                                // The book balance row is shown here and hidden again when a
                                // later response reports zero.
                                binding.layoutBookBalance.visibility = View.VISIBLE
                                binding.tvBookBalance.text = "¥$bookBalance"
                            }
                            // Assigned in both branches, so the withdraw check always sees the
                            // server's balance field.
                            balance = walleter.getString("balance")
                            totalAmount = walleter.getString("totalAmount")
                            binding.tvTotalAmount.text = "累计总收入：¥$totalAmount "
                            binding.tvBalance.text = "¥$balance"
                        }
                    }
                } catch (e: Exception) {
                    // Parse failures are swallowed, so views already updated in this pass keep
                    // their new text and the rest keep their old text.
                    e.printStackTrace()
                }
            }

            override fun onError(error: HttpException, err_msg: String?) {
                // A failed request only shows a toast. needsDataRefresh was already cleared, so
                // there is no retry until another resume sets it.
                ToastUtils.showToast(this@ProfitActivity, "请求数据失败", ToastUtils.ToastType.Clear)
            }
        })
    }

    /**
     * 初始化页面文案和主题色。
     */
    private fun initView() {
        preferences = AppPrefs.getNamedPrefs("appConfiger")
        // Falls back to days 1 and 5 when the config store lacks these keys.
        val startDay = preferences?.getString("startDay", "1") ?: "1"
        val endDay = preferences?.getString("endDay", "5") ?: "5"
        binding.tvNotice1.text = CommonUtils.getStringFormat(R.string.profit_notice_1, startDay, endDay)
        val authorProtocol = getString(R.string.settings_author_protocol_url)
        val spannableString = SpannableString(getString(R.string.profit_notice_4))
        val buildProtocolSpan: ProtocolLinkSpan =
            ProtocolLinkSpan(this, authorProtocol)
        // The link spans ten characters from the first 《. With a text of length 30 and 《 at index
        // 12, the span covers 12 to 22.
        val indexOf = spannableString.indexOf("《")
        val lastIndex = indexOf + 10
        // The span is skipped when its end would not fall before the end of the text.
        if (lastIndex < spannableString.length) {
            spannableString.setSpan(buildProtocolSpan, indexOf, lastIndex, 17)
        }
        binding.tvNotice4.text = spannableString
        binding.tvNotice4.highlightColor = ThemeManager.zeroValue
        // Without LinkMovementMethod, taps on the ClickableSpan would not reach
        // ProtocolLinkSpan.onClick.
        binding.tvNotice4.movementMethod = LinkMovementMethod.getInstance()
        // Makes the first onResume load the wallet.
        needsDataRefresh = true
        // textColor is computed here and recomputed in refreshTheme for the current theme.
        textColor =
            Color.parseColor(if (ThemeManager.isNightTheme) "#f0f0f0" else "#ffffff")
    }

    /**
     * 根据主题刷新文字与背景。
     */
    private fun refreshTheme() {
        // Runs the full repaint only after a theme broadcast or on first resume, then resets the
        // flag so later resumes skip it.
        if (!themeDirty) return
        themeDirty = false
        // Night theme uses an off-white; otherwise the text is pure white.
        textColor =
            Color.parseColor(if (ThemeManager.isNightTheme) "#f0f0f0" else "#ffffff")
        ViewUtils.applyStatusBar(
            this,
            ThemeManager.navBg,
            false,
            false,
        )
        binding.layoutContent.setBackgroundColor(
            ThemeManager.bgWhite,
        )
        binding.ivProfitBackground.setImageResource(
            if (ThemeManager.isNightTheme) R.drawable.img_shouyibeijing_night else R.drawable.img_shouyibeijing,
        )
        binding.tvBalanceTitle.setTextColor(textColor)
        binding.ivBack.setImageResource(R.drawable.icon_shouyi_fanhui)
        binding.tvTitle.setTextColor(textColor)
        binding.tvBalance.setTextColor(textColor)
        binding.tvTotalAmount.setTextColor(textColor)
        binding.vProfitDonateRecord.background = ThemeManager.createSelector()
        binding.vProfitTicketRecord.background = ThemeManager.createSelector()
        binding.vProfitWithdrawRecord.background = ThemeManager.createSelector()
        binding.vProfitRule.background = ThemeManager.createSelector()
        binding.vAcceptDonation.background = ThemeManager.createSelector()
        binding.vProfitDonateRecordLine.setBackgroundColor(
            ThemeManager.dividingLine,
        )
        binding.vProfitTicketRecordLine.setBackgroundColor(
            ThemeManager.dividingLine,
        )
        binding.vProfitRuleLine.setBackgroundColor(
            ThemeManager.dividingLine,
        )
        binding.vProfitWithdrawRecordLine.setBackgroundColor(
            ThemeManager.dividingLine,
        )
        binding.vAcceptDonationLine.setBackgroundColor(
            ThemeManager.dividingLine,
        )
        // White fill with a corner size of 20dp converted to pixels.
        binding.btnWithdraw.background = ThemeManager.createSolidStrokeDrawable(
            CommonUtils.getColor(com.ixberel.ixberel.R.color.white),
            0,
            0,
            CommonUtils.dpToPx(
                20.0f,
            ),
        )
        binding.tvDonateRecord.setTextColor(ThemeManager.textBlack)
        binding.tvTicketRecord.setTextColor(ThemeManager.textBlack)
        binding.tvWithdrawRecord.setTextColor(ThemeManager.textBlack)
        binding.tvProfitRule.setTextColor(ThemeManager.textBlack)
        binding.tvAcceptDonation.setTextColor(ThemeManager.textBlack)
        binding.tvDonationState.setTextColor(
            ThemeManager.subTextLightGray,
        )
        binding.ivArrowDonateRecord.setImageResource(
            ThemeManager.iconGoId,
        )
        binding.ivArrowTicketRecord.setImageResource(
            ThemeManager.iconGoId,
        )
        binding.ivArrowWithdrawRecord.setImageResource(
            ThemeManager.iconGoId,
        )
        binding.tvNotice1.setTextColor(
            ThemeManager.subTextLightGray,
        )
        binding.tvNotice2.setTextColor(
            ThemeManager.subTextLightGray,
        )
        binding.tvNotice3.setTextColor(
            ThemeManager.subTextLightGray,
        )
        binding.tvNotice4.setTextColor(
            ThemeManager.subTextLightGray,
        )
        binding.tvNotice5.setTextColor(
            ThemeManager.subTextLightGray,
        )
        binding.tvNotice6.setTextColor(
            ThemeManager.subTextLightGray,
        )
    }

    /**
     * 处理页面内点击事件。
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btn_withdraw -> {
                EventTracker.logEvent(this, "event_1031")
                // Stays 0 when balance is empty or unparsable, which sends the flow to the
                // minimum-amount toast.
                var isGoNext = 0.0f
                try {
                    if (!CommonUtils.isEmpty(balance)) {
                        isGoNext = balance.toFloat()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Withdrawal needs at least 100: "99.5" shows the toast, "100" opens
                // ExtractActivity.
                if (isGoNext >= 100.0f) {
                    val intent = Intent(this, ExtractActivity::class.java)
                    balance = if (CommonUtils.isEmpty(balance)) "0" else balance
                    intent.putExtra("allmoney", balance)
                    // Starts the withdraw screen with request code 50 and no transition animation.
                    // The flag set after it makes the resume on return fetch fresh amounts.
                    startActivityForResult(intent, 50)
                    overridePendingTransition(0, 0)
                    needsDataRefresh = true
                } else {
                    ToastUtils.showToast(this, "最低提现金额100元", ToastUtils.ToastType.Clear)
                }
            }

            R.id.v_profit_withdraw_record -> {
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2083")
                val intent2 = Intent(this, ExtractRecordActivity::class.java)
                // Sends "0" to the record screen when the wallet has not loaded yet.
                balance = if (CommonUtils.isEmpty(balance)) "0" else balance
                intent2.putExtra("moneyall", balance)
                CommonUtils.startActivitySafely(intent2)
            }

            R.id.v_profit_donate_record -> {
                CommonUtils.startActivityOf(MyIncomeActivity::class.java)
                EventTracker.logEvent(TankeApplication.getInstance(), "event_2080")
            }

            R.id.v_profit_ticket_record -> CommonUtils.startActivityOf(TicketHistoryActivity::class.java)
            R.id.v_accept_donation -> onAcceptDonation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfitBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The activity theme is applied before initView reads ThemeManager for the text colour.
        ThemeManager.applyActivityTheme(this)
        initView()
        bindClickListeners()
        // Registered last; the matching unregister is in onDestroy.
        registerThemeReceiver()
    }

    /**
     * 注销主题广播监听。
     */
    override fun onDestroy() {
        super.onDestroy()
        // Releases the receiver so the broadcast manager no longer calls into this activity after
        // it is gone.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(themeReceiver)
    }

    /**
     * 回到前台时刷新入口显隐与主题，并按需拉取数据。
     */
    override fun onResume() {
        super.onResume()
        // Login or author state may have changed on another screen, such as the login page, so the
        // row is rechecked on each return.
        setProfitVisibleAble()
        refreshTheme()
        if (needsDataRefresh) {
            needsDataRefresh = false
            initData()
        }
    }

    /**
     * 处理作者打赏入口点击。
     */
    fun onAcceptDonation() {
        // Guests go to the login page; setProfitVisibleAble runs again on return through onResume.
        if (UserInfo.getInstance().isLogin) {
            CommonUtils.startActivityOf(AppreciateActivity::class.java)
        } else {
            openLogin()
        }
    }

    /**
     * 根据作者状态控制入口显隐。
     */
    fun setProfitVisibleAble() {
        val userInfo = UserInfo.getInstance()
        // The row shows only for a logged-in user whose isauthor equals 1; any other state hides
        // it.
        if (userInfo != null && userInfo.isLogin && userInfo.isauthor == 1) {
            binding.layoutAuthor.visibility = View.VISIBLE
            // getAgree() equal to 1 selects the "already open" label; any other value selects "not
            // yet open".
            if (userInfo.getAgree() == 1) {
                binding.tvDonationState.setText(R.string.already_open_it)
            } else {
                binding.tvDonationState.setText(R.string.not_yet_open_it)
            }
        } else {
            binding.layoutAuthor.visibility = View.GONE
        }
    }

    /**
     * 打开登录页。
     */
    private fun openLogin() {
        val intent = Intent()
        intent.setClass(this, MyLoginActivity::class.java)
        startActivity(intent)
    }

    /**
     * 作者协议链接。
     */
    inner class ProtocolLinkSpan(
        val context: Context,
        val url: String,
    ) : ClickableSpan() {
        override fun onClick(widget: View) {
            // Starts from the outer activity rather than the context field. The title extra is the
            // string resource id as an int, not the resolved text.
            val intent = Intent(this@ProfitActivity, UserProtocolActivity::class.java)
            intent.putExtra("title", R.string.writer_service_protocols)
            intent.putExtra("url", url)
            CommonUtils.startActivitySafely(intent)
        }

        /**
         * Keeps the base link styling, then overrides the colour with the theme's link colour and
         * removes the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ThemeManager.linkTextColor
            ds.isUnderlineText = false
        }
    }
}
