/*
 * Records timestamps from SystemClock.elapsedRealtime for a start, a stop, a last point and the
 * bounds of numbered phases, and also holds a numeric tag. Each mark method overwrites one field
 * with the current clock reading. The getters subtract pairs of fields and clamp the result at 0.
 * Fields start at 0, which the getters treat as "not recorded". Because of this, an end marked
 * before its start, or never marked, gives 0, while an end marked without its start gives the raw
 * clock value.
 */
package unnamed;

import android.os.SystemClock;
import com.syvetor.vipgift.StringDecoder;

public class TimingRecord {
    private long tag; // 标记值
    /**
     * Every total duration is measured from this value.
     */
    private long startTime; // 开始计时的时间戳
    private long phaseOneStart; // 第1阶段的开始时间戳
    private long phaseOneEnd; // 第1阶段的结束时间戳
    private long phaseTwoStart; // 第2阶段的开始时间戳
    private long phaseThreeStart; // 第3阶段的开始时间戳
    private long phaseThreeEnd; // 第3阶段的结束时间戳
    private long phaseFourStart; // 第4阶段的开始时间戳
    private long pendingMark; // 未使用
    private long phaseFiveStart; // 第5阶段的开始时间戳
    private long phaseFiveEnd; // 第5阶段的结束时间戳
    private long phaseSixStart; // 第6阶段的开始时间戳
    private long phaseSixEnd; // 第6阶段的结束时间戳
    private long phaseSevenStart; // 第7阶段的开始时间戳
    private long phaseSevenEnd; // 第7阶段的结束时间戳
    private long phaseEightStart; // 第8阶段的开始时间戳
    private long phaseEightEnd; // 第8阶段的结束时间戳
    private long stopTime; // 停止时的时间戳
    private long lastTime; // 最后记录的时间戳，停止时间缺失时作为兜底

    // 设置标记值
    public void setTag(long tag) {
        long begin = System.currentTimeMillis();
        // The tag is only stored and returned; none of the timing calculations read it.
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录开始计时的系统时间戳
    public void markStart() {
        long begin = System.currentTimeMillis();
        // elapsedRealtime counts milliseconds since boot and includes deep sleep. Unlike
        // System.currentTimeMillis it does not jump when the wall clock is changed, so differences
        // between marks stay valid.
        this.startTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第一阶段开始的系统时间戳
    public void markPhaseOneStart() {
        long begin = System.currentTimeMillis();
        this.phaseOneStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第一阶段结束的系统时间戳
    public void markPhaseOneEnd() {
        long begin = System.currentTimeMillis();
        this.phaseOneEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第二阶段开始的系统时间戳
    public void markPhaseTwoStart() {
        long begin = System.currentTimeMillis();
        this.phaseTwoStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第三阶段开始的系统时间戳
    public void markPhaseThreeStart() {
        long begin = System.currentTimeMillis();
        this.phaseThreeStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第三阶段结束的系统时间戳
    public void markPhaseThreeEnd() {
        long begin = System.currentTimeMillis();
        this.phaseThreeEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第四阶段开始的系统时间戳
    public void markPhaseFourStart() {
        long begin = System.currentTimeMillis();
        this.phaseFourStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第五阶段开始的系统时间戳
    public void markPhaseFiveStart() {
        long begin = System.currentTimeMillis();
        this.phaseFiveStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第五阶段结束的系统时间戳
    public void markPhaseFiveEnd() {
        long begin = System.currentTimeMillis();
        this.phaseFiveEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第六阶段开始的系统时间戳
    public void markPhaseSixStart() {
        long begin = System.currentTimeMillis();
        this.phaseSixStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第六阶段结束的系统时间戳
    public void markPhaseSixEnd() {
        long begin = System.currentTimeMillis();
        this.phaseSixEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第七阶段开始的系统时间戳
    public void markPhaseSevenStart() {
        long begin = System.currentTimeMillis();
        this.phaseSevenStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第七阶段结束的系统时间戳
    public void markPhaseSevenEnd() {
        long begin = System.currentTimeMillis();
        this.phaseSevenEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第八阶段开始的系统时间戳
    public void markPhaseEightStart() {
        long begin = System.currentTimeMillis();
        this.phaseEightStart = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第八阶段结束的系统时间戳
    public void markPhaseEightEnd() {
        long begin = System.currentTimeMillis();
        this.phaseEightEnd = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录停止时的系统时间戳
    public void markStop() {
        long begin = System.currentTimeMillis();
        this.stopTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录最后的系统时间戳，作为停止时间的兜底
    public void markLast() {
        long begin = System.currentTimeMillis();
        this.lastTime = SystemClock.elapsedRealtime();
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 获取第一阶段耗时（开始到结束，不小于0）
    public long getPhaseOneDuration() {
        long begin = System.currentTimeMillis();
        // Example: start 1000 and end 1250 give 250. An end never marked (0) gives -1000, which is
        // clamped to 0. A start never marked with end 1250 gives 1250.
        long diff = phaseOneEnd - phaseOneStart;
        long duration = Math.max(0, diff);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return duration;
    }

    // 获取第二阶段开始到第四阶段开始的耗时（不小于0）
    public long getPhaseTwoDuration() {
        long begin = System.currentTimeMillis();
        // The span ends at the phase-four start, not at any phase-two end. Example: phase-two
        // start 2000 and phase-four start 2600 give 600.
        long diff = phaseFourStart - this.phaseTwoStart;
        long duration = Math.max(0, diff);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return duration;
    }

    // 获取第三阶段耗时（开始到结束，不小于0）
    public long getPhaseThreeDuration() {
        long begin = System.currentTimeMillis();
        // This uses the same subtraction and clamping as phase one. If phase three is restarted
        // after its end, the stored start is newer than the end and the result drops to 0.
        long diff = phaseThreeEnd - this.phaseThreeStart;
        long duration = Math.max(0, diff);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return duration;
    }

    // 获取第五阶段耗时（开始到结束，不小于0）
    public long getPhaseFiveDuration() {
        long begin = System.currentTimeMillis();
        // The start and end of phase five are subtracted and the result is clamped at 0, just like
        // the other phases.
        long diff = phaseFiveEnd - this.phaseFiveStart;
        long duration = Math.max(0, diff);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return duration;
    }

    // 获取第六阶段耗时（开始到结束，不小于0）
    public long getPhaseSixDuration() {
        long begin = System.currentTimeMillis();
        // The start and end of phase six are subtracted and the result is clamped at 0.
        long diff = phaseSixEnd - this.phaseSixStart;
        long duration = Math.max(0, diff);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return duration;
    }

    // 获取第七阶段耗时（开始到结束，不小于0）
    public long getPhaseSevenDuration() {
        long begin = System.currentTimeMillis();
        // The start and end of phase seven are subtracted and the result is clamped at 0.
        long diff = phaseSevenEnd - this.phaseSevenStart;
        long duration = Math.max(0, diff);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return duration;
    }

    // 获取第八阶段耗时（开始到结束，不小于0）
    public long getPhaseEightDuration() {
        long begin = System.currentTimeMillis();
        // The start and end of phase eight are subtracted and the result is clamped at 0.
        long diff = phaseEightEnd - this.phaseEightStart;
        long duration = Math.max(0, diff);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return duration;
    }

    // 获取总耗时：停止时间戳减去开始时间戳；
    // 若结果不大于0，则改用最后记录的时间戳减去开始时间戳，结果不小于0
    public long getTotalDuration() {
        long begin = System.currentTimeMillis();
        // Example: start 1000, stop never marked (0) and last 1800 give -1000 first, so the code
        // falls back to 1800 - 1000 = 800.
        long diff = stopTime - startTime;
        // A stop equal to the start also takes the fallback, because the test is "not greater than
        // 0".
        if (diff <= 0) {
            diff = lastTime - startTime;
        }
        // With neither stop nor last recorded, the fallback is 0 - start, which is negative, so
        // the method returns 0.
        long duration = Math.max(0, diff);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return duration;
    }


    // 获取开始计时的系统时间戳
    public long getStartTime() {
        long begin = System.currentTimeMillis();
        // This is the raw clock reading. It is 0 until markStart is called.
        long result = this.startTime;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return result;
    }

    // 获取停止时间戳，未停止时返回最后记录的时间戳
    public long getFinalTime() {
        long begin = System.currentTimeMillis();
        long result = 0L;
        // The choice depends only on whether stopTime is non-zero, not on how it compares with
        // startTime, so it can differ from the fallback rule in getTotalDuration.
        if (stopTime != 0) {
            result = stopTime;
            long elapsed = System.currentTimeMillis() - begin;
            if (elapsed > 1686621665403L) {
                System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
            }
            return result;
        }
        // When neither the stop nor the last point was marked, this returns 0.
        result = lastTime;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return result;
    }

    // 获取标记值
    public long getTag() {
        long begin = System.currentTimeMillis();
        // The tag is the value parsed from the key in TimerRegistry.registerTimer. It is 0 when
        // the key has no usable numeric part.
        long result = this.tag;
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return result;
    }
}
