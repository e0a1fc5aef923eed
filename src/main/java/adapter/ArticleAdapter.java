package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.talbezo.tanke.bean.DiscoveryArticle;
import com.valdazo.tanke.ui.discoverypage.search.DiscoverArticleHeadItem;

import java.util.List;

/**
 * The article rows of a discovery "more" list (DiscoveryMoreActivity, search type 2): one
 * DiscoverArticleHeadItem per article. A tap on a row is handed to the list as an item click, so
 * the page's own onItemClick opens the article.
 */
public class ArticleAdapter extends ArrayAdapter<DiscoveryArticle> {

    public ArticleAdapter(Context context, int resource, List<DiscoveryArticle> articles) {
        super(context, resource, articles);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final DiscoverArticleHeadItem item = convertView instanceof DiscoverArticleHeadItem
                ? (DiscoverArticleHeadItem) convertView
                : new DiscoverArticleHeadItem(getContext(), this);
        item.bind(getItem(position));
        item.applyTheme();
        item.setListener(new DiscoverArticleHeadItem.OnArticleClickListener() {
            @Override
            public void onArticleClick(int articleId, int type, String rcmdSource) {
                if (parent instanceof AdapterView) {
                    ((AdapterView<?>) parent).performItemClick(item, position, getItemId(position));
                }
            }
        });
        return item;
    }

    /** Rows take the current theme when they are bound again. */
    public void refreshTheme() {
        notifyDataSetChanged();
    }
}
