/*
 * Immutable settings built through the nested Builder: each setter returns the same Builder for
 * chaining, and build() copies its four current values into a new PageConfig, so later builder
 * changes never reach configs already built.
 */
package unnamed;

/** Settings of a page-event listener (PageTracker): whether it is on, its mode, level and key. */
public class PageConfig {
    /**
     * Package-private so PageTracker can read it directly; register keeps a listener only when
     * this is true.
     */
    final boolean enabled;
    final int mode;
    final int level;
    final String key;

    private PageConfig(Builder builder) {
        enabled = builder.enabled;
        mode = builder.mode;
        level = builder.level;
        key = builder.key;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean enabled;
        private int mode;
        private int level;
        private String key;

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public PageConfig build() {
            return new PageConfig(this);
        }
    }
}
