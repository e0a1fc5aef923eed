/*
 * Inflates a list row and fills it from a ContractUsage entry taken by index from a shared list,
 * showing the object name and a formatted use time. A tap on the row opens a detail screen or a
 * series screen. The constructor inflates the layout, finds the views and applies theme colours.
 * setPosition then fills the text and stores the entry's object id and use type in fields. onClick
 * reads those fields to build the Intent, so a tap acts on whatever entry was bound last.
 */
package app.elrolio.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pay.contract.ContractUsage;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.ui.mainpage.series.page.SeriesPageActivity;

import java.util.List;

import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

public class MonthTicketHolder<T> implements PopupController, View.OnClickListener {

    public View itemView;
    public Context context;
    public List<T> items;

    public RelativeLayout rootView;
    public TextView titleView;
    public TextView timeView;

    public int articleId;
    /**
     * Defaults to 0, so a row that setPosition never bound opens DetailActivity with articleId 0.
     */
    public int articleType = 0;


    public MonthTicketHolder(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        itemView = CommonUtils.inflateLayout(R.layout.month_ticket_item);
        // applyThemeColors dereferences the views, so it must run after initViews.
        initViews();
        applyThemeColors();
    }

    private void initViews() {
        rootView = (RelativeLayout) itemView.findViewById(R.id.month_ticket_rootview);
        titleView = (TextView) itemView.findViewById(R.id.month_ticket_title);
        timeView = (TextView) itemView.findViewById(R.id.month_ticket_time);

        // The whole row is the click target, and onClick relies on the ids stored by setPosition.
        rootView.setOnClickListener(this);
    }

    @Override
    public void applyThemeColors() {
        rootView.setBackgroundDrawable(ThemeManager.createSelector());
        titleView.setTextColor(ThemeManager.textBlack);
        timeView.setTextColor(ThemeManager.textColor89to66);
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // A position at or past the list end is ignored, so the row keeps its previous text and
        // ids.
        if (position < items.size()) {
            T t = items.get(position);
            // Items of any other type are skipped silently, so the row is not cleared.
            if (t instanceof ContractUsage) {
                ContractUsage contractRecord = (ContractUsage) t;
                if (contractRecord != null) {
                    titleView.setText(contractRecord.getObjectName());
                    timeView.setText(TimeUtils.formatDateTimeOrEmpty(contractRecord.getUseTime()));
                    articleId = contractRecord.getObjectId();
                    articleType = contractRecord.getUseType();
                }
            }
        }

    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Use type 0 opens the detail page with fixed extras for article type 1 and scene 243. Any
        // other use type opens the series page and passes the same id as bookId.
        if (articleType == 0) {
            intent.setClass(context, DetailActivity.class);
            intent.putExtra("articleId", articleId);
            intent.putExtra("articleType", 1);
            intent.putExtra("appSceneType", 243);
        } else {
            intent.setClass(context, SeriesPageActivity.class);
            intent.putExtra("bookId", articleId);
        }
        CommonUtils.startActivitySafely(intent);
    }

}
