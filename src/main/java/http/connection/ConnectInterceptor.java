package http.connection;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.connection.StreamAllocation;
import okhttp3.internal.http.HttpCodec;
import okhttp3.internal.http.RealInterceptorChain;

public final class ConnectInterceptor implements Interceptor {
    public final OkHttpClient client;

    public ConnectInterceptor(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public final Response intercept(Interceptor.Chain interceptorChain) throws IOException {
        RealInterceptorChain chain = (RealInterceptorChain) interceptorChain;
        // This flag is true for every method other than GET and is passed to newStream as its last
        // argument.
        Request request = chain.request();
        StreamAllocation streamAllocation = chain.streamAllocation();
        boolean equals = true ^ request.method().equals("GET");
        // Connection failures are reported as RouteException, separate from failures later in
        // the chain.
        HttpCodec newCodec = streamAllocation.newStream(this.client, chain, equals);
        // Later interceptors receive the same connection the codec was built on.
        return chain.proceed(request, streamAllocation, newCodec, streamAllocation.connection());
    }
}
