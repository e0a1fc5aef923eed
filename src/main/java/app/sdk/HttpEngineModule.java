package app.sdk;

import com.valdazo.tanke.ui.mainpage.series.UpdataItemBean;

import java.util.List;

/**
 * A request module: the key under which HookRegistry keeps its ParamProviders, and the owner of
 * the callback a list page implements to follow its series requests.
 */
public class HttpEngineModule {

    public interface HttpCallback {
        void onLoadStart();

        void onLoadFinished();

        void onLoadFailed(String message);

        void onSeriesLoaded(List<UpdataItemBean> series, int pageSize);

        void onRetryClick(int errorCode);

        void onNoticeMessage(String message);
    }
}
