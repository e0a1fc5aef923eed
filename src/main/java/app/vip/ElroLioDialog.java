/*
 * Shows a bottom-anchored dialog that hosts a ticket control view added into its root layout.
 * Dialog runs onCreate during the first show; onCreate sets the content and window attributes and
 * builds the control. show(detailData, listener) therefore calls super.show() first, so the
 * control exists before the listener and article data reach it.
 */
package app.vip;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;
import com.valdazo.tanke.ui.detailpage1.vip.view.ElroLioTicketControlView;

import app.report.BaseDialog;
import app.util.CommonUtils;
import app.elrolio.ElroLioListener;

public class ElroLioDialog extends BaseDialog {

    public LinearLayout rootLayout;
    public ElroLioTicketControlView ticketControl;
    public Context context;
    public Window window = null;

    public ElroLioDialog(Context context) {
        super(context, R.style.elroLioDialog);
        this.context = context;
    }

    private void initWindow() {
    }

    //初始化View
    private void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_vipDialog_rootView);
        // The null check keeps a second control from being added if this runs again.
        if (ticketControl == null){
            ticketControl = new ElroLioTicketControlView(context);
            rootLayout.addView(ticketControl);
        }
    }

    public void bindData(ArticleDetailData detailData){
        // ticketControl only exists after the first show, so this must not be called before then.
        ticketControl.setArticleDetail(detailData);
    }

    public void resetTicket(){
        if (ticketControl != null){
            ticketControl.applyTheme();
        }
    }

    public void onDetach() {

    }

    public void show(ArticleDetailData detailData, ElroLioListener listener){
        super.show();
        if (ticketControl != null){
            ticketControl.setListener(listener);
            ticketControl.setArticleDetail(detailData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_vote_contral_dialog);
        // getAttributes returns the window's own params, edited in place to full screen width,
        // bottom gravity and x 0, then passed to onWindowAttributesChanged.
        WindowManager.LayoutParams wp = getWindow().getAttributes();
        wp.x = 0;
        wp.width = CommonUtils.getScreenWidth(context);
        wp.y = -2000;
        wp.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(wp);
        setCanceledOnTouchOutside(true);
        // initViews must run before resetTicket so applyTheme reaches the newly created control.
        initViews();
        initWindow();
        resetTicket();
    }
}
