/*
 * Bundles the key and certificate streams, host and key alias for a TLS client, and turns the
 * certificate stream into an X.509 certificate on demand.
 */
package bin.socket;

import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class CertificateSource {

	private X509Certificate certificate;
	private String keyAlias;
	private InputStream primaryStream, certStream;
	private String host;

	public CertificateSource(InputStream primary, InputStream cert,
			String host, String alias) {
		this.primaryStream = primary;
		this.certStream = cert;
		this.host = host;
		this.keyAlias = alias;
	}

	public InputStream getPrimaryStream() {
		return this.primaryStream;
	}

	public InputStream getCertStream() {
		return this.certStream;
	}

	/**
	 * Parses certStream until one parse succeeds, then returns the cached certificate. A parse
	 * error returns null without caching, so a later call tries again.
	 */
	public X509Certificate getCertificate() {
		X509Certificate cert = null;
		try {
			if (certificate == null) {
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				certificate = ((X509Certificate) cf.generateCertificate(certStream));
			}
			cert = certificate;
		} catch (Exception e) {
			return cert;
		}
		return cert;
	}

	public String getHost() {
		return this.host;
	}

	public String getKeyAlias() {
		return this.keyAlias;
	}
}
