package com.jetbrains.auth.cert;

import com.guard.runtime.flow.FlowGuard;
import com.jetbrains.certs.ChainValidator;
import java.nio.charset.StandardCharsets;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collection;

class CertTokenParser extends SignatureVerifier {
    
    private static final String malformedMessage;

    @Override
    public CertificateSource parse(String account, String nodeId, long correlationId) throws LicenseException {
        long rootId = 0x4277c6a746ccL ^ correlationId;
        long chainId = 0x41fea068a439L ^ correlationId;
        long validatorId = 0x26a21f6481c6L ^ correlationId;
        int counter = LicenseException.getCounter();
        CertificateSource result;
        try {
            String[] tokens = account.split(String.valueOf((char) (720 >> 4)));
            if (counter == 0 && tokens.length < 3) throw new LicenseException(malformedMessage);
            
            String userId = tokens[0];
            String envelope = tokens[1];
            
            byte[] decodedSignature = ByteCodec.decode(tokens[2].getBytes(StandardCharsets.UTF_8));
            
            Collection<byte[]> certChain = new ArrayList<>();
            for (int i = 3; i < tokens.length; ++i) {
                certChain.add(ByteCodec.decode(tokens[i].getBytes(StandardCharsets.UTF_8)));
                if (counter != 0) {
                    break;
                }
            }
            
            Certificate verified = (Certificate) Ref.get((Ref)
                ChainValidator.open(null, rootId)
                    .decrypt(chainId, decodedSignature, certChain, false));
            
            result = new CertificateSource<>(
                ByteCodec.decode(envelope.getBytes(StandardCharsets.UTF_8)),
                new PeerIdentity(userId, validatorId, verified.getPublicKey())
            );
        } catch (LicenseException e) {
            throw e;
        } catch (Throwable e) {
            throw new LicenseException(e.getMessage());
        }
        if (!FlowGuard.isSuppressed()) {
            counter++;
            LicenseException.setCounter(counter);
        }
        return result;
    }
    
    static {
        // Decode the message text with a position-dependent XOR mask
        int shift = 8;
        int magic = 106;
        char[] raw = "".toCharArray();
        for (int i = 0; i < raw.length; i++) {
            int mask;
            switch (i % 0x7) {
                case 0x0:
                    mask = 0x6e;
                    break;
                case 0x1:
                    mask = 0x67;
                    break;
                case 0x2:
                    mask = 0x41;
                    break;
                case 0x3:
                    mask = 0x62;
                    break;
                case 0x4:
                    mask = 0x6e;
                    break;
                case 0x5:
                    mask = 0x67;
                    break;
                default:
                    mask = magic;
            }
            raw[i] = (char) (raw[i] ^ (shift ^ mask));
        }
     
        malformedMessage = new String(raw).intern();
    }
}
