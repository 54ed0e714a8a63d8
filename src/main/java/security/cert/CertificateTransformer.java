package security.cert;

import java.security.cert.X509Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Maps one certificate to a related one. Callers must handle a null result, which means no mapping
 * exists.
 */
public interface CertificateTransformer {

    /**
     * Maps the given certificate to another one.
     *
     * @param targetCert The certificate to look up from.
     * @return The resulting certificate, or null if there is none.
     */
    @Nullable
    X509Certificate transform(@NotNull X509Certificate targetCert);
}
