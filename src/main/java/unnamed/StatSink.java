package unnamed;

import org.json.JSONObject;

/** Takes statistics events and sends what it holds on flush(). */
public interface StatSink {
    void enqueueStat(String eventName, JSONObject properties);

    void flush();
}
