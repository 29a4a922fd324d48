/*
 * Typed Attributes keys for a transport's remote address, local address and TLS session, named
 * with gRPC's transport attribute strings.
 */
package app.session;

import java.net.SocketAddress;

import javax.net.ssl.SSLSession;

public final class TransportAttributes {
    public static final Attributes.Key<SocketAddress> REMOTE_ADDR_KEY = new Attributes.Key<>("io.grpc.Grpc.TRANSPORT_ATTR_REMOTE_ADDR");
    public static final Attributes.Key<SocketAddress> LOCAL_ADDR_KEY = new Attributes.Key<>("io.grpc.Grpc.TRANSPORT_ATTR_LOCAL_ADDR");
    public static final Attributes.Key<SSLSession> SSL_SESSION_KEY = new Attributes.Key<>("io.grpc.Grpc.TRANSPORT_ATTR_SSL_SESSION");
}
