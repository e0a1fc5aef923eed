package record;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The articles read in this run of the app. The detail page adds an article once its first
 * display has finished.
 */
public class ReadRecordManager {

    private static final ReadRecordManager instance = new ReadRecordManager();

    private final Set<Integer> readArticleIds = new LinkedHashSet<>();

    public static ReadRecordManager getInstance() {
        return instance;
    }

    public synchronized void addReadArticle(int articleId) {
        readArticleIds.add(articleId);
    }
}
