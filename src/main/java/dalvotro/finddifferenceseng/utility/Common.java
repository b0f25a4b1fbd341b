/*
 * Loads an image from the app's assets by relative path, as a Drawable or a Bitmap, and falls back
 * to the launcher icon when the asset cannot be opened or read.
 */
package dalvotro.finddifferenceseng.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import dalvotro.finddifferenceseng.R;

public class Common
{
    public static Drawable loadImageFromAsset1(Context ctx, String image) {
        Drawable drawable = null;
        try {
            InputStream ims = ctx.getAssets().open(image);
            drawable = Drawable.createFromStream(ims, null);
            ims.close();
        } catch (IOException e) {
            // Any IOException, such as a missing asset path, gives the launcher icon instead of
            // null.
            drawable = ctx.getResources().getDrawable(R.drawable.ic_launcher);
        }
        return drawable;
    }
    public static Bitmap loadImageFromAsset(Context ctx, String image) {
        Bitmap bitmap = null;
        try {
            InputStream ims = ctx.getAssets().open(image);
            // An undecodable file makes this null without an exception, so null is returned.
            bitmap = BitmapFactory.decodeStream(ims);
            ims.close();
        } catch (IOException e) {
            bitmap = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ic_launcher);
        }
        return bitmap;
    }
}
