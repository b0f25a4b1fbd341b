/*
 * Static helpers that read and write the stage and sound keys of the private "FIND_DIFF"
 * preferences, committing each write synchronously.
 */
package dalvotro.finddifferenceseng.utility;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's saved settings, kept in the same "FIND_DIFF" prefs as the score, so that clearing
 * them starts a new game at stage 1 and score 0.
 */
public class Prefs
{
    private static SharedPreferences get(Context ctx) {
        return ctx.getSharedPreferences("FIND_DIFF", Context.MODE_PRIVATE);
    }
    /**
     * Clears every key in the file, YOURSCORE included, not only those this class writes.
     */
    public static void clearPref(Context ctx) {
        get(ctx).edit().clear().commit();
    }
    public static void setStagePref(Context ctx, int stage) {
        get(ctx).edit().putInt("STAGE", stage).commit();
    }
    /** The stage to play, 1 when none is saved. */
    public static int getStagePref(Context ctx) {
        return get(ctx).getInt("STAGE", 1);
    }
    /** On when never set. */
    public static boolean getSoundPref(Context ctx) {
        return get(ctx).getBoolean("SOUND", true);
    }
}
