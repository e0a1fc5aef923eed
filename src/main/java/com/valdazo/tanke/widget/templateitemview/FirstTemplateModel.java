/*
 * Holds the data for one row of the first template layout: a title, a hint, icons, a red-dot flag,
 * a sort index and extra views. It builds such rows in two ways. createForType picks a title and
 * new TextViews from an ItemState's position and writes the chosen title back to that state as its
 * label. fromArticles turns article models into rows with a dated hint. TemplateViewFetchFirst
 * later reads these fields to fill its holder.
 */
package com.valdazo.tanke.widget.templateitemview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.mywritepage.askforpaper.CallPaperArticleModel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.model2.BenefitCounts;
import app.elrolio.state.ItemState;
import app.util.SpanUtils;
import app.util.ThemeManager;
import app.util.TimeUtils;

import template.TemplateItem;

public class FirstTemplateModel extends TemplateItem {
    /**
     * These are the two display kinds allowed by TemplateItemDisplayType. The constructor tags
     * every instance with the first, which is also the number TemplateRVAdapter maps to
     * TemplateViewFetchFirst holders.
     */
    public static final int VIEW_TYPE_FIRST=0;
    public static final int VIEW_TYPE_SECOND=1;
    public int centerIcon;
    public CharSequence title;
    public CharSequence hint;
    public int goIcon;
    public boolean showRedPoint;
    public int sortIndex;
    /**
     * Holds the views shown under the title when the row is bound. It stays null until
     * getChildViews creates it.
     */
    public List<View> childViews;
    public FirstTemplateModel(){
        this.viewType=VIEW_TYPE_FIRST;
    }
    /**
     * Each call builds new TextViews on the application context, so the returned model gets fresh
     * views. Position -1 gives a title with no hint and no children. Position 0 adds one line,
     * position 1 adds one line without layout params, and position 2 adds three lines.
     */
    public static TemplateItem createForType(ItemState state){
        FirstTemplateModel model=new FirstTemplateModel();
        model.setGoIcon(R.drawable.weixuanze);
        switch (state.getPosition()) {
            case -1:
                model.setTitle("选择参赛组");
                model.setHint(null);
                break;

            case 0:
                model.setTitle("中短篇组");
                TextView sub1=new TextView(TankeApplication.getInstance());
                sub1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                sub1.setText("建议字数：8000-15000字");
                model.getChildViews().add(sub1);
                break;

            case 1:
                model.setTitle("连载组");
                TextView sub2=new TextView(TankeApplication.getInstance());
                sub2.setText("投稿字数不得少于5万字");
                model.getChildViews().add(sub2);
                break;

            case 2:
                model.setTitle("系列文组");
                int i=0;
                // Runs exactly three passes and i picks the text for each one: i=0 is plain text,
                // while i=1 and i=2 get text passed through SpanUtils with a BenefitCounts.
                while (i<3){
                    TextView sub3=new TextView(TankeApplication.getInstance());
                    sub3.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    switch (i){
                        case 0:
                            sub3.setText("投稿截止前至少完成五个单元故事方可进入评审 \n请注意标题格式");
                            break;

                        case 1:
                            BenefitCounts seriesTitleS=new BenefitCounts(0,32,ThemeManager.textBlack);
                            seriesTitleS.setClaimed(true);
                            CharSequence title_a= SpanUtils.applyColorSpans("标题格式：《系列文名：单篇故事名》\n例如：《凡人笔谈：曲终人散》",seriesTitleS);
                            sub3.setText(title_a);
                            break;

                        case 2:
                            CharSequence title_b= SpanUtils.applyColorSpans("小贴士：系列文由彼此独立而又有一定内在联系的多部小说构成。系列文中的任何一部都具备一般小说的完整性，在环境、人物、情节、结构上有较强的独立性，各篇之间在时空顺序上相并列或相连续，如《哈利·波特》。"
                                    ,new BenefitCounts(0,4,ThemeManager.textBlack));
                            sub3.setText(title_b);
                            break;
                    }
                    model.getChildViews().add(sub3);
                    i++;
                }
                break;
        }
        // The chosen title also becomes the state's label, so the caller and the row carry the
        // same text.
        state.setLabel(model.getTitle().toString());
        return model;
    }

    /**
     * Null input gives an empty list and null entries are skipped, so the result can be shorter
     * than the input. Each row gets the article title, a fixed go icon, and a hint formatted from
     * the article date, which Date reads as epoch milliseconds.
     */
    public static List<FirstTemplateModel> fromArticles(List<CallPaperArticleModel> models){
        List<FirstTemplateModel> modelList=new ArrayList<>();
        if(models!=null){
            for(CallPaperArticleModel model:models){
                if(model!=null){
                    FirstTemplateModel itemModel=new FirstTemplateModel();
                    itemModel.setTitle(model.getTitle());
                    itemModel.setGoIcon(R.drawable.icon_pay_unselected);
                    itemModel.setHint(TimeUtils.yearMonthDayFormat.format(new Date(model.getDate())));
                    modelList.add(itemModel);
                }
            }
        }
        return modelList;
    }

    public CharSequence getHint() {
        return hint;
    }

    /**
     * Creates the list on first use, so it never returns null and callers can add to it directly,
     * as createForType does.
     */
    public List<View> getChildViews() {
        if (childViews==null){
            childViews=new ArrayList<>();
        }
        return childViews;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public int getCenterIcon() {
        return centerIcon;
    }

    public int getGoIcon() {
        return goIcon;
    }

    public CharSequence getTitle() {
        return title;
    }

    public boolean isShowRedPoint() {
        return showRedPoint;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
    }

    public void setChildViews(List<View> childViews) {
        this.childViews = childViews;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setShowRedPoint(boolean showRedPoint) {
        this.showRedPoint = showRedPoint;
    }

    public void setCenterIcon(int centerIcon) {
        this.centerIcon = centerIcon;
    }

    public void setGoIcon(int goIcon) {
        this.goIcon = goIcon;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }


    @IntDef({
            VIEW_TYPE_FIRST,VIEW_TYPE_SECOND
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface TemplateItemDisplayType{}
}
