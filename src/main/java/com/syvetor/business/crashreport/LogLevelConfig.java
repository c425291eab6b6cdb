/*
 * Holds the minimum priority that ReportLogger lets through, read once in the constructor from a
 * decoded setting. The threshold starts at 100, above every Android log priority. Unless the
 * setting matches one of six decoded values, every level from 2 to 7 is suppressed.
 */
package com.syvetor.business.crashreport;

import com.syvetor.vipgift.StringDecoder;

class LogLevelConfig {
    private final int defaultThreshold = 100;
    private int threshold = 100;
    private final boolean disabled = false;
    private final boolean enabled = true;

    /**
     * With threshold 4, warn (5) passes and debug (3) is dropped.
     */
    final boolean isLevelEnabled(int level) {
        return level >= this.threshold;
    }

    LogLevelConfig() {
        this.readThreshold();
    }

    private synchronized void readThreshold() {
        String value = StringDecoder.decode(new byte[] {}, new byte[] {});
        // A null or unmatched value leaves the threshold at 100.
        if (value != null) {
            if (value.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                this.threshold = 7;
            } else if (value.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                this.threshold = 6;
            } else if (value.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                this.threshold = 5;
            } else if (value.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                this.threshold = 4;
            } else if (value.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                this.threshold = 3;
            } else if (value.equals(StringDecoder.decode(new byte[] {}, new byte[] {}))) {
                this.threshold = 2;
            }
        }
    }

    /**
     * Both flags are final, so this always returns false and isEnabled always returns true.
     */
    final boolean isDisabled() {
        return this.disabled;
    }

    final boolean isEnabled() {
        return this.enabled;
    }

}
