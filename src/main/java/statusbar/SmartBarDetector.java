/*
 * Sets the static hasSmartBar flag. If Build has no hasSmartBar method, the flag is raised when
 * the brand contains a fixed name; otherwise it keeps its value.
 */
package statusbar;

import android.os.Build;

import java.lang.reflect.Method;

public class SmartBarDetector {
    public static boolean hasSmartBar;

    public static void detect() {
        try {
            //新型号后加入的方法 其他手机炮出异常
            Class<?> builder = Build.class;
            Method method = builder.getMethod("hasSmartBar");
        } catch (NoSuchMethodException e) {
            //不存在hasSmartBar方法时，按品牌判断是否为魅族
            hasSmartBar |= Build.BRAND.contains("Meizu");
        }
    }
}
