package permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions in the chained form the screens use:
 * {@code PermissionHelper.with(activity).runtime().permission(...).onGranted(...).onDenied(...).start()}.
 * Permissions already held are granted at once. Otherwise the system asks the user (through a
 * hidden fragment of the activity, which receives the answer); onGranted gets all of them when
 * every one was allowed, onDenied gets those that were refused. An activity without fragment
 * support cannot be told the answer, so there onDenied gets the missing ones without asking.
 */
public class PermissionHelper {

    public interface Action {
        void onAction(List<String> permissions);
    }

    public static Options with(Activity activity) {
        return new Options(activity);
    }

    public static class Options {
        public final Activity activity;

        public Options(Activity activity) {
            this.activity = activity;
        }

        public Request runtime() {
            return new Request(activity);
        }
    }

    public static class Request {
        public final Activity activity;
        public String[] permissions = new String[0];
        public Action grantedAction;
        public Action deniedAction;

        public Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        public Request onGranted(Action action) {
            this.grantedAction = action;
            return this;
        }

        public Request onDenied(Action action) {
            this.deniedAction = action;
            return this;
        }

        public List<String> deniedOf(String[] wanted) {
            List<String> denied = new ArrayList<>();
            for (String permission : wanted) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permission);
                }
            }
            return denied;
        }

        public void deliver(List<String> denied) {
            if (denied.isEmpty()) {
                if (grantedAction != null) {
                    grantedAction.onAction(Arrays.asList(permissions));
                }
            } else if (deniedAction != null) {
                deniedAction.onAction(denied);
            }
        }

        public void start() {
            List<String> denied = deniedOf(permissions);
            if (denied.isEmpty() || !(activity instanceof FragmentActivity)) {
                deliver(denied);
                return;
            }
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            RequestFragment fragment = new RequestFragment();
            fragment.request = this;
            fm.beginTransaction().add(fragment, RequestFragment.TAG).commitNowAllowingStateLoss();
            fragment.requestPermissions(denied.toArray(new String[0]), RequestFragment.REQUEST_CODE);
        }
    }

    /**
     * Receives the system's answer and removes itself.
     */
    public static class RequestFragment extends Fragment {
        public static final String TAG = "permission.PermissionHelper";
        public static final int REQUEST_CODE = 0x5e7;
        public Request request;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || request == null) {
                return;
            }
            Request done = request;
            request = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            done.deliver(done.deniedOf(done.permissions));
        }
    }
}
