/*
 * Renders a ReplyTarget as a card showing the author name, an icon chosen by index and optional
 * expandable content, and opens a destination when the row is tapped. The index decides the route
 * and getType supplies the id: -2 fetches a trend detail over the network through fetchDetail
 * before navigating, 0 loads an article, and any other index starts DetailActivity. The context
 * given at construction is used for every toast, intent and navigation call.
 */
package com.valdazo.tanke.ui.paragraphBarrage;

import app.util.ContentTextHelper;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;

import api.ResponseCallback;
import api.Result;

import java.util.HashMap;

import app.util.Navigator;
import app.util.ThemeManager;
import app.util.CommonUtils;

import comment.ReplyTarget;

import org.apache.http.HttpException;

import toast.ToastUtils;

import app.trend.TrendApi;

import ui.richtext.SpanLinkMovementMethod;

import me.drakeet.multitype.ItemViewBinder;

public class ParagraphInfoItemViewBinder extends ItemViewBinder<ReplyTarget, ParagraphInfoItemViewBinder.ItemViewHolder> {
    public Context context;

    public ParagraphInfoItemViewBinder(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull ReplyTarget item) {
        holder.llRootView.setBackground(ContentTextHelper.createRoundedDrawable(ContentTextHelper.getCardBgColor(), 4.0F));
        holder.tvParagraphTitle.setTextColor(ContentTextHelper.getQuaternaryColor());
        holder.tvParagraphTitle.setText(item.getAuthorName());
        // Index 0 shows icon_moju; every other index, including -2, shows icon_short_article.
        holder.ivParagraphIcon.setImageResource(item.getIndex() == 0 ? R.drawable.icon_moju : R.drawable.icon_short_article);

        // TextUtils.isEmpty is true for null or empty content; both branches set visibility so a
        // recycled holder never keeps the previous row's state.
        if (TextUtils.isEmpty(item.getContent())) {
            holder.tvParagraphContent.setVisibility(View.GONE);
            holder.dividerBookInfo.setVisibility(View.GONE);
        } else {
            holder.tvParagraphContent.setVisibility(View.VISIBLE);
            holder.dividerBookInfo.setVisibility(View.VISIBLE);
            holder.tvParagraphContent.setTextColor(ContentTextHelper.getMinorTextColor());
            holder.dividerBookInfo.setBackgroundColor(ThemeManager.dividingLine);
            // The movement method lets link spans in the content respond to taps.
            holder.tvParagraphContent.setMovementMethod(new SpanLinkMovementMethod<>());
            ContentTextHelper.setTextWithExpand(holder.tvParagraphContent, item.getContent());
        }

        // A new listener is set on every bind so it captures the item now shown in this recycled
        // holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int type = item.getIndex();
                // Type -2 loads the trend detail before opening it
                if (type == -2) {
                    fetchDetail(item.getType());
                } else if (type == 0) {
                    CommonUtils.loadAndOpenArticle(context, item.getType(), 0, new HashMap<>());
                } else {
                    // Any index other than -2 and 0, for example 1, is passed as articleType, with
                    // getType as articleId.
                    Intent intent = new Intent(context, DetailActivity.class);
                    intent.putExtra("articleType", item.getIndex());
                    intent.putExtra("appSceneType", 235);
                    intent.putExtra("articleId", item.getType());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Rejects ids of zero or below with a short toast and no request; otherwise shows a loading
     * toast and asks TrendApi for the detail of that id.
     */
    public final void fetchDetail(int id) {
        if (id <= 0) {
            CommonUtils.showShortToast("动态id异常！");
            return;
        }
        ToastUtils.showLoading(context, "处理中...");
        TrendApi.getTrendDetails(id, new ResponseCallback<String>() {
            @Override
            public void onError(HttpException error, String msg) {
                ToastUtils.showError(context, "加载失败！");
            }

            @Override
            public void onResponse(Result<String> response) {
                ToastUtils.hideLoading(context);
                JSONObject jsonObject = JSON.parseObject(response.data);
                // Navigation happens only when success is present and true and detail yields an
                // object; for example a body with success false, or with detail missing, returns
                // without opening anything.
                if (jsonObject == null || !jsonObject.containsKey("success") || !jsonObject.getBoolean("success") || jsonObject.getJSONObject("detail") == null) {
                    return;
                }
                // detail is read back as a string, so the navigator receives the JSON text of the
                // object.
                Navigator.openDynamicDetail(context, jsonObject.getString("detail"), false);
            }
        });

    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View root = inflater.inflate(R.layout.item_paragraph_info, parent, false);
        return new ItemViewHolder(root);
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_paragraph_icon)
        ImageView ivParagraphIcon;
        @BindView(R.id.tv_paragraph_title)
        TextView tvParagraphTitle;
        @BindView(R.id.tv_paragraph_content)
        TextView tvParagraphContent;
        @BindView(R.id.ll_root_view)
        LinearLayout llRootView;
        @BindView(R.id.divider_book_info)
        View dividerBookInfo;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
