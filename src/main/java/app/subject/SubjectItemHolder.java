/*
 * Inflates and binds one row of a subject list: a cover image, a name, an optional type header
 * with a divider, and a follow button. The constructor inflates all views at once through
 * initViews. setPosition reads the subject at that index from the shared list and shows the header
 * only on the first row or where the type differs from the row before. It loads the cover through
 * Glide and wires the follow button to a FollowController, whose success callback updates the
 * subject's sub flag. applyThemeColors pulls colors from ThemeManager and runs at the end of every
 * bind as well as when the adapter recolors.
 */
package app.subject;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixberel.ixberel.R;
import com.talbezo.tanke.app.TankeApplication;
import com.valdazo.tanke.ui.detailpage.DetailSubjectModel;
import com.valdazo.tanke.ui.detailpage1.DetailActivity;
import com.valdazo.tanke.widget.buttom.AttentionButton;

import java.util.ArrayList;

import app.config4.ActivityStack;
import app.follow.FollowController;
import com.bumptech.glide.RequestBuilder;
import app.imageload.RoundedCornerTransform;
import app.report.PopupController;
import app.util.CommonUtils;
import app.util.ThemeManager;

import subscription.SubjectCallback;
import com.bumptech.glide.Glide;

public class SubjectItemHolder implements PopupController {

    public AttentionButton subscribeButton;

    public Context context;
    public DetailSubjectModel subject;

    /**
     * Shared by reference with the adapter; setPosition indexes into it.
     */
    public ArrayList<DetailSubjectModel> subjects;
    public ImageView cover;
    public LinearLayout rootLayout;

    public TextView subjectName;
    public View dividerLine;
    public RelativeLayout itemLayout;
    public TextView typeLabel;
    /**
     * True on position 0 and on any row whose type differs from the previous row's type.
     */
    public boolean showHeader;
    /**
     * Replaced on every setPosition. The click handler reads this field when the click happens, so
     * it always uses the listener from the latest bind.
     */
    public SubjectCallback actionListener;
    public FollowController attentionManager;
    public LayoutInflater inflater;
    public View convertView;

    public SubjectItemHolder(Context context, ArrayList<DetailSubjectModel> subjectModels) {
        if (context == null) {
            context = TankeApplication.getInstance();
        } else {
            this.context = context;
        }

        if (subjectModels != null) {
            this.subjects = subjectModels;
        } else {
            this.subjects = new ArrayList<>();
        }
        // When the parameter is null it was replaced above with the application instance, so the
        // inflater and FollowController use that.
        this.inflater = LayoutInflater.from(context);

        // A context that is not an Activity falls back to the activity currently on ActivityStack
        // for the FollowController.
        if (this.attentionManager == null) {
            if (context instanceof Activity) {
                this.attentionManager = new FollowController((Activity) context);
            } else {
                this.attentionManager = new FollowController(ActivityStack.getCurrentActivity());
            }
        }

        // Views must exist before setPosition or applyThemeColors touch them.
        initViews();
    }

    @Override
    public void applyThemeColors() {
        if (this.typeLabel != null) {
            this.typeLabel.setTextColor(ThemeManager.textColor89to66);
        }
        if (this.subjectName != null) {
            this.subjectName.setTextColor(ThemeManager.textBlack);
        }
        if (this.dividerLine != null) {
            this.dividerLine.setBackgroundColor(ThemeManager.dividingLine);
        }
        if (this.rootLayout != null) {
            this.rootLayout.setBackgroundColor(ThemeManager.bgWhite);
        }
        // The button is refreshed only once a subject has been bound, from that subject's sub
        // value.
        if (this.subscribeButton != null && this.subject != null) {
            this.subscribeButton.refresh(this.subject.getSub());
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void setPosition(int position) {
        // A position at or past the end of the list leaves the subject and views as they were. The
        // listener and click handler below are still rebuilt.
        if (this.subjects != null && position < this.subjects.size()) {
            this.subject = this.subjects.get(position);
            boolean typeChanged = false;
            // Example: types [1, 1, 2] show headers on positions 0 and 2 only, because position 1
            // matches the type before it.
            if (position == 0) {
                this.showHeader = true;
            } else {
                this.showHeader = false;
                int previousIndex = position - 1;
                if (previousIndex >= 0 && previousIndex < this.subjects.size()) {
                    DetailSubjectModel detailSubjectModel = this.subjects.get(previousIndex);
                    // If either subject is null, showHeader stays false.
                    if (!(this.subject == null || detailSubjectModel == null)) {
                        if (this.subject.getType() != detailSubjectModel.getType()) {
                            typeChanged = true;
                        }
                        this.showHeader = typeChanged;
                    }
                }
            }
            if (this.subject != null) {
                this.subjectName.setText(this.subject.getSubjectName());
                if (this.showHeader) {
                    this.typeLabel.setVisibility(View.VISIBLE);
                    this.typeLabel.setText(getTypeLabel(this.subject.getType()));
                    this.dividerLine.setVisibility(View.VISIBLE);
                } else {
                    this.typeLabel.setVisibility(View.GONE);
                    this.dividerLine.setVisibility(View.GONE);
                }
                // Loads the cover with 6dp rounded corners and shows the bundled small subject
                // image if loading fails. Without a cover, any load into this view is cleared, so
                // a recycled row does not keep the previous row's image.
                if (this.subject.getSubjectCover() != null) {
                    ((RequestBuilder) ((RequestBuilder) Glide.with(this.context).load(this.subject.getSubjectCover().getUrl()).transform(new RoundedCornerTransform(this.context, CommonUtils.dpToPx(6.0f)))).error(new BitmapDrawable(CommonUtils.getResources(), CommonUtils.decodeRawBitmap(this.context, R.drawable.img_subject_small)))).into(this.cover);
                } else {
                    Glide.with(this.context).clear(this.cover);
                }
                this.subscribeButton.setStatus(this.subject.getSub());
            }
        }
        // A new listener is made on every bind. It keeps the subject bound at that time.
        final DetailSubjectModel boundSubject = this.subject;
        this.actionListener = new SubjectCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSubjectError(boolean followSubject, int tag, int type) {
            }

            @Override
            public void onSubjectSuccess(boolean followSubject) {
                // The new state is written to the subject this listener was made for, even if the
                // holder has since been rebound to another row.
                if (boundSubject != null) {
                    boundSubject.setSub(followSubject ? 1 : 0);
                    // The button is updated only while the holder still shows that same subject.
                    if (SubjectItemHolder.this.subject == boundSubject) {
                        SubjectItemHolder.this.subscribeButton.setStatus(boundSubject.getSub());
                    }
                    // When the host is DetailActivity, that screen is handed the whole list to
                    // refresh.
                    if (SubjectItemHolder.this.context != null && (SubjectItemHolder.this.context instanceof DetailActivity)) {
                        ((DetailActivity) SubjectItemHolder.this.context).refreshAttribution(SubjectItemHolder.this.subjects);
                    }
                }
            }
        };
        this.subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click sends a follow request only when the subject is not already followed
                // (sub other than 1). Clicks on followed subjects do nothing.
                if (SubjectItemHolder.this.subject != null && SubjectItemHolder.this.attentionManager != null && SubjectItemHolder.this.subject.getSub() != 1) {
                    SubjectItemHolder.this.attentionManager.followSubjectRequest(SubjectItemHolder.this.subject.getsId(), 0, SubjectItemHolder.this.subject.getSubjectName(), "", true, SubjectItemHolder.this.actionListener);
                }
            }
        });
        // Run after binding so the button refresh reflects the newly bound subject's sub value.
        applyThemeColors();
    }

    @Override
    public View getConvertView() {
        return this.convertView;
    }


    /**
     * Type 1 maps to the album string, type 2 to the subject string, and any other type to an
     * empty label.
     */
    public String getTypeLabel(int type) {
        if (type != 1) {
            return type != 2 ? "" : this.context.getString(R.string.detail_page_subject);
        }
        return this.context.getString(R.string.detail_page_album);
    }

    public void initViews() {
        // Inflated without a parent view. Every later lookup depends on these layout ids.
        this.convertView = inflater.inflate(R.layout.detail_page_attribution_item, null);
        this.cover = (ImageView) this.convertView.findViewById(R.id.iv_detail_page_attribution);
        this.typeLabel = (TextView) this.convertView.findViewById(R.id.tv_item_attribution_title);
        this.itemLayout = (RelativeLayout) this.convertView.findViewById(R.id.rl_attribution_item);
        this.subscribeButton = (AttentionButton) this.convertView.findViewById(R.id.tv_attribution_subscribe_buttom);
        this.subjectName = (TextView) this.convertView.findViewById(R.id.tv_detail_page_attribution);
        this.dividerLine = this.convertView.findViewById(R.id.v_divid_line_attribution);
        this.rootLayout = (LinearLayout) this.convertView.findViewById(R.id.ll_detail_attribution_root);
        this.subscribeButton.setAttentionType(1);
    }



}
