package series;

import android.app.Activity;
import android.content.Intent;

import com.valdazo.tanke.ui.mywritepage.MyDraftDataModel;
import com.valdazo.tanke.ui.mywritepage.MyWriteActivity;
import com.valdazo.tanke.ui.mywritepage.seriespublish.SeriesArticleModel;

/**
 * Steps of writing a series that screens outside the editor start.
 */
public class SeriesEditorHelper {

    /** Set when the series data shown by the works management should be loaded again. */
    public static boolean needRefresh;

    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    /**
     * Opens the editor on a new chapter of the series, named as the next one (chapterNum 5 gives
     * "第6章"), the same way the series page's "write next chapter" does. The write page's result
     * comes back to activity under request code 10094. Nothing opens for a null series.
     */
    public static void startNewChapter(Activity activity, SeriesArticleModel articleModel) {
        if (activity == null || articleModel == null) {
            return;
        }
        MyDraftDataModel seriesModel = new MyDraftDataModel();
        seriesModel.prefix = "第" + (articleModel.chapterNum + 1) + "章";
        seriesModel.seriesName = articleModel.bookName;
        seriesModel.bookId = articleModel.getBookId();

        Intent intent = new Intent(activity, MyWriteActivity.class);
        intent.putExtra("INTENT_IS_SERIES_PUSH_PAGE", true);
        intent.putExtra("INTENT_IS_SERIES_DATA", seriesModel);
        intent.putExtra("INTENT_IS_EXTRA_SERIES_DATA", articleModel);
        activity.startActivityForResult(intent, 10094);
    }
}
