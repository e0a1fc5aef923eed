package com.valdazo.tanke.ui.event;

import com.alibaba.fastjson.JSONObject;

/**
 * An event carrying where a chat notification leads (MyIMReceiver): "tag" (the page kind) and
 * "objectId".
 */
public class ParamsEvent {

    private final JSONObject params;

    public ParamsEvent(JSONObject params) {
        this.params = params;
    }

    public JSONObject getParams() {
        return params;
    }
}
