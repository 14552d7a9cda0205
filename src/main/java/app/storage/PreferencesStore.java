/*
 * Opens the app's private shared preferences file and defines the external-storage folder where
 * wallpapers are saved.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

public class PreferencesStore{
    public Context context;
    public SharedPreferences prefs;
    public int mode=Context.MODE_PRIVATE;
    public static final String directory = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + "/ hdislamicwallpaper/";
    public PreferencesStore(Context context){
        this.context=context;
        // mode is read only here, so changing it after construction has no effect.
        prefs=context.getSharedPreferences("HdIslamicWallpapers",mode);
    }

}
