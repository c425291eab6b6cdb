// Stand-in for the maker's ad SDK (com.polestar.core, not served): a Volley error carrying the server's code and message.
package com.polestar.core.base.net;

import com.android.volley.VolleyError;

public class StarbabaServerError extends VolleyError {

    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
