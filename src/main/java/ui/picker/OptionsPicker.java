/*
 * Drives up to three WheelView columns, found in the given view, for picking one, two or three
 * linked levels of options. setPicker must run before any method that touches the wheels, because
 * it looks them up and installs their adapters. It hides columns that have no data and, when
 * linkage is on, reloads the lower columns whenever a higher one changes. The first column can be
 * cut to limitCount entries plus a "﹀" marker; selecting the marker or clicking the column swaps
 * in the full list.
 */
package ui.picker;

import android.view.View;

import com.ixberel.ixberel.R;
import com.pickerview.lib.WheelView;

import java.util.ArrayList;

/**
 * @description 选项选择器
 */
public class OptionsPicker{

    public View view;
    public WheelView wheelOptions1;
    public WheelView wheelOptions2;
    public WheelView wheelOptions3;
    /**
     * options2Items is indexed by the first column's position, and options3Items by the first then
     * the second position.
     */
    public ArrayList<String> options1Items;
    public ArrayList<ArrayList<String>> options2Items;
    public ArrayList<ArrayList<ArrayList<String>>> options3Items;
    /**
     * Read only inside setPicker, so it must be set beforehand. Integer arithmetic applies:
     * textSize 250 gives 250 / 100 * 3 = 6, and any value below 100 gives 0.
     */
    public int textSize;
    /**
     * 0 means no limit; otherwise the first column shows at most this many entries before the
     * marker.
     */
    public int limitCount;
    /**
     * Set once the full first-level list has been swapped in, so selecting the marker index again
     * does not rebuild the adapter.
     */
    public boolean loaded;

    /**
     * 构造器
     * @param view view 视图
     */
    public OptionsPicker(View view) {
        super();
        this.view = view;
        setView(view);
    }



    /**
     * 获取文件视图
     * @return 视图对象
     */
    public View getView() {
        return view;
    }

    /**
     * 设定文件视图
     * @param view 文件视图
     */
    public void setView(View view) {
        this.view = view;
    }



    /**
     * 获取选择的数字
     * @return 包含选择数字的数组
     */
    public int[] getCurrentItems() {
        // Requires setPicker to have run, since the three wheel fields are null until then.
        int[] currentItems = new int[3];
        currentItems[0] = wheelOptions1.getCurrentItem();
        currentItems[1] = wheelOptions2.getCurrentItem();
        currentItems[2] = wheelOptions3.getCurrentItem();
        return currentItems;
    }

    /**
     * 设置选择参数
     * @param option1 第一个参数选择
     * @param option2 第二个参数选择
     * @param option3 第三个参数选择
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        wheelOptions1.setCurrentItem(option1);
        wheelOptions2.setCurrentItem(option2);
        wheelOptions3.setCurrentItem(option3);
    }


    /**
     * 设定循环滚动
     * @param cyclic 循环滚动
     */
    public void setCyclic(boolean cyclic) {
        wheelOptions1.setCyclic(cyclic);
        wheelOptions2.setCyclic(cyclic);
        wheelOptions3.setCyclic(cyclic);
    }



    /**
     * 设定标志
     * @param label1 标志一
     * @param label2 标志二
     * @param label3 标志三
     */
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null)
            wheelOptions1.setLabel(label1);
        if (label2 != null)
            wheelOptions2.setLabel(label2);
        if (label3 != null)
            wheelOptions3.setLabel(label3);
    }


    /**
     * 设定第一级选项数据
     * @param options1 第一级选项
     */
    public void setItems(ArrayList<String> options1) {
        setPicker(options1, null, null, false);
    }
    /**
     * 设定第一级选项数据
     * @param options1 第一级选项
     * @param limitCount 超过这个数，后面的都显示 “……”
     */
    public void setItemsWithLimit(ArrayList<String> options1, int limitCount) {
        // limitCount must be stored before setPicker, because getLimitedOptions1 reads it while
        // building the first adapter.
        this.limitCount = limitCount;
        setPicker(options1, null, null, false);
    }

    /**
     * 设定第一级和第二级选项数据
     * @param options1 第一级选项
     * @param options2 第二级选项
     * @param linkage  是否联动
     */
    public void setItemsWithOptions2(ArrayList<String> options1, ArrayList<ArrayList<String>> options2, boolean linkage) {
        setPicker(options1, options2, null, linkage);
    }

    /**
     * 设定选项数据
     * @param options1 第一个选择值
     * @param options2 第二个选择值
     * @param options3 第三个选择值
     * @param linkage 是否联动
     */
    public void setPicker(ArrayList<String> options1, final ArrayList<ArrayList<String>> options2,
                           final ArrayList<ArrayList<ArrayList<String>>> options3, boolean linkage) {
        this.options1Items = options1;
        this.options2Items = options2;
        this.options3Items = options3;

        // 选项1
        int len = 12;
        // The width hint for the first column shrinks as more columns share the row: 12 for one
        // level, 8 for two, 4 for three.
        if (this.options2Items == null) {
            len = 12;
        } else {
            len = this.options3Items == null ? 8 : 4;
        }

        wheelOptions1 = (WheelView) view.findViewById(R.id.options1);
        wheelOptions1.setAdapter(new ArrayWheelAdapter<String>(getLimitedOptions1(), len));
        wheelOptions1.setCurrentItem(0);

        // 选项2
        wheelOptions2 = (WheelView) view.findViewById(R.id.options2);
        if (this.options2Items != null) {
            // The second and third columns start with the children of entry 0 (and of its child
            // 0), matching the first column's reset to 0.
            wheelOptions2.setAdapter(new ArrayWheelAdapter<String>(this.options2Items.get(0)));
        }
        wheelOptions2.setCurrentItem(wheelOptions1.getCurrentItem());
        // 选项3
        wheelOptions3 = (WheelView) view.findViewById(R.id.options3);
        if (this.options3Items != null) {
            wheelOptions3.setAdapter(new ArrayWheelAdapter<String>(this.options3Items.get(0).get(0)));
        }
        wheelOptions3.setCurrentItem(wheelOptions3.getCurrentItem());

        // 设置文字大小
        wheelOptions1.textSize = textSize / 100 * 3;
        wheelOptions2.textSize = textSize / 100 * 3;
        wheelOptions3.textSize = textSize / 100 * 3;

        if (this.options2Items == null) {
            wheelOptions2.setVisibility(View.GONE);
        }

        if (this.options3Items == null) {
            wheelOptions3.setVisibility(View.GONE);
        }

        OnWheelChangedListener wheelListenerOptions1 = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onFirstWheelChanged(newValue, false);
            }
        };

        OnWheelChangedListener wheelListenerOptions2 = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (options2Items != null) {
                    // The second column is rebuilt from the first column's new position and reset
                    // to 0. The third is then rebuilt from that pair, so the three positions stay
                    // consistent.
                    wheelOptions2.setAdapter(new ArrayWheelAdapter<String>(options2Items.get(wheelOptions1.getCurrentItem())));
                    wheelOptions2.setCurrentItem(0);
                }
                if (options3Items != null) {
                    wheelOptions3.setAdapter(new ArrayWheelAdapter<String>(options3Items.get(wheelOptions1.getCurrentItem())
                            .get(wheelOptions2.getCurrentItem())));
                    wheelOptions3.setCurrentItem(0);
                }
            }
        };

        OnWheelChangedListener wheelListenerOptions3 = new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (options3Items != null) {
                    wheelOptions3.setAdapter(new ArrayWheelAdapter<String>(options3Items.get(wheelOptions1.getCurrentItem())
                            .get(wheelOptions2.getCurrentItem())));
                    wheelOptions3.setCurrentItem(0);
                }
            }
        };

        // 添加改变监听
        wheelOptions1.addChangingListener(wheelListenerOptions1);
        // A click passes isHeightLight true, which expands the full list even if it was already
        // loaded.
        wheelOptions1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFirstWheelChanged(0,true);
            }
        });

        // Cascading reloads are registered only when linkage is true and that level has data.
        // Without them the lower columns keep the children of entry 0 for good.
        if (options2 != null && linkage) {
            // 添加改变监听
            wheelOptions1.addChangingListener(wheelListenerOptions2);
        }

        if (options3 != null && linkage) {
            // 添加改变监听
            wheelOptions2.addChangingListener(wheelListenerOptions3);
        }


    }

    /**
     * 清除监听事件（空实现）
     */
    public void clearListeners(){
    }

    /**
     * 超过限制数量时截断第一级选项，并在末尾追加“﹀”
     * @return 限制数量后的第一级选项
     */
    public final ArrayList<String> getLimitedOptions1(){
        // Example: limitCount 5 with 8 entries returns entries 0–4 plus the marker, 6 items in
        // all. The copy leaves options1Items untouched. With 5 or fewer entries, or with
        // limitCount 0, the original list is returned.
        if(options1Items.size()> limitCount &&limitCount !=0){
            ArrayList<String> options1ItemsLimited = new ArrayList<String>(options1Items.subList(0,limitCount));
            options1ItemsLimited.add("﹀");
            return options1ItemsLimited;
        }
        return options1Items;
    }

    /**
     * 第一个wheel事件监听，选中“﹀”或强制时展开全部选项
     * @param newValue 新数值
     * @param isHeightLight 是否强制展开全部选项
     */
    public void onFirstWheelChanged(int newValue,boolean isHeightLight) {
        // && binds tighter than ||, so a click always expands. A selection expands only at index
        // limitCount, which is the marker, and only once. Example: limitCount 5 with 8 entries and
        // newValue 5 installs all 8 entries with width 12.
        if(newValue == limitCount && limitCount !=0 && options1Items.size()>newValue && !loaded || isHeightLight){
            loaded = true;
            wheelOptions1.setAdapter(new ArrayWheelAdapter<String>(options1Items,12));
        }

    }
}
