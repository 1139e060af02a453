// Stand-in for com.google.android.gms.common.api.GoogleApiClient (Google Play services base, a host
// program on a phone, not here). Nothing has to be bound here, so connect always succeeds: it calls
// onConnected on the main looper, unless disconnect comes first.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static final class Builder {
        private final List<Api> apis = new ArrayList<Api>();
        private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();

        public Builder(Context context) {
            if (context == null) throw new NullPointerException("Context must not be null");
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks listener) {
            callbacks.add(listener);
            return this;
        }

        /** Kept by the real client for failed connects; a connect here never fails. */
        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            if (apis.isEmpty()) throw new IllegalArgumentException("must call addApi() to add at least one API");
            return new GoogleApiClient(callbacks);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<ConnectionCallbacks> callbacks;
    private boolean connecting;
    private boolean connected;

    private final Runnable onConnected = new Runnable() {
        @Override
        public void run() {
            connecting = false;
            connected = true;
            for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
        }
    };

    private GoogleApiClient(List<ConnectionCallbacks> callbacks) {
        this.callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
    }

    /** Does nothing while connecting or connected. */
    public void connect() {
        if (connecting || connected) return;
        connecting = true;
        main.post(onConnected);
    }

    public void disconnect() {
        main.removeCallbacks(onConnected);
        connecting = false;
        connected = false;
    }
}
