/*
 * Shows a vote banner on an article page; tapping it posts a vote for the bound article and
 * presents the server's quota reply in a JingHaiVoteDialog. setData must supply the article first.
 * vote then checks login, sends the article type and work id, and when the reply carries
 * userVoteInfo it builds a VoteQuota and opens the dialog. The dialog's action button feeds the
 * quota state back into onActionClick, which either votes again or hands off to the share
 * listener, so repeated votes can be chained through successive dialogs.
 */
package com.valdazo.tanke.ui.detailpage1.jinghaiVote;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.UserInfo;
import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import api.Result;
import api.ResponseCallback;

import app.quota.VoteQuota;
import app.api.VoteApi;
import app.util.CommonUtils;
import app.util.Navigator;
import app.util.ThemeManager;

import org.apache.http.HttpException;

import toast.ToastUtils;
import com.alibaba.fastjson.JSON;

public class JingHaiVoteView extends ConstraintLayout {
    public Context context;
    public ArticleDetailData voteData;
    public ImageView bgImage;
    public TextView titleView;
    public TextView briefView;
    public TextView voteButton;

    /**
     * Implemented by the host to carry out sharing when the dialog reports the share state.
     */
    public interface ShareListener {
        void onShareClick();
    }

    public ShareListener shareListener;

    public JingHaiVoteView(Context context) {
        super(context);
        initWithContext(context);
    }

    public JingHaiVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    public JingHaiVoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWithContext(context);
    }


    private void initWithContext(Context context){
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.jinghai_vote_view, this);
        bgImage = findViewById(R.id.iv_jinghai_vote_bg);
        titleView = findViewById(R.id.tv_jinghai_vote_title);
        briefView = findViewById(R.id.tv_jinghai_vote_brief);
        voteButton = findViewById(R.id.tv_jinghai_vote_btn);
        // The background image carries the click listener, not voteButton, so a tap anywhere on
        // the image starts a vote.
        bgImage.setOnClickListener((View v) -> {
            vote();
        });
        applyButtonBackground();
        // On screens narrower than 380dp, the title and brief lose left margin and the button
        // loses right margin, each set to 10dp. The params are edited in place during
        // construction.
        if (CommonUtils.getScreenWidthDp(context) < 380){
            ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.leftMargin = CommonUtils.dpToPx(10.0F);
            ConstraintLayout.LayoutParams briefParams = (ConstraintLayout.LayoutParams) briefView.getLayoutParams();
            briefParams.leftMargin = CommonUtils.dpToPx(10.0F);
            ConstraintLayout.LayoutParams voteButtonParams = (ConstraintLayout.LayoutParams) voteButton.getLayoutParams();
            voteButtonParams.rightMargin = CommonUtils.dpToPx(10.0F);
        }
    }

    public final void vote() {
        // Does nothing until setData has supplied an article. A logged-out user is sent to login
        // instead of voting.
        if (voteData == null){
            return;
        }
        if (!UserInfo.getInstance().isLogin()){
            Navigator.openLoginOrOneTap(context);
            return;
        }
        int type = voteData.getArticleType();
        voteData.getBookId();
        // Articles of type 2 are voted on by their book id; every other type uses the article id.
        int worksId = type == 2 ? voteData.getBookId() : voteData.articleId;
        // Both callbacks below hide this progress indicator, whether the request errors or
        // returns.
        ToastUtils.showProgress(context, CommonUtils.getString(R.string.wait_msg));
        VoteApi.postVote(type, worksId, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
                ToastUtils.hideProgress(context);
            }

            @Override
            public void onResponse(Result<String> result) {
                ToastUtils.hideProgress(context);
                if (!CommonUtils.isEmpty(result.data)){
                    try {
                        JSONObject dataObject = JSON.parseObject(result.data);
                        // Only data that parses to an object containing userVoteInfo opens the
                        // dialog, and the success flag is taken from that same object. Empty data,
                        // or data without that key, ends with just the progress hidden.
                        if (dataObject != null && dataObject.containsKey("userVoteInfo")) {
                            boolean isSuccess = dataObject.getBoolean("success");
                            VoteQuota voteInfo = new VoteQuota(isSuccess, dataObject.getJSONObject("userVoteInfo"));
                            showVoteDialog(voteInfo);
                        }
                    } catch (Exception e) {
                        // a malformed response is ignored
                    }
                }
            }
        });
    }

    public void prefetchVoteInfo() {
        VoteApi.getVoteShare( new ResponseCallback<String>() {
            @Override
            public void onError(HttpException e, String s) {
            }

            @Override
            public void onResponse(Result<String> result) {
            }
        });
    }

    /**
     * Receives the quota state from the dialog. 0 posts another vote for the same article, 2 calls
     * the share listener when one is set, and any other state leaves only the dialog's own
     * dismissal.
     */
    public final void onActionClick(int stage) {
        if (stage == 0) {
            vote();
        } else if (stage == 2) {
            if (shareListener != null) {
                shareListener.onShareClick();
            }
        }
    }

    public void applyButtonBackground() {
        // Checked against bgImage because initView calls this right after the views are found. It
        // paints voteButton with a left-to-right gradient and 13dp corners.
        if (bgImage == null) {
            return;
        }
        int startColor = Color.parseColor("#ffe453");
        int endColor = Color.parseColor("#ffd429");
        voteButton.setBackground(
           ThemeManager.createGradientDrawable(startColor, endColor, CommonUtils.dpToPx(13.0F), GradientDrawable.Orientation.LEFT_RIGHT)
        );
    }

    public final void showVoteDialog(VoteQuota voteInfo) {
        // A fresh dialog is built for each reply. Its listener dismisses that dialog before
        // acting, so a follow-up vote opens a new dialog rather than updating this one.
        JingHaiVoteDialog.JingHaiVoteDialogBuilder builder = new JingHaiVoteDialog.JingHaiVoteDialogBuilder(context);
        builder.setParams(voteData, voteInfo, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onActionClick(which);
                    }
                });
        builder.create().show();
    }

    public void setData(ArticleDetailData data){
        this.voteData = data;
    }

    public void setListener(ShareListener listener){
        this.shareListener = listener;
    }
}
