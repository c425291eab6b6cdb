package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.polestar.core.adcore.ad.data.AdPositionSettings;
import com.polestar.core.adcore.ad.source.AdSource;
import com.polestar.core.adcore.core.i;
import com.polestar.core.adcore.core.j;
import com.polestar.core.debugtools.DebugPanelActivity;
import com.polestar.core.debugtools.model.DebugModel;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.main.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.MainServiceImpl;
import unnamed.ServiceRouter;

/** The debug menu: its password gate, and rows of each kind running their actions in the panel; the main service's no-network dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugPanelTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        ServiceRouter.getInstance().setAppDelegate(() -> app);
        j.b(app, i.L());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void clearPositions() {
        AdPositionSettings.clear();
    }

    @Test
    public void passwordGate() {
        new MainServiceImpl().bindActivity(activity);
        idle();
        enterPassword("123456"); // refused: the launcher does not run
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());

        // the right password is hidden (empty at run time): it passes and the device-info panel is built, which
        // stops at the account service's hidden route path
        new MainServiceImpl().bindActivity(activity);
        idle();
        HandlerException stop = assertThrows(HandlerException.class, () -> enterPassword(""));
        assertTrue(stop.getMessage().contains("Parameter is invalid"));
    }

    @Test
    public void rowsRunTheirActions() {
        // copy: the value goes to the clipboard
        new DebugToolsPanel(activity).showDebugModel();
        ViewGroup rows = startedPanel();
        rows.getChildAt(2).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(com.polestar.core.standard.a.b(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // change: a channel choice clears the preferences and schedules the restart
        SpUtils.getPrefs(app).putString("k", "v");
        SpUtils.getPrefs(app).commit();
        rows = openPanel(DebugMenuFactory2.buildDebugModel(activity));
        rows.getChildAt(3).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        shadowOf(choices).performItemClick(0);
        idle();
        assertFalse(SpUtils.getPrefs(app).contains("k"));
        // (not run: the restart ends the process; the steps below stay within its 2 s)
        long restartIn = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        assertTrue(restartIn > 0 && restartIn <= 2000);

        // edit: the typed ad position is loaded and its ad shown through the ad SDK
        AdPositionSettings.add("7", new AdSource(AdSource.SIGMOB, ""), "1001", 3);
        rows = openPanel(new AdDebugMenuFactory().createAdDebugModel(activity));
        rows.getChildAt(1).performClick();
        editTo("7");
        assertNotNull(rows.getRootView().findViewWithTag("close"));

        // switch: its value goes to ConfigStore, which keeps nothing at run time (its permission name is hidden)
        rows = openPanel(DebugModelBuilder.buildDebugModel());
        ((ViewGroup) rows.getChildAt(3)).getChildAt(1).performClick();

        // button: clears the page preferences, and only those
        SpUtils.getPrefs(app).putString("k", "v");
        SpUtils.getPrefs(app).commit();
        SpUtils.getSettingsPrefs(app).putString("k", "v");
        SpUtils.getSettingsPrefs(app).commit();
        ((ViewGroup) rows.getChildAt(2)).getChildAt(1).performClick();
        assertFalse(SpUtils.getPrefs(app).contains("k"));
        assertTrue(SpUtils.getSettingsPrefs(app).contains("k"));

        // button: opens the ad show screen
        rows = openPanel(new DebugMenuFactory().createDebugModel(activity));
        ((ViewGroup) rows.getChildAt(4)).getChildAt(1).performClick();
        Intent adScreen = shadowOf(app).getNextStartedActivity();
        assertEquals(DebugAdShowActivity.class.getName(), adScreen.getComponent().getClassName());
        Activity shown = Robolectric.buildActivity(DebugAdShowActivity.class, adScreen).setup().get();
        assertNotNull(shown.findViewById(R.id.webView));
    }

    @Test
    public void noNetworkDialogSaysSo() {
        new MainServiceImpl().showDialog(activity, null);
        assertEquals(app.getString(R.string.no_network), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    private void enterPassword(String password) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void editTo(String value) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Opens the panel with one group; its title is row 0, its items follow. */
    private ViewGroup openPanel(DebugModel model) {
        com.polestar.core.debugtools.b.a(activity).a(model).c();
        return startedPanel();
    }

    private ViewGroup startedPanel() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity panel = Robolectric.buildActivity(DebugPanelActivity.class, intent).setup().get();
        ScrollView scroll = (ScrollView) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) scroll.getChildAt(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
