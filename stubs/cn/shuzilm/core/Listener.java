// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core, vendor AAR, a JNI wrapper): the query-id answer.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
