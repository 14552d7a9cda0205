// Stand-in for the Google Mobile Ads interstitial ad, which no registry here serves, under the
// shortened names the app's code calls. There is no ad server here: loading makes it loaded, and
// showing logs it, unloads it and tells the listener the ad closed.
package f.c.b.b.a;

import android.content.Context;
import android.util.Log;

public final class h_2 {
    /** The ad itself: a(request) loads, b() is loaded, c() shows. */
    public final Ad a = new Ad();

    public h_2(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
        a.adUnitId = adUnitId;
    }

    /** Sets the listener. */
    public void a(b listener) {
        a.listener = listener;
    }

    public static final class Ad {
        private String adUnitId;
        private b listener;
        private boolean loaded;

        public void a(d_2 request) {
            loaded = true;
        }

        public boolean b() {
            return loaded;
        }

        /**
         * This logs, unloads and calls the listener even when no ad is loaded, unlike the SDK,
         * where showing an unloaded interstitial does nothing.
         */
        public void c() {
            Log.i("Ads", "interstitial shown: " + adUnitId);
            loaded = false;
            if (listener != null) {
                listener.a();
            }
        }
    }
}
