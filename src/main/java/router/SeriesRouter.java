/*
 * Starts the chapter page of an author's series by passing the series' book id as the only extra;
 * it keeps no state and is never instantiated.
 */
package router;

import android.app.Activity;
import android.content.Intent;

import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

/** Opens a series of the author on its chapter page (SeriesArticleActivity). */
public class SeriesRouter {

    private SeriesRouter() {
    }

    public static void openSeries(Activity activity, SeriesArticleModel series) {
        // A null activity or series opens nothing.
        if (activity == null || series == null) {
            return;
        }
        Intent intent = new Intent(activity, SeriesArticleActivity.class);
        intent.putExtra(SeriesArticleActivity.INTENT_BOOK_ID, series.bookId);
        activity.startActivity(intent);
    }
}
