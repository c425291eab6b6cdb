package com.syvetor.business.statistics;

import static org.junit.Assert.assertEquals;

import com.syvetor.business.router.app.AppDelegate;
import com.syvetor.business.utils.SpUtils;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import unnamed.ServiceRouter;

/** The launch funnel: stages 4 and 5 count once, and the exit stage 7 is dropped once stage 6 was reached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatisticsReporterTest {

    @Test
    public void stagesCountOnceAndStageSevenFollowsOnlyAnUnfinishedLaunch() throws Exception {
        ServiceRouter.getInstance().setAppDelegate((AppDelegate) RuntimeEnvironment::getApplication);
        SpUtils.clear(RuntimeEnvironment.getApplication()); // stores cached by other tests (every key is the same hidden one)
        StatisticsReporter.reportStageOne();
        assertEquals(1f, stage(), 0);
        StatisticsReporter.reportStage4Point2();
        StatisticsReporter.reportStage4Point3();
        assertEquals(4.2f, stage(), 0.001);

        StatisticsReporter.reportStageSix();
        StatisticsReporter.reportStageSeven("exit");
        assertEquals(6f, stage(), 0);
    }

    private static float stage() throws Exception {
        Field field = StatisticsReporter.class.getDeclaredField("stage");
        field.setAccessible(true);
        return field.getFloat(null);
    }
}
