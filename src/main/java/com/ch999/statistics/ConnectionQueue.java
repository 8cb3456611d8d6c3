/*
 * Packs a batch of events into one JSON envelope and hands it to a background thread for sending.
 * Each envelope carries the events under AccessLog along with app, device, user and network fields
 * read from Statistics. The envelope is stored in the StatisticsStore as a pending connection
 * string, and a ConnectionProcessor is then started on a single-thread executor to submit it. The
 * setters for the server URL and the store must run before recordEvents or tick, because both read
 * store_ and serverURL_.
 */
package com.ch999.statistics;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConnectionQueue allows us to add events to be submitted to the Statistics servers.
 * It keeps them in the StatisticsStore and submits them on a background executor.
 */

public class ConnectionQueue {
    void setContext(Context context) {
        context_ = context;
    }

    String getServerURL() {
        return serverURL_;
    }


    void setServerURL(String aServerURL) {
        serverURL_ = aServerURL;
    }

    StatisticsStore getStatisticsStore() {
        return store_;
    }

    void setStatisticsStore(StatisticsStore store) {
        store_ = store;
    }


    /**
     * Each call stores exactly one connection, however many events the array holds. If a put
     * throws a JSONException, the remaining fields are skipped, but the partial object is still
     * stored and tick still runs.
     */
    void recordEvents(final JSONArray events) {
        JSONObject eventObj = new JSONObject();
        try {
            eventObj.put("sendDate", Statistics.formatTime(Statistics.currentTimestampMs()));
            eventObj.put("AccessLog", events);

            eventObj.put("APPVersion", Statistics.APP_VERSION);
            eventObj.put("OSVersion", Statistics.OSVersion);
            // JSONObject.put with a null value drops the key, so DeviceId is replaced by an empty
            // string to keep it in the payload. The other fields here are simply left out when
            // they are null.
            eventObj.put("DeviceId", null == Statistics.DeviceId ? "" : Statistics.DeviceId);
            eventObj.put("DeviceName", Statistics.DeviceName);
            eventObj.put("UserID", Statistics.UserId);

            eventObj.put("GPS", Statistics.GPS);
            eventObj.put("ukey", Statistics.Ukey);
            eventObj.put("CityId", Statistics.CityId);
            eventObj.put("NetWorkType", Statistics.NetWorkType);
            eventObj.put("FromOSCategory", 2);
            eventObj.put("RunOSCategory", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        store_.addConnection(eventObj.toString());
        tick();
    }

    /**
     * Submits a new processor only when connections are pending and no earlier one is queued or
     * running. The running processor re-reads the store on each pass, so it also picks up data
     * added while it runs. A send that fails leaves the data in the store until a later tick.
     */
    void tick() {
        if (!store_.isEmptyConnections() && (connectionProcessorFuture_ == null || connectionProcessorFuture_.isDone() ) ) {
            ensureExecutor();
            connectionProcessorFuture_ = executor_.submit(new ConnectionProcessor(serverURL_, store_));
        }
    }

    /**
     * Creates the executor lazily, with a single thread, so submitted processors run one at a
     * time. Nothing shown here ever shuts it down.
     */
    void ensureExecutor() {
        if ( executor_ == null ) {
            executor_ = Executors.newSingleThreadExecutor();
        }
    }


    private Context context_;
    private String serverURL_;
    private StatisticsStore store_;
    private ExecutorService executor_;
    /**
     * Future of the last submitted processor. It stays null until the first submit, which is why
     * tick checks it for null.
     */
    private Future<?> connectionProcessorFuture_;
}
