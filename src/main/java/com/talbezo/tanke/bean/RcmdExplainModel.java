/*
 * Holds an id, an objId, a style number and four strings, bg, fg, bc and txt, behind plain getters
 * and setters that do no validation. It implements Serializable, and since every field is an int
 * or a String, instances serialize with Java's default mechanism and no custom handling.
 */
package com.talbezo.tanke.bean;

import java.io.Serializable;

public class RcmdExplainModel implements Serializable {

    private int id;
    private int objId;
    private String bg;
    private String fg;
    private String bc;
    private String txt;
    private int style;

    public String getBc() {
        return bc;
    }

    public String getBg() {
        return bg;
    }

    public String getFg() {
        return fg;
    }

    public int getId() {
        return id;
    }

    public int getObjId() {
        return objId;
    }

    public int getStyle() {
        return style;
    }

    public String getTxt() {
        return txt;
    }

    public void setBc(String bc) {
        this.bc = bc;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public void setFg(String fg) {
        this.fg = fg;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
