/*
 * Each callback overridden here is a no-op sink for ad events. Every method reads the system clock
 * twice in a row and prints only when the difference exceeds a fixed constant, so no ad event
 * changes state or reaches other code. With no fields, one instance can serve any number of ads,
 * and callbacks may arrive in any order.
 */
package unnamed;

import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import com.syvetor.vipgift.StringDecoder;

public class AdListenerAdapter implements IAdListener2 {

    @Override
    public void onAdLoaded() {
        // Two back-to-back clock reads normally differ by a few milliseconds, such as 0 or 1, far
        // below the constant in the check. The print runs only if the wall clock jumps forward by
        // more than that constant between the reads.
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdFailed(String s) {
        // The failure message s is not read, so a failed load is handled like every other event.
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClicked() {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowed() {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed() {
        // This overload takes no argument. The ErrorInfo overload below has the same empty effect,
        // so whichever form is invoked behaves alike.
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onSkippedVideo() {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdClosed() {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onVideoFinish() {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateSuccess() {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRewardFinish() {
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdShowFailed(ErrorInfo errorInfo) {
        // errorInfo is ignored, so no failure detail is logged or kept.
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onAdExtraReward(com.polestar.core.adcore.core.bean.AdExtraRewardInfo extraReward) {
        // extraReward is not inspected, and an extra reward grants nothing here.
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onStimulateFail(ErrorInfo errorInfo) {
        // errorInfo is dropped, matching onAdShowFailed(ErrorInfo).
        long _t = System.currentTimeMillis();
        long _e = System.currentTimeMillis() - _t;
        if (_e > 1686621664881L) {
            System.out.println(_e + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
