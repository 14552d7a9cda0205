package f.e.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

public class b extends z {

    public final Context a;
    public final Object b = new Object();
    public AssetManager c;

    public b(Context a) {
        this.a = a;
    }

    @Override public boolean a(x data) {
        Uri uri = data.d;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }


    @Override public z.a a(x request, int networkPolicy)
            throws IOException {
        if (c == null) {
            // The null check is repeated under the lock, so getAssets() runs once even when
            // several threads arrive together.
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        // strip the "file:///android_asset/" prefix
        l.x source = l.o.a(c.open(request.d.toString().substring(22)));
        return new z.a(source, u.c_2.DISK);
    }
}
