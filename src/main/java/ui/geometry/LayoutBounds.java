/*
 * Integer rectangle with top, left, right and bottom edges plus separate start and end values for
 * x and y. The getters derive width, height, spans and centre points from these fields without
 * checking their order, so a swapped pair gives a negative size.
 */
package ui.geometry;

public class LayoutBounds {
    public int top;
    public int left;
    public int right;
    public int bottom;
    public int startX;
    public int endX;
    public int startY;
    public int endY;

    /**
     * 获取y跨距
     */
    public int getSpanY(){
        // Uses startY and endY rather than top and bottom, so it can differ from getHeight.
        return endY - startY;
    }

    /**
     * 获取x跨距
     */
    public int getSpanX(){
        return endX - startX;
    }
    /**
     * 获取高
     * @return int
     */
    public int getHeight(){
        return bottom - top;
    }

    /**
     * 获取中心x坐标
     * @return int
     */
    public int getCenterX(){
        // Integer division rounds the half width down: left 10 and right 25 give width 15 and a
        // centre of 10 + 7 = 17.
        return left + (getWidth()/2);
    }

    /**
     * 获取中心y坐标
     * @return int
     */
    public int getCenterY(){
        return top + (getHeight()/2);
    }

    /**
     * 获取宽
     * @return int
     */
    public int getWidth(){
        return right - left;
    }
}
