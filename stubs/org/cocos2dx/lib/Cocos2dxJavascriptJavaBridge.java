// Stand-in for the Cocos2d-x engine's script bridge (org.cocos2dx.lib; the engine is a host program, not rebuilt): evaluating a script records it, in order.
package org.cocos2dx.lib;

import java.util.ArrayList;
import java.util.List;

public class Cocos2dxJavascriptJavaBridge {

    private static final List<String> sEvaluated = new ArrayList<>();

    public static void evalString(String script) {
        sEvaluated.add(script);
    }

    /** The scripts evaluated so far. */
    public static List<String> getEvaluated() {
        return sEvaluated;
    }
}
