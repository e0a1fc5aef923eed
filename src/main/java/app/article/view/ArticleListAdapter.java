/*
 * Supplies list rows for a tabbed list of UserInfoDataModel entries. The tab type given at
 * construction picks the kind of holder: user rows for "follow" and "fans", or, for "zan", a
 * holder chosen by each entry's articleType. Each new row gets a PopupController holder, stored as
 * its view's tag. Recycled rows reuse that holder, and every getView call rebinds it through
 * setPosition.
 */
package app.article.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.report.PopupController;
import com.talbezo.tanke.bean.UserInfoDataModel;
import com.valdazo.tanke.ui.otherpage.UserInfoItem;
import com.valdazo.tanke.ui.video.ItemVideoCard;

import java.util.List;

public class ArticleListAdapter extends BaseAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<UserInfoDataModel> items;
    public String tabType;

    public ArticleListAdapter(Context context, String articleType) {
        this.context = context;
        this.tabType = articleType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept as passed, not copied, so later changes to it show only after another
     * notifyDataSetChanged.
     */
    public void setItems(List<UserInfoDataModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested before setItems.
        return null == items ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null == items ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps articleType 1 to 0, 2 to 1, 4 to 2 and any other value to 0. These match the holder
        // kinds built for the "zan" tab, so a recycled row comes back with a matching holder.
        if(1==items.get(position).articleType){
            return 0;
        }else if( 2==items.get(position).articleType){
            return 1;
        }else if( 4==items.get(position).articleType){
            return 2;
        }else{
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 to 2.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupController itemView = null;
        if (convertView == null) {
            switch (tabType) {
                case "follow":
                case "fans":
                    itemView = new UserInfoItem(context,items);
                    break;
                case "zan":
                    if(1==items.get(position).articleType){
                        itemView = new ReactionItemHolder(context, items);
                    }else if( 2==items.get(position).articleType){
                        itemView = new ReactionSeriesHolder(context,items);
                    }else if( 4==items.get(position).articleType){
                        itemView = new ItemVideoCard(context,items);
                    }else{
                        itemView = new ReactionItemHolder(context, items);
                    }
                    break;
                default:
                    break;
            }
            convertView = itemView.getConvertView();
            convertView.setTag(itemView);
            itemView.hide();
        } else {
            itemView = (PopupController) convertView.getTag();
        }

        // Binding runs on every call, new or recycled, so the holder always shows the entry at
        // this position.
        if (null != itemView) {
            itemView.setPosition(position);
        }
        return convertView;
    }

}
