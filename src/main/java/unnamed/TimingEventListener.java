/*
 * Records how long each stage of an OkHttp call takes by forwarding the library's call lifecycle
 * callbacks to static marker methods on TimerRegistry. The factory gives each Call its own
 * listener instance. callStart stores the request URL in that instance, and every later callback
 * passes that stored string as the key. DNS, connect, TLS, request header/body and response
 * header/body events map to numbered phase start and end markers. Each callback also times itself
 * and prints the elapsed milliseconds only when they exceed a fixed constant.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttp event listener that reports each phase of a call to {@link TimerRegistry},
 * keyed by the request URL.
 */
public class TimingEventListener extends EventListener {
    
    /**
     * Set only in callStart and read by every later callback, so it must be assigned before any
     * phase marker runs; a listener whose callStart never fired would pass null as the key. Calls
     * with identical URLs pass the same key string.
     */
    private String callUrl;
    
    /**
     * Builds the factory to install on an OkHttpClient. Each create call returns a new listener,
     * so callUrl is never shared between two calls.
     */
    public static Factory createFactory(){
        long startTime = System.currentTimeMillis();
        Factory factory = new EventListener.Factory() {
            @Override
            public EventListener create(Call call) {
                // Times only the listener construction, with the same print threshold check used
                // throughout the class.
                long createStartTime = System.currentTimeMillis();
                TimingEventListener listener = new TimingEventListener();
                long createElapsed = System.currentTimeMillis() - createStartTime;
                // createElapsed is a millisecond difference from System.currentTimeMillis, so the
                // line prints only when the measured span exceeds this constant.
                if (createElapsed > 1686621665404L) {
                    System.out.println(createElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return listener;
            }
        };
        // Measures the anonymous factory's construction, not any network work.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return factory;
    }

    @Override
    public void callStart(Call call) {
        // Each callback follows the same pattern: read the clock, call the superclass hook, report
        // to TimerRegistry, then compare the elapsed time with the print threshold.
        long startTime = System.currentTimeMillis();
        super.callStart(call);
        // OkHttp fires callStart before any other event for a call, so capturing the URL here
        // makes it available to every later phase callback.
        callUrl = call.request().url().toString();
        // Opens the overall timing for this URL; callEnd closes it with markStop on success and
        // callFailed with markLast on failure.
        TimerRegistry.markStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void callEnd(Call call) {
        long startTime = System.currentTimeMillis();
        super.callEnd(call);
        // Closes the overall timing, keyed by the URL stored in callStart rather than by
        // re-reading call.request().
        TimerRegistry.markStop(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        long startTime = System.currentTimeMillis();
        super.callFailed(call, ioe);
        // A failed call reports markLast instead of markStop, so the registry sees a different
        // closing marker for failures.
        TimerRegistry.markLast(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        long startTime = System.currentTimeMillis();
        super.dnsStart(call, domainName);
        // DNS lookup is phase one. When OkHttp reuses a pooled connection it skips DNS and connect
        // events, so phases one to four get no marks for that call.
        TimerRegistry.markPhaseOneStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        long startTime = System.currentTimeMillis();
        super.dnsEnd(call, domainName, inetAddressList);
        TimerRegistry.markPhaseOneEnd(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        long startTime = System.currentTimeMillis();
        super.connectStart(call, inetSocketAddress, proxy);
        // Only the start of phase two is reported. connectEnd reports markPhaseFourStart rather
        // than a phase-two end, so any end for phase two must be inferred by the registry.
        TimerRegistry.markPhaseTwoStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void secureConnectStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.secureConnectStart(call);
        // The TLS handshake is phase three. OkHttp fires it between connectStart and connectEnd,
        // and only for HTTPS URLs, so plain HTTP calls have no phase three marks.
        TimerRegistry.markPhaseThreeStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        long startTime = System.currentTimeMillis();
        super.secureConnectEnd(call, handshake);
        TimerRegistry.markPhaseThreeEnd(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        long startTime = System.currentTimeMillis();
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Connection setup ends here, and the URL is reported as the start of phase four.
        TimerRegistry.markPhaseFourStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        long startTime = System.currentTimeMillis();
        // A failed connection attempt reports nothing to TimerRegistry. OkHttp may retry another
        // route, firing connectStart again and re-marking phase two for the same URL.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void connectionAcquired(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();
        // connectionAcquired and connectionReleased only run the timing check and send no marker.
        super.connectionAcquired(call, connection);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void connectionReleased(Call call, Connection connection) {
        long startTime = System.currentTimeMillis();
        super.connectionReleased(call, connection);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void requestHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.requestHeadersStart(call);
        // Writing the request headers is phase five; requestHeadersEnd closes it.
        TimerRegistry.markPhaseFiveStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        long startTime = System.currentTimeMillis();
        super.requestHeadersEnd(call, request);
        TimerRegistry.markPhaseFiveEnd(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void requestBodyStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.requestBodyStart(call);
        // Phase six covers the request body and fires only when the request has one, so GET calls
        // usually leave phase six unmarked.
        TimerRegistry.markPhaseSixStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        long startTime = System.currentTimeMillis();
        super.requestBodyEnd(call, byteCount);
        // byteCount is passed to the superclass only and is not recorded.
        TimerRegistry.markPhaseSixEnd(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void responseHeadersStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.responseHeadersStart(call);
        // Phase seven spans from the start of reading response headers until they are parsed.
        TimerRegistry.markPhaseSevenStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        long startTime = System.currentTimeMillis();
        super.responseHeadersEnd(call, response);
        TimerRegistry.markPhaseSevenEnd(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void responseBodyStart(Call call) {
        long startTime = System.currentTimeMillis();
        super.responseBodyStart(call);
        // Phase eight covers reading the response body. OkHttp fires responseBodyEnd only once the
        // caller consumes or closes the body, so this phase can include time spent in application
        // code.
        TimerRegistry.markPhaseEightStart(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        long startTime = System.currentTimeMillis();
        super.responseBodyEnd(call, byteCount);
        // byteCount is ignored here too. After this, OkHttp normally fires callEnd, which closes
        // the overall timing.
        TimerRegistry.markPhaseEightEnd(callUrl);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1686621665404L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
