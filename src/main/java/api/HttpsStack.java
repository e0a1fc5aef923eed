package api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import n4.j;

public class HttpsStack extends j {

	@Override
	public HttpURLConnection c(URL url) throws IOException {
		// Runs SslInitializer.init before any connection whose URL text contains "https" anywhere,
		// not only in the scheme.
		if (url.toString().contains("https")) {
			SslInitializer.init();
		}
		return super.c(url);
	}
}
