/*
 * A Volley HurlStack that runs SslInitializer.init() before each connection whose URL text
 * contains "https" anywhere, then opens the connection through the normal HurlStack path.
 */
package api;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import com.android.volley.toolbox.HurlStack;

public class HttpsStack extends HurlStack {

	@Override
	public HttpURLConnection createConnection(URL url) throws IOException {
		if (url.toString().contains("https")) {
			SslInitializer.init();
		}
		return super.createConnection(url);
	}
}
