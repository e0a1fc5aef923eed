/*
 * Reports success or failure of adding a subscription and of deleting one, each with type and tag
 * passed back.
 */
package subscription;

public interface SubscriptionCallback {
    /* 添加订阅的成功和失败 */
    void onSubscriptionsSuccess(int type, int tag);

    void onSubscriptionsError(int type, int tag);

    /* 删除订阅的成功和失败 */
    void onDelSubscriptionsSuccess(int type, int tag);

    void onDelSubscriptionsError(int type, int tag);
}
