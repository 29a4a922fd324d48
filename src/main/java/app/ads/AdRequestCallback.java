/*
 * Callback with three untyped fields whose meaning is fixed by the constructor's mode. Mode 0
 * holds an engine holder, a new engine and an event record. Mode 3 holds a remote callback and two
 * strings. Mode 2 holds a request source, a request config and an adapter class name that
 * getAdRequest draws on. In mode 0, onEvent installs the new engine into the holder under its
 * lock. Any other mode takes the default branch, which writes the callback and both strings into
 * binder transaction code 2.
 */
package app.ads;

import android.os.Parcel;

public final class AdRequestCallback implements EventCallback, RequestProvider {

    public final int mode;

    public final Object first;

    public Object second;

    public Object third;

    public AdRequestCallback(RequestSource requestSource, RequestConfig requestConfig, String str) {
        this.mode = 2;
        this.first = requestSource;
        this.second = requestConfig;
        // A null adapter name falls back to the AdMob adapter class name.
        this.third = str == null ? "com.google.ads.mediation.admob.AdMobAdapter" : str;
    }

    public final RequestInfo getAdRequest() {
        return (RequestInfo) ((RequestSource) this.first).state.request;
    }

    @Override
    public final void onEvent(Object obj) {
        switch (this.mode) {
            case 0:
                EngineEvent engineEvent = (EngineEvent) obj;
                // Holding the holder's lock keeps the status reset, the marking of the old engine
                // and the swap to the new engine together as one step.
                synchronized (((JsEngineHolder) this.third).lock) {
                    Object holder = this.third;
                    ((JsEngineHolder) holder).status = 0;
                    // The previous engine is marked destroyable only when it differs from the
                    // incoming one, so reloading the same engine never marks itself.
                    if (((JsEngineHolder) holder).engine != null && (JsEngine) this.first != ((JsEngineHolder) holder).engine) {
                        util.AdLogger.log("New JS engine is loaded, marking previous one as destroyable.");
                        ((JsEngineHolder) this.third).engine.markDestroyable();
                    }
                    ((JsEngineHolder) this.third).engine = (JsEngine) this.first;
                    // A report is sent only when the flag is on and a reporter exists; the record
                    // is first marked successful.
                    if (((Boolean) AdFlags.REPORT_ENGINE_LOAD.get()).booleanValue()) {
                        EventReporter reporter = ((JsEngineHolder) this.third).reporter;
                        if (reporter != null) {
                            EventRecord record = (EventRecord) this.second;
                            record.setResult(true);
                            reporter.report(record.build());
                        }
                    }
                }
                return;
            default:
                RemoteCallback remoteCallback = (RemoteCallback) this.first;
                String str = (String) this.second;
                String str2 = (String) this.third;
                BaseBinderProxy proxy = (RemoteService) obj;
                Parcel data = proxy.obtainData();
                // The binder goes first, then the two strings, in the order the receiving side
                // reads them.
                ParcelHelper.writeBinder(data, remoteCallback);
                data.writeString(str);
                data.writeString(str2);
                proxy.transact(data, 2);
                return;
        }
    }

    public AdRequestCallback(RemoteCallback remoteCallback, String str, String str2) {
        this.mode = 3;
        this.first = remoteCallback;
        this.second = str;
        this.third = str2;
    }

    public AdRequestCallback(JsEngineHolder holder, JsEngine engine, EventRecord record) {
        this.mode = 0;
        this.third = holder;
        this.first = engine;
        this.second = record;
    }
}
