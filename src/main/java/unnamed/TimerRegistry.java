/*
 * Keeps one shared map from a string key to a TimingRecord and forwards each mark call to the
 * record stored under that key. registerTimer must run first for a key: it builds a new record,
 * takes a numeric tag out of the key, and stores the record, replacing any earlier one for that
 * key. Every other method looks the key up and does nothing when no record is registered, so marks
 * for unknown keys are dropped without an error. The map is a plain HashMap that every static
 * method reads or writes without synchronization.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TimerRegistry {
    /**
     * Lookups match the exact string given to registerTimer, so every later call must pass an
     * equal key.
     */
    private static Map<String, TimingRecord> timers = new HashMap<String, TimingRecord>();

    // 注册计时对象，并从键中解析标记值（解析失败时为0）
    public static void registerTimer(String org) {
        // Passing null as the key fails here, because the StringTokenizer constructor below reads
        // the string's length.
        long begin = System.currentTimeMillis();
        TimingRecord timer = new TimingRecord();
        // StringTokenizer treats each character of the decoded delimiter string as its own
        // separator, and the false flag keeps those separators out of the returned tokens.
        StringTokenizer st = new StringTokenizer(org, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        // ret stays 0 when no token starts with the prefix, so a key without that part is stored
        // with tag 0.
        long ret = 0;
        while (st.hasMoreTokens()) {
            String item = st.nextToken();
            if (item == null) {
                continue;
            }
            // Only the first token that starts with the decoded prefix is used, because both
            // branches below break. With prefix P, the tokens P12 and P34 give tag 12, and the
            // tokens Px and P34 give tag 0.
            if (item.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    // replace removes every occurrence of the prefix text in the token, not only
                    // the leading one. What remains must be a plain decimal long with an optional
                    // sign for parseLong to succeed.
                    String its = item.replace(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                    ret = Long.parseLong(its);
                    break;
                } catch (Exception e) {
                    // A remainder that is not a number, or that lies outside the long range (above
                    // 9223372036854775807), sets the tag to 0 and ends the search.
                    ret = 0;
                    break;
                }
            }
        }
        timer.setTag(ret);
        // put replaces a record already stored for this key, so re-registering a key discards all
        // of its earlier marks.
        timers.put(org, timer);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 获取计时对象
    public static TimingRecord getTimer(String org) {
        long begin = System.currentTimeMillis();
        // Returns null when the key was never registered, so callers must check for null before
        // using the result.
        TimingRecord found = timers.get(org);
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
        return found;
    }

    // 快捷启动计时对象
    public static void markStart(String org) {
        long begin = System.currentTimeMillis();
        // Each mark overwrites the stored timestamp, so calling it twice keeps only the later
        // time.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 快捷记录第一阶段开始的系统时间戳
    public static void markPhaseOneStart(String org) {
        long begin = System.currentTimeMillis();
        // Phase one is the only phase whose duration depends on exactly this pair of marks, one
        // start and one end.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseOneStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 快捷记录第一阶段结束的系统时间戳
    public static void markPhaseOneEnd(String org) {
        long begin = System.currentTimeMillis();
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseOneEnd();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第二阶段开始的系统时间戳
    public static void markPhaseTwoStart(String org) {
        long begin = System.currentTimeMillis();
        // There is no end mark for phase two. Its duration in TimingRecord runs from this mark to
        // the phase-four start.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseTwoStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第三阶段开始的系统时间戳
    public static void markPhaseThreeStart(String org) {
        long begin = System.currentTimeMillis();
        // This start mark and markPhaseThreeEnd give the phase-three duration.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseThreeStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第三阶段结束的系统时间戳
    public static void markPhaseThreeEnd(String org) {
        long begin = System.currentTimeMillis();
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseThreeEnd();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第四阶段开始的系统时间戳
    public static void markPhaseFourStart(String org) {
        long begin = System.currentTimeMillis();
        // This mark also closes the phase-two span, so moving it changes two results.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseFourStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第五阶段开始的系统时间戳
    public static void markPhaseFiveStart(String org) {
        long begin = System.currentTimeMillis();
        // This start mark and markPhaseFiveEnd give the phase-five duration.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseFiveStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第五阶段结束的系统时间戳
    public static void markPhaseFiveEnd(String org) {
        long begin = System.currentTimeMillis();
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseFiveEnd();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第六阶段开始的系统时间戳
    public static void markPhaseSixStart(String org) {
        long begin = System.currentTimeMillis();
        // This start mark and markPhaseSixEnd give the phase-six duration.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseSixStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第六阶段结束的系统时间戳
    public static void markPhaseSixEnd(String org) {
        long begin = System.currentTimeMillis();
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseSixEnd();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第七阶段开始的系统时间戳
    public static void markPhaseSevenStart(String org) {
        long begin = System.currentTimeMillis();
        // This start mark and markPhaseSevenEnd give the phase-seven duration.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseSevenStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第七阶段结束的系统时间戳
    public static void markPhaseSevenEnd(String org) {
        long begin = System.currentTimeMillis();
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseSevenEnd();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第八阶段开始的系统时间戳
    public static void markPhaseEightStart(String org) {
        long begin = System.currentTimeMillis();
        // This start mark and markPhaseEightEnd give the phase-eight duration.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseEightStart();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 记录第八阶段结束的系统时间戳
    public static void markPhaseEightEnd(String org) {
        long begin = System.currentTimeMillis();
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markPhaseEightEnd();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 快捷停止计时对象
    public static void markStop(String org) {
        long begin = System.currentTimeMillis();
        // The stop time feeds both getTotalDuration and getFinalTime on the record.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markStop();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }

    // 快捷记录最后的系统时间戳
    public static void markLast(String org) {
        long begin = System.currentTimeMillis();
        // The last time is the fallback that both getters use when no stop time is recorded.
        TimingRecord found = timers.get(org);
        if (found != null) {
            found.markLast();
        }
        long elapsed = System.currentTimeMillis() - begin;
        if (elapsed > 1686621665403L) {
            System.out.println(new StringBuilder().append(elapsed).append(StringDecoder.decode(new byte[]{}, new byte[]{})).toString());
        }
    }
}
