package app.network;

import com.norlevel.hdislamicwallpapers.networking.ApiService;

import f.c.d.a0;
import f.c.d.c0.o;
import f.c.d.c_2;
import f.c.d.j_2;
import f.c.d.x;

import j.p.c.h_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import k.d0;
import k.n0.e_2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientFactory extends h_2 implements j.p.b.a {
    public static final ClientFactory INSTANCE = new ClientFactory();
    public ClientFactory() {
        super(0);
    }

    /**
     * Retrofit requires the base URL to end with "/", and relative endpoint paths are resolved
     * against it.
     */
    @Override
    public Object invoke() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.flickr.com/services/rest/")
                .addConverterFactory(
                        GsonConverterFactory
                                .create(
                                        createGson()
                                )
                )
                .client(getOkHttpClient())
                .build();
        // The returned ApiService sends requests through the client from getOkHttpClient and
        // converts bodies with the Gson from createGson.
        return retrofit.create(ApiService.class);
    }

    // Gson that maps fields to lower_case_with_underscores names
    private j_2 createGson() {
        HashMap instanceCreators = new HashMap<>();
        List<a0> factories = new ArrayList<>();
        List<a0> hierarchyFactories = new ArrayList<>();
        // Both source lists start empty, so allFactories stays empty and the two reversals change
        // nothing. Order only matters once factories are added before this point.
        List<a0> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        return new j_2(o.k, c_2.LOWER_CASE_WITH_UNDERSCORES, instanceCreators, false,
                false, false, true, false, false, false, x.DEFAULT, null, 2, 2,
                factories, hierarchyFactories, allFactories);
    }

    private d0 getOkHttpClient() {
        d0.b builder = new d0.b();
        // 20 second timeout
        builder.y = e_2.a("timeout", 20L, TimeUnit.SECONDS);
        k.o0.a loggingInterceptor = new k.o0.a();
        k.o0.a.a_2 level = k.o0.a.a_2.BASIC;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // The level is set on the interceptor before it joins builder.e, and the client is built
        // only after both the timeout and the interceptor are in place.
        loggingInterceptor.c = level;
        builder.e.add(loggingInterceptor);
        return new d0(builder);
    }
}
