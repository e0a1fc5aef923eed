package media.picker;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * A MediaStore query: the subclass names the table, columns, filter and order and reads one row;
 * load runs the query on the calling thread.
 */
public abstract class MediaQuery<T> {
    public Context context;

    public MediaQuery(Context context) {
        this.context = context;
    }

    public abstract String getSortOrder();

    public abstract String[] getProjection();

    public abstract Uri getContentUri();

    public abstract String getSelection();

    public abstract String[] getSelectionArgs();

    public abstract T readItem(Cursor c);

    /**
     * Every matching row, in getSortOrder's order; empty when the resolver gives no cursor.
     */
    public ArrayList<T> load() {
        ArrayList<T> items = new ArrayList<T>();
        Cursor c = context.getContentResolver().query(getContentUri(), getProjection(), getSelection(),
                getSelectionArgs(), getSortOrder());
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
