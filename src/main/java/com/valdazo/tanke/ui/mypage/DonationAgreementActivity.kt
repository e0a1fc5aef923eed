/*
 * Shows a donation agreement page in a web view and lets the user tick a row to accept it before
 * submitting. onCreate inflates the binding, applies theme colors through refreshTheme and then
 * wires clicks in initListener. The agreed flag is the shared state: toggleAgreement flips it, and
 * submitDonation and refreshTheme read it. Submitting asks DonationAgreementPresenter to update
 * the agreement, and the presenter answers through the AgreementListener callbacks, where success
 * stores the state and closes the screen.
 */
package com.valdazo.tanke.ui.mypage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ixberel.ixberel.R
import com.ixberel.ixberel.databinding.ActivityDonationAgreementBinding
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity
import database.MigrationHelper
import app.donation.DonationAgreementPresenter
import toast.ToastUtils
import app.util.CommonUtils
import app.util.ThemeManager
import app.util.ViewUtils

class DonationAgreementActivity : SwipeBackActivity(), DonationAgreementPresenter.AgreementListener {

    /**
     * Whether the user has accepted the agreement; the submit button only works when true.
     */
    private var agreed = false

    /**
     * Assigned in onCreate before any view is touched, so refreshTheme and initListener must run
     * after it.
     */
    private lateinit var binding: ActivityDonationAgreementBinding

    private val donationPresenter = DonationAgreementPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDonationAgreementBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        ThemeManager.applyActivityTheme(this)

        binding.titleBar.setTitle(R.string.donation_agreement)

        binding.protocolWebView.loadUrl(CommonUtils.getString(R.string.settings_donation_protocol_url))
        // refreshTheme runs before initListener, so the left click listener set in initListener
        // replaces the one refreshTheme sets; both finish the activity.
        refreshTheme()
        initListener()
    }

    /**
     * Flips the agreement state and updates the checkbox, submit button and text to match.
     */
    private fun toggleAgreement(view: View) {
        // Each branch sets the flag, checkbox and clickability together, and the three expressions
        // below then restyle from the new value.
        if (agreed) {
            agreed = false
            binding.agreeCheckBox.isChecked = false
            binding.submitButton.isClickable = false
        } else {
            agreed = true
            binding.agreeCheckBox.isChecked = true
            binding.submitButton.isClickable = true
        }
        binding.agreeCheckBox.setBackgroundDrawable(
            if (agreed) {
                CommonUtils.getDrawable(R.drawable.icon_tougao_xuanze)
            } else CommonUtils.getDrawable(R.drawable.icon_sign_disagree)
        )

        binding.submitButton.setBackgroundDrawable(
            if (agreed) {
                ThemeManager.createStateDrawable(19)
            } else {
                ThemeManager.createAlphaStateDrawable(19)
            }
        )

        binding.agreementText.setTextColor(
            if (agreed) ThemeManager.textBlack else ThemeManager.subTextLightGray
        )

    }

    /**
     * Sends the accepted agreement to the server when the user has agreed and a network is available.
     */
    private fun submitDonation(view: View) {
        // setOnClickListener in initListener makes the button clickable regardless of isClickable,
        // so this check is what keeps an unaccepted agreement from being sent.
        if (!agreed) return

        // Either check passing is enough; with neither, no request is made and only the error
        // toast shows.
        if (enabledNetwork() || enabledWifi()) {
            donationPresenter.updateAgreement(true, this)
        } else ToastUtils.showError(this, CommonUtils.getString(R.string.network_not_connected))
    }

    override fun onGetChangeAppreciateSuccess() {
        ToastUtils.showSuccess(this, CommonUtils.getString(R.string.appreciate_situation_support))
        // State 1 is recorded before finish, so it is already stored when the screen closes.
        MigrationHelper.getInstance(this)
            .setAppreciateState(1)
        finish()
    }

    override fun onGetAppreciateSuccess() {

    }

    /**
     * The error code is not inspected; every failure shows the same not-connected message.
     */
    override fun onFailed(errorCode: Int) {
        ToastUtils.showError(this, CommonUtils.getString(R.string.network_not_connected))
    }

    fun initListener() {
        binding.titleBar.setLeftClickListener { finishOnLeftClick(it) }

        binding.agreementRow.setOnClickListener { toggleAgreement(it) }

        binding.submitButton.setOnClickListener { submitDonation(it) }
    }

    private fun finishOnLeftClick(view: View) {
        finish()
    }

    fun refreshTheme() {
        binding.rootBackground.setBackgroundColor(ThemeManager.bgWhite)
        binding.titleBar.refreshTheme()

        binding.titleBar.setLeftClickListener { finishOnBackClick(it) }
        binding.protocolWebView.setBackgroundColor(ThemeManager.webviewBgColor)
        binding.contentBackground.setBackgroundColor(ThemeManager.bgWhite)

        // Picks the submit background from the current agreed value, so calling this again after a
        // toggle keeps the button matching the state.
        binding.submitButton.setBackgroundDrawable(
            if (agreed) {
                ThemeManager.createGradientBgDrawable(19f)
            } else {
                ThemeManager.createAlphaStateDrawable(19)
            }
        )
        binding.submitButton.setTextColor(ThemeManager.color31to37)
        binding.agreementText.setTextColor(ThemeManager.colorA0to37)

        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false)
    }

    private fun finishOnBackClick(view: View) {
        finish()
    }
}
