/*
 * Saves a bitmap as a JPEG into the folder named by PreferencesStore.directory, or sets it as the
 * device wallpaper, and reports each outcome with a short toast. The constructor builds the
 * preferences store. That store supplies the gallery name shown in the saved message.
 */
package app.storage;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.norlevel.hdislamicwallpapers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

//save photo file to gallery
public class WallpaperSaver {
    public Context context;
    public PreferencesStore preferences;

    public WallpaperSaver(Context context){
        this.context=context;
        preferences=new PreferencesStore(this.context);
    }

    /**
     * Static and independent of any instance; mkdir creates only the last folder, so the storage
     * root must already exist, and any exception is logged rather than thrown.
     */
    public static void createWallpaperDir(){
        try {
            File fileDir = new File(PreferencesStore.directory);
            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
        }catch (Exception e){
            Log.e("utils","error : "+e);
        }
    }

    //show network error message
    public void showNetworkError(){
        Toast.makeText(context, context.getString(R.string.CommonErrorNetwork),
                Toast.LENGTH_SHORT).show();
    }


    //save bitmap in gallery in /sdcard dir and create new directory path by :PreferencesStore.directory
    public void saveBitmap(Bitmap bitmap) {
        File file = new File(PreferencesStore.directory, "");
        // mkdirs also creates missing parent folders; its result is ignored, so a failure surfaces
        // when the stream is opened.
        file.mkdirs();
        // Names run from "Wallpaper-0.jpg" to "Wallpaper-9999.jpg"; when a drawn name already
        // exists, another is drawn.
        int n = new Random().nextInt(10000);
        String fileName = "Wallpaper-" + n + ".jpg";
        file = new File(file, fileName);
        // Loops until a free name is drawn; each pass draws from the same 10000 names, so a nearly
        // full folder can take many passes.
        while (file.exists()) {
            file = new File(file.getParentFile(), "Wallpaper-" + new Random().nextInt(10000) + ".jpg");
        }
        if(file.exists()){
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Quality 90 on the 0 to 100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();
            // The "#" in the saved message becomes the quoted gallery name, for example
            // "hdislamicwallpaper" when none is stored.
            Toast.makeText(context,context.getString(R.string.toast_saved)
                    .replace("#","\""+preferences.prefs.getString("gallery_name","hdislamicwallpaper")+"\""),Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context,context.getString(R.string.toast_saved_failed),Toast.LENGTH_SHORT).show();
        }
    }

    public void setWallpaper(Bitmap bitmap) {
        try{
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
            wallpaperManager.setBitmap(bitmap);
            Toast.makeText(context,context.getString(R.string.toast_wallpaper_set),Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context,context.getString(R.string.toast_wallpaper_set_failed),Toast.LENGTH_SHORT).show();
        }
    }

}
