/*
 * Adapts one fixed DownloadListener to the DownloadListenerFactory contract. Every call to
 * createListener returns a fresh wrapper that forwards all four callbacks to that same instance
 * and ignores the request and activity, so all downloads started through one factory report to one
 * shared listener.
 */
package com.syvetor.business.download.update;

import android.app.Activity;

import java.io.File;

import unnamed.DownloadListener;
import unnamed.DownloadListenerFactory;
import unnamed.DownloadRequest;

public class DelegatingDownloadFactory extends DownloadListenerFactory {

    private DownloadListener listener;

    public DelegatingDownloadFactory(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public DownloadListener createListener(DownloadRequest request, Activity activity) {
        // Forwarding happens only when a callback fires, so a null listener fails at the first
        // download event rather than in the constructor.
        return new DownloadListener() {
            @Override
            public void onStart() {
                listener.onStart();
            }

            @Override
            public void onSuccess(File file) {
                listener.onSuccess(file);
            }

            @Override
            public void onProgress(long loaded, long total) {
                listener.onProgress(loaded, total);
            }

            @Override
            public void onError(Throwable e) {
                listener.onError(e);
            }
        };
    }
}
