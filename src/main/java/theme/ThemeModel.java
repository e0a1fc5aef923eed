/*
 * Holds one reading-page theme, either parsed from a fastjson object by ThemeLoader or filled
 * through setters after the empty constructor. Only keys present in the JSON overwrite the
 * defaults of empty strings and zeros. getThemePrefix turns the type into a day or night name
 * prefix.
 */
package theme;

import com.alibaba.fastjson.JSONObject;

/**
 * 阅读页主题模型
 */
public class ThemeModel {

    public int rId;//主题id
    public String name = "";//主题名称
    public String previewImg = "";//预览图
    public String headerImg = "";//头图片
    public String bodyImg = "";//正文图片
    public String footerImg = "";//尾图片
    public int type;//类型，1:白天，其余:黑夜
    public int isVip;//是否vip

    public ThemeModel() {
    }

    /**
     * Each key is read only when present, so absent keys keep their defaults, while a key present
     * with JSON null sets that string field to null. Any exception is swallowed, leaving whatever
     * fields were set before it.
     */
    public ThemeModel(JSONObject themeObj) {
        try {
            if (themeObj != null) {
                if (themeObj.containsKey("rId")) {
                    rId = themeObj.getIntValue("rId");
                }
                if (themeObj.containsKey("name")) {
                    name = themeObj.getString("name");
                }
                if (themeObj.containsKey("previewImg")) {
                    previewImg = themeObj.getString("previewImg");
                }
                if (themeObj.containsKey("headerImg")) {
                    headerImg = themeObj.getString("headerImg");
                }
                if (themeObj.containsKey("bodyImg")) {
                    bodyImg = themeObj.getString("bodyImg");
                }
                if (themeObj.containsKey("footerImg")) {
                    footerImg = themeObj.getString("footerImg");
                }
                if (themeObj.containsKey("type")) {
                    type = themeObj.getIntValue("type");
                }
                // The JSON key is lowercase isvip, while the field is isVip.
                if (themeObj.containsKey("isvip")) {
                    isVip = themeObj.getIntValue("isvip");
                }
            }
        } catch (Exception e) {
        }
    }

    public String getBodyImg() {
        return bodyImg;
    }

    /**
     * Only type 1 gives day_. Types 0, 2 or any other value give night_.
     */
    public String getThemePrefix(){
        if (getType() == 1) {
            return "day_";
        } else {
            return "night_";
        }
    }

    public String getFooterImg() {
        return footerImg;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public int getVip() {
        return isVip;
    }

    public String getName() {
        return name;
    }

    public String getPreviewImg() {
        return previewImg;
    }

    public int getType() {
        return type;
    }

    public int getRId() {
        return rId;
    }

    public void setBodyImg(String bodyImg) {
        this.bodyImg = bodyImg;
    }

    public void setFooterImg(String footerImg) {
        this.footerImg = footerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public void setVip(int vip) {
        isVip = vip;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreviewImg(String previewImg) {
        this.previewImg = previewImg;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRId(int rId) {
        this.rId = rId;
    }

    /**
     * Prints isVip under the JSON key name isvip.
     */
    @Override
    public String toString() {
        return "ThemeModel{" +
                "rId=" + rId +
                ", name='" + name + '\'' +
                ", previewImg='" + previewImg + '\'' +
                ", headerImg='" + headerImg + '\'' +
                ", bodyImg='" + bodyImg + '\'' +
                ", footerImg='" + footerImg + '\'' +
                ", type=" + type +
                ", isvip=" + isVip +
                '}';
    }
}
