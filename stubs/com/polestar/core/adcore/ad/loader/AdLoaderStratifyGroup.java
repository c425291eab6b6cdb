// Stand-in for the maker's ad SDK (com.polestar.core, not served): a group of loaders loaded together; finished
// once one of them loaded or all gave up.
package com.polestar.core.adcore.ad.loader;

public class AdLoaderStratifyGroup {
    private boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
