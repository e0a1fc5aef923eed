/*
 * ArrayAdapter that shows reply CommentItems through MoreReplyHolder rows. getView creates a
 * holder for each untagged row and records it in holders. On every call it pushes the current
 * config, display mode, position and listener into the holder. releaseHolders later dismisses the
 * popups on every holder that was created. An error while building a row is reported as an
 * analytics event, and an empty View is returned in its place.
 */
package com.valdazo.tanke.ui.morereplypage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.DetailConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.comment.list.CommentItem;
import app.config4.ActivityStack;

public class ReplyListAdapter extends ArrayAdapter<CommentItem> {
    public final List<CommentItem> replies;
    public Context context;
    public DetailConfig detailPage;
    public MoreReplyHolder.MoreReplyListener actionListener;
    public int displayMode = 0;
    /**
     * Every holder ever created is appended and none is removed, so releaseHolders reaches all of
     * them.
     */
    public List<MoreReplyHolder> holders = new ArrayList<>();

    public ReplyListAdapter(Context context, MoreReplyHolder.MoreReplyListener listener, int resource, List<CommentItem> replies, DetailConfig config) {
        super(context, resource, replies);
        this.replies = replies;
        this.context = context;
        this.detailPage = config;
        this.actionListener = listener;
    }

    public void releaseHolders() {
        if (this.holders != null) {
            for (MoreReplyHolder temp : this.holders) {
                if (temp != null) {
                    temp.dismissPopup();
                }
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            Object tag = null;
            // A recycled view without a tag is treated like a new one, so a fresh holder is built
            // instead of casting null.
            if (convertView == null || convertView.getTag() == null) {
                tag = new MoreReplyHolder(this.context, this.replies);
                convertView = ((MoreReplyHolder)tag).getConvertView();
                convertView.setTag(tag);
                ((MoreReplyHolder)tag).hide();
                this.holders.add((MoreReplyHolder)tag);
            } else {
                tag = (MoreReplyHolder)convertView.getTag();
            }

            // Reused holders are reconfigured on every call, so a change to displayMode or the
            // listener applies to rows bound afterwards.
            if (tag != null) {
                ((MoreReplyHolder)tag).detailConfig = this.detailPage;
                ((MoreReplyHolder)tag).mode = this.displayMode;
                ((MoreReplyHolder)tag).setPosition(position);
                ((MoreReplyHolder)tag).setListener(this.actionListener);
            }

            return convertView;
        } catch (Exception e) {
            e.printStackTrace();
            Object current = ActivityStack.getCurrentActivity();
            // The event id joins the exception text, the current activity's class (or "null") and
            // the adapter's class with "////".
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////" + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }
}
