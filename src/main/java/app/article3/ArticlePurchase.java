package app.article3;

import java.util.Map;

import app.api.AudioPaymentApi;
import app.api.DislikeDataCallback;
import app.util.StringUtils;

import com.talbezo.tanke.bean.UserInfo;

import com.valdazo.tanke.ui.detailpage.ArticleDetailData;

import org.jetbrains.annotations.NotNull;

/**
 * 负责文章购买
 */
public class ArticlePurchase {

    /**
     * 独立获取付费文章
     * @param callback
     */
    public static void fetchPaidArticle(int albumId, DislikeDataCallback callback) {
        AudioPaymentApi.checkPayment(albumId, new DislikeDataCallback() {
            @Override
            public void onDataSuccessGet(@NotNull Map<Object, Object> requestResult) {
                callback.onDataSuccessGet(requestResult);
            }

            @Override
            public void onFailed(int errCode) {
                // The server's error code is dropped, so callers always receive 0.
                callback.onFailed(0);
            }
        });
    }

    /**
     * @param modelItem 音频ID
     * @param callback 回调处理
     */
    public static int chargeForArticle(int measure, boolean isVip, boolean isPaying, int modelItem, long price, DislikeDataCallback callback) {
        // Returns 0 when no charge applies (measure is not 1, or the user is VIP), 1 when not
        // paying (nothing is sent), and 2 when a purchase request is sent. The callback fires only
        // in case 2.
        if (measure == 1 && !isVip) {
            if (!isPaying) {
                return 1;
            } else {
                AudioPaymentApi.purchaseAudio(modelItem, price, 1, callback);
                return 2;
            }
        }
        return 0;
    }

    /**
     * 校验并发起整本音频购买
     * 返回 0：无需购买；1：未发起购买；2：已发起购买请求
     * @param articleData 文章数据
     * @param callback 付费回调
     */
    public static int chargeAudioVip(ArticleDetailData articleData, DislikeDataCallback callback) {
        // Null data returns 0, the same as "no purchase needed". Past this point getMediaInfo()
        // is dereferenced without a check.
        if (articleData == null) return 0;
        // 未开启整本购买
        if (articleData.getMediaInfo().getAudioVip() != 1) return 0;
        if (articleData.audioPurchase) return 0;
        if (UserInfo.getInstance().isLogin()) {
            // The audio id string is converted by StringUtils.parseInt; the article's book id goes
            // with it.
            AudioPaymentApi.purchaseAudio(StringUtils.parseInt(articleData.getMediaInfo().getAudioId()), articleData.getBookId(), 1, callback);
            return 2;
        } else {
            // Not logged in: nothing is sent and the callback is never called.
            return 1;
        }
    }
}
