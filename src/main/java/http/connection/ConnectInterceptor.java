/*
 * Interceptor step that finds a usable connection through the chain's stream allocation, creates a
 * codec on it, and hands the request to the rest of the chain together with that codec and
 * connection.
 */
package http.connection;

import java.io.IOException;

import httpclient.Client;
import httpclient.Interceptor;
import httpclient.Request;
import httpclient.Response;

import interceptors.Chain;
import interceptors.Codec;

public final class ConnectInterceptor implements Interceptor {
    public final Client client;

    public ConnectInterceptor(Client client) {
        this.client = client;
    }

    @Override
    public final Response intercept(Chain chain) {
        Request request = chain.request;
        StreamAllocation streamAllocation = chain.streamAllocation;
        // True for every method except GET, so a POST passes true to find.
        boolean equals = true ^ request.method.equals("GET");
        Client client = this.client;
        int i = chain.connectTimeout;
        int i2 = chain.readTimeout;
        int i3 = chain.writeTimeout;
        boolean z = client.retryOnConnectionFailure;
        Codec newCodec;
        try {
            newCodec = streamAllocation.find(i, i2, i3, z, equals).newCodec(client, chain, streamAllocation);
            synchronized (streamAllocation.lock) {
                streamAllocation.codec = newCodec;
            }
        } catch (IOException e) {
            throw new RouteException(e);
        }
        return chain.proceed(request, streamAllocation, newCodec, streamAllocation.connection());
    }
}
