package unnamed;

/** Posted when the connection changes: 0 connected, 1 not (NetWorkChangeBroadcastReceiver). */
public class NetworkStateEvent {
    public final int state;

    public NetworkStateEvent(int state) {
        this.state = state;
    }
}
