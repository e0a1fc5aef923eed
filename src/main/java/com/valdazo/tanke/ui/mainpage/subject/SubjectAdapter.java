/*
 * Binds a list of SubjectBean items to SubjectHolder rows and passes every row the same shared
 * RecommendArticle. It keeps each holder it creates so that a theme change can reach all of them
 * at once. setRecommendArticle should run before rows bind, because bindItem reads the field at
 * bind time.
 */
package com.valdazo.tanke.ui.mainpage.subject;

import android.content.Context;
import android.view.ViewGroup;

import com.talbezo.tanke.bean.RecommendArticle;
import com.talbezo.tanke.bean.SubjectBean;
import com.valdazo.tanke.ui.attention.nobody.DefaultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐专题
 */

public class SubjectAdapter extends DefaultAdapter<SubjectHolder, SubjectBean> {
    /**
     * This is the same list object that the constructor receives, so with the no-arg constructor
     * it stays empty and bindItem binds nothing.
     */
    public List<SubjectBean> subjects = new ArrayList<>();
    public List<SubjectHolder> holders = new ArrayList<>();
    public RecommendArticle recommendArticle;

    public SubjectAdapter() {}

    public SubjectAdapter(Context context, List<SubjectBean> data) {
        super(context, data);
        this.subjects = data;
    }

    @Override
    public void bindItem(SubjectHolder holder, int position) {
        if (subjects.size() <= 0) {
            return;
        }
        if (position >= subjects.size()) {
            return;
        }
        SubjectBean bean = subjects.get(position);
        if (bean != null) {
            holder.bindData(bean,recommendArticle);
        }
    }

    @Override
    public SubjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SubjectHolder holder = new SubjectHolder();
        // Holders are only added and never removed, so applyTheme reaches every holder created
        // over the adapter's life.
        holders.add(holder);
        return holder;
    }

    public void applyTheme() {
        if (holders == null || holders.size() <= 0) {
            return;
        }
        for (int i = 0;i < holders.size();i++) {
            if (holders.get(i) != null) {
                holders.get(i).applyTheme();
            }
        }
    }

    public void setRecommendArticle(RecommendArticle recommendArticle) {
        this.recommendArticle = recommendArticle;
    }
}
