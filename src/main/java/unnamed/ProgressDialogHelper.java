/*
 * Builds a ProgressDialog for the given context and returns it, typed as an AlertDialog and not
 * yet shown, so the caller must show and dismiss it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.widget.ProgressDialog;

public class ProgressDialogHelper {

    public static AlertDialog createProgressDialog(Context context) {
        long startTime = System.currentTimeMillis();
        AlertDialog result = new ProgressDialog(context);
        // With cancelable off, the back key cannot dismiss the dialog, so only code can close it.
        result.setCancelable(false);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665327l) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
