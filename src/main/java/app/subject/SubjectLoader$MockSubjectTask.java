/*
 * Runs on its own thread, started by loadMockSubjects. After a half-second pause it builds count
 * SubjectModels numbered from startIndex, filled with random text and random counts. It then hands
 * the list to a MockDeliveryTask posted to the main thread, which fires the callback and clears
 * the loader's loading flag.
 */
package app.subject;

import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import java.util.ArrayList;
import java.util.Random;

import app.util.CommonUtils;

// Builds placeholder subjects after a short delay and delivers them on the main thread.
public class SubjectLoader$MockSubjectTask implements Runnable {
    public final SubjectLoader loader;
    public final SubjectLoader.SubjectListCallback callback;
    public final int count;
    public final int startIndex;

    /**
     * startIndex is the first index and count the number of items, matching loadMockSubjects.
     */
    public SubjectLoader$MockSubjectTask(SubjectLoader loader, SubjectLoader.SubjectListCallback subjectListCallback, int startIndex, int count) {
        this.loader = loader;
        this.callback = subjectListCallback;
        this.startIndex = startIndex;
        this.count = count;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the pause short; the batch is still built.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // With no callback nothing is built or posted, so the loader's loading flag is left as it
        // is.
        if (this.callback != null) {
            ArrayList<SubjectModel> dataList = new ArrayList<>();
            System.currentTimeMillis();
            // Example: startIndex 20 and count 10 give items numbered 20 through 29.
            for (int i = this.startIndex; i < this.startIndex + this.count; i++) {
                SubjectModel subjectModel = new SubjectModel();
                // The name and intro prefix the item number to random text, with length arguments
                // drawn below 10 and below 100.
                subjectModel.setSubjectName(i + ".这是标题---" + CommonUtils.randomChinese(new Random().nextInt(10)));
                subjectModel.setSubName(i + ".这是简介---" + CommonUtils.randomChinese(new Random().nextInt(100)));
                // Subscribe and article counts are random values from 0 to 999.
                subjectModel.setSubscribeCount(new Random().nextInt(1000));
                subjectModel.setArticleCount(new Random().nextInt(1000));
                dataList.add(subjectModel);
            }
            CommonUtils.runOnMainThread(new SubjectLoader$MockSubjectTask$MockDeliveryTask(this, dataList));
        }
    }
}
