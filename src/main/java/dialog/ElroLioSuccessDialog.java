/*
 * Shows a full-width dialog that hosts a VoteTicketViewSuccessLayout and closes itself when that
 * layout reports it has finished. onCreate sets the content layout and window attributes, then
 * runs initViews, setupExtras and onLayoutReady in that order. Each show call first checks that
 * the context is a live Activity, then shows the window, hooks up a dismissing listener and resets
 * the layout.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.vip.voteanimation.VoteTicketViewSuccessLayout;

import app.report.BaseDialog;

import app.util.CommonUtils;

public class ElroLioSuccessDialog extends BaseDialog {

    public LinearLayout rootView;
    public VoteTicketViewSuccessLayout successLayout;
    public Window dialogWindow = null;
    public Context context;

    public ElroLioSuccessDialog(Context context) {
        super(context, R.style.elroLioSuccessDialog);

        this.context = context;
    }

    private void setupExtras() {

    }

    private void initViews() {
        rootView = (LinearLayout) findViewById(R.id.ll_vipDialog_rootView);
        // The null check keeps the success layout from being added to the root view a second time
        // if initViews runs again.
        if (successLayout==null){
            successLayout = new VoteTicketViewSuccessLayout(context);
            rootView.addView(successLayout);
        }
    }

    public void onLayoutReady() {

    }

    public void onDismissed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_vote_contral_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = 0;//这里设置x轴位置
        params.width = CommonUtils.getScreenWidth(this.context);
        params.y = -2000;//这里设置y轴位置
        params.gravity = Gravity.CENTER;
        onWindowAttributesChanged(params);
        setCanceledOnTouchOutside(true);
        initViews();
        setupExtras();
        onLayoutReady();
    }

    @Override
    public void show() {
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            // When the context is not an Activity, or the Activity is finishing or destroyed, show
            // returns without displaying anything.
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                super.show();
                if (successLayout!=null){
                    // This runs after super.show, which triggers onCreate on first display, so
                    // successLayout already exists here; its onFinished closes the dialog.
                    successLayout.setListener(new VoteSuccessListener() {
                        @Override
                        public void onFinished() {
                            dismiss();
                        }
                    });
                    successLayout.reset();
                }

            }
        }
    }

}
