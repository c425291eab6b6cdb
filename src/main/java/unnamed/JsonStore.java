/*
 * Loads and saves one JSONObject as its string form in a SharedPrefs file on the AdConfigManager
 * context. setJson replaces the stored text that getJson parses back.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {
    private final SharedPrefs prefs;

    public JsonStore() {
        this.prefs = new SharedPrefs(AdConfigManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject getJson() {
        JSONObject jsonObject = null;
        long startTime = System.currentTimeMillis();
        String jsonStr = this.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A missing or empty string yields a fresh empty JSONObject, so callers get a usable
        // object before anything is saved.
        if (TextUtils.isEmpty(jsonStr)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(jsonStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if(System.currentTimeMillis() - startTime >1686621665162L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public void setJson(final JSONObject json) {
        long startTime = System.currentTimeMillis();
        // json must be non-null; its full serialised text overwrites the previous stored value.
        this.prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());
        if(System.currentTimeMillis() - startTime >1686621665162L){
            System.out.println(System.currentTimeMillis() - startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
