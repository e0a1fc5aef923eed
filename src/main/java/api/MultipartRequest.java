/*
 * Builds the whole multipart body in memory when Volley asks for it: one text part per params
 * entry, then one part per file with its raw bytes, then the closing delimiter. Headers and text
 * are encoded with getParamsEncoding, and the same boundary string appears in the content type and
 * in every delimiter. The response bytes are decoded to a String using the charset from the
 * response headers and handed to the listener.
 */
package api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

/**
 * 文件上传请求
 * <p>
 * A POST whose body is multipart/form-data: each entry of params as a text part, then each file
 * as a part named fileParamName. The answer is handed on as text, like StringRequest does.
 */
public class MultipartRequest extends Request<String> {

	/**
	 * Fixed once when the class loads, so every request in the process shares the same boundary.
	 */
	private static final String BOUNDARY = "----TankeMultipartBoundary" + System.currentTimeMillis();
	private static final String LINE_END = "\r\n";

	private final Response.Listener<String> listener;
	private final String fileParamName;
	private final List<File> files;
	private final Map<String, String> params;

	public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<String> listener,
			String fileParamName, List<File> files, Map<String, String> params) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
		this.fileParamName = fileParamName;
		this.files = files;
		this.params = params;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() throws AuthFailureError {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			if (params != null) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					write(out, "--" + BOUNDARY + LINE_END);
					write(out, "Content-Disposition: form-data; name=\"" + param.getKey() + "\"" + LINE_END);
					// The double LINE_END leaves a blank line that separates a part's headers from
					// its content; a null value is sent as the text "null".
					write(out, "Content-Type: text/plain; charset=" + getParamsEncoding() + LINE_END + LINE_END);
					write(out, String.valueOf(param.getValue()) + LINE_END);
				}
			}
			if (files != null) {
				for (File file : files) {
					write(out, "--" + BOUNDARY + LINE_END);
					write(out, "Content-Disposition: form-data; name=\"" + fileParamName + "\"; filename=\""
							+ file.getName() + "\"" + LINE_END);
					write(out, "Content-Type: application/octet-stream" + LINE_END + LINE_END);
					// Copies the file in 8 KB chunks, and the finally closes the stream even if a
					// read fails.
					InputStream in = new FileInputStream(file);
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
						}
					} finally {
						in.close();
					}
					write(out, LINE_END);
				}
			}
			// The closing delimiter ends with two dashes after the boundary.
			write(out, "--" + BOUNDARY + "--" + LINE_END);
		} catch (IOException e) {
			// getBody may only throw AuthFailureError, so a read failure such as a missing file is
			// wrapped in it.
			throw new AuthFailureError("multipart body: " + e.getMessage(), e);
		}
		return out.toByteArray();
	}

	private void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(getParamsEncoding()));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			// Falls back to the platform default charset when the named one is not supported.
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		// With a null listener the response is dropped without notice.
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
