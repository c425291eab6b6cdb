/*
 * Runs a five-second Android CountDownTimer that ticks every 500 ms and passes 0 to the callback
 * on each tick. The private constructor builds the timer and starts it at once, so start is the
 * only entry point and any ticker it returns is already running. cancel stops the timer early.
 * onFinish does no work, so callers get no separate signal when the five seconds end.
 */
package unnamed;

import android.os.CountDownTimer;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时器。
 *
 */
public class CountdownTicker {
    /**
     * 超时时间
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(5);
    /**
     * Assigned once in the constructor and not null after that.
     */
    private CountDownTimer timer;

    /**
     * 构造方法
     * @param callback 每次计时时回调
     */
    private CountdownTicker(IntCallback callback) {
        // CountDownTimer creates its Handler on the constructing thread, so start has to be called
        // on a thread that has a Looper.
        this.timer = new CountDownTimer(TIMEOUT_MILLIS, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                long startTime = System.currentTimeMillis();
                // Always passes 0, not the time left, so a callback that needs progress must count
                // its ticks itself.
                callback.accept(0);
                long elapsed = System.currentTimeMillis() - startTime;
                if(elapsed>1686621665074L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onFinish() {
                long _time = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - _time;
                if(elapsed>1686621665074L){
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        };
        this.timer.start();
    }

    /**
     * Returns a ticker that is already counting; there is no separate start step.
     */
    public static CountdownTicker start(IntCallback callback) {
        long startTime = System.currentTimeMillis();
        CountdownTicker ticker = new CountdownTicker(callback);
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1686621665074L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ticker;
    }

    public void cancel() {
        long startTime = System.currentTimeMillis();
        if(timer == null){
            long elapsed = System.currentTimeMillis() - startTime;
            if(elapsed>1686621665074L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Nothing restarts the timer after this, because it is started only in the constructor; a
        // new ticker is needed to count again.
        timer.cancel();
        long elapsed = System.currentTimeMillis() - startTime;
        if(elapsed>1686621665074L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
