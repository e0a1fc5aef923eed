/*
 * Holds the action strings that name push-notification and instant-message events. The fields are
 * public, static and not final, so any code can reassign them at runtime.
 */
package app.push2;

public class PushActions {
    public static String serverConfigAction = "wGNSNotificationGetServerConfig";
    public static String enterForegroundAction = "wGNSNotificationEnterForeground";
    public static String enterForegroundLogAction = "wGNSNotificationEnterForegroundForLog";
    public static String backgroundPushOverAction = "wGNSBackgroundPushOver";
    public static String foregroundPushAction = "wGNSForegroundPush";
    public static String newMessageAction = "wGNSHavNewMessage"; // 新消息action
    public static String imNewMessageAction = "IMNewMessage";
}
