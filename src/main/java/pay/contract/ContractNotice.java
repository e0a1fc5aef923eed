/*
 * Notice with a title, icon and content read from a fastjson object. Each field starts as an empty
 * string and is replaced, through StringUtils.getStringOrEmpty, only when its key is present.
 */
package pay.contract;

import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

public class ContractNotice {
    public String title = "";
    public String icon = "";
    public String content = "";

    /**
     * A null entity throws NullPointerException at the first containsKey call.
     */
    public ContractNotice(JSONObject entity){
        if(entity.containsKey("title"))
            setTitle(StringUtils.getStringOrEmpty(entity,"title"));
        if(entity.containsKey("icon"))
            setIcon(StringUtils.getStringOrEmpty(entity,"icon"));
        if(entity.containsKey("content"))
            setContent(StringUtils.getStringOrEmpty(entity,"content"));
    }

    public String getContent() {
        return this.content;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
