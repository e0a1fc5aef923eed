package ui.adapter;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * @description 封装适配器内容画面属性，View层建立和数据提供
 */
public abstract class BaseDataAdapter {

    /*用于通知和注册view观察者*/
    public final DataSetObservable observable = new DataSetObservable();


    /**
     * 获取需要内容的数量
     * @return 需要内容的数量
     */
    public abstract int getCount();

    /**
     * 创建指示器
     * @param context 上下文环境
     * @return 指示器对象
     */
    public abstract PageChangeListener createIndicator(Context context);


    /**
     * 获取item布局
     * @param context 上下文对象
     * @param index index位置
     * @return item视图对象
     */
    public abstract ScrollListener createItemView(Context context, int index);


    /**
     * 获取需要画面的宽
     * @param context 上下文环境
     * @param index index位置
     * @return 需要画面的宽度
     */
    public float getItemWidth(Context context, int index) {
        // Every index reports width 1 unless a subclass overrides this.
        return 1;
    }

    /**
     * 注册观察者监听数据
     * @param observer 注册视图
     */
    public final void registerObserver(DataSetObserver observer) {
        // DataSetObservable throws IllegalStateException when the same observer is registered
        // twice or one never registered is removed, and IllegalArgumentException for null.
        observable.registerObserver(observer);
    }

    /**
     * 注销监听数据视图
     * @param observer 已经被注册的视图
     */
    public final void unregisterObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * 通知数据已改变。
     */
    public final void notifyDataChanged() {
        // Calls onChanged on every registered observer; notifyDataInvalidated calls onInvalidated
        // instead.
        observable.notifyChanged();
    }

    /**
     * 通知数据已失效。
     */
    public final void notifyDataInvalidated() {
        observable.notifyInvalidated();
    }
}
