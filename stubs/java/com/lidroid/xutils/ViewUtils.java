/*
 * Stand-in for xUtils 2 (com.lidroid.xutils; no Maven registry serves it).
 * A small working replacement of its view injection: fills @ViewInject fields and wires
 * @OnClick methods by reflection.
 */
package com.lidroid.xutils;

import android.app.Activity;
import android.view.View;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Injects views and click handlers. */
public class ViewUtils {
    /** Injects from the activity's content view. */
    public static void inject(Activity activity) {
        inject(activity, activity.getWindow().getDecorView());
    }

    /** Injects from the given view (the handler may be a View itself). */
    public static void inject(View view) {
        inject(view, view);
    }

    /** Injects into {@code handler} the views found under {@code root}. */
    public static void inject(final Object handler, View root) {
        for (Class<?> c = handler.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            if (c.getName().startsWith("android.") || c.getName().startsWith("androidx.")) {
                break;
            }
            for (Field field : c.getDeclaredFields()) {
                ViewInject vi = field.getAnnotation(ViewInject.class);
                if (vi == null) {
                    continue;
                }
                View v = root.findViewById(vi.value());
                if (v != null) {
                    try {
                        field.setAccessible(true);
                        field.set(handler, v);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            for (final Method method : c.getDeclaredMethods()) {
                OnClick oc = method.getAnnotation(OnClick.class);
                if (oc == null) {
                    continue;
                }
                method.setAccessible(true);
                for (int id : oc.value()) {
                    View v = root.findViewById(id);
                    if (v == null) {
                        continue;
                    }
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clicked) {
                            try {
                                if (method.getParameterTypes().length == 0) {
                                    method.invoke(handler);
                                } else {
                                    method.invoke(handler, clicked);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        }
    }
}
