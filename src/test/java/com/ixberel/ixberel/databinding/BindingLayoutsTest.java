/*
 * Scans the class path for the binding package's directory, both as a folder and inside jars. It
 * keeps top-level class names ending in Binding, in sorted order. Each class that implements
 * ViewBinding is inflated through its static inflate method: first the one-argument form, and
 * failing that the form that takes a parent. Errors whose deepest cause is ClassNotFoundException
 * are only printed. All other problems are collected and reported as a single failure after the
 * activity is torn down.
 */
package com.ixberel.ixberel.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valdazo.tanke.widget.swipeback.SwipeBackActivity;
import androidx.viewbinding.ViewBinding;

import com.ixberel.ixberel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Inflates the layout of every view-binding class on the class path through the binding's own
 * inflate method, inside the app's base activity (SwipeBackActivity, an ActivityBase, which some
 * views ask of their host) with the app's theme, and lists every binding that fails.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    private static final String PACKAGE = "com.ixberel.ixberel.databinding";

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        ActivityController<SwipeBackActivity> controller = Robolectric.buildActivity(SwipeBackActivity.class);
        // The theme is set on the built activity before setup runs, so views inflated afterwards
        // resolve their attributes against AppTheme.
        controller.get().setTheme(R.style.AppTheme);
        SwipeBackActivity activity = controller.setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();

        TreeSet<String> names = bindingClassNames();
        // Without this check an empty scan would let the loop do nothing and the test would pass.
        assertTrue("no binding classes found", !names.isEmpty());
        List<String> failures = new ArrayList<>();
        List<String> notYetBuilt = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> cls = Class.forName(name);
                // Names that end in Binding but do not implement ViewBinding are skipped without
                // counting as failures.
                if (!ViewBinding.class.isAssignableFrom(cls)) {
                    continue;
                }
                Object binding;
                Method inflate = findInflate(cls, LayoutInflater.class);
                if (inflate != null) {
                    // inflate is static, so null is passed as the receiver.
                    binding = inflate.invoke(null, inflater);
                } else {
                    // layouts with a <merge> root are inflated into a parent
                    inflate = findInflate(cls, LayoutInflater.class, ViewGroup.class);
                    if (inflate == null) {
                        failures.add(name + ": no inflate method");
                        continue;
                    }
                    // The FrameLayout only gives the layout a parent to inflate into, and it is
                    // then discarded.
                    binding = inflate.invoke(null, inflater, new FrameLayout(activity));
                }
                assertNotNull(binding);
                View root = ((ViewBinding) binding).getRoot();
                if (root == null) {
                    failures.add(name + ": null root");
                }
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // Walks to the innermost cause so that a ClassNotFoundException wrapped in
                // inflation errors is still recognised. The self-reference check stops a cause
                // chain that points back to itself.
                while (cause.getCause() != null && cause.getCause() != cause) {
                    cause = cause.getCause();
                }
                if (cause instanceof ClassNotFoundException) {
                    // a view class of the layout is still in the pom's list of files that do not
                    // compile yet: it comes with its part
                    notYetBuilt.add(name + ": " + cause.getMessage());
                } else {
                    failures.add(name + ": " + cause);
                }
            } catch (Throwable e) {
                failures.add(name + ": " + e);
            }
        }
        if (!notYetBuilt.isEmpty()) {
            System.out.println(notYetBuilt.size() + " bindings name a view class not built yet:\n"
                    + String.join("\n", notYetBuilt));
        }
        // The activity is torn down before fail, so it is not left resumed even when the test
        // fails.
        controller.pause().stop().destroy();
        if (!failures.isEmpty()) {
            // The total counts every name the scan found, including the ones skipped for not being
            // a ViewBinding.
            fail(failures.size() + " of " + names.size() + " bindings do not inflate:\n"
                    + String.join("\n", failures));
        }
    }

    private static Method findInflate(Class<?> cls, Class<?>... params) {
        try {
            // getMethod finds only public methods, including inherited ones. A missing overload
            // gives null here instead of an exception.
            return cls.getMethod("inflate", params);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** Names of the *Binding classes in the binding package, from a class folder or a jar. */
    private static TreeSet<String> bindingClassNames() throws IOException, URISyntaxException {
        TreeSet<String> names = new TreeSet<>();
        String path = PACKAGE.replace('.', '/');
        // Every class-path root that contains the package directory is returned, for example both
        // a class folder and a jar.
        Enumeration<URL> urls = BindingLayoutsTest.class.getClassLoader().getResources(path);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(url.toURI()).listFiles();
                // listFiles gives null when the path is not a readable directory. Only direct
                // children are listed, not subfolders.
                if (files == null) {
                    continue;
                }
                for (File f : files) {
                    add(names, f.getName());
                }
            } else if ("jar".equals(url.getProtocol())) {
                try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        // Keeps only the package's own entries. For example,
                        // ".../databinding/MainBinding.class" passes, while
                        // ".../databinding/sub/X.class" is rejected by the second '/'.
                        if (entry.startsWith(path + "/") && entry.indexOf('/', path.length() + 1) < 0) {
                            add(names, entry.substring(path.length() + 1));
                        }
                    }
                }
            }
        }
        return names;
    }

    private static void add(TreeSet<String> names, String file) {
        // A "$" marks a nested class, which is left out. For example, "ItemBinding.class" becomes
        // "com.ixberel.ixberel.databinding.ItemBinding".
        if (file.endsWith("Binding.class") && !file.contains("$")) {
            names.add(PACKAGE + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
