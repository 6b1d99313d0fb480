// Stand-in for RxLife (not served by any registry): ObservableLife, an Observable whose subscription ends with its LifecycleOwner.
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Made by {@link RxLife}. Subscribing watches the owner's lifecycle and disposes the subscription on ON_DESTROY;
 * the watch ends when the stream ends or is disposed. Lifecycle calls are made on the main thread (posted there
 * when the subscription happens or ends on another thread).
 */
public class ObservableLife<T> {

    private final Observable<T> upstream;
    private final LifecycleOwner owner;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner) {
        this.upstream = upstream;
        this.owner = owner;
    }

    /**
     * This stub offers only these two subscribe overloads. RxLife also has overloads that take an
     * onComplete action, an onSubscribe consumer or a whole Observer, so no onComplete callback
     * can be passed here.
     */
    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, null);
    }

    /** A null {@code onError} hands errors to RxJavaPlugins as OnErrorNotImplementedException. */
    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        LifeObserver<T> observer = new LifeObserver<>(owner, onNext, onError);
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            observer.dispose();
            return observer;
        }
        upstream.subscribe(observer);
        return observer;
    }

    private static final class LifeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, LifecycleEventObserver {

        private static final Disposable DISPOSED = new Disposable() {
            @Override
            public void dispose() {
            }

            @Override
            public boolean isDisposed() {
                return true;
            }
        };

        private final LifecycleOwner owner;
        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private boolean watching;  // touched on the main thread only

        LifeObserver(LifecycleOwner owner, Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
            this.owner = owner;
            this.onNext = onNext;
            this.onError = onError;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (!compareAndSet(null, d)) {
                d.dispose();
                return;
            }
            onMain(this::startWatching);
        }

        @Override
        public void onNext(T t) {
            if (isDisposed()) return;
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (isDisposed()) {
                RxJavaPlugins.onError(e);
                return;
            }
            lazySet(DISPOSED);
            onMain(this::stopWatching);
            if (onError == null) {
                RxJavaPlugins.onError(new OnErrorNotImplementedException(e));
                return;
            }
            try {
                onError.accept(e);
            } catch (Throwable inner) {
                Exceptions.throwIfFatal(inner);
                RxJavaPlugins.onError(new CompositeException(e, inner));
            }
        }

        @Override
        public void onComplete() {
            if (isDisposed()) return;
            lazySet(DISPOSED);
            onMain(this::stopWatching);
        }

        @Override
        public void dispose() {
            Disposable current = getAndSet(DISPOSED);
            if (current != DISPOSED) {
                if (current != null) current.dispose();
                onMain(this::stopWatching);
            }
        }

        @Override
        public boolean isDisposed() {
            return get() == DISPOSED;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            // Only ON_DESTROY ends the subscription in this stub. RxLife also lets the caller pick
            // another lifecycle event through as(owner, event), which is not offered here.
            if (event == Lifecycle.Event.ON_DESTROY) dispose();
        }

        private void startWatching() {
            if (isDisposed() || watching) return;
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                dispose();
                return;
            }
            watching = true;
            lifecycle.addObserver(this);
        }

        private void stopWatching() {
            if (!watching) return;
            watching = false;
            owner.getLifecycle().removeObserver(this);
        }

        private static void onMain(Runnable action) {
            Looper main = Looper.getMainLooper();
            if (Looper.myLooper() == main) action.run();
            else new Handler(main).post(action);
        }
    }
}
