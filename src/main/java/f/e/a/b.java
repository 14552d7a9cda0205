package f.e.a;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class b extends RequestHandler {

    public final Context a;
    public final Object b = new Object();
    public AssetManager c;

    public b(Context a) {
        this.a = a;
    }

    @Override public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        return ("file".equals(uri.getScheme())
                && !uri.getPathSegments().isEmpty()
                && "android_asset".equals(uri.getPathSegments().get(0)));
    }


    @Override public RequestHandler.Result load(Request request, int networkPolicy)
            throws IOException {
        // The AssetManager is fetched on the first load; the lock on b and the second null check
        // keep concurrent first loads to a single fetch.
        if (c == null) {
            synchronized (b) {
                if (c == null) {
                    c = a.getAssets();
                }
            }
        }
        // strip the "file:///android_asset/" prefix
        okio.Source source = okio.Okio.source(c.open(request.uri.toString().substring(22)));
        return new RequestHandler.Result(source, Picasso.LoadedFrom.DISK);
    }
}
