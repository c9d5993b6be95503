/*
 * Shared base for the Robolectric tests. Before each test it readies the device: it grants image
 * reading, creates the file provider and resets the double-tap guard. Helpers act like a user: tap
 * waits a virtual second then clicks, drag sends touch events, and waitUntil pumps the main looper
 * in small steps. Media store helpers add pictures, count them and read back the newest one. A
 * test usually calls addPicture, then openEditor, acts, taps save and passes the editor to saved,
 * which checks the return home and the toast.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UtilsFileProvider;
import com.stark.imgedit.view.imagezoom.ImageViewTouchBase;

import dlsbsm.lqsyaitech.tzfcjyb.R;

import flc.ast.activity.SelPictureActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stark.common.basic.utils.FastClickUtil;

/** Runs the app's screens as a user would: pictures on the device, taps, toasts, saved files. */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {

    /**
     * Set anew before every test. The instance helpers use it for strings and the content
     * resolver.
     */
    protected Application app;

    @Before
    public void setUpDevice() {
        app = RuntimeEnvironment.getApplication();
        // Granted before any screen starts, so the picker can read the pictures added through the
        // media store.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // the platform starts the manifest's providers with the app; Robolectric leaves that to us
        Robolectric.buildContentProvider(UtilsFileProvider.class).create();
        // each test starts the clock again: a tap now makes the last test's taps forgotten
        FastClickUtil.isFastClick();
    }

    /**
     * Runs main-looper tasks that are already due, without moving the virtual clock.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets main-thread work, other threads and posted delays run until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The limit is twenty seconds of real time, checked at the start of each pass.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each pass moves the virtual clock 100 ms so posted delays fire; a 3 second delay
            // fires within about 30 passes. The short real sleep gives background threads time to
            // finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a checked exception.
                throw new AssertionError(e);
            }
        }
    }

    /** A tap, a second after the last one so that the double-tap guard lets it through. */
    protected static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns false when the view has no click listener, so tapping an inert view
        // fails the test.
        assertTrue(view.performClick());
        // Runs whatever the click posted, such as dialogs, toasts and started activities.
        idle();
    }

    protected static void tapItem(RecyclerView list, int position) {
        // Items may arrive asynchronously. This waits until the adapter holds the position and a
        // view holder is bound for it, which needs the position to be below the item count.
        waitUntil(() -> list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null);
        tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    protected static String toast() {
        // Reads the latest toast's message view. It fails with an exception if no toast has been
        // shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    protected String string(int id) {
        return app.getString(id);
    }

    /** A picture whose quarters are red (top left), green, blue (bottom left) and yellow. */
    protected static Bitmap quarters(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};
        for (int i = 0; i < 4; i++) {
            // save and restore drop each quarter's clip, so the next quarter is not narrowed by
            // the previous one.
            canvas.clipRect(0, 0, width, height);
            canvas.save();
            // i % 2 picks the column and i / 2 the row. For i = 3 at 400 by 300, the clip is x 200
            // to 400 and y 150 to 300, painted yellow. Integer halves let odd sizes split without
            // gaps.
            canvas.clipRect(i % 2 * width / 2, i / 2 * height / 2, (i % 2 + 1) * width / 2, (i / 2 + 1) * height / 2);
            canvas.drawColor(colors[i]);
            canvas.restore();
        }
        return bitmap;
    }

    /** Puts a picture on the device, as the gallery would, and gives its path. */
    protected String addPicture(Bitmap bitmap) throws Exception {
        ContentValues values = new ContentValues();
        // The name comes from the uptime clock, so pictures added at different virtual times get
        // different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "p" + SystemClock.uptimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = app.getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality argument has no effect and the colours stay exact
            // for the pixel checks.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The DATA column holds the file path that the media store assigned, which is what the
        // editors receive.
        try (Cursor cursor = app.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    protected int pictureCount() {
        // Counts every image row. The tests use it to prove that leaving or an empty save wrote
        // nothing.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Waits for the editor's save to finish (a toast, then home) and decodes the saved picture. */
    protected Bitmap saved(Activity editor) {
        // A save is treated as finished once the editor starts another activity. peek leaves that
        // intent for the check below to consume.
        waitUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertEquals(string(R.string.save_suc), toast());
        // Sorting by _ID descending puts the row inserted last first, which is the picture the
        // save just wrote.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media._ID + " DESC")) {
            cursor.moveToFirst();
            return BitmapFactory.decodeFile(cursor.getString(0));
        }
    }

    /** Back and the back icon each ask through the tip dialog, whose cancel stays on the screen. */
    protected static void backAsksFirst(Activity editor, int backIconId) {
        // The loop's first pass cancels the dialog raised by system back, then taps the icon. The
        // second pass cancels the icon's dialog and taps the icon again, so a tip dialog is left
        // open on return.
        editor.onBackPressed();
        for (int i = 0; i < 2; i++) {
            Dialog tip = ShadowDialog.getLatestDialog();
            assertTrue(tip.isShowing());
            tap(tip.findViewById(R.id.ivDialogTipCancel));
            assertFalse(tip.isShowing());
            assertFalse(editor.isFinishing());
            tap(editor.findViewById(backIconId));
        }
    }

    /** With the tip dialog up, its confirm leaves the editor without saving. */
    protected void confirmLeaves(Activity editor) {
        // Expects a tip dialog to be showing, as after tapping an editor's back icon.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ivDialogTipRight));
        assertTrue(editor.isFinishing());
        // Only the single picture the test added is present, so leaving saved nothing.
        assertEquals(1, pictureCount());
    }

    /** The activity that the given one started, created and shown. */
    protected static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Consumes the next started intent. Calling this twice for one start fails on the second
        // call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The activity is built from that same intent, so the intent's extras reach it. setup
        // takes it through create, start, resume and visible.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** Home, the editor's entry, the picker, a tap on the newest picture: the editor it opens. */
    protected static <T extends Activity> T openEditor(int entryId, Class<T> cls) {
        // A fresh home each time, so a test can open several editors one after another.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(entryId));
        SelPictureActivity picker = next(home, SelPictureActivity.class);
        tapItem(picker.findViewById(R.id.rvSelPicture), 0);
        // The picker must finish itself before the editor's start is read from it.
        assertTrue(picker.isFinishing());
        return next(picker, cls);
    }

    /** The picture's rect in its view, once Glide has shown it. */
    protected static RectF shown(View image) {
        // getBitmapRect stays null until the image has been set and laid out.
        waitUntil(() -> ((ImageViewTouchBase) image).getBitmapRect() != null);
        return ((ImageViewTouchBase) image).getBitmapRect();
    }

    /** A finger drag along the given view-relative points. */
    protected static void drag(View view, float... xy) {
        long time = SystemClock.uptimeMillis();
        // Coordinates come in x, y pairs. The first pair is DOWN, the last is UP and any pairs
        // between are MOVE. A call with a single pair sends only DOWN, because the first check
        // wins.
        int last = xy.length - 2;
        for (int i = 0; i <= last; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share the down time. Each event time is offset by its array index, so the
            // events stay in order.
            MotionEvent event = MotionEvent.obtain(time, time + i, action, xy[i], xy[i + 1], 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /** Draws the screen into target/name.png, to look at. */
    protected static String screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist.
        String path = "target/" + name + ".png";
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new java.io.File(path).getAbsolutePath();
    }
}
