/*
 * Header for a detail page made of one button and a row of user avatars, drawn in one of two modes
 * picked by viewType: 1 for the wallet or donation mode, 2 for the monthly-ticket mode. Clicks,
 * pressed styling and setData all read viewType, so setCurrentViewType has to run first; while
 * viewType is still 0, taps do nothing and setData changes nothing. Touches swap the button
 * between pressed and normal styles, and clicks are passed on to the DetailHeaderListener.
 */
package com.valdazo.tanke.ui.detailpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.CommonUtils;
import app.util.AppLog;
import app.util.ThemeManager;

import com.ixberel.ixberel.R;
import app.config4.UserSession;
import com.talbezo.tanke.bean.DonationEntry;
import com.valdazo.tanke.ui.mainpage.items.ArticleDonationItem;

import ticket.TicketInfo;
import ticket.TicketUser;

import java.util.ArrayList;

public class DetailHorizenHeaderLayout extends RelativeLayout {

    private ArticleDonationItem donationItem;
    private RelativeLayout button;

    private Context context;
    private DetailHeaderListener listener;

    private ImageView leftIcon;
    private TextView leftDesc;
    /**
     * Only 1 and 2 have meaning; every branch in the class ignores any other value.
     */
    private int viewType;
    private TextView topDesc;


    public DetailHorizenHeaderLayout(Context context) {
        super(context);
        init(context);
    }

    public DetailHorizenHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context mContext) {
        this.context = mContext;

        initViews();
        bindClicks();
    }

    private void initViews() {
        LayoutInflater mInflater = LayoutInflater.from(context);
        // Inflating with this as the root attaches the layout's children directly to this view.
        View mLayout = mInflater.inflate(R.layout.detail_commend_header, this);

        donationItem = (ArticleDonationItem) CommonUtils.findView(mLayout, R.id.detail_horizen_icon_View);
        button = (RelativeLayout) CommonUtils.findView(mLayout, R.id.rl_detail_horizen_btn);
        leftIcon = (ImageView) CommonUtils.findView(mLayout, R.id.iv_detail_horizen_left_icon);
        leftDesc = (TextView) CommonUtils.findView(mLayout, R.id.tv_detail_horizen_left_desc);
        topDesc = (TextView) CommonUtils.findView(mLayout, R.id.tv_detail_horizen_top_desc);

        // These labels do not take taps for themselves.
        topDesc.setClickable(false);
        leftDesc.setClickable(false);
    }

    private void bindClicks() {
        if (button != null) {
            button.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The same button sends wallet or ticket clicks depending on the current mode;
                    // with no listener set the tap is dropped.
                    if (viewType == 1) {
                        if (listener != null) {
                            listener.onWalletClick();
                        }
                    } else if (viewType == 2) {
                        if (listener != null) {
                            listener.onTicketClick();
                        }
                    }
                }
            });
        }

        if (donationItem != null) {
            donationItem.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (viewType == 1) {
                        if (listener != null) {
                            listener.onWalletIconClick();
                        }
                    } else if (viewType == 2) {
                        if (listener != null) {
                            listener.onTicketIconClick();
                        }
                    }
                }
            });
        }

        if (button != null) {
            button.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Down and move show the pressed style, and up, cancel or any other action put
                    // back the normal style. Returning false lets the view keep handling the
                    // event, so the click listener still fires.
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            setActiveStyle();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            setActiveStyle();
                            break;
                        default:
                            setNormalStyle();
                            break;
                    }
                    return false;
                }
            });
        }
    }

    private void setActiveStyle() {
        if (isViewNotNull()) {
            if (viewType == 1) {
                leftIcon.setImageResource(R.drawable.icon_article_twallet_click);
                leftDesc.setTextColor(ThemeManager.walletTextPressedColor);
                button.setBackgroundDrawable(ThemeManager.walletButtonPressedBg());
            } else if (viewType == 2) {
                leftIcon.setImageResource(R.drawable.icon_article_ticket_click);
                leftDesc.setTextColor(ThemeManager.ticketTextPressedColor);
                button.setBackgroundDrawable(ThemeManager.ticketButtonPressedBg());
            }
        }
    }

    private void setNormalStyle() {
        if (isViewNotNull()) {
            if (viewType == 1) {
                leftIcon.setImageResource(R.drawable.icon_article_twallet);
                leftDesc.setTextColor(ThemeManager.walletTextColor);
                button.setBackgroundDrawable(ThemeManager.walletButtonBg());
            } else if (viewType == 2) {
                leftIcon.setImageResource(R.drawable.icon_article_ticket);
                leftDesc.setTextColor(ThemeManager.ticketTextColor);
                button.setBackgroundDrawable(ThemeManager.ticketButtonBg());
            }
        }
    }

    /**
     * Guards the two style methods, which touch these three views.
     */
    private boolean isViewNotNull() {
        return button != null && leftIcon != null && leftDesc != null;
    }

    /**
     * Puts back only the theme colors for the current mode; icons, text and the button background
     * are left unchanged.
     */
    public void refreshTextColors(boolean isViewPager) {
        if (donationItem != null) {
            donationItem.refreshTheme();
        }

        if (leftDesc != null) {
            if (viewType == 1) {
                leftDesc.setTextColor(ThemeManager.walletTextColor);
            } else if (viewType == 2) {
                leftDesc.setTextColor(ThemeManager.ticketTextColor);
            }
        }
        if (topDesc != null) {
            topDesc.setTextColor(ThemeManager.headerTopTextColor);
        }
    }

    public int getCurrentViewType() {
        return viewType;
    }

    /**
     * Sets the icon, label, color and button background for the mode. Any other value only stores
     * the type and leaves the previous look in place.
     */
    public void setCurrentViewType(int type) {
        viewType = type;
        if (viewType == 1) {
            leftIcon.setImageResource(R.drawable.icon_article_twallet);
            leftDesc.setText(R.string.profitformine);
            leftDesc.setTextColor(ThemeManager.walletTextColor);
            button.setBackgroundDrawable(ThemeManager.walletButtonBg());
        } else if (viewType == 2) {
            leftIcon.setImageResource(R.drawable.icon_article_ticket);
            leftDesc.setText(R.string.month_ticket);
            leftDesc.setTextColor(ThemeManager.ticketTextColor);
            button.setBackgroundDrawable(ThemeManager.ticketButtonBg());
        }
    }

    /**
     * Mode 1 passes the donations straight to the avatar row. Mode 2 first copies each ticket user
     * into a DonationEntry so the same row can show both. Null or empty lists hide the row, and a
     * null model leaves it as it was.
     */
    public void setData(ArticleDetailModel model) {
        if (viewType == 1) {
            if (donationItem != null) {
                if (model != null) {
                    if (model.getDonations() != null && model.getDonations().size() > 0) {
                        AppLog.log("tickeModel", "VISIBLE currentViewType:" + viewType);
                        donationItem.setVisibility(View.VISIBLE);
                        donationItem.setData(model.getDonations(), model.articleId, model.donationCount);
                    } else {
                        AppLog.log("tickeModel", "GONE currentViewType:" + viewType);
                        donationItem.setVisibility(GONE);
                    }
                }
            }
            if (topDesc != null && model != null) {
                // Mode 1 takes this text from the model, while mode 2 takes it from the session's
                // ticket note.
                topDesc.setText(model.donationDesc);
            }
        } else if (viewType == 2) {
            if (donationItem != null) {
                if (model != null) {
                    TicketInfo model2 = model.getTicketInfo();
                    if (model2 != null) {
                        ArrayList<TicketUser> diaryModels = model2.users;
                        if (diaryModels != null && diaryModels.size() > 0) {
                            ArrayList<DonationEntry> donationEntries = new ArrayList<>();
                            // Null users are skipped, so the row can show fewer entries than the
                            // list holds.
                            for (TicketUser diaryModel : diaryModels) {
                                if (diaryModel != null) {
                                    DonationEntry donationEntry = new DonationEntry();
                                    donationEntry.userId = diaryModel.userId;
                                    donationEntry.avatarUrl = diaryModel.avatarUrl;
                                    donationEntry.nickname = diaryModel.nickname;
                                    donationEntry.amount = diaryModel.amount;
                                    donationEntries.add(donationEntry);
                                }
                            }
                            if (donationEntries != null) {
                                donationItem.setVisibility(View.VISIBLE);
                                // The count shown is the ticket info's total, not the number of
                                // entries copied here.
                                donationItem.setData(donationEntries, model.articleId, model2.totalCount);
                            }
                        } else {
                            donationItem.setVisibility(View.GONE);
                        }
                    } else {
                        donationItem.setVisibility(View.GONE);
                    }
                }
            }
            if (topDesc != null) {
                topDesc.setText(UserSession.getInstance().getTicketNote());
            }
        }
    }

    public DetailHeaderListener getListener() {
        return listener;
    }

    public void setListener(DetailHeaderListener listener) {
        this.listener = listener;
    }

    /**
     * Two callbacks serve the button and two serve the avatar row; the mode decides which one of
     * each pair is called.
     */
    public interface DetailHeaderListener {
        void onWalletClick();

        void onTicketClick();

        void onWalletIconClick();

        void onTicketIconClick();
    }
}
