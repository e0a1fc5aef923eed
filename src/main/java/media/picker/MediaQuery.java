package media.picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * One query of the device's media store: the subclass names the table, columns, filter and order,
 * and turns each row into an item.
 */
public abstract class MediaQuery<T> {

    public Context context;

    public MediaQuery(Context ctx) {
        context = ctx;
    }

    public abstract String getSortOrder();

    public abstract String[] getProjection();

    public abstract Uri getContentUri();

    public abstract String getSelection();

    public abstract String[] getSelectionArgs();

    public abstract T readItem(Cursor c);

    /**
     * Runs the query and reads every row, in the subclass's order. A null cursor (no provider or
     * no permission) gives an empty list.
     */
    public ArrayList<T> load() {
        ArrayList<T> items = new ArrayList<T>();
        ContentResolver resolver = context.getContentResolver();
        Cursor c = resolver.query(getContentUri(), getProjection(), getSelection(), getSelectionArgs(), getSortOrder());
        if (c == null) {
            return items;
        }
        try {
            while (c.moveToNext()) {
                items.add(readItem(c));
            }
        } finally {
            c.close();
        }
        return items;
    }
}
