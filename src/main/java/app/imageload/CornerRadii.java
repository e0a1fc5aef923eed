/*
 * Holds one radius per corner and works out the largest of the four in the constructor;
 * RoundedCornerTransform draws with that largest value.
 */
package app.imageload;

public class CornerRadii {
    public float topLeft;
    public float topRight;
    public float bottomRight;
    public float bottomLeft;
    public float maxRadius;


    public CornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        // maxRadius is computed only here, so assigning a public corner field later leaves it
        // unchanged; for example 4, 8, 2, 0 gives 8.
        float temp = bottomRight > topRight ? bottomRight : topRight;
        temp = temp > topLeft ? temp : topLeft;
        maxRadius = temp > bottomLeft ? temp : bottomLeft;

    }


    public float getBottomRight() {
        return bottomRight;
    }


    public float getTopLeft() {
        return topLeft;
    }


    public float getMaxRadius() {

        return maxRadius;
    }


    public float getBottomLeft() {
        return bottomLeft;
    }


    public float getTopRight() {
        return topRight;
    }


}
