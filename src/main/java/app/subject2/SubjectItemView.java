/*
 * Renders one subject row in a search result list and routes taps on it. The constructor inflates
 * the layout into the view itself, then wires the click listener. bindItem or setData passes a
 * SubjectModel to bindModel, which stores it, fills title, image and the more entry by item type,
 * and ends with refreshTheme. Type 2 is a more entry that opens a keyword search screen; other
 * types show a subject with its first picture as a rounded thumbnail and open that subject's page.
 * Clicks and theme refreshes read the last bound model.
 */
package app.subject2;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixberel.ixberel.R;
import com.talbezo.tanke.bean.ImageAttach;
import com.valdazo.tanke.ui.attention.subject.SubjectModel;
import com.valdazo.tanke.ui.attention.subject.page.SubjectInfoPageActivity;
import com.valdazo.tanke.ui.discoverypage.more.DiscoveryMoreActivity;

import java.util.HashMap;
import java.util.List;

import app.imageload.RoundedCornerTransform;
import app.model2.EventTracker;
import app.util.CommonUtils;
import app.util.ImageUrls;
import app.util.ThemeManager;

import galleryview.ListItemView;

/**
 * 搜索结果列表里有话题的view
 */


public class SubjectItemView extends LinearLayout implements ListItemView{

    public LinearLayout rootLayout;
    public View inflatedView;
    public Context context;

    public ImageView headImage;
    public TextView titleText;
    public LinearLayout moreLayout;
    public ImageView moreImage;
    public TextView moreText;

    /**
     * Set only by bindModel with a non-null value; read by the click listener and refreshTheme.
     */
    public SubjectModel model;

    public SubjectItemView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public View getConvertView() {
        return null;
    }

    @Override
    public void recycle() {

    }

    @Override
    public void bindItem(List items, int index) {
        // A null list, a negative or out-of-range index, a null element or a non-SubjectModel
        // element is ignored and the previous binding stays; e.g. index 3 of a three-item list
        // does nothing.
        if (items != null && index >= 0 && items.size() > index && items.get(index) != null) {
            Object object = items.get(index);
            if (object instanceof SubjectModel) {
                SubjectModel model = (SubjectModel) object;
                setData(model);
            }
        }
    }

    @Override
    public void refreshTheme() {
        if (titleText != null){
            // Colors are re-read from ThemeManager on each call, so this can run again after a
            // theme switch.
            titleText.setTextColor(ThemeManager.textBlack);
        }

        // 类型2为“更多”入口
        if (model != null && model.getItemType() == 2) {
            if (headImage != null){
                // Type 2 sets the stroke drawable as the image itself with stroke width 3. Other
                // types set it as the background with width 1, so a loaded thumbnail is drawn on
                // top of it.
                headImage.setImageDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                        ThemeManager.dividingLine, 3, CommonUtils.dpToPx(6)));
            }
        }else {
            if (headImage != null){
                headImage.setBackgroundDrawable(ThemeManager.createSolidStrokeDrawable(ThemeManager.zeroValue,
                        ThemeManager.dividingLine, 1, CommonUtils.dpToPx(6)));
            }
        }
    }

    public final void findViews() {
        // With this as root, the layout's children attach under this view and inflate returns this
        // view itself.
        inflatedView = LayoutInflater.from(context).inflate(R.layout.layout_subject_item,this);

        // A lookup yields null if the id is absent, which is why later methods null-check each
        // view they touch.
        rootLayout = (LinearLayout) findViewById(R.id.ll_subject_item_rootView);
        headImage = (ImageView) findViewById(R.id.iv_subject_head);
        titleText = (TextView) findViewById(R.id.tv_subject_title);
        moreImage = (ImageView) findViewById(R.id.iv_subject_more);
        moreLayout = (LinearLayout) findViewById(R.id.ll_subject_more);
        moreText = (TextView) findViewById(R.id.tv_subject_more_desc);
    }

    public final void init(Context context){
        // context must be stored before findViews, which inflates with it.
        this.context = context;
        findViews();
        initExtras();
        bindClickListener();
    }

    public final void initExtras() {

    }

    public final void bindClickListener() {
        if (rootLayout != null) {
            rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is read at click time, so a row clicked before any bind does
                    // nothing.
                    if (model == null) {
                        return;
                    }
                    // The double-brace map is an anonymous HashMap subclass holding a single
                    // position entry.
                    EventTracker.logEventWithParams("searchresultsclick", new HashMap<String, String>() {
                        {
                            this.put("position","搜索结果");
                        }
                    });
                    // Type 2 opens the more screen with getTotalKeyWord and search type 5; any
                    // other type opens the subject page with getSubjectId, getSubjectName and
                    // getRcmdSource.
                    if (model.getItemType() == 2) {
                        Intent intent = new Intent(context, DiscoveryMoreActivity.class);
                        intent.putExtra("currentKeyword",model.getTotalKeyWord());
                        intent.putExtra("currentSearchType",5);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, SubjectInfoPageActivity.class);
                        intent.putExtra("subjectInfoPageObjectId", model.getSubjectId());
                        intent.putExtra("subjectInfoPageTitle", model.getSubjectName());
                        intent.putExtra("rcmdSource", model.getRcmdSource());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    public final void bindModel(SubjectModel model){
        // A null model is ignored and the view keeps showing the previous one.
        if (model != null){
            this.model = model;
            if (this.model.getItemType() == 2){
                if (moreLayout != null){
                    // Type 2 shows the more entry, clears the title and hides the head image.
                    moreLayout.setVisibility(VISIBLE);
                }
                if (titleText != null){
                    titleText.setText("");
                }
                if (headImage != null){
                    headImage.setVisibility(GONE);
                }
            }else{
                // 类型1的标题带 hl 高亮标签
                if (this.model.getItemType() == 1){
                    if (titleText != null){
                        titleText.setText(CommonUtils.toHtmlSpannable(this.model.getSubjectName(), "hl", ThemeManager.darkGreen));
                    }
                }else {
                    if (titleText != null){
                        // Types other than 1 and 2 show the name as plain text.
                        titleText.setText(this.model.getSubjectName());
                    }
                }
                if (moreLayout != null){
                    moreLayout.setVisibility(GONE);
                }
                if (headImage != null){
                    headImage.setVisibility(VISIBLE);
                    List<ImageAttach> images = this.model.getPicList();
                    ImageAttach attach = null;
                    // Only the first picture is used; a null or empty list passes null, which
                    // loadImage turns into the placeholder.
                    if (images != null && images.size() > 0){
                        attach = images.get(0);
                    }
                    // The thumbnail width is 124dp converted to pixels.
                    loadImage(attach,CommonUtils.dpToPx(124),headImage);
                }
            }
            // Runs last because its drawable choice depends on the newly stored model's type.
            refreshTheme();
        }
    }

    public final void loadImage(ImageAttach image, int width, ImageView imageView) {
        if (image == null || CommonUtils.isEmpty(image.getUrl()) || width <= 0) {
            // Clearing cancels any earlier request for this view so it cannot later overwrite the
            // placeholder. A non-positive width also takes this path.
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(ThemeManager.getCachedRoundSixDrawable());
        } else {

            String imageUrl;

            if (image.isCrop()) {
                // Cropped images pass the crop rectangle x, y, w, h together with the target width
                // to build the thumbnail URL.
                imageUrl = ImageUrls.cropThumbnailWidthUrl(image.getUrl(), image.getX(), image.getY(), image.getW(), image.getH(), width);
            } else {
                imageUrl = ImageUrls.thumbnailWidthUrl(image.getUrl(), width);
            }

            // Corners are rounded by 6dp.
            Glide.with(context).load(imageUrl).transform(new RoundedCornerTransform(context, CommonUtils.dpToPx(6))).into(imageView);
        }
    }

    public void setData(SubjectModel model){
        bindModel(model);
    }

}
