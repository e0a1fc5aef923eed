package api;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Sets the default TLS socket factory for HttpsURLConnection once, before HttpsStack opens its
 * first https connection. Certificates are checked by the platform's default trust managers.
 */
public class SslInitializer {

	private static boolean initialized;

	public static synchronized void init() {
		if (initialized) {
			return;
		}
		try {
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, null, null);
			HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
			initialized = true;
		} catch (Exception e) {
			// the platform default stays in place
		}
	}
}
