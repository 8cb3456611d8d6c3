package com.ch999.statistics;

import android.os.Build;
import android.util.Log;

import com.gardevex.baselib.http.interceptor.ApiServerInterceptor;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.Request;

/**
 * All the work of sending HTTP requests to the Statistics servers is done
 * by a background thread running this Runnable.
 * Reads pending connection data from the given StatisticsStore and submits
 * it to the server via HTTP, one entry at a time.
 */
public class ConnectionProcessor implements Runnable {

    private final String serverURL_;
    private final StatisticsStore store_;

    ConnectionProcessor(String serverURL, StatisticsStore store) {
        serverURL_ = serverURL;
        store_ = store;

        // Below SDK 8, keep-alive is switched off through a system property, which applies to
        // every HTTP connection in the process and not just to this processor.
        if(Build.VERSION.SDK_INT < 8) {
            //For HTTP Connections
            System.setProperty("http.keepAlive", "false");
        }
    }



    /**
     * Opens a POST to serverURL_ and writes eventData as the UTF-8 body, then closes the body
     * streams. The caller only reads the response. A malformed URL or a failed write throws
     * IOException.
     */
    URLConnection urlConnectionForEventData(String eventData) throws  IOException {
        // repeat the bare minimum necessary to issue a request to the server to record
        // this data point
        String queryString = serverURL_;
        Request request = ApiServerInterceptor.redirect(new Request.Builder().url(queryString).build());
        URL url = request.url().url();
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        if (request.header(ApiServerInterceptor.ORIGINAL_HOST) != null) {
            urlConnection.setRequestProperty(ApiServerInterceptor.ORIGINAL_HOST, request.header(ApiServerInterceptor.ORIGINAL_HOST));
        }
        urlConnection.setConnectTimeout(CONNECT_TIMEOUT_IN_MILLISECONDS);
        urlConnection.setReadTimeout(READ_TIMEOUT_IN_MILLISECONDS);
        urlConnection.setUseCaches(false);
        urlConnection.setDoInput(true);
        urlConnection.setDoOutput(true);
        urlConnection.setRequestMethod("POST");

        OutputStream os = urlConnection.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os,"UTF-8"));

        writer.write(eventData);
        writer.flush();
        writer.close();

        os.close();

        return urlConnection;
    }

    @Override
    public void run() {
        // As long as there are still messages to send, loop
        while (true) {
            // Get the pending connection data to be sent to Statistics servers
            String[] connections = store_.connections();

            // A null or empty store ends this thread. ConnectionQueue.tick() submits a new
            // processor once data is pending again.
            if (connections == null || connections.length == 0) { // nothing to send, we're done
                return;
            }

            // we'll assume failure (safer)
            boolean success = false;
            // Only the oldest entry is sent on each pass. It is removed only after a 2xx or a 4xx,
            // so entries go out in order and a failing head entry holds back the rest.
            String eventData = connections[0];

            int responseCode = 0;
            String response = null;
            // Events are represented as JSON strings
            URLConnection urlConnection = null;
            try {
                urlConnection = urlConnectionForEventData(eventData);

                urlConnection.connect();
                if (urlConnection instanceof HttpURLConnection) {
                    responseCode = ((HttpURLConnection)urlConnection).getResponseCode();
                    String line;
                    response="";
                    try{
                        // A failure reading the body is swallowed here, so responseCode alone
                        // decides the outcome.
                        BufferedReader reader=new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
                        while ((line=reader.readLine())!=null) {
                            response+="/n"+line;
                        }
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    Log.w("response", "response:" + response);
                    // Only 2xx counts as success. For example, 204 succeeds and 304 does not.
                    success = responseCode >= 200 && responseCode < 300;
                    if (!success && Statistics.getInstance().isLoggingEnabled()) {
                        Log.w("Statistics", "HTTP error response code was " + responseCode + " from submitting event data: " + eventData);
                    }
                } else {
                    success = true; // If we're not using HTTP and haven't gotten an exception, assume success
                }
            } catch (Exception e) {
                if (Statistics.getInstance().isLoggingEnabled()) {
                    Log.w("Statistics", "Got exception while trying to submit event data: " + eventData, e);
                }
                // The entry stays in the store and is retried on the next tick().
                return;
            } finally {

                // This runs on every path, including the early returns above.
                if (urlConnection != null && urlConnection instanceof HttpURLConnection) {
                    ((HttpURLConnection)urlConnection).disconnect();
                }
            }

            if (success) {
                // remove the successfully sent events from local storage
                if (Statistics.getInstance().isLoggingEnabled()) {
                    Log.d("Statistics", "ok ->" + eventData);
                }
                store_.removeConnection(connections[0]);
            } else if (responseCode >= 400 && responseCode < 500) {  // if the result is a 40x probably it will never get fixed, remove them
                if (Statistics.getInstance().isLoggingEnabled()) {    // they've been malformed
                    Log.d("Statistics", "fail " + responseCode + " ->" + eventData);
                }
                // A 4xx is dropped for good. Keeping it would block every later entry behind it.
                store_.removeConnection(connections[0]);
            } else {
                // Other issue, probably network related, so return from here and try again on a later tick()
                return;
            }
        }
    }

    /**
     * Connect and read are each limited to 30 s, so one stalled request can hold the single worker
     * for about 60 s.
     */
    private static final int CONNECT_TIMEOUT_IN_MILLISECONDS = 30000;
    private static final int READ_TIMEOUT_IN_MILLISECONDS = 30000;
}
