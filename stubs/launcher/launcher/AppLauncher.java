// The README's start command: starts the replacement backend on a free localhost port and launches the
// app from SplashActivity in Robolectric, the app's host here. It does the device's part and no more:
// it starts the manifest's provider, opens the activities the app starts, declines permission requests
// (this host has no location device) and lets the main looper run the app's timers. Then it prints the
// activity and fragments on screen with their visible texts and saves the window as target/app-window.png.
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alrino.blinklibrary.activities.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendServer;

public class AppLauncher {

    public static void main(String[] args) {
        // the app's host is Android: Retrofit and OkHttp then deliver callbacks on the main looper (the JVM
        // sets this property itself and ignores it on the command line, so it is set here, before Retrofit loads)
        System.setProperty("java.vm.name", "Dalvik");
        BackendServer server = BackendServer.start(0);
        System.setProperty("blink.base_url", server.baseUrl());
        System.out.println("[launcher] backend at " + server.baseUrl());
        Result result = new JUnitCore().run(Run.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public static class Run {

        @Test
        public void start() throws Exception {
            Robolectric.setupContentProvider(PicassoProvider.class); // the manifest's provider
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            ShadowActivity.PermissionsRequest answered = null;
            while (true) {
                settle();
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                if (request != null && request != answered) {
                    answered = request;
                    int[] denied = new int[request.requestedPermissions.length];
                    Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
                    activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
                    continue;
                }
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) break;
                if (next.getComponent() == null) continue; // the permission request, answered above
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
            }
            System.out.println("[launcher] activity: " + activity.getClass().getSimpleName());
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments())
                if (fragment.isVisible()) System.out.println("[launcher] fragment: " + fragment.getClass().getSimpleName());
            View window = activity.getWindow().getDecorView();
            printTexts(window);
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/app-window.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("[launcher] window saved as target/app-window.png");
        }

        /** Three seconds of the app's time, with pauses in which the backend's replies arrive. */
        private static void settle() throws InterruptedException {
            for (int i = 0; i < 100; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
                Thread.sleep(30);
            }
        }

        private static void printTexts(View view) {
            if (!view.isShown()) return;
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                if (text.getText().length() > 0) System.out.println("[launcher] text: " + text.getText());
                else if (text.getHint() != null) System.out.println("[launcher] text: (" + text.getHint() + ")");
            }
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
