package kr.fenmenix.app.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.UserHandle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import kr.fenmenix.stub.backend.Backend;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a phone does it: starts the local backend and the launcher activity, starts each activity
 * the app asks for (explicit or by the manifest's intent filters), hands results back, pops finished ones, and
 * runs the main looper while background work finishes. Used by the tests and by ./start.
 */
public class AppHost {
    private static Backend backend;
    private static boolean stopped;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private final List<Intent> starts = new ArrayList<>(); // started, not yet followed: oldest first
    private final List<ShadowActivity.IntentForResult> startsForResult = new ArrayList<>();
    private Activity any;
    private final java.util.Map<String, Intent> outside = new java.util.HashMap<>();

    /** The local backend on the port the app's settings name (res/raw), fresh data for each host. */
    public static Backend backend() {
        if (backend == null) backend = Backend.start(8780);
        return backend;
    }

    /** Stops the local backend, as a lost network would; the next host starts it again. */
    public static void stopBackend() {
        backend().stop();
        stopped = true;
    }

    public AppHost() {
        if (stopped) backend = null;
        stopped = false;
        backend().reset();
        android.content.pm.ApplicationInfo app = ApplicationProvider.getApplicationContext().getApplicationInfo();
        if (app.processName == null) app.processName = app.packageName; // a phone names the app's process after its package (WorkManager runs work only there)
    }

    /** Boots the app as the launcher does. */
    public AppHost launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(ApplicationProvider.getApplicationContext().getPackageName());
        return start(main);
    }

    public AppHost start(Intent intent) {
        open(intent, null);
        settle();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    private void open(Intent intent, Intent request) {
        Class<? extends Activity> cls = resolve(intent);
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause().stop();
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> c : stack) c.destroy();
            stack.clear();
            requests.clear();
        }
        stack.add(Robolectric.buildActivity(cls, new Intent(intent)).setup()); // a copy: the request stays as the app sent it
        any = current();
        requests.add(request);
    }

    @SuppressWarnings("unchecked")
    private Class<? extends Activity> resolve(Intent intent) {
        try {
            if (intent.getComponent() != null) {
                return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            }
            ResolveInfo info = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            if (info == null) throw new IllegalStateException("no activity for " + intent);
            return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the app is quiet (background calls to the backend answered), then follows the app's starts and finishes. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            long end = System.currentTimeMillis() + 15000, worked = 0; // a slow machine: wait for the backend's answers and their handling
            for (int i = 0; i < 40 || (!backend().quietFor(300) || System.currentTimeMillis() - worked < 300) && System.currentTimeMillis() < end; i++) {
                if (!shadowOf(Looper.getMainLooper()).isIdle()) worked = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idle();
                try { Thread.sleep(10); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
            if (!follow()) break;
        }
    }

    /** Robolectric records each start twice (a plain and a for-result list), newest first: both are taken together,
     *  and several starts at once (TaskStackBuilder's stack) are followed oldest first. */
    private boolean follow() {
        int at = starts.size();
        for (Intent i; (i = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity()) != null; ) {
            starts.add(at, i);
            startsForResult.add(at, any == null ? null : shadowOf(any).getNextStartedActivityForResult());
        }
        Intent next = starts.isEmpty() ? null : starts.remove(0);
        ShadowActivity.IntentForResult forResult = startsForResult.isEmpty() ? null : startsForResult.remove(0);
        if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            return true; // the host's permission dialog: not shown, nothing granted
        }
        if (next != null && outside.containsKey(next.getAction())) { // an app of the phone's answers (see answer)
            shadowOf(any).receiveResult(next, Activity.RESULT_OK, outside.remove(next.getAction()));
            return true;
        }
        if (next != null && forResult != null && forResult.requestCode >= 0 && next.getComponent() == null
                && ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(next, 0) == null) {
            shadowOf(any).receiveResult(next, Activity.RESULT_OK, next); // an outside screen (Google, Facebook sign-in): its intent is its answer
            return true;
        }
        if (next != null) {
            open(next, forResult != null && forResult.requestCode >= 0 ? next : null);
            return true;
        }
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (!stack.get(i).get().isFinishing()) continue;
            ActivityController<? extends Activity> done = stack.remove(i);
            Intent request = requests.remove(i);
            ShadowActivity shadow = shadowOf(done.get());
            boolean wasTop = i == stack.size();
            done.pause().stop().destroy();
            if (wasTop && !stack.isEmpty()) {
                if (request != null) shadowOf(current()).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
                stack.get(stack.size() - 1).restart().resume(); // restart() starts it too (performRestart(true)): onStart once, as on a phone
            }
            changed = true;
        }
        return changed;
    }

    /** TaskStackBuilder starts its stack by a path Robolectric doesn't record (startActivitiesAsUser): here it starts
     *  the same intents as Activity.startActivities, which Robolectric records one by one for follow(). Named in robolectric.properties. */
    @Implements(TaskStackBuilder.class)
    public static class StackStarts {
        @RealObject private TaskStackBuilder real;

        @Implementation
        protected int startActivities(Bundle options, UserHandle user) {
            ((Context) ReflectionHelpers.getField(real, "mSourceContext")).startActivities(real.getIntents(), options);
            return 0;
        }
    }

    // ---- what a person does ----

    /** The top window's root: a shown dialog over the activity, else the activity's. */
    public View root() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i).getWindow().getDecorView();
        }
        return current().getWindow().getDecorView();
    }

    public View view(String idName) {
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        if (id == 0) id = current().getResources().getIdentifier(idName, "id", "android"); // a system dialog's button1, button2
        View v = shown(root(), id);
        if (v == null) v = shown(current().getWindow().getDecorView(), id);
        if (v == null) throw new IllegalStateException("no view " + idName + " in " + current().getClass().getSimpleName());
        return v;
    }

    /** The first view with the id that is on screen (hidden tabs hold views with the same ids). */
    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps a view by its id name, row N of a list as "list_id:N", or a view in that row as "list_id:N:id". */
    public AppHost tap(String target) {
        String[] parts = target.split(":");
        View v = parts.length > 1 ? row(parts[0], Integer.parseInt(parts[1])) : view(target);
        if (parts.length > 2) v = v.findViewById(current().getResources().getIdentifier(parts[2], "id", current().getPackageName()));
        v.performClick();
        settle();
        return this;
    }

    /** Row N of a list, laid out on a phone-sized screen. */
    public View row(String listId, int pos) {
        RecyclerView list = (RecyclerView) view(listId);
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(pos);
        if (holder == null) throw new IllegalStateException("no row " + pos + " in " + listId);
        return holder.itemView;
    }

    /** The first row of a list that shows the text (waits a while for it to come). */
    public int rowWith(String listId, String text) {
        for (int round = 0; round < 10; round++, settle()) {
            try {
                for (int i = 0; i < ((RecyclerView) view(listId)).getAdapter().getItemCount(); i++) {
                    if (texts(row(listId, i)).contains(text)) return i;
                }
            } catch (IllegalStateException changing) {
                // rows still being replaced: look again after the app settles
            }
        }
        throw new IllegalStateException("no row shows " + text + " in " + listId);
    }

    /** Signs in the seeded Kakao user (mina) as a user does: opens login (t3://login) and taps Kakao; login closes itself. */
    public AppHost signIn() {
        start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("t3://login")));
        return tap("btn_sign_in_kakao");
    }

    /** Taps the clickable view that shows the text (e.g. a dialog's row without an id). */
    public AppHost tapText(String text) {
        View v = withText(root(), text);
        while (v != null && !v.isClickable()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        if (v == null) throw new IllegalStateException("nothing to tap shows " + text);
        v.performClick();
        settle();
        return this;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Another app of the phone (e.g. the gallery for ACTION_PICK) answers the app's next request of that action with OK and data. */
    public AppHost answer(String action, Intent data) {
        outside.put(action, data);
        return this;
    }

    /** Taps an item of the top activity's options menu (action bar) by its id name, as a user does; it must be shown. */
    public AppHost menu(String idName) {
        android.view.Menu menu = shadowOf(current()).getOptionsMenu();
        int id = current().getResources().getIdentifier(idName, "id", current().getPackageName());
        if (menu == null || menu.findItem(id) == null || !menu.findItem(id).isVisible()) throw new IllegalStateException("no menu item " + idName + " in " + current().getClass().getSimpleName());
        menu.performIdentifierAction(id, 0);
        settle();
        return this;
    }

    /** Whether the screen shows the text within a few seconds (an alert comes a second after the failure). */
    public boolean shows(String text) {
        for (int round = 0; round < 10; round++, settle()) {
            if (texts().contains(text)) return true;
        }
        return false;
    }

    public AppHost type(String idName, String text) {
        ((EditText) view(idName)).setText(text);
        settle();
        return this;
    }

    public AppHost back() {
        current().onBackPressed();
        settle();
        return this;
    }

    /** Every visible text of a view, e.g. a row(). */
    public List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out, false);
        return out;
    }

    /** Every visible text of the top window and the activity under it. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(current().getWindow().getDecorView(), out, false);
        View top = root();
        if (top != current().getWindow().getDecorView()) collect(top, out, false);
        return out;
    }

    /** The id names of the clickable views on screen. */
    public List<String> clickables() {
        List<String> out = new ArrayList<>();
        collect(root(), out, true);
        return out;
    }

    private void collect(View v, List<String> out, boolean clickable) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (clickable) {
            if (v.isClickable() && v.getId() != View.NO_ID) {
                try { out.add(v.getResources().getResourceEntryName(v.getId())); } catch (RuntimeException ignored) { }
            }
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out, clickable);
        }
    }

    /** Saves a PNG of the top window. */
    public File screenshot(File file) throws Exception {
        View v = root();
        int w = Math.max(1, v.getWidth()), h = Math.max(1, v.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap)); // the first frame starts the images' cross-fades (Glide); the frame after them is what a person sees
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        v.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
