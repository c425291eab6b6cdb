/*
 * Sends a map of string pairs to a URL as a URL-encoded form body and writes the response body,
 * line by line, to ReportLogger at debug level. post first gets a connection from openConnection.
 * That method adds TLS settings only for HTTPS and sets both timeouts. post then writes and closes
 * the body, and only after that reads the reply. Any encoding, network or TLS setup failure is
 * thrown to the caller.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.syvetor.vipgift.StringDecoder;

class HttpPoster {
    private static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});
    /**
     * Used for both the connect timeout and the read timeout, so a server that stalls fails the
     * call after about 3 seconds in either phase.
     */
    private static final int TIMEOUT_MS = 3000;
    /**
     * Passing null to SSLContext.init makes the context use the platform's default trust managers.
     */
    private static final TrustManager[] TRUST_MANAGERS = null;
    private static final HostnameVerifier HOSTNAME_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    static void post(Map<?, ?> params, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection connection = openConnection(url);

        StringBuilder query = new StringBuilder();
        // Keys and values are cast to String, so any other type throws ClassCastException. Pairs
        // join as k1=v1&k2=v2, and '&' is added only once the builder is non-empty, so no leading
        // separator appears.
        Iterator<?> iter = params.keySet().iterator();
        while (iter.hasNext()) {
            if (query.length() != 0) {
                query.append('&');
            }
            String key = (String) iter.next();
            query.append(URLEncoder.encode(key, StringDecoder.decode(new byte[] {}, new byte[] {})));
            query.append('=');
            query.append(URLEncoder.encode((String) params.get(key), StringDecoder.decode(new byte[] {}, new byte[] {})));
        }

        // Must come before getOutputStream. For an HTTP connection, enabling output makes the
        // request a POST.
        connection.setDoOutput(true);
        OutputStreamWriter osw = new OutputStreamWriter(connection.getOutputStream());

        String reportText = query.toString();
        String tag = TAG;
        ReportLogger.debug(tag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        osw.write(reportText);
        osw.flush();
        osw.close();

        ReportLogger.debug(tag, StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Opening the input stream waits for the server's reply to the body written above. For an
        // HTTP error status this call throws IOException, so no lines are logged.
        BufferedReader is = new BufferedReader(new InputStreamReader(connection.getInputStream()));
        String line;
        while ((line = is.readLine()) != null) {
            ReportLogger.debug(TAG, line);
        }
        is.close();
    }

    /**
     * 根据URL连接类型返回相应的连接
     * @param url URL
     * @return URLConnection
     * @throws IOException IOException
     * @throws NoSuchAlgorithmException NoSuchAlgorithmException
     * @throws KeyManagementException KeyManagementException
     */
    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection connection = url.openConnection();
        if (connection instanceof HttpsURLConnection) {
            // Each HTTPS connection gets a fresh SSLContext with no client key managers and a new
            // SecureRandom.
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[] {}, new byte[] {}));
            sslContext.init(new KeyManager[0], TRUST_MANAGERS, new SecureRandom());
            SSLSocketFactory socketFactory = sslContext.getSocketFactory();

            HttpsURLConnection httpsURLConnection = (HttpsURLConnection) connection;
            httpsURLConnection.setSSLSocketFactory(socketFactory);

            httpsURLConnection.setHostnameVerifier(HOSTNAME_VERIFIER);
        }

        // Applied to every connection, whether HTTP or HTTPS.
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        return connection;
    }

}
