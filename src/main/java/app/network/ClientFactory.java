/*
 * Builds the Retrofit ApiService that ApiClient's lazy delegate caches. invoke assembles a
 * Retrofit whose base URL comes from the flickr.rest system property, falling back to a fixed
 * Flickr REST endpoint. Response bodies are converted with the Gson from createGson, and calls go
 * through the OkHttp client from getOkHttpClient. The class is a Kotlin zero-argument function
 * object, so LazyKt.lazy can call it.
 */
package app.network;

import com.norlevel.hdislamicwallpapers.networking.ApiService;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;

import kotlin.jvm.internal.Lambda;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientFactory extends Lambda implements kotlin.jvm.functions.Function0 {
    public static final ClientFactory INSTANCE = new ClientFactory();
    public ClientFactory() {
        // The argument 0 is the function's arity, which matches Function0.
        super(0);
    }

    @Override
    public Object invoke() {
        // Each call creates a new Retrofit, Gson and OkHttpClient, so a single shared client
        // relies on invoke being called only through the lazy delegate.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("flickr.rest", "https://api.flickr.com/services/rest/"))
                .addConverterFactory(
                        GsonConverterFactory
                                .create(
                                        createGson()
                                )
                )
                .client(getOkHttpClient())
                .build();
        return retrofit.create(ApiService.class);
    }

    // Gson that maps fields to lower_case_with_underscores names
    private Gson createGson() {
        HashMap instanceCreators = new HashMap<>();
        List<TypeAdapterFactory> factories = new ArrayList<>();
        List<TypeAdapterFactory> hierarchyFactories = new ArrayList<>();
        List<TypeAdapterFactory> allFactories = new ArrayList<>(hierarchyFactories.size() + factories.size() + 3);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // With this policy a Java field dateTaken reads from and writes to the JSON key
        // date_taken. Dates use the locale's default date and time styles.
        return new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .setLongSerializationPolicy(LongSerializationPolicy.DEFAULT).setDateFormat(DateFormat.DEFAULT, DateFormat.DEFAULT)
                .create();
    }

    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // 20 second timeout
        builder.connectTimeout(20L, TimeUnit.SECONDS);
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request and response lines, with no headers or bodies.
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // The level is set on the interceptor before it joins the builder, and the client is built
        // only after both the timeout and the interceptor are in place.
        loggingInterceptor.setLevel(level);
        builder.addInterceptor(loggingInterceptor);
        // Building after the interceptor is added means every call made by this client is logged.
        return builder.build();
    }
}
