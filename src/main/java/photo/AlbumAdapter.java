/*
 * Binds the AlbumInfo rows held by BaseListAdapter to AlbumItem views for the photo selector's
 * album list.
 */
package photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.valdazo.tanke.widget.photoselector.ui.AlbumItem;

import java.util.List;

/**
 * The album list of the photo selector: one AlbumItem per album.
 */
public class AlbumAdapter extends BaseListAdapter<AlbumInfo> {

    public AlbumAdapter(Context context, List<AlbumInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when it is already an AlbumItem and builds a new one otherwise;
        // update then rebinds it to this position's album.
        AlbumItem item = convertView instanceof AlbumItem ? (AlbumItem) convertView : new AlbumItem(mContext);
        item.update(getItem(position));
        return item;
    }
}
