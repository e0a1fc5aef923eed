/*
 * Renders one series-article row that shows the prefix and title, coloured by read state, and
 * opens the detail screen with article type 2 when tapped.
 */
package com.valdazo.tanke.ui.attention.mainAttention.item;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ThemeManager;
import app.util.CommonUtils;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.ReadStateManager;
import com.valdazo.tanke.ui.attention.mainAttention.model.MainAttenSeriesModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

public class MainSeriesItem extends RelativeLayout implements View.OnClickListener {

    private TextView title;
    /**
     * Stays 0 until setData is called, so a tap before binding sends id 0.
     */
    private int articleId = 0;
    private RelativeLayout rootView;
    private boolean read = false;

    private Context context;

    public MainSeriesItem(Context context) {
        this(context, null);
    }

    public MainSeriesItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Kept so that onClick can build the Intent for the detail screen.
        this.context = context;

        View view = LayoutInflater.from(context).inflate(R.layout.main_series_item, this);
        title = (TextView) view.findViewById(R.id.main_series_item_tv);
        rootView=(RelativeLayout)view.findViewById(R.id.main_series_item_rootview);
        rootView.setOnClickListener(this);
        // Runs after the views are found, because applyTheme does nothing while rootView is null.
        applyTheme();
    }

    public void setData(MainAttenSeriesModel model) {
        if (model != null && title != null) {
            articleId = model.getArticleId();
            // The prefix and title are joined with two spaces into one text.
            title.setText(model.getPrefix() + "  " + model.getTitle());
            read = ReadStateManager.getInstance().isRead(articleId);
            // Read articles use the read colour; applyTheme repeats this choice from the stored
            // flag after a theme change.
            title.setTextColor(read ? ThemeManager.readTextColor : ThemeManager.titleTextColor);
        }
    }

    public void applyTheme() {
        if (rootView != null) {
            rootView.setBackgroundDrawable(ThemeManager.getItemBackground());
            title.setTextColor(read ? ThemeManager.readTextColor : ThemeManager.titleTextColor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_series_item_rootview:
                Intent intent=new Intent();
                intent.setClass(context,DetailActivity.class);
                intent.putExtra("articleId",articleId);
                // Type 2 marks a series article, while the author item sends 1.
                intent.putExtra("articleType", 2);
                CommonUtils.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
