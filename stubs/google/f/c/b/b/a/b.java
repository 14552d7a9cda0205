// Stand-in for the Google Mobile Ads ad listener, under the shortened names the app's code calls.
package f.c.b.b.a;

public abstract class b {
    /** The ad closed. */
    public void a() {
    }
}
