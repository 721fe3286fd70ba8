package torratec.com.merabatteryhealthcheckup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;
import torratec.com.merabatteryhealthcheckup.database.DataManager;
import torratec.com.merabatteryhealthcheckup.model.Register;

/**
 * The app's host under Robolectric, doing only what the device and Android would: the battery
 * level, automatic date, time and zone, the stand-in servers as the app's servers, the activities
 * and services that the app starts, and the main looper.
 */
public class AppHost {

    private static StandInServer server;

    public final Application app = RuntimeEnvironment.getApplication();
    /** Intents for other apps (such as the date settings), which this host does not run. */
    public final List<Intent> external = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    /** The stand-in servers, started once, with the app's server settings pointed at them. */
    public static synchronized StandInServer server() {
        if (server == null) {
            try {
                server = new StandInServer(Paths.get("stubs/server/sample-data.json"));
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("merabattery.base_url", server.url());
            System.setProperty("merabattery.shortener_url", server.url());
        }
        return server;
    }

    public AppHost() {
        this(80);
    }

    public AppHost(int batteryLevel) {
        server();
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, batteryLevel).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME, 1);
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AUTO_TIME_ZONE, 1);
    }

    /** A profile as SmsActivity stores it after a sign-in. */
    public AppHost signedIn(String mobile, String name, String state, String city) {
        Register register = new Register();
        register.setMobilenumber(mobile);
        register.setUsername(name);
        register.setState(state);
        register.setLocation(city);
        DataManager.saveUserProfile(app, register);
        return this;
    }

    /** Starts an activity as its launcher or caller would, runs until the app is quiet, and gives the screen then shown. */
    public Activity launch(Class<? extends Activity> activity, Bundle data) {
        Intent intent = new Intent(app, activity);
        if (data != null) {
            intent.putExtra("torratec.com.merabatteryhealthcheckup.INTENT_DATA", data);
        }
        start(intent);
        settle();
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper, advancing its clock and drawing frames, with the services and
     * activities that the app starts, until nothing has happened for two seconds of its clock and
     * no request is open.
     */
    public void settle() {
        ShadowApplication shadowApp = shadowOf(app);
        int quiet = 0;
        int served = server.served();
        while (quiet < 20) {
            boolean busy = false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (current() != null) {
                frame(current().getWindow().getDecorView());
            }
            Intent intent;
            while ((intent = shadowApp.getNextStartedService()) != null) {
                runService(intent);
                busy = true;
            }
            while ((intent = shadowApp.getNextStartedActivity()) != null) {
                start(intent);
                busy = true;
            }
            busy |= finishActivities();
            if (server.busy() > 0 || server.served() != served || callsRunning()) {
                served = server.served();
                busy = true;
            }
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** OkHttp names a dispatcher thread after the call it runs, until the call's callback is posted. */
    private static boolean callsRunning() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")) {
                return true;
            }
        }
        return false;
    }

    /** What drawing a frame does for views that scroll or slide: each computes its next step. */
    private void frame(View view) {
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                frame(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The texts a person sees now: the screen's, then those of a dialog over it. */
    public String screen() {
        StringBuilder texts = new StringBuilder();
        collect(current().getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts.toString();
    }

    /** Taps a view of the dialog shown, or else of the screen, then runs until the app is quiet. */
    public void tap(int id) {
        View view = dialog() != null ? dialog().findViewById(id) : null;
        (view != null ? view : current().findViewById(id)).performClick();
        settle();
    }

    /** Types into a field of the screen. */
    public void type(int id, String text) {
        ((TextView) current().findViewById(id)).setText(text);
    }

    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private void collect(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText().length() == 0 && view instanceof EditText ? textView.getHint() : textView.getText();
            if (text != null && text.length() > 0) {
                texts.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private void start(Intent intent) {
        if (intent.getComponent() == null) {
            external.add(intent);
            return;
        }
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (top != null) {
            top.pause();
        }
        try {
            Class<? extends Activity> activity = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            stack.add(Robolectric.buildActivity(activity, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (top != null) {
            top.stop();
        }
    }

    private boolean finishActivities() {
        boolean finished = false;
        for (ActivityController<? extends Activity> controller : new ArrayList<>(stack)) {
            if (controller.get().isFinishing()) {
                boolean top = controller.get() == current();
                if (top) {
                    controller.pause().stop();
                }
                controller.destroy();
                stack.remove(controller);
                if (top && !stack.isEmpty()) {
                    stack.get(stack.size() - 1).restart().resume();
                }
                finished = true;
            }
        }
        return finished;
    }

    /** Runs a started IntentService's work on this thread, as its worker thread would. */
    private void runService(Intent intent) {
        try {
            Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            ServiceController<? extends Service> controller = Robolectric.buildService(service, intent).create();
            Method handle = service.getDeclaredMethod("onHandleIntent", Intent.class);
            handle.setAccessible(true);
            handle.invoke(controller.get(), intent);
            controller.destroy();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
