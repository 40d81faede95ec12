/*
 * Holds one parsed WWW-Authenticate challenge and builds the matching Authorization value from the
 * credentials. Basic sends base64 of user:password. Digest hashes user, realm, password, nonce,
 * method and uri with MD5 and quotes each field. Any other scheme yields null, so the caller
 * leaves the header out.
 */
package rtsp;

import auth.Credentials;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

/** A WWW-Authenticate challenge: scheme 1 is Basic, 2 Digest, 0 another. */
public final class AuthInfo {
    public final int scheme;
    final String realm;
    final String nonce;
    final String opaque;

    AuthInfo(int scheme, String realm, String nonce, String opaque) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    /** The Authorization value for method on uri, or null for another scheme. */
    public String authorization(Credentials credentials, String method, String uri) {
        String user = credentials.user;
        if (scheme == 1) {
            byte[] pair = (user + ":" + credentials.password).getBytes(StandardCharsets.UTF_8);
            return "Basic " + Base64.getEncoder().encodeToString(pair);
        }
        if (scheme != 2) {
            return null;
        }
        // Digest response without qop: MD5(HA1:nonce:HA2), where HA1 is MD5(user:realm:password)
        // and HA2 is MD5(method:uri).
        String response = md5(md5(user + ":" + realm + ":" + credentials.password) + ":" + nonce + ":"
                + md5(method + ":" + uri));
        // opaque is echoed back only when the challenge carried one.
        return "Digest username=\"" + user + "\", realm=\"" + realm + "\", nonce=\"" + nonce + "\", uri=\"" + uri
                + "\", response=\"" + response + "\"" + (opaque == null ? "" : ", opaque=\"" + opaque + "\"");
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Sign 1 keeps the BigInteger positive, and %032x pads with leading zeros, so every
            // digest is 32 hex characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
