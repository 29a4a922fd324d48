package http.connection;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;

/**
 * Tries specs in list order across attempts. nextModeIndex marks where the next attempt resumes.
 */
public final class ConnectionSpecSelector {
    public int nextModeIndex = 0;
    public boolean isFallback;
    public final List<ConnectionSpec> connectionSpecs;
    public boolean tlsFallbackSupported;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    /**
     * Picks the first spec at or after nextModeIndex that the socket supports, narrows the socket
     * to it, and returns the unnarrowed spec.
     */
    public final ConnectionSpec selectConnectionSpec(SSLSocket sSLSocket) throws UnknownServiceException {
        ConnectionSpec connectionSpec;
        boolean supported;
        int i2 = this.nextModeIndex;
        int size = this.connectionSpecs.size();
        int i3 = i2;
        while (true) {
            // Running out of specs throws UnknownServiceException, listing the specs and the
            // socket's enabled protocols.
            if (i3 >= size) {
                connectionSpec = null;
                break;
            }
            connectionSpec = this.connectionSpecs.get(i3);
            if (connectionSpec.isCompatible(sSLSocket)) {
                // Advancing past the chosen spec makes a retry try the next one.
                this.nextModeIndex = i3 + 1;
                break;
            }
            i3++;
        }
        if (connectionSpec == null) {
            throw new UnknownServiceException(new StringBuilder("Unable to find acceptable protocols. isFallback=")
                    .append(this.isFallback).append(", modes=").append(this.connectionSpecs).append(", supported protocols=")
                    .append(Arrays.toString(sSLSocket.getEnabledProtocols())).toString());
        }
        // Records whether a later spec could still be used, meaning another fallback attempt is
        // possible.
        int i4 = this.nextModeIndex;
        int size2 = this.connectionSpecs.size();
        int i5 = i4;
        while (true) {
            if (i5 >= size2) {
                supported = false;
                break;
            } else if (this.connectionSpecs.get(i5).isCompatible(sSLSocket)) {
                supported = true;
                break;
            } else {
                i5++;
            }
        }
        this.tlsFallbackSupported = supported;
        // Narrows the socket to the spec: only suites and versions both enabled and listed remain,
        // and fallback attempts append TLS_FALLBACK_SCSV when the socket supports it.
        Internal.instance.apply(connectionSpec, sSLSocket, this.isFallback);
        return connectionSpec;
    }
}
