package com.talbezo.tanke.bean;

/**
 * One image of a downloaded article: its address, the crop rectangle (x, y, w, h) when crop is
 * set, and the image's width and height.
 */
public class AttachBean {

    public String url;
    public boolean crop;
    public int x;
    public int y;
    public int w;
    public int h;
    public int width;
    public int height;
}
