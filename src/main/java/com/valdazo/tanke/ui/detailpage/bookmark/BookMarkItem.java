/*
 * A bookmark row view: it inflates the item_bookmark layout into itself and keeps its chapter,
 * time, message, tip-icon and divider views. A list fills these views in through the public fields
 * or the getters.
 */
package com.valdazo.tanke.ui.detailpage.bookmark;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;

public class BookMarkItem extends FrameLayout {

    public Context context;
    public TextView chapterText;  // 章节名
    public TextView timeText;  // 标注时间
    public TextView messageText;  // 正文
    public View tipsIcon;  // 标注图标
    public View dividerView;  // 底部分线

    public BookMarkItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public BookMarkItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this, so the child views exist as soon as the item is built. A null
     * context falls back to the application instance.
     */
    public final void initView(Context c) {
        if (c == null) {
            // 获取全局context
            c = TankeApplication.getInstance();
        }
        this.context = c;
        // Passing this as root attaches the layout to the frame and returns the frame itself, so
        // the lookups below search the inflated children.
        View v = LayoutInflater.from(c).inflate(R.layout.item_bookmark, this);
        chapterText = v.findViewById(R.id.tv_item_bookmark_chapter);
        tipsIcon = v.findViewById(R.id.iv_bookmark_tips);
        timeText = v.findViewById(R.id.tv_item_bookmark_time);
        messageText = v.findViewById(R.id.tv_bookmark_message);
        dividerView = v.findViewById(R.id.v_bookmark_divide);
    }

    /**
     * The getters, named after the layout ids, return the same views as the public fields.
     */
    public View getIv_bookmark_tips() {
        return tipsIcon;
    }

    public TextView getTv_bookmark_message() {
        return messageText;
    }

    public TextView getTv_item_bookmark_chapter() {
        return chapterText;
    }

    public TextView getTv_item_bookmark_time() {
        return timeText;
    }

    public View getV_bookmark_divide() {
        return dividerView;
    }
}
