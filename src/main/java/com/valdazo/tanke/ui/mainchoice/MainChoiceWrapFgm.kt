/*
 * Decides whether the session's user is new and shows the new-user screen in a fragment container.
 * onCreate stores the session's new-user flag. refresh puts a NewUserFgm into ll_main_choice_wrap.
 * onResume checks the session again and reports any change through the optional callback.
 */
package com.valdazo.tanke.ui.mainchoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixberel.ixberel.R
import com.talbezo.tanke.bean.UserSession
import com.talbezo.tanke.fragment.FgmFather
import app.util.AppPrefs
import app.util.AppLog
import com.valdazo.tanke.ui.mainchoice.newuser.NewUserFgm

class MainChoiceWrapFgm : FgmFather() {

    /**
     * With no callback set, a changed flag is still stored, but no one is told.
     */
    var callback: WrapCallback? = null

    var useNewLayout = AppPrefs.isNewLayoutEnabled()
    var newUser = false

    var newUserFgm: NewUserFgm? = null

    interface WrapCallback {
        fun onReady()
        fun onNewUserChanged(newUser: Boolean)
    }


    fun onLoadProgress(message: String?) {
    }

    fun onLoadSuccess(message: String?) {
    }

    fun onLoadCancelled() {
    }

    fun onLoadFailed() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (UserSession.getInstance().isNewUser()) {
            newUser = true
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.fgm_main_choice_wrap, container, false)

        return rootView
    }

    override fun refresh() {
        AppLog.log("newUser", "MainChoiceWrapFgm.initData(), newUser = $newUser")

        newUserFgm = NewUserFgm()

        // replace removes whatever fragment the container held, so repeated refreshes leave one
        // NewUserFgm, not a stack.
        childFragmentManager.beginTransaction().replace(R.id.ll_main_choice_wrap, newUserFgm!!).commit()
    }

    override fun initListeners() {

    }

    override fun onResume() {
        AppLog.log("newUser", "onResume(), newUser = $newUser")

        super.onResume()

        // The callback fires only on a change. If onCreate saw true and the session now says
        // false, the callback gets false once, and later unchanged resumes stay silent.
        if (newUser != UserSession.getInstance().isNewUser()) {
            newUser = UserSession.getInstance().isNewUser()
            callback?.onNewUserChanged(newUser)
        }
    }

}
