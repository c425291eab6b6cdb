/*
 * Creates one game page per activity, sets the view that page builds as content, and passes on
 * resume, pause, back and destroy.
 */
package com.syvetor.business.activity;

import android.app.Activity;
import android.os.Bundle;

import com.syvetor.business.fragment.CocosGameFragment;

/** Hosts the game screen and forwards its lifecycle and back key to it. */
public class CocosGameActivity extends Activity {

    private final CocosGameFragment gamePage = new CocosGameFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(gamePage.create(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        gamePage.onResume();
    }

    @Override
    protected void onPause() {
        // Pause and destroy reach the page before the activity's own handling, the mirror of
        // resume, where the activity goes first.
        gamePage.onPause();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // The page returns true when it handled the back key itself; only otherwise does the
        // default back action run.
        if (!gamePage.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        gamePage.onDestroy();
        super.onDestroy();
    }
}
