/*
 * A NetTask whose private constructor leaves create as the only way to build one; cancel it
 * through NetTask.cancel.
 */
package com.syvetor.business.net;

import com.android.volley.Request;

/** NetTask under the name NetRequests returns. */
public class RequestHandle extends NetTask {

    private RequestHandle(Request<?> request) {
        super(request);
    }

    public static RequestHandle create(Request<?> request) {
        return new RequestHandle(request);
    }
}
