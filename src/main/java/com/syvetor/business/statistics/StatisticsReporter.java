/*
 * Sends one analytics event per step of the app's start-up flow and keeps the last step sent in a
 * shared static field. Each public report method builds a JSON event through buildEvent, may add
 * text, timing or result fields, and passes it to AnalyticsHelper.trackEvent under one fixed tag
 * before recording its stage. Stage one stores a start stamp and stage three a stop stamp, and the
 * elapsed-time fields of later events are computed from those two stamps. Stages four to seven
 * each send at most once per process, each guarded by its own atomic flag, and stage seven is
 * skipped once stage six or later has been recorded.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AnalyticsHelper;
import com.syvetor.business.utils.AppSettings;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用统计打点上报
 */
public class StatisticsReporter {

	/**
	 * Last stage recorded by any report method. It is a float so that sub-steps sort between whole
	 * stages, for example 2.11 falls between 2.1 and 2.2, and reportStageSeven compares it against
	 * STAGE_6_0.
	 */
	private static float stage = 0f;
	private static final float STAGE_1_0 = 1;
	private static final float STAGE_2_0 = 2;
	private static final float STAGE_2_1 = 2.1f;
	private static final float STAGE_2_11 = 2.11f;
	private static final float STAGE_2_12 = 2.12f;
	private static final float STAGE_2_2 = 2.2f;
	private static final float STAGE_2_21 = 2.21f;
	private static final float STAGE_2_22 = 2.22f;
	private static final float STAGE_2_3 = 2.3f;
	private static final float STAGE_2_31 = 2.31f;
	private static final float STAGE_2_32 = 2.32f;
	private static final float STAGE_3_0 = 3;
	private static final float STAGE_4_1 = 4.1f;
	private static final float STAGE_4_2 = 4.2f;
	private static final float STAGE_4_3 = 4.3f;
	private static final float STAGE_5_1 = 5.1f;
	private static final float STAGE_5_2 = 5.2f;
	private static final float STAGE_6_0 = 6;
	private static final float STAGE_7_0 = 7;

	/**
	 * The single tag every event is sent under, decoded once when the class loads.
	 */
	private static final String eventTag = StringDecoder.decode(new byte[]{}, new byte[]{});

	/**
	 * One-shot guards. reported6 is shared by reportStageSix and its fallback, so whichever runs
	 * first sends the event; reported7 guards reportStageSeven alone.
	 */
	private static final AtomicBoolean reported6 = new AtomicBoolean(false);
	private static final AtomicBoolean reported7 = new AtomicBoolean(false);
	/**
	 * Null until getCachedFlag first reads it, then fixed for the rest of the process.
	 */
	private static Boolean cachedFlag;

	/**
	 * Epoch millisecond stamps set by markStartTime and markStopTime. Both are zero until set, and
	 * putTimings treats a zero stop stamp as not yet stopped.
	 */
	private static long startTimeMillis;
	private static long stopTimeMillis;


	public static void reportStageOne() {
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
		AnalyticsHelper.trackEvent(eventTag, event);
		// The start stamp is taken only after this event is sent, so the timings of later events
		// measure from this point.
		stage = STAGE_1_0;
		// 标记启动时间
		markStartTime();
	}

	public static void reportStageTwo() {
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
		AnalyticsHelper.trackEvent(eventTag, event);
		stage = STAGE_2_0;
	}

	public static void reportStage2Point1() {
		// Steps 2.1, 2.2 and 2.3 all send numeric code 50. The value passed is the empty literal,
		// so putTextFields adds only the key field.
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
		putTextFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
		AnalyticsHelper.trackEvent(eventTag, event);
		stage = STAGE_2_1;
	}

	public static void reportStage2Point11Or12(boolean hasMask) {
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
		// Code 51 marks a result. hasMask chooses one of two text values and also the stored
		// sub-stage: true stores 2.11 and false stores 2.12.
		putTextFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), hasMask ? StringDecoder.decode(new byte[]{-8, -85, -111, -35, -103, -76}, new byte[]{}) : StringDecoder.decode(new byte[]{-120, 117, -4, 25, -43, 99}, new byte[]{}));
		AnalyticsHelper.trackEvent(eventTag, event);
		if (hasMask) {
			stage = STAGE_2_11;
		} else {
			stage = STAGE_2_12;
		}
	}

	public static void reportStage2Point2() {
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
		putTextFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
		AnalyticsHelper.trackEvent(eventTag, event);
		stage = STAGE_2_2;
	}

	public static void reportStage2Point21Or22(boolean hasMask) {
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
		// Same pattern as the 2.1 result: true stores 2.21 and false stores 2.22.
		putTextFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), hasMask ? StringDecoder.decode(new byte[]{10, 49, 99, 71, 107, 46}, new byte[]{}) : StringDecoder.decode(new byte[]{100, -41, 16, -69, 57, -63}, new byte[]{}));
		AnalyticsHelper.trackEvent(eventTag, event);
		if (hasMask) {
			stage = STAGE_2_21;
		} else {
			stage = STAGE_2_22;
		}
	}

	public static void reportStage2Point3() {
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
		putTextFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
		AnalyticsHelper.trackEvent(eventTag, event);
		stage = STAGE_2_3;
	}

	public static void reportStage2Point31Or32(boolean hasMask) {
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
		// Same pattern again: true stores 2.31 and false stores 2.32.
		putTextFields(event, StringDecoder.decode(new byte[]{}, new byte[]{}), hasMask ? StringDecoder.decode(new byte[]{58, -46, 83, -92, 91, -51}, new byte[]{}) : StringDecoder.decode(new byte[]{-58, 34, -78, 78, -101, 52}, new byte[]{}));
		AnalyticsHelper.trackEvent(eventTag, event);
		if (hasMask) {
			stage = STAGE_2_31;
		} else {
			stage = STAGE_2_32;
		}
	}

	public static void reportStageThree() {
		JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
		AnalyticsHelper.trackEvent(eventTag, event);
		// Stage three sends no timings itself. Its stop stamp lets events built later through
		// putTimings carry a second elapsed value.
		stage = STAGE_3_0;
		// 标记退出时间
		markStopTime();
	}

    /**
     * Shared by 4.1, 4.2 and 4.3. The first of them to run sends code 4 and sets its sub-stage,
     * and the other two then do nothing.
     */
    private static final AtomicBoolean reported4 = new AtomicBoolean(false);
	public static void reportStage4Point1() {
		if (reported4.compareAndSet(false, true)) {
			JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
			putTimings(event);
			AnalyticsHelper.trackEvent(eventTag, event);
			stage = STAGE_4_1;
		}
	}

	public static void reportStage4Point2() {
		if (reported4.compareAndSet(false, true)) {
			JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
			putTimings(event);
			AnalyticsHelper.trackEvent(eventTag, event);
			stage = STAGE_4_2;
		}
	}

	public static void reportStage4Point3() {
		if (reported4.compareAndSet(false, true)) {
			JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
			putTimings(event);
			AnalyticsHelper.trackEvent(eventTag, event);
			stage = STAGE_4_3;
		}
	}

    /**
     * Shared by 5.1 and 5.2 in the same way, so only the first of them sends code 5.
     */
    private static final AtomicBoolean reported5 = new AtomicBoolean(false);
	public static void reportStage5Point1(boolean isAdSuccess) {
		if (reported5.compareAndSet(false, true)) {
			JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
			putTimings(event);
			try {
				// A failed put is only printed, and the event is still sent without the success
				// field.
				event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isAdSuccess);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AnalyticsHelper.trackEvent(eventTag, event);
			stage = STAGE_5_1;
		}
	}

	public static void reportStage5Point2(boolean isAdSuccess) {
		if (reported5.compareAndSet(false, true)) {
			JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
			putTimings(event);
			try {
				event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isAdSuccess);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AnalyticsHelper.trackEvent(eventTag, event);
			stage = STAGE_5_2;
		}
	}

	public static void reportStageSix() {
		if (reported6.compareAndSet(false, true)) {
			JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
			putTimings(event);
			AnalyticsHelper.trackEvent(eventTag, event);
			stage = STAGE_6_0;
		}
	}

	/**
	 * Shares reported6 with reportStageSix, so only one of the two ever sends. This variant leaves
	 * out the timing fields.
	 */
	public static void reportStageSixFallback() {
		if (reported6.compareAndSet(false, true)) {
			JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
			AnalyticsHelper.trackEvent(eventTag, event);
			stage = STAGE_6_0;
		}
	}

	public static void reportStageSeven(String reason) {
		// This check runs before the flag is set, so a late call leaves reported7 unset. For
		// example, a stage of 5.2 is below 6.0 and lets the event through, while 6.0 or 7.0
		// returns here.
		if (stage >= STAGE_6_0) return;
		if (reported7.compareAndSet(false, true)) {
			JSONObject event = buildEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
			putTimings(event);
			try {
				event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			AnalyticsHelper.trackEvent(eventTag, event);
			stage = STAGE_7_0;
		}
	}

	/**
	 * Puts the fields every event shares: the stage label, the numeric code and the cached flag.
	 * The parameter stage hides the static float field, so this method never changes it. On a
	 * JSONException the error is printed and the fields already put are kept.
	 */
	private static JSONObject buildEvent(String stageTag, int stage) {
		JSONObject event = new JSONObject();
		try {
			event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stageTag);
			event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stage);
			event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCachedFlag());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return event;
	}

	/**
	 * An empty key or an empty value is skipped on its own, so a caller can add the key alone by
	 * passing an empty value.
	 */
	private static void putTextFields(JSONObject event, String textKey, String textValue) {
		if (event == null) return;
		try {
			if (!TextUtils.isEmpty(textKey)) {
				event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), textKey);
			}
			if (!TextUtils.isEmpty(textValue)) {
				event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), textValue);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds the time since the start stamp and, once markStopTime has run, the time since the stop
	 * stamp. Example: start 1000, stop 5000, now 6000 gives 5000 and 1000.
	 */
	private static void putTimings(JSONObject event) {
		if (event == null) return;
		try {
			long nowTimeMillis = System.currentTimeMillis();
			event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nowTimeMillis - startTimeMillis);
			if (stopTimeMillis > 0) {
				event.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nowTimeMillis - stopTimeMillis);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * AppSettings is read on first use only, so later changes to that state do not reach events.
	 */
	private static boolean getCachedFlag() {
		if (cachedFlag == null) {
			cachedFlag = AppSettings.getInstance().hasStateChanged();
		}
		return cachedFlag;
	}

	/**
	 * 启动时间
     */
	public static void markStartTime() {
		// The logged time and the stored time come from two separate clock reads, so they can
		// differ slightly.
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
		startTimeMillis = System.currentTimeMillis();
	}

	/**
	 * 退出时间
     */
	public static void markStopTime() {
		// As in markStartTime, the logged and stored times come from separate clock reads.
		LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
		stopTimeMillis = System.currentTimeMillis();
	}

	// The permission page's steps (MustCheckPermissionActivity), reported as stages 2.1 to 2.3

	public static void reportStoragePermissionRequest() {
		reportStage2Point1();
	}

	public static void reportStoragePermissionResult(boolean granted) {
		// A granted result is passed on as hasMask, so a granted storage permission stores stage
		// 2.11 and a denied one stores 2.12.
		reportStage2Point11Or12(granted);
	}

	public static void reportPhoneStatePermissionRequest() {
		reportStage2Point2();
	}

	public static void reportPhoneStatePermissionResult(boolean granted) {
		// Likewise, a granted phone-state permission stores stage 2.21 and a denied one stores
		// 2.22.
		reportStage2Point21Or22(granted);
	}

	public static void reportPermissionPageFinish() {
		// Finishing the page records stage 2.3 and sends code 50, like the request steps.
		reportStage2Point3();
	}
}
