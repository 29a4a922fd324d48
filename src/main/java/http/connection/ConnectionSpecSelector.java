/*
 * Picks the TLS connection spec for a socket and configures the socket with it. Each call searches
 * the spec list from nextModeIndex and moves that index past the chosen spec, so repeated calls on
 * the same selector step through progressively later specs, and it records whether a later
 * compatible spec remains. The chosen spec's cipher suites and protocols are narrowed to those the
 * socket enables, the fallback signalling suite is appended when isFallback is set, and the result
 * is applied to the socket.
 */
package http.connection;

import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.net.ssl.SSLSocket;

import httpclient.CipherSuite;
import httpclient.ConnectionSpec;

import httputil.InternalAccess;
import httputil.TlsUtil;

public final class ConnectionSpecSelector {
    public int nextModeIndex = 0;
    public boolean isFallback;
    public final List<ConnectionSpec> connectionSpecs;
    /**
     * Set on each call to whether any spec after the chosen one is also compatible with the
     * socket.
     */
    public boolean tlsFallbackSupported;

    public ConnectionSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    public final ConnectionSpec selectConnectionSpec(SSLSocket sSLSocket) throws UnknownServiceException {
        ConnectionSpec connectionSpec;
        boolean supported;
        int i2 = this.nextModeIndex;
        int size = this.connectionSpecs.size();
        int i3 = i2;
        // Takes the first compatible spec at or after nextModeIndex; with specs A, B, C, index 0
        // and only B and C compatible, B is chosen, nextModeIndex becomes 2 and the scan below
        // finds C, so tlsFallbackSupported becomes true.
        while (true) {
            if (i3 >= size) {
                connectionSpec = null;
                break;
            }
            connectionSpec = this.connectionSpecs.get(i3);
            if (connectionSpec.isCompatible(sSLSocket)) {
                this.nextModeIndex = i3 + 1;
                break;
            }
            i3++;
        }
        // No compatible spec remains, so the message lists the fallback flag, every spec and the
        // socket's enabled protocols.
        if (connectionSpec == null) {
            throw new UnknownServiceException(android.support.v4.media.a_2.g("Unable to find acceptable protocols. isFallback=")
                    .append(this.isFallback).append(", modes=").append(this.connectionSpecs).append(", supported protocols=")
                    .append(Arrays.toString(sSLSocket.getEnabledProtocols())).toString());
        }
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
        InternalAccess internalAccess = InternalAccess.INSTANCE;
        boolean z = this.isFallback;
        // A null list in the spec means no restriction, so the socket's enabled suites or
        // protocols are used as they are; otherwise only entries also in the spec are kept.
        String[] enabledCipherSuites = connectionSpec.cipherSuites != null ? TlsUtil.intersect(CipherSuite.ORDER, sSLSocket.getEnabledCipherSuites(), connectionSpec.cipherSuites) : sSLSocket.getEnabledCipherSuites();
        String[] enabledProtocols = connectionSpec.tlsVersions != null ? TlsUtil.intersect(TlsUtil.PROTOCOL_ORDER, sSLSocket.getEnabledProtocols(), connectionSpec.tlsVersions) : sSLSocket.getEnabledProtocols();
        String[] supportedCipherSuites = sSLSocket.getSupportedCipherSuites();
        Comparator<String> comparator = CipherSuite.ORDER;
        byte[] emptyBytes = TlsUtil.EMPTY_BYTE_ARRAY;
        int length = supportedCipherSuites.length;
        int findIndexOf = 0;
        // position of the fallback signalling suite, or -1 when the socket lacks it
        while (true) {
            if (findIndexOf >= length) {
                findIndexOf = -1;
                break;
            }
            if (comparator.compare(supportedCipherSuites[findIndexOf], "TLS_FALLBACK_SCSV") == 0) {
                break;
            }
            findIndexOf++;
        }
        // On a fallback attempt the signalling suite is appended last, using the socket's own
        // supported entry, and only when the socket supports it.
        if (z && findIndexOf != -1) {
            String str = supportedCipherSuites[findIndexOf];
            String[] strArr = new String[enabledCipherSuites.length + 1];
            System.arraycopy(enabledCipherSuites, 0, strArr, 0, enabledCipherSuites.length);
            strArr[strArr.length - 1] = str;
            enabledCipherSuites = strArr;
        }
        ConnectionSpec.Builder builder = new ConnectionSpec.Builder(connectionSpec);
        builder.cipherSuites(enabledCipherSuites);
        builder.tlsVersions(enabledProtocols);
        ConnectionSpec connectionSpec2 = new ConnectionSpec(builder);
        String[] strArr2 = connectionSpec2.tlsVersions;
        if (strArr2 != null) {
            sSLSocket.setEnabledProtocols(strArr2);
        }
        String[] strArr3 = connectionSpec2.cipherSuites;
        if (strArr3 != null) {
            sSLSocket.setEnabledCipherSuites(strArr3);
        }
        // The narrowed copy only configures the socket; the caller gets the spec as it was listed.
        return connectionSpec;
    }
}
