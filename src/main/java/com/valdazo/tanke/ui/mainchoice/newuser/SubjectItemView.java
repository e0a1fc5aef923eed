/*
 * Inflates item_new_user_subject into itself, keeps the bound HotSubjectModel and fills the views
 * from it in setSubject. The click listener is set once in the constructor and reads subject and
 * listener at tap time, so later setSubject or setListener calls take effect without setting it
 * again. applyTheme colours the card and texts from ThemeManager; the constructor calls it, and it
 * can be called again after a theme change.
 */
package com.valdazo.tanke.ui.mainchoice.newuser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.valdazo.tanke.ui.mainchoice.newuser.bean.HotSubjectModel;

import app.util.ThemeManager;

/**
 * One subject of the new-user page's cover-flow pager: its cover, name, author and brief, marked
 * when the reader has it on the shelf; a tap asks the listener to open it (type 0, its sId).
 */
public class SubjectItemView extends FrameLayout {

    public interface SubjectItemListener {
        void onItemClick(int type, int objectId);
    }

    private final ImageView cover;
    private final TextView name;
    private final TextView author;
    private final TextView brief;
    private final TextView subscribed;
    private HotSubjectModel subject;
    private SubjectItemListener listener;

    public SubjectItemView(Context context) {
        super(context);
        // The layout is inflated with this view as root, so its views become children of this
        // FrameLayout and findViewById below finds them.
        LayoutInflater.from(context).inflate(R.layout.item_new_user_subject, this);
        cover = findViewById(R.id.iv_new_user_subject_cover);
        name = findViewById(R.id.tv_new_user_subject_name);
        author = findViewById(R.id.tv_new_user_subject_author);
        brief = findViewById(R.id.tv_new_user_subject_brief);
        subscribed = findViewById(R.id.tv_new_user_subject_subscribed);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No tap is reported until both a listener and a subject with an sId are set.
                if (listener != null && subject != null && subject.getSId() != null) {
                    listener.onItemClick(0, subject.getSId());
                }
            }
        });
        applyTheme();
    }

    public void setSubject(HotSubjectModel subject) {
        this.subject = subject;
        // A null subject clears the stored one, so taps stop, but the old texts and cover stay on
        // screen.
        if (subject == null) {
            return;
        }
        name.setText(subject.getSubjectName());
        author.setText(subject.getAuthorName());
        brief.setText(subject.getBrief());
        Integer isSubscribe = subject.isSubscribe();
        // Only isSubscribe == 1 shows the mark; null or any other value hides it and frees its
        // space (GONE).
        subscribed.setVisibility(isSubscribe != null && isSubscribe == 1 ? VISIBLE : GONE);
        Glide.with(getContext()).load(subject.getCoverLink()).into(cover);
    }

    public void setListener(SubjectItemListener listener) {
        this.listener = listener;
    }

    public void applyTheme() {
        setBackgroundColor(ThemeManager.cardBgColor);
        name.setTextColor(ThemeManager.primaryTextColor);
        author.setTextColor(ThemeManager.tertiaryTextColor);
        brief.setTextColor(ThemeManager.secondaryTextColor);
        subscribed.setTextColor(ThemeManager.tipTextColor);
    }
}
