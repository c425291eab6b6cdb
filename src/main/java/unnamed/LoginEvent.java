package unnamed;

/** Posted when the sign-in state changes. */
public class LoginEvent {
}
