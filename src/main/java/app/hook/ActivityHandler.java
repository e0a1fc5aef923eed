/*
 * Abstract callback that receives an Activity with its saved state; handle returns whether it was
 * handled, and code holds a caller-set integer.
 */
package app.hook;

import android.app.Activity;
import android.os.Bundle;

/**
 * 对 Activity 进行处理的回调，handle 返回处理结果
 */
public abstract class ActivityHandler {

    public abstract boolean handle(Activity activity, Bundle savedInstanceState);

    public int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

}
