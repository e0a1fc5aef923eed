/*
 * Delivers a finished mock batch on the main thread. It passes the task's start index, count and
 * list to its callback, then clears the loader's loading flag.
 */
package app.subject;

import com.valdazo.tanke.ui.attention.subject.SubjectModel;

import java.util.ArrayList;

public class SubjectLoader$MockSubjectTask$MockDeliveryTask implements Runnable {
    public final SubjectLoader$MockSubjectTask task;
    public final ArrayList<SubjectModel> list;

    public SubjectLoader$MockSubjectTask$MockDeliveryTask(SubjectLoader$MockSubjectTask mockSubjectTask, ArrayList<SubjectModel> arrayList) {
        this.task = mockSubjectTask;
        this.list = arrayList;
    }

    @Override
    public void run() {
        // The callback is known to be non-null here, because the task posts this only when it has
        // one.
        this.task.callback.onSuccess(this.task.startIndex, this.task.count, this.list);
        this.task.loader.loading = false;
    }
}
