/*
 * Checks two app-wide start-up services: the push-connect handling that sets the push alias to the
 * logged-in user's phone, and the crash handler installed as the default uncaught-exception
 * handler. The crash test calls that handler directly and then inspects the log file it wrote, the
 * activity it restarted, the process kill and the toast. The last test checks that initialising
 * the handler removes crash logs older than a week and keeps newer ones.
 */
package com.dorlalio.danwanqu;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.dorlalio.danwanqu.activity.LoginActivity;
import com.dorlalio.danwanqu.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import app.util.CrashHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushAndCrashTest extends AppTest {

    @Test
    public void pushConnectSetsTheAliasToTheLoggedInPhone() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_2);
        waitUntil("logged in", login::isFinishing);

        Application app = RuntimeEnvironment.getApplication();
        // A push broadcast of type "connected", aimed at this package by its category.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(app.getPackageName())
                .putExtra("type", "connected").putExtra("connected", true));
        // The alias is expected to equal the phone of the second quick-login account.
        waitUntil("the alias", () -> "13800138001".equals(
                app.getSharedPreferences("cn.jpush.android.standin", 0).getString("alias", null)));
    }

    @Test
    public void anUncaughtExceptionWritesTheLogAndRestartsMain() throws Exception {
        // Reports external storage as mounted before the handler writes its log.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginActivity open = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // The app's start-up installs CrashHandler as the default handler.
        assertTrue(handler instanceof CrashHandler);

        // Calls the handler directly rather than letting an exception escape the test thread.
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        File[] logs = new File(((CrashHandler) handler).logDir).listFiles();
        assertNotNull(logs);
        File log = logs[logs.length - 1];
        // The name carries date and time, six number groups, then a final digit group.
        assertTrue(log.getName(), log.getName().matches("crash-\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d+\\.log"));
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("versionCode="));
        assertTrue(text.contains("IllegalStateException: boom"));
        // The handler finishes open activities, starts MainActivity and kills the process.
        assertTrue(open.isFinishing());
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        waitUntil("the crash message", () -> "程序异常.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void startClearsLogsAWeekOld() throws Exception {
        CrashHandler handler = CrashHandler.getInstance();
        File dir = new File(handler.logDir);
        dir.mkdirs();
        File old = new File(dir, "crash-old.log");
        File recent = new File(dir, "crash-recent.log");
        Files.write(old.toPath(), new byte[] {1});
        Files.write(recent.toPath(), new byte[] {1});
        // Eight days and six days old, on either side of the one-week cutoff.
        old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        recent.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));

        // Initialising the handler is what clears the old logs.
        handler.init(RuntimeEnvironment.getApplication());

        assertFalse(old.exists());
        assertTrue(recent.exists());
    }
}
