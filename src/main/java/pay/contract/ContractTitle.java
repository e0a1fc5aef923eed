/*
 * Title and icon read from a fastjson object. Each starts as an empty string and is replaced,
 * through StringUtils.getStringOrEmpty, only when its key is present. A null entity throws at the
 * first containsKey call.
 */
package pay.contract;

import app.util.StringUtils;
import com.alibaba.fastjson.JSONObject;

public class ContractTitle {
    public String title ="";
    public String icon ="";
    public ContractTitle(JSONObject entity){
        if(entity.containsKey("title"))
            setTitle(StringUtils.getStringOrEmpty(entity,"title"));
        if(entity.containsKey("icon"))
            setIcon(StringUtils.getStringOrEmpty(entity,"icon"));
    }

    public String getIcon() {
        return this.icon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
