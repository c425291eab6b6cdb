// Stand-in for the maker's ad SDK (com.polestar.core, not served): ids for statistics sessions.
package com.polestar.core.base.utils;

import java.util.UUID;

public class SessionIdGenerator {

    public static String generate() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
