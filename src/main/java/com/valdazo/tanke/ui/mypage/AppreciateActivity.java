/*
 * Shows the user's appreciation setting, shows the available gifts, and lets the user switch
 * appreciation on or off. onCreate finds the views, builds two gift groups, asks GiftApiClient for
 * the gift list and reads the current state from UserInfo. The gift list comes back through the
 * GiftsCallback methods, which fill at most eight slots across the groups. Tapping the action text
 * calls DonationAgreementPresenter.getAgreement. Its AgreementListener callbacks either open
 * DonationAgreementActivity or confirm a close through updateAgreement. The shared closing flag
 * lets onFailed tell a failed close apart from a refusal that carries a wait time.
 */
package com.valdazo.tanke.ui.mypage;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.sendgifts.GiftApiClient;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsItemGroup;
import com.valdazo.tanke.ui.detailpage.sendgifts.SendGiftsListItem;
import com.valdazo.tanke.widget.UINavigationView;
import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import app.util.CommonUtils;
import app.util.ThemeManager;
import app.util.ViewUtils;

import dialog.AlertDialogBuilder;

import toast.ToastUtils;

import app.gift.GiftInfo;

import app.donation.DonationAgreementPresenter;

import com.bumptech.glide.RequestBuilder;

import database.MigrationHelper;

/**
 * 赞赏设置页面
 *<br>
 *     1.打开赞赏<br>
 *         未开通状态下点击-》显示赞赏协议页面</br>
 *     2.关闭赞赏<br>
 *         已开通状态下点击-》显示是否确定关闭提示框-》确定-》接口告知服务端关闭</br>
 *
 */


public class AppreciateActivity extends SwipeBackActivity implements View.OnClickListener,
        GiftApiClient.GiftsCallback ,
        DonationAgreementPresenter.AgreementListener{
    //最多显示的礼物数
    public static final int MAX_GIFT_ITEMS = 8;
    public LinearLayout rootLayout;                //根布局
    // 顶部导航条
    public UINavigationView navigationView;
    public TextView situationText;                 //赞赏状态
    public TextView dredgeText;                    //开通操作文字
    public View dividerFirst;                     //分割线1
    public LinearLayout giftListLayout;            //礼物列表
    public View dividerLine;                       //分割线2
    public TextView protocolsText;                 //赞赏协议
    public View dividerSecond;                     //分割线3
    public LinearLayout tipsLayout;                //提示信息
    public TextView titleText;                     //赞赏标题
    public ScrollView scrollView;                  //滚动布局
    public FrameLayout rootFrame;                  //根布局

    /**
     * Created anew by initGiftList; its results arrive through the GiftsCallback methods of this
     * activity.
     */
    public GiftApiClient giftPresenter;
    /**
     * Number of SendGiftsItemGroup rows that initData builds and adds to giftListLayout;
     * dealWithGiftList never writes past the last of them.
     */
    public static final int GROUP_COUNT = 2;
    public List<SendGiftsItemGroup> giftGroups;

    /**
     * Slot count of one group, taken from the last group built in initData. dealWithGiftList uses
     * it to split a flat gift index into a group and a position.
     */
    public  int groupSize;
    /**
     * Group currently being filled by dealWithGiftList. It is kept between calls and set back to 0
     * when the loop leaves through its break branch.
     */
    public  int groupIndex;


    public boolean supported;                      //赞赏是否支持
    /**
     * Raw agree value from UserInfo. Only 1 counts as enabled; initSituation treats every other
     * value as disabled.
     */
    public int agreeState;                         //赞赏状态
    /**
     * Created in initData only when null. It serves both the first query (getAgreement) and the
     * close request (updateAgreement).
     */
    public DonationAgreementPresenter appreciatePresenter;

    /**
     * Set to true just before a close request is sent. onFailed checks it first, so that a failure
     * during a close is not read as a wait-time refusal.
     */
    public boolean closing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be found before initData runs, and initNav and refreshTheme need them
        // too. refreshTheme dereferences several views without null checks, so it stays last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appreciate);
        //初始化控件
        initView();
        //初始化导航
        initNav();
        //初始化界面数据
        initData();
        //初始化事件
        initListener();
        //刷新主题颜色
        refreshTheme();
    }

    //初始化控件
    private void initView(){
        // 主题
        ThemeManager.setActivityTheme(this);

        // Applied after setActivityTheme so that the status bar takes the navigation colour of the
        // theme that was just set.
        ViewUtils.applyStatusBar(this, ThemeManager.navBg, false, false);

        rootLayout=(LinearLayout) find(R.id.ll_appreciate_root);
        navigationView=(UINavigationView) find(R.id.unv_appreciate_view);
        situationText=(TextView) find(R.id.tv_appreciate_situation);
        dredgeText=(TextView) find(R.id.tv_appreciate_dredge);
        dividerFirst=find(R.id.v_divide_line_first);
        giftListLayout=(LinearLayout) find(R.id.ll_appreciate_gift_list);
        dividerLine=find(R.id.v_divide_line);
        protocolsText=(TextView) find(R.id.appreciate_protocols);
        dividerSecond=find(R.id.v_divide_line_second);
        tipsLayout=(LinearLayout) find(R.id.ll_tips_root);
        titleText=(TextView) find(R.id.appreciate_title);
        scrollView=(ScrollView) find(R.id.sv_appreciate);
        rootFrame=(FrameLayout) find(R.id.fl_appreciate_root);
    }

    @Override
    public void onCancleGetData() {

    }

    @Override
    public void onSuccessGetData(List<GiftInfo> giftInfos) {
        // The request can finish after the user has left. Touching views or Glide on a finishing
        // activity is skipped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A null or empty list is ignored, so the groups keep their default content.
        if(giftInfos!=null&&giftInfos.size()!=0)
            dealWithGiftList(giftInfos);
    }

    @Override
    public void onFaildGetData(int errorCode) {
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // Code 5003 is handled as a session problem and goes to the application's logout prompt.
        // Every other code gets a generic retry toast.
        if (errorCode != 5003){
            ToastUtils.showToast(AppreciateActivity.this, "网络请求失败，请稍后再试", ToastUtils.ToastType.Clear);
        }else{
            TankeApplication.instance().logoutAlert(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.appreciate_protocols) {      //赞赏协议
            Intent intent = new Intent(AppreciateActivity.this, UserProtocolActivity.class);
            // The extras carry resource ids as ints, not resolved strings. The same pair is sent
            // from the span in setSpanText.
            intent.putExtra("title", R.string.writer_service_protocols);
            intent.putExtra("loadUrl", R.string.settings_author_protocol_url);
            startActivity(intent);
        } else if (id == R.id.tv_appreciate_dredge) {   //赞赏打开关闭
            // No state changes here. What happens next depends on whether the presenter calls
            // onGetAppreciateSuccess or onFailed.
            appreciatePresenter.getAgreement(this);
        }
    }

    @Override
    public void onFailed(int errorCode) {
        if(isFinishing() || isDestroyed()){
            return;
        }
        // A code of zero or below means the request itself failed. closing is cleared so that a
        // later positive code is read as a refusal again.
        if(errorCode<=0){
            closing=false;
            CommonUtils.showShortToast("请求网络失败，请稍后重试");
            return;
        }

        // This is set just before the close request is sent, so a failure here is reported as a
        // failed close. It is cleared when the change succeeds or fails.
        if(closing){
            closing=false;
            ToastUtils.showToast(this,"关闭失败，请稍后再试",ToastUtils.ToastType.Clear);
            return;
        }

        // A positive code is read as a number of seconds and shown in whole days. Integer division
        // rounds down, and a result of 0 is raised to 1. For example, 200000 gives 2 days and 3600
        // gives 1.
        if(!supported){
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            builder.setCancelable(true);
            builder.setNoTitle();
            builder.setMessage(String.format(getString(R.string.appreciate_can_not_commit),String.valueOf(errorCode/(60*60*24)==0?1:errorCode/(60*60*24))));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // The negative button gets an empty label, so this dialog in practice offers only
            // confirm. Unlike the close dialog, it can be dismissed by back.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }else{
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            // The close confirmation cannot be cancelled by back or by an outside tap; the user
            // must choose confirm or cancel.
            builder.setCancelable(false);
            builder.setNoTitle();
            builder.setMessage(String.format(getString(R.string.appreciate_close_second_time),String.valueOf(errorCode/(60*60*24)==0?1:errorCode/(60*60*24))));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // closing must be set before updateAgreement so that a failure reported for
                    // this request takes the failed-close branch in onFailed.
                    closing=true;
                    // supported is true in this branch, so !supported asks the presenter to turn
                    // appreciation off.
                    appreciatePresenter.updateAgreement(!supported, AppreciateActivity.this);
                }
            });
            builder.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onGetAppreciateSuccess() {
        if(isFinishing() || isDestroyed()){
            return;
        }

        // When appreciation is off, enabling happens on the agreement screen and not here.
        // onResume re-reads the state when this screen comes back.
        if(!supported){
            CommonUtils.startActivityOf(DonationAgreementActivity.class);
        }else{
            AlertDialogBuilder.Builder builder = new AlertDialogBuilder.Builder(this);
            builder.setCancelable(false);
            builder.setNoTitle();
            builder.setMessage(getString(R.string.appreciate_close_first_time));
            builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    closing=true;
                    // Same close path as in onFailed: the flag first, then the request with false.
                    appreciatePresenter.updateAgreement(!supported, AppreciateActivity.this);
                }
            });
            builder.setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onGetChangeAppreciateSuccess() {
        if(isFinishing() || isDestroyed()){
            return;
        }
        ToastUtils.showShort(this,"关闭成功");
        // The stored appreciation state is set to 0 (closed). The state is then read again from
        // UserInfo, so the label and action text follow it.
        MigrationHelper.getInstance(this).setAppreciateState(0);
        initSituation();
        // Cleared last, after the stored state and the labels are updated.
        closing=false;
    }

    //初始化数据
    public void initData() {
        // A fresh list each call. initData also adds its groups to giftListLayout, so calling it
        // again would add more rows.
        giftGroups=new ArrayList<>();
        protocolsText.setText("《" + getString(R.string.writer_service_protocols) + "》");
        titleText.setText(R.string.appreciate_appreciate_tips);

        for (int i = 0; i < GROUP_COUNT; i++) {
            SendGiftsItemGroup sendGiftsItemGroup = new SendGiftsItemGroup(this);
            giftGroups.add(sendGiftsItemGroup);
            groupSize = sendGiftsItemGroup.getSendGiftsListItems().size();
            // The group was just added, so this check always passes.
            if (i < giftGroups.size()) {
                giftListLayout.addView(giftGroups.get(i));
            }
        }
        // Kept if it already exists, so a presenter set before initData is reused.
        if(appreciatePresenter==null)
            appreciatePresenter=new DonationAgreementPresenter();
        // The gift request is sent before the state is read. Its answer comes later through
        // onSuccessGetData or onFaildGetData.
        initGiftList();
        initSituation();
        initTips();
    }


    //处理礼物列表数据
    public void dealWithGiftList(List<GiftInfo> giftList) {
        if (giftList == null) {
            return;
        }
        int listSize = giftList.size();
        for (int i = 0; i < listSize; i++) {
            GiftInfo giftInfo = giftList.get(i);
            // Moves to the next group when the flat index passes the end of the current one. With
            // groupSize 4, indices 0–3 land in group 0 at positions 0–3, and index 4 moves to
            // group 1 at position 0.
            if (i>=groupSize * (1+groupIndex)) {
                groupIndex++;
            }
            // Stops at the first null gift, at the eighth index, or when the groups run out. For
            // example, a list of ten stops at index 8, so at most eight gifts are drawn.
            if (!(i < MAX_GIFT_ITEMS) || giftInfo == null || groupIndex>=giftGroups.size()) {
                groupIndex =0;
                break;
            }

            SendGiftsItemGroup allItemGroup = giftGroups.get(groupIndex);
            if (allItemGroup == null) {
                continue;
            }

            // Position within the chosen group. Out-of-range slots and null entries are skipped,
            // not treated as errors.
            int giftPosition = i - (groupIndex * groupSize);
            if (giftPosition < 0 || giftPosition >= allItemGroup.getSendGiftsListItems().size()) {
                continue;
            }

            SendGiftsListItem giftsListItem = allItemGroup.getSendGiftsListItems().get(giftPosition);
            if (giftsListItem == null) {
                continue;
            }

            ((RequestBuilder) com.bumptech.glide.Glide.with(this).load(giftInfo.getIcon())
                    .placeholder(new BitmapDrawable(CommonUtils.getResources(), CommonUtils.getBitmap(this, R.drawable.img_subject_small))))
                    .into(giftsListItem.getIv_send_gifts_header());
            giftsListItem.getTv_send_gifts_titile().setText(giftInfo.getGiftName());
            // The detail line is hidden because this screen shows only the icon and name of each
            // gift.
            giftsListItem.getTv_send_gifts_detail().setVisibility(View.GONE);
        }
    }

    //刷新提示信息
    public void initTips() {
        if(tipsLayout==null)
            return;
        List<String> tipList=new ArrayList<>();
        // The order matters: index 0 is styled as the heading, and index 2 is the line expected to
        // hold the linked agreement title.
        tipList.add(getString(R.string.warm_prompt));
        tipList.add(getString(R.string.appreciate_appreciate_prompt_one));
        tipList.add(getString(R.string.appreciate_appreciate_prompt_two));
        tipList.add(getString(R.string.appreciate_appreciate_prompt_three));
        tipList.add(getString(R.string.appreciate_appreciate_prompt_four));


        for(int i=0;i<tipList.size();i++){
            if(i==0){
                // This local variable hides the titleText field; the field is not changed here.
                TextView titleText =new TextView(this);
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                titleText.setTextColor(ThemeManager.textColor89to66);
                titleText.setText(tipList.get(i));
                // addView comes first so the view already holds the layout's params object. The
                // margin is then written into that object.
                tipsLayout.addView(titleText);

                ViewGroup.LayoutParams params = titleText.getLayoutParams();
                ViewGroup.MarginLayoutParams margin;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    margin = (ViewGroup.MarginLayoutParams) params;
                } else {
                    margin = new ViewGroup.MarginLayoutParams(params);
                }
                margin.bottomMargin = CommonUtils.dp2px(9.0F);
            }else if(i==2) {
                TextView contentText =new TextView(this);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                contentText.setTextColor(ThemeManager.textColorA0to66);
                tipsLayout.addView(contentText);

                ViewGroup.LayoutParams params = contentText.getLayoutParams();
                ViewGroup.MarginLayoutParams margin;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    margin = (ViewGroup.MarginLayoutParams) params;
                } else {
                    margin = new ViewGroup.MarginLayoutParams(params);
                }
                margin.bottomMargin = CommonUtils.dp2px(4.0F);
                // Text is set through setSpanText and not setText, so the agreement title inside
                // this line becomes a link.
                setSpanText(contentText,tipList.get(i));
            }else{
                TextView contentText =new TextView(this);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
                contentText.setTextColor(ThemeManager.textColorA0to66);
                contentText.setText(tipList.get(i));
                tipsLayout.addView(contentText);

                ViewGroup.LayoutParams params = contentText.getLayoutParams();
                ViewGroup.MarginLayoutParams margin;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    margin = (ViewGroup.MarginLayoutParams) params;
                } else {
                    margin = new ViewGroup.MarginLayoutParams(params);
                }
                margin.bottomMargin = CommonUtils.dp2px(4.0F);
            }
        }
    }

    //赞赏状态初始化
    public void initSituation(){
        // Re-read from UserInfo each call, so that onResume and onGetChangeAppreciateSuccess both
        // pick up the latest value.
        agreeState= UserInfo.getInstance().getAgree();
        if(agreeState==1){
            situationText.setText(R.string.appreciate_situation_support);
            dredgeText.setText(R.string.close_dislike_series);
            supported=true;
        }else{
            situationText.setText(R.string.appreciate_situation_not_support);
            dredgeText.setText(R.string.open_it);
            supported=false;
        }
    }

    //初始化导航
    public void initNav() {
        // Wiring is skipped if the layout has no navigation view.
        if (navigationView != null) {
            navigationView.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            navigationView.setTitle(getString(R.string.donation_setting));
        }
    }
    //初始化事件
    public void initListener() {
        // Both views share onClick; the branch there is chosen by view id.
        protocolsText.setOnClickListener(this);
        dredgeText.setOnClickListener(this);
    }

    //获取礼物列表数据
    public void initGiftList(){
        giftPresenter = new GiftApiClient();
        giftPresenter.getGifts(this);
    }

    public void refreshTheme() {
        // Only the three labels are null-checked. The dividers, title and containers below must
        // exist, or this throws.
        if(situationText!=null)
            situationText.setTextColor(ThemeManager.textBlack);
        if(dredgeText!=null)
            dredgeText.setTextColor(ThemeManager.textColorFFtoEE);
        if(protocolsText!=null)
            protocolsText.setTextColor(ThemeManager.textColorA0to66);
        dividerLine.setBackgroundColor(ThemeManager.dividingLine);
        dividerFirst.setBackgroundColor(ThemeManager.textColorF4to22);
        dividerSecond.setBackgroundColor(ThemeManager.textColorF4to22);

        titleText.setTextColor(ThemeManager.textBlack);
        scrollView.setBackgroundColor(ThemeManager.bgWhite);
        rootFrame.setBackgroundColor(ThemeManager.bgWhite);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. The label and action text
        // then match UserInfo whenever the screen returns to the front.
        initSituation();
    }

    //设置指定文字点击事件
    public void setSpanText(final TextView view, String text) {
        try {
            // Without LinkMovementMethod the TextView would not send touches to the ClickableSpan,
            // and the link would not respond.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(AppreciateActivity.this, UserProtocolActivity.class);
                    intent.putExtra("title", R.string.writer_service_protocols);
                    intent.putExtra("loadUrl", R.string.settings_author_protocol_url);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // 去掉span的下划线
                    ds.setUnderlineText(false);
                    // 设置字的颜色
                    ds.setColor(Color.parseColor("#2c65ac"));
                }
            };
            String markStr = "《" + getString(R.string.writer_service_protocols) + "》";
            // The span covers only the bracketed title. If the text does not contain it, indexOf
            // returns -1, the check below fails, and plain text is shown.
            int startIndex=text.indexOf(markStr);

            SpannableString spanableInfo = new SpannableString(text);
            if (startIndex >= 0 && startIndex <= spanableInfo.length() && startIndex + markStr.length() <= spanableInfo.length()) {
                // Exclusive-inclusive means text inserted right after the title would also become
                // part of the link.
                spanableInfo.setSpan(clickSpan, startIndex, startIndex + markStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            view.setText(spanableInfo);
        } catch (Exception e) {
            e.printStackTrace();
            // If building the span throws, the line still shows its text, without the link.
            view.setText(text);
        }
    }
}
