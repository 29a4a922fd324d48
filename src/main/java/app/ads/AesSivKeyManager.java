/*
 * Key manager for AES-SIV keys in the Tink key format. It parses serialized key protos and
 * validates their version and key length. It reports manager version 2 and the AES-SIV type URL,
 * and supplies a factory for new keys.
 */
package app.ads;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public final class AesSivKeyManager extends KeyManagerBase {
    public AesSivKeyManager() {
        super(AesSivKeyProto.class, new PrimitiveBinding(0, AesSivPrimitive.class));
    }

    @Override
    public final KeyProto parseKey(KeyBytes bytes) {
        return AesSivKeyProto.parse(bytes, ProtoRegistry.EMPTY);
    }

    @Override
    public final void validateKey(KeyProto key) throws GeneralSecurityException {
        AesSivKeyProto sivKey = (AesSivKeyProto) key;
        KeyValidation.checkVersion(sivKey.getVersion());
        // AES-SIV splits its key into two halves, so 64 bytes means two 256-bit AES keys; any
        // other length is rejected.
        if (sivKey.getKeyValue().size() != 64) {
            int size = sivKey.getKeyValue().size();
            StringBuilder sb = new StringBuilder(66);
            sb.append("invalid key size: ");
            sb.append(size);
            sb.append(". Valid keys must have 64 bytes.");
            throw new InvalidKeyException(sb.toString());
        }
    }

    @Override
    public final int getVersion() {
        return 2;
    }

    @Override
    public final String getTypeUrl() {
        return "type.googleapis.com/google.crypto.tink.AesSivKey";
    }

    @Override
    public final KeyFactoryBase getKeyFactory() {
        return new AesSivKeyFactory();
    }
}
