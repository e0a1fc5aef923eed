/*
 * Shows an article's subjects as a horizontal scrolling list and opens a subject page when one is
 * tapped. The holder creates one list and gives it to the adapter. bindArticle clears and refills
 * that same list from the article's subject array, then records the article's rcmdId. onItemClick
 * reads the tapped subject from the list and sends its id with that rcmdId. Theme colours are
 * applied once at construction and again whenever applyThemeColors is called.
 */
package app.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.SubjectBean;
import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter;
import com.valdazo.tanke.ui.attention.nobody.DefaultHolder;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.mainpage.items.ArticleReflashItem;
import com.valdazo.tanke.ui.mainpage.subject.SubjectAdapter;

import java.util.ArrayList;
import java.util.List;

import app.report.PopupController;
import app.util.ThemeManager;

public class SubjectRecommendHolder implements PopupController, DefaultAdapter.OnItemClickListener {

    public Context context;
    public RecommendArticle article;
    public ArticleReflashItem.OnRefreshListener listener;
    public List<RecommendArticle> articles;

    public View itemView;
    public RecyclerView recyclerView;

    public List<SubjectBean> subjects;
    public SubjectAdapter subjectAdapter;
    /**
     * Stays empty until an article is bound, so a click before any bind sends an empty rcmdId.
     */
    public String rcmdId = "";
    public RelativeLayout rootView;

    public SubjectRecommendHolder(Context context, List<RecommendArticle> articles, ArticleReflashItem.OnRefreshListener listener) {
        this.context = context;
        this.articles = articles;
        this.listener = listener;
        initViews();
        // Called after initViews because it needs the adapter and root view that initViews
        // creates.
        applyThemeColors();
    }

    private void initViews() {

        itemView = LayoutInflater.from(context).inflate(R.layout.subject_item, null);

        recyclerView = itemView.findViewById(R.id.subject_recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter holds this list, and bindArticle changes it in place, so the adapter sees
        // the new items after notifyDataSetChanged.
        subjects = new ArrayList<>();

        subjectAdapter = new SubjectAdapter(context, subjects);
        subjectAdapter.setItemClickListener(this);
        recyclerView.setAdapter(subjectAdapter);

        rootView = itemView.findViewById(R.id.subject_item_rootview);
    }

    // 夜色模式切换
    @Override
    public void applyThemeColors() {
        // Both null checks matter only if this runs before initViews has set these fields.
        if (subjectAdapter != null)
            subjectAdapter.applyTheme();
        if (rootView != null)
            rootView.setBackgroundColor(ThemeManager.bgWhite);
    }

    @Override
    public View getConvertView() {
        return itemView;
    }

    @Override
    public void setPosition(int position) {
        if (articles != null && position < articles.size()) {
            article = articles.get(position);
            // With no root view in the layout, nothing is bound even when the article exists.
            if (article != null && rootView != null) {
                bindArticle(article);
            }
        }
    }

    /**
     * Does nothing for this card.
     */
    @Override
    public void hide() {

    }

    public final void bindArticle(RecommendArticle article) {
        if (article != null) {
            // rcmdId is taken from every article, and the subject list is refilled (or emptied) for
            // every article. Later clicks therefore send this article's rcmdId.
            rcmdId = article.rcmdId;
        }
        if (article != null && subjects != null && subjectAdapter != null) {
            // The adapter also gets the whole article, alongside the subject list.
            subjectAdapter.setRecommendArticle(article);
            // The list is cleared first, so an article with a null subject array leaves it empty.
            subjects.clear();
            if (article.subjectArray != null) {
                subjects.addAll(article.subjectArray);
            }
            subjectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty; initViews looks up this card's views itself.
     */
    public void findViews() {

    }

    @Override
    public void onItemClick(DefaultHolder holder, int position) {
        // Checks the position against the current subject list; a tap on a position beyond the
        // list, or on a null bean, does nothing.
        if (subjects != null && subjects.size() > 0 && position < subjects.size()) {
            SubjectBean bean = subjects.get(position);
            if (bean != null) {
                Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                intent.putExtra("subjectInfoPageObjectId", bean.getSubjectId());
                intent.putExtra("rcmdId", rcmdId);
                // The page opens only if the context is an Activity, with request code 10008; any
                // other context makes the click do nothing.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, 10008);
                }
            }
        }
    }
}
