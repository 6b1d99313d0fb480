// Stand-in for RxLife (not served by any registry): RxLife, binds an Observable subscription to a LifecycleOwner.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.ObservableConverter;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Use as {@code observable.as(RxLife.as(owner)).subscribe(...)}: the subscription is disposed when the owner's
 * lifecycle reaches ON_DESTROY (or at once if it is already destroyed).
 */
public final class RxLife {

    private RxLife() {
    }

    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }

    /** Like {@link #as(LifecycleOwner)}, and the events are delivered on the main thread. */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream.observeOn(AndroidSchedulers.mainThread()), owner);
    }
}
