/*
 * Fans ad lifecycle events out to one optional primary listener and a list of further listeners.
 * Each callback goes first to the primary listener and then to the list entries in iteration
 * order, and null entries are skipped. Callbacks that exist only on IAdListener2 reach only
 * targets that implement it, and plain IAdListener targets never see them. A show failure is
 * always delivered in both forms, detailed and plain, so a target may get two calls for one event.
 * Because dispatch is a plain loop, an exception thrown by one target stops delivery to the
 * targets after it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.IAdListener;
import com.polestar.core.adcore.core.IAdListener2;
import com.polestar.core.adcore.core.bean.AdExtraRewardInfo;
import com.polestar.core.adcore.core.bean.ErrorInfo;

import java.util.List;

/**
 * Implementing IAdListener2 lets it stand in wherever a single listener is expected while several
 * receive the events.
 */
public class MultiAdListener implements IAdListener2 {
    /**
     * May be null; it can be replaced at any time through setListener and is always notified
     * before the list.
     */
    private IAdListener listener;
    /**
     * The caller's list object is stored as given, so entries the caller adds or removes later
     * show up in later dispatches; it may be null and may contain nulls.
     */
    private final List<IAdListener> listeners;

    /**
     * Replaces only the primary listener, and passing null removes it; the list is unaffected.
     */
    public void setListener(IAdListener listener1) {
        long startTime = System.currentTimeMillis();

        this.listener = listener1;

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    /**
     * Builds a dispatcher with no primary listener, so events reach only the list.
     */
    public MultiAdListener(List<IAdListener> listeners) {
        this(null, listeners);
    }

    public MultiAdListener(IAdListener listener1, List<IAdListener> listeners1) {
        this.listener = listener1;
        this.listeners = listeners1;
    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onAdLoaded();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdFailed(String reason) {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onAdFailed(reason);
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onAdFailed(reason);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onAdClicked();
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onAdClicked();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onAdShowed();
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onAdShowed();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();

        // Forward as a detailed failure with a generic error code
        ErrorInfo error = new ErrorInfo();
        error.setCode(-500);
        error.setMessage("");
        onAdShowFailed(error);

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onAdClosed();
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onAdClosed();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onSkippedVideo();
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onSkippedVideo();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onVideoFinish();
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onVideoFinish();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onStimulateSuccess();
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onStimulateSuccess();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onStimulateFail(ErrorInfo error) {
        long startTime = System.currentTimeMillis();

        if (this.listener != null && (this.listener instanceof IAdListener2)) {
            ((IAdListener2) this.listener).onStimulateFail(error);
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null && (each instanceof IAdListener2)) {
                    ((IAdListener2) each).onStimulateFail(error);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            this.listener.onRewardFinish();
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    each.onRewardFinish();
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdShowFailed(ErrorInfo error) {
        long startTime = System.currentTimeMillis();

        if (this.listener != null) {
            if ((this.listener instanceof IAdListener2)) {
                ((IAdListener2) this.listener).onAdShowFailed(error);
            }
            if (this.listener != null) {
                this.listener.onAdShowFailed();
            }
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null) {
                    if ((each instanceof IAdListener2)) {
                        ((IAdListener2) each).onAdShowFailed(error);
                    }
                    if (each != null) {
                        each.onAdShowFailed();
                    }
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdExtraReward(AdExtraRewardInfo rewardInfo) {
        long startTime = System.currentTimeMillis();

        if (this.listener != null && (this.listener instanceof IAdListener2)) {
            ((IAdListener2) this.listener).onAdExtraReward(rewardInfo);
        }
        if (this.listeners != null) {
            for (IAdListener each : this.listeners) {
                if (each != null && (each instanceof IAdListener2)) {
                    ((IAdListener2) each).onAdExtraReward(rewardInfo);
                }
            }
        }

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }
}
