/* Stand-in for the maker's bitmap helper, which can't be had: decoding and capture hand on to
 * blankj's ImageUtils; saving writes a new picture into the device's MediaStore. */
package s1;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    public static Bitmap decodeFile(String path) {
        return ImageUtils.getBitmap(path);
    }

    public static Bitmap loadFromResource(int resId) {
        return ImageUtils.getBitmap(resId);
    }

    public static Bitmap getBitmapFromView(View view) {
        return ImageUtils.view2Bitmap(view);
    }

    /** Inserts a time-named picture under Pictures, so the gallery and the picker list it. */
    public static void saveBitmap(Bitmap bitmap, Bitmap.CompressFormat format) {
        String type = format.name().toLowerCase();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + "." + type);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + type);
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        ContentResolver resolver = Utils.getApp().getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
