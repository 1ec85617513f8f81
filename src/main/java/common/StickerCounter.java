package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts the stickers added since the last video ad. The count is kept in the app's preferences,
 * so it lasts across openings of the preview screen.
 */
public class StickerCounter {
    Context context;
    String prefsName = "STYLESYTEXT";

    public StickerCounter(Context context) {
        this.context = context;
    }

    public int getCount() {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return preferences.getInt("StickerCount", 0);
    }

    public void setCount(int count) {
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        preferences.edit().putInt("StickerCount", count).commit();
    }
}
