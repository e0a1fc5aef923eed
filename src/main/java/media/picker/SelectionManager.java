/*
 * Tracks which media items are chosen, as a set of strings capped at maxCount. getInstance hands
 * out one lazily created shared instance, so every caller that uses it sees the same selection and
 * limit; the public constructor still allows separate instances. toggle and addAll both refuse to
 * grow the set past the cap, while setMaxCount changes only the cap.
 */
package media.picker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectionManager {

    public Set<String> selected;
    public int maxCount;

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile  SelectionManager instance = null;

    public static SelectionManager getInstance() {
        if (instance == null) {
            synchronized (SelectionManager.class) {
                if (instance == null) {
                    instance = new SelectionManager();
                }
            }
        }
        return instance;
    }

    public SelectionManager() {
        selected = new HashSet<String>();
        // A fresh manager allows a single selection until setMaxCount is called.
        maxCount = 1;
    }

    public Set<String> getSelected() {
        return selected;
    }

    /**
     * Items already chosen are skipped, and once the cap is reached later items are dropped. For
     * example, cap 3 with a, b, a, c, d selects a, b and c. A null list is ignored.
     */
    public void addAll(List<String> items) {
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                String it = items.get(i);
                if (!selected.contains(it)) {
                    if (selected.size() < maxCount) {
                        selected.add(it);
                    }
                }
            }
        }
    }

    /**
     * 还可选择媒体单元吗？
     */
    public boolean canSelectMore() {
        return getSelected().size() < maxCount;
    }

    public boolean isSelected(String item) {
        if (selected.contains(item)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 切换某个项的选中状态
     *
     * @return 返回选择成功？
     */
    public boolean toggle(String item) {

        // Returns true on removal or on addition, and false when the item is new but the set is
        // already full.
        if (selected.contains(item)) {//“取消”已经选中
            boolean ret = selected.remove(item);
            return ret;
        } else {
            if (selected.size() < maxCount) {
                //采取操作，选择
                boolean ret = selected.add(item);
                return ret;
            } else {
                //不采取操作
            }
        }

        return false;
    }

    /**
     * 清除所有选择项
     */
    public void clear() {
        selected.clear();
    }

    /**
     * 配置最大可选项数
     */
    public void setMaxCount(int count) {
        // Lowering the cap does not trim the current selection, so canSelectMore stays false until
        // enough items are removed. A cap of 0 or less blocks every new selection.
        maxCount = count;

    }
}
