/*
 * Boots the whole app inside a Robolectric test and narrates it. Runner launches StandInServer
 * when it is constructed. startsToTheHomePage binds CheckUpdateService by hand and opens the
 * launcher or a chosen activity. It then loops: it idles the main looper, opens each activity the
 * app starts and calls watch. watch prints the top screen's texts when they change, clicks a
 * button on each newly shown dialog and prints each new WebView URL. A localhost URL is fetched on
 * a new thread, and one loaded by an activity whose name ends in MainActivities sets homePage,
 * which ends the loop.
 */
package com.prividor.hst;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.time.Duration;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import server.StandInServer;

/**
 * The start command (README): starts the stand-in server, boots the app from its manifest (the
 * application, then the launcher, or {@code -Dstart.activity=<class>} with
 * {@code -Dstart.extras=k=v,...}; true/false and small numbers are passed typed), runs the main looper and the app's background work, and prints
 * each screen, dialog and web page reached until the home page is served ({@code -Dstart.seconds}
 * at most). Dialog choices: {@code -Dstart.consent=accept|decline}, {@code -Dstart.update=confirm|close}; the app's log: {@code -Dstart.log=true}. It is also the start job's test.
 */
@RunWith(StartApp.Runner.class)
public class StartApp {
    /** Starts the stand-in server (once, before the app boots) and points the app's host settings at it. */
    public static class Runner extends RobolectricTestRunner {
        /**
         * Launching in the constructor runs before any test method and before the application is
         * created for it.
         */
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
            StandInServer.launch();
        }
    }

    /**
     * Every controller opened, in order; the last one is taken as the top screen.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private final List<Dialog> dialogsSeen = new ArrayList<>();
    /**
     * Remembers the last URL reported per WebView, so each load is printed once.
     */
    private final Map<WebView, String> pagesSeen = new LinkedHashMap<>();
    /**
     * volatile because fetch threads write it while the main loop reads it.
     */
    private volatile String homePage;
    private String lastTexts;

    @Test
    public void startsToTheHomePage() throws Exception {
        if (Boolean.getBoolean("start.log")) ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        hostServices(app);
        String name = System.getProperty("start.activity");
        Intent first;
        if (name == null) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            // Takes the first activity that resolves MAIN/LAUNCHER in the app's package; an empty
            // result throws IndexOutOfBoundsException.
            ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
            first = main.setClassName(app, launcher.activityInfo.name);
        } else {
            first = new Intent().setClassName(app, name);
            for (String kv : System.getProperty("start.extras", "").split(",")) {
                // Pairs without = are skipped, and the value is everything after the first =, so
                // a=b=c gives key a and value b=c.
                if (!kv.contains("=")) continue;
                String key = kv.substring(0, kv.indexOf('=')), value = kv.substring(kv.indexOf('=') + 1);
                // true or false becomes a boolean, and up to nine digits with an optional minus
                // become an int: n=-42 is int -42, while id=1234567890 stays a string.
                if (value.matches("true|false")) first.putExtra(key, Boolean.parseBoolean(value));
                else if (value.matches("-?\\d{1,9}")) first.putExtra(key, Integer.parseInt(value));
                else first.putExtra(key, value);
            }
        }
        print("[app] " + app.getClass().getName() + " started; stand-in server " + System.getProperty("hst.app.url"));
        open(first);
        // The default limit is 60 s from the launcher and 15 s for a chosen activity.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", name == null ? 60 : 15);
        while (homePage == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only intents with a component are opened as screens; implicit ones are just printed.
            if (next != null && next.getComponent() != null) open(next);
            else if (next != null) print("[intent] " + next.getAction() + " " + next.getData() + " " + next.getType());
            watch();
            Thread.sleep(50);
        }
        // The home-page assertion applies only to a launcher start with standin.app.version at
        // most 1 (default 1); other runs only print.
        if (name == null && Integer.getInteger("standin.app.version", 1) <= 1) {
            assertTrue("home page reached", homePage != null && homePage.contains("<title>"));
        }
    }

    /** Binds services the way the system would: a bound service is created and its binder handed over. */
    public static void hostServices(Application app) throws Exception {
        // Loaded by name. The service is created, and its onBind result is registered, so a
        // bindService for this intent connects to it.
        Class<? extends Service> update = Class.forName("com.prividor.hst.CheckUpdateService").asSubclass(Service.class);
        Intent intent = new Intent(app, update);
        Service service = Robolectric.buildService(update, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, update), service.onBind(intent));
    }

    private void open(Intent intent) throws Exception {
        for (ActivityController<? extends Activity> c : screens) {
            // Every earlier screen is paused and stopped, and one already finishing is also
            // destroyed; controllers stay in the list, so later opens repeat this for them.
            if (!c.get().isFinishing()) c.pause().stop();
            else c.pause().stop().destroy();
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        screens.add(controller);
        print("[screen] " + type.getName() + extras(intent));
    }

    private void watch() throws Exception {
        Activity top = screens.get(screens.size() - 1).get();
        String shown = texts(top.getWindow().getDecorView());
        // Printed only when the joined text differs from the previous print, so idle rounds stay
        // silent.
        if (!shown.equals(lastTexts)) print("    " + (lastTexts = shown));
        // Iterates over a copy, because a click may show or dismiss dialogs during the loop.
        for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) {
            if (!dialogsSeen.contains(d) && d.getWindow() != null) {
                dialogsSeen.add(d);
                print("[dialog] " + d.getClass().getSimpleName() + ": " + texts(d.getWindow().getDecorView()) + (d.isShowing() ? "" : " (closed)"));
                // A dialog already closed when first seen is only printed.
                if (!d.isShowing()) continue;
                String consent = System.getProperty("start.consent", "accept");
                // Button choice in order: the consent dialog's right (accept) or left (decline)
                // button, then the update dialog's confirm or close, then a SweetAlertDialog's
                // confirm. A dialog with none of these is left open.
                View button = d.getWindow().getDecorView().findViewById(
                        "decline".equals(consent) ? R.id.dialog_left_button : R.id.dialog_right_button);
                if (button == null) {
                    button = d.getWindow().getDecorView().findViewById("close".equals(System.getProperty("start.update"))
                            ? R.id.id_dialog_close : R.id.id_dialog_confirm);
                }
                if (button == null && d.getClass().getSimpleName().equals("SweetAlertDialog")) {
                    button = d.getWindow().getDecorView().findViewById(cn.pedant.SweetAlert.R.id.confirm_button);
                }
                if (button != null) {
                    print("    -> " + ((TextView) button).getText());
                    button.performClick();
                }
            }
        }
        for (ActivityController<? extends Activity> c : screens) {
            // Destroyed screens are skipped, but finishing ones are still scanned.
            if (c.get().isDestroyed()) continue;
            for (WebView web : webViews(c.get().getWindow().getDecorView(), new ArrayList<>())) {
                String url = shadowOf(web).getLastLoadedUrl();
                // javascript: loads, and a repeat of the last URL for that WebView, are not
                // counted as pages.
                if (url == null || url.startsWith("javascript:") || url.equals(pagesSeen.get(web))) continue;
                pagesSeen.put(web, url);
                print("[web] " + c.get().getClass().getSimpleName() + " loads " + url);
                if (url.startsWith("http://localhost:")) {
                    boolean home = c.get().getClass().getName().endsWith("MainActivities");
                    new Thread(() -> {
                        String page = fetch(url);
                        // Prints only the title element when the response has one; otherwise the
                        // whole response.
                        print("    " + page.replaceAll("(?s).*(<title>.*</title>).*", "$1") + " served by the local proxy");
                        if (home) homePage = page;
                    }).start();
                }
            }
        }
    }

    /** What the WebView would get for the page (fetched off the main thread, as a WebView does). */
    private static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                // Prefixes the status code, as in "200 <body>". An error status makes
                // getInputStream throw, and so does an empty body at next(), so in both cases the
                // caller gets the exception text.
                return connection.getResponseCode() + " " + new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (Exception e) {
            return e.toString();
        }
    }

    /**
     * Depth-first walk that adds every WebView to out and returns it.
     */
    private static List<WebView> webViews(View view, List<WebView> out) {
        if (view instanceof WebView) out.add((WebView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) webViews(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        // Views that are not VISIBLE are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // An image with a drawable and a content description appears as "[图片 description]".
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null && view.getContentDescription() != null) {
            sb.append("[图片 ").append(view.getContentDescription()).append("] ");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text appears in brackets with its newlines flattened, so one screen
            // prints as one line.
            sb.append('[').append(((TextView) view).getText().toString().replace('\n', ' ')).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    private static String extras(Intent intent) {
        StringBuilder sb = new StringBuilder();
        if (intent.getExtras() != null) {
            for (String key : intent.getExtras().keySet()) sb.append(' ').append(key).append('=').append(intent.getExtras().get(key));
        }
        return sb.toString();
    }

    private static void print(String line) {
        System.out.println(line);
    }
}
