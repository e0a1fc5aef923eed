/*
 * Declares ad load lifecycle callbacks for start, progress rate, error, completion and a numeric
 * code, on top of BaseAdListener.
 */
package com.bytedance.msdk.api.callback.load;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdLoadError;
import com.bytedance.msdk.core.listener.BaseAdListener;

/**
 * 广告加载生命周期
 */
public interface AdLoadListener extends BaseAdListener {
    void onStart();

    void onProgress(int rate);

    void onError(@NonNull AdLoadError error);

    void onComplete();

    void notifyCode(int code);
}
