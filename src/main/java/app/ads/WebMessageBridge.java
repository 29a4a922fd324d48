/*
 * Passes web messages on to the stored event sink: JSON payloads go to onJson, while text is
 * wrapped in a BridgeError and sent to onError.
 */
package app.ads;

import org.json.JSONObject;

public final class WebMessageBridge implements WebMessageListener {

    public final AdEventSink sink;

    public WebMessageBridge(AdEventSink adEventSink) {
        this.sink = adEventSink;
    }

    @Override
    public final void dispatchJson(JSONObject json) {
        this.sink.onJson(json);
    }

    @Override
    public final void dispatchText(String str) {
        this.sink.onError(new BridgeError(str));
    }
}
