// Stand-in for the permission library's request builder (obfuscated d.c.a.j): only the members this app calls.
package d.c.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class j {

    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private j(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * This stub only asks checkSelfPermission; the permission library also answers special
     * permissions, such as all-files access, which this check does not cover.
     */
    public static boolean d(Context context, String... permissions) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void m(Context context, String... permissions) {
        openSettings(context);
    }

    public static void j(Activity activity, List<String> permissions) {
        openSettings(activity);
    }

    public static void n(Fragment fragment, List<String> permissions) {
        openSettings(fragment.requireContext());
    }

    /**
     * The permission list given to the callers is ignored in this stub, which always opens the
     * app's details page; the library picks a settings page suited to the permissions given.
     */
    private static void openSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + context.getPackageName()));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static j p(Activity activity) {
        // This stub needs a FragmentActivity and throws ClassCastException for any other activity;
        // the library also works with a plain Activity.
        return new j((FragmentActivity) activity);
    }

    public static j q(Fragment fragment) {
        return new j(fragment.requireActivity());
    }

    public j g(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    public void h(d_2 callback) {
        List<String> all = new ArrayList<>(permissions);
        List<String> missing = new ArrayList<>();
        for (String p : all) {
            if (!d(activity, p)) {
                missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            callback.b(all, true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.all = all;
        fragment.missing = missing;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction()
                .add(fragment, "d.c.a.j.RequestFragment").commitNow();
    }

    /** Headless fragment that asks for the missing permissions and reports the outcome. */
    public static class RequestFragment extends Fragment {

        List<String> all;
        List<String> missing;
        d_2 callback;
        private ActivityResultLauncher<String[]> launcher;

        public RequestFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            launcher = registerForActivityResult(
                    new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);
            if (callback == null) {
                // Re-created without pending work: nothing to ask for.
                remove();
                return;
            }
            launcher.launch(missing.toArray(new String[0]));
        }

        private void onResult(Map<String, Boolean> result) {
            if (callback == null) {
                remove();
                return;
            }
            Activity host = requireActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : all) {
                boolean ok = missing.contains(p) ? Boolean.TRUE.equals(result.get(p)) : true;
                (ok ? granted : denied).add(p);
            }
            d_2 cb = callback;
            callback = null;
            remove();
            if (!granted.isEmpty()) {
                cb.b(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                boolean never = true;
                for (String p : denied) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(host, p)) {
                        never = false;
                        break;
                    }
                }
                cb.a(denied, never);
            }
        }

        private void remove() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
