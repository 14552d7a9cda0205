// Stand-in for the Google Mobile Ads ad request, under the shortened names the app's code calls:
// d_2.a() is its builder, whose a() builds one; its field a is what the ad loads with.
package f.c.b.b.a;

public final class d_2 {
    public final d_2 a = this;

    public static Builder a() {
        return new Builder();
    }

    public static final class Builder {
        public d_2 a() {
            return new d_2();
        }
    }
}
