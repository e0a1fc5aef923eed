/*
 * Builds the rows of a list from a list of AttentionModel entries. Each row is backed by an
 * ItemUserPageDynamicContainer that is created once and then reused through the view's tag.
 * getView maps each model's type string to a number and creates a container unless that number is
 * 9 or 10. It records the container in cellItems and dcDynamicListItems and hands it the tab index
 * and the row position to bind. calcLayoutType picks 1 or 2 from a cover's size and the measured
 * heights of its text.
 */
package app.article.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talbezo.tanke.app.TankeApplication;
import com.talbezo.tanke.bean.VideoListItemModel;
import com.valdazo.tanke.ui.attention.mainAttention.model.AttentionModel;
import com.valdazo.tanke.ui.otherpage.ItemUserPageDynamicContainer;
import com.valdazo.tanke.ui.video.ItemAttentionVideo;
import com.valdazo.tanke.ui.video.ItemAttentionVideoPreview;
import com.valdazo.tanke.widget.ItemDynamicCard;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import app.attention.article.AttentionBaseDialog;
import app.attention2.AttentionAdapter;
import app.config4.ActivityStack;
import wb.TripleStringListener;
import app.model2.EventTracker;
import app.report.PopupController;
import app.util.CommonUtils;

/**
 * List adapter for the attention feed. Every row it builds is an ItemUserPageDynamicContainer, and
 * rows of type "10" and "11" get an empty view. Each container it creates is kept in both cellItems and
 * dcDynamicListItems so releaseItems can reach it later.
 */
public class AttentionFeedAdapter extends BaseAdapter {

    public Context mContext;
    public List<AttentionModel> models;
    public List<ItemAttentionVideo> aivList = new ArrayList<>();

    public List<ItemAttentionVideoPreview> vpItems = new ArrayList<>();
    public List<ItemUserPageDynamicContainer> dcDynamicListItems = new ArrayList<>();

    /**
     * Holds the same containers as dcDynamicListItems; getView adds to it through a raw List cast,
     * since the local holding each container is typed as PopupController.
     */
    public List<AttentionBaseDialog> cellItems;

    /**
     * Stays -1 until setTabIndex is called, and is passed to every AttentionBaseDialog row on each
     * getView.
     */
    public int tabIndex = -1;
    public String sourceName;
    public AttentionAdapter.ItemSizeListener itemSizeListener;
    public ItemDynamicCard.ItemDynamicCardListener itemDynamicCardListener;
    public TripleStringListener tripleStringListener;

    public void setPageListener(TripleStringListener tripleStringListener) {
        this.tripleStringListener = tripleStringListener;
    }

    public AttentionFeedAdapter(Context context, ItemDynamicCard.ItemDynamicCardListener itemDynamicCardListener) {
        mContext = context;
        this.itemDynamicCardListener = itemDynamicCardListener;
        cellItems = new ArrayList<>();
    }

    public void setTabIndex(int index) {
        tabIndex = index;
    }

    public void setSourceName(String sourceName){
        this.sourceName = sourceName;
    }

    public void setModels(List<AttentionModel> models){
        this.models = models;
    }

    public void setClickListener(AttentionAdapter.ItemSizeListener itemSizeListener){
        this.itemSizeListener = itemSizeListener;
    }

    /**
     * 计算布局类型
     */
    public final int calcLayoutType(VideoListItemModel bean){
        // gapLength is 6dp while it is subtracted in the height budget below, then it is
        // reassigned to 10dp to serve as the threshold.
        int gapLength = CommonUtils.dpToPx(6f);
        int type = 1;
        if (bean != null && bean.getCover() != null && !bean.getCover().isEmpty()){
            int height = bean.getCover().get(0).getH();
            int width = bean.getCover().get(0).getW();
            // Cover height scaled to full screen width keeping the image's aspect ratio, e.g. a
            // 1000x1500 cover on a 1080px screen gives 1080*1500/1000 = 1620px, above 1.2*1080 =
            // 1296, so type 2 is chosen without measuring text. A zero width with a positive
            // height makes the float division infinite, which casts to Integer.MAX_VALUE and also
            // gives type 2.
            int coverHeight = (int) (CommonUtils.getScreenWidth(mContext) * height * 1.0f / width);
            if (coverHeight > (int) (CommonUtils.getScreenWidth(mContext) * 1.2f)){
                type = 2;
            }else {
                // Throwaway TextViews copy the title and brief styles (20sp bold and 15sp, at most
                // two lines) so their heights can be measured before any row exists.
                TextView title = new TextView(mContext);
                title.setMaxLines(2);
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                title.setText(bean.getTitle());
                // UNSPECIFIED specs impose no width limit, so the text is measured without
                // wrapping to the screen width.
                int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                title.measure(w, h);
                int titleHeight =  title.getMeasuredHeight();
                TextView desc = new TextView(mContext);
                desc.setMaxLines(2);
                desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                desc.setText(bean.getBrief());
                desc.measure(w, h);
                int bodyHeight = desc.getMeasuredHeight();
                // Room left in the top half of the cover after title, gap, brief and a fixed 58dp;
                // type 2 needs more than 10dp, e.g. at density 2 with a 1080px cover: 540 - 60 -
                // 12 - 40 - 116 = 312px, well above 20px.
                int leftheight = coverHeight/2 - titleHeight - gapLength - bodyHeight - CommonUtils.dpToPx(58f);
                gapLength = CommonUtils.dpToPx(10f);
                if (leftheight > gapLength){
                    type = 2;
                }
            }
        }
        // Type stays 1 for a null bean, an empty cover list, or a cover that passes neither test.
        return type;
    }

    /**
     * Calls applyThemeColors on every container, video item and preview created so far, skipping null
     * entries.
     */
    public void releaseItems() {
        if (dcDynamicListItems != null && !dcDynamicListItems.isEmpty()) {
            for (ItemUserPageDynamicContainer dynamicItem : dcDynamicListItems) {
                if (dynamicItem != null) {
                    dynamicItem.applyThemeColors();
                }
            }
        }
        if (aivList != null && !aivList.isEmpty()) {
            for (ItemAttentionVideo dalvItem : aivList) {
                if (dalvItem != null) {
                    dalvItem.applyThemeColors();
                }
            }
        }
        if (vpItems != null && !vpItems.isEmpty()){
            for (ItemAttentionVideoPreview vpItem : vpItems){
                if (vpItem != null){
                    vpItem.applyThemeColors();
                }
            }
        }
    }

    @Override
    public int getCount() {
        // models is read without a null check, so setModels must run before the adapter is
        // attached to a list.
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        try {
            EventTracker.logEvent(mContext, "event_1073");
            PopupController expendable = null;
            // A recycled view without a tag, such as the blank View returned for types "10" and
            // "11", counts as no view, so a fresh container replaces it when the row needs one.
            if (convertView == null || convertView.getTag() == null) {
                if (models != null && position < models.size() && models.get(position) != null) {
                    String type = models.get(position).getType();
                    int recommend = -1;
                    // A null type string makes this switch throw a NullPointerException, which the
                    // catch below turns into a blank row; unlisted types keep -1 and still get a
                    // container.
                    switch (type) {
                        case "2":
                            recommend = 1;
                            break;
                        case "3":
                            recommend = 4;
                            break;
                        case "4":
                            recommend = 3;
                            break;
                        case "5":
                            recommend = 2;
                            break;
                        case "6":
                            recommend = 5;
                            break;
                        case "7":
                            recommend = 6;
                            break;
                        case "12":
                            recommend = 7;
                            break;
                        case "16":
                            recommend = 8;
                            break;
                        case "10":
                            recommend = 9;
                            break;
                        case "11":
                            recommend = 10;
                            break;
                    }
                    // recommended types (9, 10) get no view here
                    if (recommend != 9 && recommend != 10) {
                        expendable = new ItemUserPageDynamicContainer(mContext,models, itemDynamicCardListener);
                        ((List) cellItems).add(expendable);
                        convertView = expendable.getConvertView();
                        convertView.setTag(expendable);
                        // hide runs once at creation, before setPosition binds the row.
                        expendable.hide();
                        dcDynamicListItems.add((ItemUserPageDynamicContainer) expendable);
                    }
                }
            } else {
                // Reuse path: the tag set at creation is the row's controller, so the cast relies
                // on every tag being a PopupController.
                expendable = (PopupController) convertView.getTag();
            }

            if (expendable != null) {
                // Only AttentionBaseDialog rows take the tab index; setPosition below runs for
                // every controller, new or reused.
                if (expendable instanceof AttentionBaseDialog){
                    ((AttentionBaseDialog)expendable).setTabIndex(tabIndex);

                }
                expendable.setPosition(position);
            }
            // An empty View stands in when the row type gets no view.
            return convertView != null ? convertView : new View(mContext);
        } catch (Exception e) {
            e.printStackTrace();
            // The analytics event string joins the exception text, the current activity's class
            // (or "null") and this adapter's class with "////" separators.
            Object current = ActivityStack.getCurrentActivity();
            MobclickAgent.onEvent(TankeApplication.getInstance(), e.toString() + "////"
                    + (current == null ? "null" : current.getClass().toString()) + "////" + this.getClass().toString());
            return new View(TankeApplication.getInstance());
        }
    }

    @Override
    public int getViewTypeCount() {
        // With a single view type every recycled view is offered to every row, which is why
        // getView checks the tag before reusing one.
        return 1;
    }

    public boolean editable;

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

}
