package com.fenrizo.ads.gromore;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit services of the backend client, and the set of running requests. Every call
 * passes a full URL, so the base URL of the builder is never used.
 */
public final class ApiClient {
    public static final Set<Disposable> active = Collections.synchronizedSet(new HashSet<>());

    public static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl("http://localhost/")
            .client(new OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build();

    public static <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /**
     * Keeps the subscription in active until it has answered.
     */
    public static void subscribe(Single single, Consumer onSuccess, Consumer onError) {
        AtomicReference<Disposable> holder = new AtomicReference<>();
        Disposable disposable = ((Single<Object>) single)
                .doFinally(() -> {
                    Disposable done = holder.get();
                    if (done != null) {
                        active.remove(done);
                    }
                })
                .subscribe(onSuccess, onError);
        holder.set(disposable);
        active.add(disposable);
        if (disposable.isDisposed()) {
            active.remove(disposable);
        }
    }
}
