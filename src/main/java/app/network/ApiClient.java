package app.network;

import com.norlevel.hdislamicwallpapers.networking.ApiService;

import j.d_2;
import j.h_2;
import j.p.c.j_2;
import j.p.c.l_2;
import j.r.f_2;

public final class ApiClient {
    public static final f_2[] delegatedProperties;

    static {
        // reference to the lazily delegated "client" property
        j_2 clientProperty = new j_2(l_2.a(ApiClient.class), "client", "getClient()Lcom/norlevel/hdislamicwallpapers/networking/ApiService;");
        l_2.a.a(clientProperty);
        delegatedProperties = new f_2[]{clientProperty};
    }

    public static final ApiClient INSTANCE = new ApiClient();
    public static final d_2 clientDelegate = new h_2(ClientFactory.INSTANCE, null,2);

    /**
     * Returns the value held by clientDelegate, which is built from ClientFactory.INSTANCE.
     */
    public  final ApiService getClient() {
        return (ApiService) clientDelegate.getValue();
    }
}
