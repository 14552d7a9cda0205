/*
 * Exposes one shared ApiService that is built on first access. getClient reads the Kotlin Lazy
 * delegate, which runs ClientFactory once and returns that same instance on later calls. The
 * static block builds the Kotlin property reference for the delegated client property.
 */
package app.network;

import com.norlevel.hdislamicwallpapers.networking.ApiService;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ApiClient {
    public static final KProperty[] delegatedProperties;

    static {
        // reference to the lazily delegated "client" property
        PropertyReference1Impl clientProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ApiClient.class), "client", "getClient()Lcom/norlevel/hdislamicwallpapers/networking/ApiService;");
        Reflection.property1(clientProperty);
        delegatedProperties = new KProperty[]{clientProperty};
    }

    public static final ApiClient INSTANCE = new ApiClient();
    /**
     * LazyKt.lazy with no mode argument is synchronized, so threads that race on the first
     * getClient still get one instance.
     */
    public static final Lazy clientDelegate = LazyKt.lazy(ClientFactory.INSTANCE);

    public  final ApiService getClient() {
        return (ApiService) clientDelegate.getValue();
    }
}
