package unnamed;

import com.syvetor.business.router.account.AccountEvent;

import org.greenrobot.eventbus.EventBus;

/** Tells the screens that the signed-in user changed: the main page and the web pages that asked reload. */
public class UserStateManager {
    private static final UserStateManager instance = new UserStateManager();

    public static UserStateManager getInstance() {
        return instance;
    }

    public void refresh() {
        EventBus.getDefault().post(new LoginEvent());
        EventBus.getDefault().post(new AccountEvent());
    }
}
