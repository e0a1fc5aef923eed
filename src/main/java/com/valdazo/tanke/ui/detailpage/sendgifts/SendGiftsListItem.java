/*
 * Provides a single gift cell that inflates its own layout and keeps references to its header
 * image, title, detail text, background image and ticket-count badge. It applies theme colours on
 * construction. resizeBackImage sizes the background image to a quarter of the screen width so
 * four cells fit across one SendGiftsItemGroup row.
 */
package com.valdazo.tanke.ui.detailpage.sendgifts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;

import app.util.CommonUtils;
import app.util.ThemeManager;

public class SendGiftsListItem extends RelativeLayout {

    public Context context;

    public ImageView headerImage;
    public TextView titleText;
    public TextView detailText;
    public ImageView backImage;

    public LayoutInflater inflater;

    public TextView ticketCountText;

    public SendGiftsListItem(Context context) {
        super(context);
        initView(context);
    }

    public SendGiftsListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    /**
     * 调整背景图片大小以适应屏幕尺寸
     */
    public void resizeBackImage(){
        // The 54 is subtracted in the same unit that getScreenWidth returns. Example: with a width
        // of 1080, (1080 − 54) / 4 = 256, and the height is 256 × 324 / 225 = 368 after integer
        // truncation. A fresh LayoutParams replaces any rules or margins set in the layout XML.
        int screenWidth = CommonUtils.getScreenWidth(context) - 54;
        int width = screenWidth / 4;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.width = width;
        lp.height = width * 324 / 225;
        backImage.setLayoutParams(lp);
    }

    public void initView(final Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.item_send_gifts_page,this);
        headerImage = (ImageView)findViewById(R.id.iv_send_gifts_header);
        titleText = (TextView)findViewById(R.id.tv_send_gifts_titile);
        detailText = (TextView)findViewById(R.id.tv_send_gifts_detail);
        backImage = (ImageView)findViewById(R.id.iv_send_gifts_back);
        ticketCountText = (TextView)findViewById(R.id.tv_buy_gift_give_ticket_count);

        // Theme colours are applied once here, so later theme changes need another call to
        // updateTextColors.
        updateTextColors();
    }

    /**
     * Reads the current ThemeManager values, so call it again after a theme switch. The
     * ticket-count badge gets a solid #f95f42 fill with 11.5 dp corners.
     */
    public void updateTextColors() {
        if (detailText != null) {
            detailText.setTextColor(ThemeManager.textColor89to66);
        }
        if (titleText != null) {
            titleText.setTextColor(ThemeManager.textBlack);
        }

        if (ticketCountText != null) {
            ticketCountText.setBackground(ThemeManager.createSolidStrokeDrawable(Color.parseColor("#f95f42"), ThemeManager.zeroValue, 0,CommonUtils.dpToPx(11.5f)));
        }
    }

    public ImageView getIv_send_gifts_back() {
        return backImage;
    }

    public ImageView getIv_send_gifts_header(){
        // If the view is still unset, this getter looks it up again by id before returning it. The
        // other lazy getters follow the same pattern.
        if(headerImage == null){
            headerImage = (ImageView)findViewById(R.id.iv_send_gifts_header);
        }
        return headerImage;
    }

    public TextView getTv_buy_gift_give_ticket_count() {
        return ticketCountText;
    }

    public TextView getTv_send_gifts_detail() {
        if(detailText == null){
            detailText = (TextView)findViewById(R.id.tv_send_gifts_detail);
        }

        return detailText;
    }

    public TextView getTv_send_gifts_titile() {
        if(titleText == null){
            titleText = (TextView)findViewById(R.id.tv_send_gifts_titile);
        }
        return titleText;
    }


}
