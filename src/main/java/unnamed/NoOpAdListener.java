/*
 * Implements AdEventListener with empty bodies, so every event, load, show, click, close, video
 * and reward callback it receives is accepted and dropped. It holds no state, so one instance can
 * be shared by any number of callers.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class NoOpAdListener implements AdEventListener {
    @Override
    public void onAdEvent(Object event) {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdLoaded() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdFailed(String reason) {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdClicked() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdShowed() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdShowFailed() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onAdClosed() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onSkippedVideo() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onVideoFinish() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onStimulateSuccess() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }

    @Override
    public void onRewardFinish() {
        long startTime = System.currentTimeMillis();

        

        long endTime = System.currentTimeMillis();
        if (endTime - startTime > 1686621664882L){
            System.out.println((endTime - startTime)+ StringDecoder.decode(new byte[] {}, new byte[] {}));
        }

    }
}
