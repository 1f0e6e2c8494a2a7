/*
 * X509 trust manager that delegates client and server certificate checks to the first
 * X509TrustManager produced by the platform's default TrustManagerFactory. A new factory is
 * created and initialized for each check.
 */
package app.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class PlatformTrustManager implements X509TrustManager {
    @Override
    public void checkClientTrusted(X509Certificate[] x509Certs, String authType) throws CertificateException {
        platformTrustManager().checkClientTrusted(x509Certs, authType);
    }
    @Override
    public void checkServerTrusted(X509Certificate[] x509Certs, String authType) throws CertificateException {
        platformTrustManager().checkServerTrusted(x509Certs, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }

    // Certificate chains are validated by the platform's default trust manager
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the system's default trust anchors.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Lookup or init failures are rethrown as CertificateException, so they fit the check
            // methods' throws clause.
            throw new CertificateException(e);
        }
        // Reached only when the factory yields no X509TrustManager at all.
        throw new CertificateException("No default X509TrustManager available");
    }
}
