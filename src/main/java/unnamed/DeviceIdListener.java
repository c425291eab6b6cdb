package unnamed;

/** Told whether a valid device id (the ad SDK's cdid) was obtained, and which. */
public interface DeviceIdListener {
    void onResult(boolean isValidId, String deviceId);
}
