/*
 * Animates a TextView counting from one integer to another. It precomputes the values, then posts
 * a Runnable that shows one value per tick. A weak map keyed by view remembers the running task,
 * so a new call on the same view cancels the old task first.
 */
package wallet;

import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 数字动画器
 * */
public class NumberAnimator {
    public static final int STEP_COUNT = 10;

    private static final Map<TextView, WeakReference<CountTask>> RUNNING = new WeakHashMap<>();

    /**
     * 构造步骤
     * */
    public static Integer[] buildSteps(int start, int end, float stepCount) {
        LinkedList<Integer> stepSet = new LinkedList<>();
        stepSet.add(start);

        int step = start;
        while ( step < end) {
            int next = (int) (step + (end - start) / stepCount);
            // advance by at least one so the loop always terminates
            step = Math.min(next > step ? next : step + 1, end);
            stepSet.add(step);
        }
        stepSet.add(end);
        Integer[] result = stepSet.toArray(new Integer[0]);
        return result;
    }

    /**
     * 动画的执行体
     * */
    public static class CountTask implements Runnable {
        public final TextView textView;
        public int index = 0;
        public Integer[] values;
        public long interval;
        public CountTask(TextView textView, Integer[] values, long duration) {
            this.textView = textView;
            this.values = values;
            // The duration is split evenly over the values. Arrays from buildSteps hold at least
            // two values, so the division is never by zero there.
            this.interval = duration / values.length;
        }
        @Override public void run() {
            if (index > values.length - 1) {
                textView.removeCallbacks(this);
                return;
            }
            textView.setText(String.valueOf(values[index++]));
            textView.postDelayed(this, interval);
        }
    }

    /**
     * 计数动画
     * */
    public static void animateCount(TextView textView, int start, int end) {
        animateCountWithDuration(textView, start, end, 500L);
    }

    /**
     * 带时间的计数
     * */
    public static void animateCountWithDuration(TextView textView, int start, int end, long duration) {
        WeakReference<CountTask> previous = RUNNING.remove(textView);
        CountTask old = previous == null ? null : previous.get();
        if (old != null) {
            textView.removeCallbacks(old);
        }
        if (end == 0) {
            textView.setText(String.valueOf(end));
            return;
        }
        // stepCount is duration / 100 * STEP_COUNT in long arithmetic, so 500 ms gives 50. Below
        // 100 ms it is 0, the float division yields infinity, and the steps collapse to start,
        // end, end.
        Integer[] steps = buildSteps(start, end, duration / 100L * STEP_COUNT);
        CountTask task = new CountTask(textView, steps, duration);
        textView.removeCallbacks(task);
        RUNNING.put(textView, new WeakReference<>(task));
        textView.post(task);
    }
}
