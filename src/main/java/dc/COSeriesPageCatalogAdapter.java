package dc;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import app.database.migration.AccountManager;
import app.database.migration.TableMigrations;
import app.db.SearchInfoTable;

/**
 * The followed series and subjects kept on this device for the search among what the user follows
 * (SearchInfoTable: type, id, name, brief, picture, index letter, spelling and its first letters),
 * looked up by name, by spelling and by index letter as AccountManager looks up the followed users.
 */
public class COSeriesPageCatalogAdapter {

    public COSeriesPageCatalogAdapter(Context context) {
    }

    public List<ItemAdapter> findByName(String name) {
        return query(SearchInfoTable.COLUMN_OBJECT_NAME + " LIKE ?", new String[]{"%" + name + "%"});
    }

    /** Matches the keyword against the spelling and its first letters. */
    public List<ItemAdapter> findByKeyword(String keyword) {
        String like = "%" + keyword.toLowerCase() + "%";
        return query("lower(" + SearchInfoTable.COLUMN_PINYIN + ") LIKE ? OR lower("
                + SearchInfoTable.COLUMN_FIRST_SPELL + ") LIKE ?", new String[]{like, like});
    }

    public List<ItemAdapter> findByTag(String tag) {
        return query(SearchInfoTable.COLUMN_TAG + " LIKE ?", new String[]{"%" + tag + "%"});
    }

    private List<ItemAdapter> query(String selection, String[] args) {
        SQLiteDatabase db = AccountManager.getInstance().getWritableDatabase();
        TableMigrations.createSearchInfoTable(db, db.getVersion());
        List<ItemAdapter> list = new ArrayList<>();
        Cursor c = db.query(SearchInfoTable.TABLE_NAME, null, selection, args, null, null, null);
        try {
            while (c.moveToNext()) {
                list.add(new ItemAdapter(c.getInt(c.getColumnIndexOrThrow(SearchInfoTable.COLUMN_OBJECT_TYPE)),
                        c.getInt(c.getColumnIndexOrThrow(SearchInfoTable.COLUMN_OBJECT_ID)),
                        c.getString(c.getColumnIndexOrThrow(SearchInfoTable.COLUMN_OBJECT_NAME)),
                        c.getString(c.getColumnIndexOrThrow(SearchInfoTable.COLUMN_OBJECT_URL)),
                        c.getString(c.getColumnIndexOrThrow(SearchInfoTable.COLUMN_OBJECT_SIGN)),
                        c.getString(c.getColumnIndexOrThrow(SearchInfoTable.COLUMN_FIRST_SPELL)),
                        c.getString(c.getColumnIndexOrThrow(SearchInfoTable.COLUMN_TAG))));
            }
        } finally {
            c.close();
        }
        return list;
    }
}
