/*
 * Holds one carousel item: picture address, link address and recommendation source. getRcmdSource
 * turns null into an empty string, and the other getters return what was set.
 */
package com.valdazo.tanke.ui.mainchoice;

public class CarouselBean {

    private String pic;
    private String url;
    private String rcmdSource;

    public String getPic() {
        return pic;
    }

    public String getRcmdSource() {
        return rcmdSource == null ? "" : rcmdSource;
    }

    public String getUrl() {
        return url;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setRcmdSource(String rcmdSource) {
        this.rcmdSource = rcmdSource;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
