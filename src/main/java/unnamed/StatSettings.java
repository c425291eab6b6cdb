package unnamed;

import org.json.JSONObject;

/** Where BatchUploader hands a batch of statistics for upload. */
public interface StatSettings {
    void submit(JSONObject batch);
}
