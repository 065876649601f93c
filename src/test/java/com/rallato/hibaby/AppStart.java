/*
 * Drives the login journey one screen at a time. Each step takes the intent the previous activity
 * started, checks its class, builds that activity and captures it with show. Taps that go to the
 * server get their answers on the main looper, so those steps poll with waitFor until a started
 * activity appears. If login leads anywhere but HomeActivity, the run prints the target and the
 * last toast and ends without failing.
 */
package com.rallato.hibaby;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rallato.hibaby.ui.home.HomeActivity;
import com.rallato.hibaby.ui.home.SplashActivity;
import com.rallato.hibaby.ui.login.LoginActivity;
import com.rallato.hibaby.ui.login.LoginAreaActivity;
import com.rallato.hibaby.ui.login.PasswordActivity;
import com.rallato.hibaby.ui.login.SelectAreaActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app in Robolectric from its launcher against the school server's
 * replacement, logs in as -Dphone / -Dpassword (the seed's principal by default), prints each
 * screen's class and saves a PNG of it under target/screens/. Runs only when named:
 * mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart extends AppTestCase {
    /**
     * Feeds the two-digit prefix of each PNG name, so the files sort in the order they were
     * captured.
     */
    private int shots;

    @Test
    public void start() throws IOException {
        String phone = System.getProperty("phone", "13800000001");
        String password = System.getProperty("password", "abc123");
        System.out.println("School server's replacement at " + server.url());
        // listFiles returns null when the folder doesn't exist yet; only the files directly in it
        // are deleted.
        File[] old = new File("target/screens").listFiles();
        if (old != null) for (File f : old) f.delete();

        Activity splash = show(open(SplashActivity.class));
        Activity loginRedirect = show(next(splash, LoginActivity.class));
        LoginAreaActivity area = show(next(loginRedirect, LoginAreaActivity.class));
        click(area, R.id.layoutArea);
        SelectAreaActivity countries = show(nextForResult(area, SelectAreaActivity.class));
        // Adapter positions sit one above the code list's indices; if +86 were at index 5,
        // position 6 would be tapped.
        clickRow(countries.findViewById(R.id.recyclerView), 1 + chinaRow());
        backWithResult(area, countries);
        show(area);
        click(area, R.id.tvNext);
        LoginActivity login = show(next(area, LoginActivity.class));
        type(login, R.id.etPhone, phone);
        click(login, R.id.tvNext);
        // peekNextStartedActivity leaves the intent queued, so next() can still take it on the
        // following line.
        waitFor("the password screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        PasswordActivity passwordScreen = show(next(login, PasswordActivity.class));
        type(passwordScreen, R.id.etPassword, password);
        click(passwordScreen, R.id.tvNext);
        waitFor("the home screen", () -> shadowOf(passwordScreen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(passwordScreen).peekNextStartedActivity();
        if (!HomeActivity.class.getName().equals(intent.getComponent().getClassName())) {
            System.out.println("Login did not open Home but " + intent.getComponent().getClassName() + "; last toast: " + lastToast());
            return;
        }
        HomeActivity home = next(passwordScreen, HomeActivity.class);
        // The condition holds at once, so waitFor never polls; this only idles the main looper
        // twice, once in the lambda and once after the loop.
        waitFor("the Work menu", () -> { idle(); return true; });
        show(home);
    }

    private <T extends Activity> T show(T activity) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        // Falls back to 720x1280 when the decor view has not been laid out, since createBitmap
        // rejects a width or height of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth() > 0 ? root.getWidth() : 720, root.getHeight() > 0 ? root.getHeight() : 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // ++shots numbers the captures from 1, so the first one is saved as 01-SplashActivity.png.
        File png = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + activity.getClass().getName() + " -> " + png.getPath());
        return activity;
    }

    /** China's row in the country list (+86, the seed's phones); row 0 of the list is its refresh header. */
    static int chinaRow() {
        java.util.List<com.rallato.hibaby.bean.PhoneAreaCode> codes = com.rallato.hibaby.common.utils.CountryAreaCodeUtil.getCodeList();
        // Returns an index in the code list, not an adapter position; if +86 is missing, the run
        // stops with the AssertionError.
        for (int i = 0; i < codes.size(); i++) if ("86".equals(codes.get(i).getCode())) return i;
        throw new AssertionError("no +86 in the country list");
    }
}
