// Stand-in for PermissionsDispatcher (permissions.dispatcher, not served): a pending request shown with a rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
