package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/** The page a Cocos game runs in, as the game's bridge sees it. */
public interface GamePageHost {

    Activity getActivity();

    /** The feed-ad layer over the game. */
    FeedAdContainerView getFeedAdContainer();

    /** Runs the task on the game's GL thread. */
    void runOnGameThread(Runnable runnable);

    void enableOnBackPressed(boolean flag);

    void callbackWhenResumAndPause(boolean callback);
}
