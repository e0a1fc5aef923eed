/*
 * Holds string constants that serve as storage keys. Each value begins with SP_, and the keys are
 * grouped by feature, such as series data, the author area, login tokens and the device UUID.
 */
package app.util;

public class PrefKeys {
    public static final String SERIES_DATA = "SP_SERIES_DATA";
    public static final String SERIES_ALREADY_SHOW_VIP_TIPS = "SP_KEY_SERIES_ALREADY_SHOW_VIP_TIPS";
    // 作者专区
    public static final String AUTHOR_AREA = "SP_AUTHOR_AREA";
    // 作者专区-作者积分
    public static final String AUTHOR_AREA_AUTHOR_POINTS = "SP_AUTHOR_AREA_AUTHOR_POINTS";
    // 作者专区-作者大脑
    public static final String AUTHOR_AREA_AUTHOR_BRAIN = "SP_AUTHOR_AREA_AUTHOR_BRAIN";
    // 作者专区-活动中心
    public static final String AUTHOR_AREA_ACTIVITY_CENTER = "SP_AUTHOR_AREA_ACTIVITY_CENTER";
    // 作者专区-故事研习
    public static final String AUTHOR_AREA_STORY_YANXI = "SP_AUTHOR_AREA_STORY_YANXI";
    // 作者专区-版权中心
    public static final String AUTHOR_AREA_COPYRIGHT_CENTER = "SP_AUTHOR_AREA_COPYRIGHT_CENTER";

    // 作者大脑 - 状态
    public static final String INT_AUTHOR_BRAIN_STATUS = "SP_INT_AUTHOR_BRAIN_STATUS";
    // 作者大脑 - 文章ID
    public static final String INT_AUTHOR_BRAIN_ARTICLE_ID = "SP_INT_AUTHOR_BRAIN_ARTICLE_ID";

    /**
     * Lookups match the string value, not the Java name, so changing a value makes reads miss
     * anything stored under the old string.
     */
    public static final String LOGIN_TOKENS = "SP_LOGIN_TOKENS";

    public static final String DEVICE_UUID = "SP_DEVICE_UUID";

    public static final String CURRENT_INDEX = "SP_CURRENT_INDEX";

    public static final String VIP_OPEN = "SP_VIP_OPEN";
}
