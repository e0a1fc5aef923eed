package ui.adapter;

/**
 * @description 关于内容数值计算接口
 */
public interface ContentBounds extends ScrollListener {

    /**
     * 获取内容上面一部分的距离
     * @return 上面一部分距离
     */
    int getContentTop();


    /**
     * 获取内容左边的距离
     * @return 左边距离
     */
    int getContentLeft();

    /**
     * 获取内容低处的距离。
     * @return 低处距离
     */
    int getContentBottom();


    /**
     * 获取内容右边距离
     * @return 右边距离
     */
    int getContentRight();

}
