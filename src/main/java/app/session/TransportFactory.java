/*
 * Connects to a socket address and returns the resulting client transport.
 */
package app.session;

import java.net.InetSocketAddress;
import java.net.UnknownHostException;

public interface TransportFactory {
    ClientTransport connectTo(InetSocketAddress inetSocketAddress) throws UnknownHostException;
}
