/*
 * Builds and sends a bidding request over the network, wrapped in one shared instance.
 * requestBidding gathers the network type, app identity, screen size and device identifiers into
 * protobuf messages from GDTS2SBiddingBean. It posts them through ProtobufRequest to a URL built
 * from NetUtils.getBaseUrl. The Volley success and error listeners hand the parsed Resp or the
 * error to notifySuccess or notifyFailure, which forward it to the caller's ResponseCallback. The
 * constructor is private, so getInstance is the only way to obtain the instance.
 */
package unnamed;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AppContextHolder;
import com.polestar.core.base.net.BaseNetRequest;
import com.polestar.core.base.net.NetUtils;
import com.polestar.core.base.net.ResponseCallback;
import com.polestar.core.base.utils.BaseUtils;
import com.polestar.core.gdtcore.bidding.pb.GDTS2SBiddingBean;

/**
 * 广点通S2S竞价请求
 */
public final class BiddingRequester extends BaseNetRequest {


    /**
     * Reading SingletonHolder.INSTANCE triggers that holder's class initialisation on first use,
     * which the JVM runs once and thread-safely, so every caller gets the same object.
     */
    public static BiddingRequester getInstance() {
        long startTime = System.currentTimeMillis();
        BiddingRequester instance = SingletonHolder.INSTANCE;
        long endTime = System.currentTimeMillis();
        long totalTime=endTime-startTime;
        if(totalTime>1686621667205L){
            System.out.println(totalTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    private BiddingRequester() {
        // Passes the application context from AppContextHolder to BaseNetRequest, so the instance
        // holds no Activity.
        super(AppContextHolder.getContext());
    }

    /**
     * 请求Bidding广告
     * @param appId 广告appId
     */
    public final void requestBidding(String appId, String adUnitId, String buyerId, final ResponseCallback<GDTS2SBiddingBean.Resp> listener) {
            long startTime = System.currentTimeMillis();
        // Read once per call, so each request reports the connection type current at the moment it
        // is built.
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();
        // 网络类型转换为连接类型编码，其余类型为0
        int network = 0;

        // For example, NETWORK_WIFI sends connection type 2 and NETWORK_4G sends 6.
        switch (networkType) {
            case NETWORK_ETHERNET:
                network =  1 ;
                break;
            case NETWORK_WIFI:
                network =  2 ;
                break;
            case NETWORK_2G:
                network =  4 ;
                break;
            case NETWORK_3G:
                network =  5 ;
                break;
            case NETWORK_4G:
                network =  6 ;
                break;
        }
        // Every nullable input goes through BaseUtils.orEmpty because generated protobuf setters
        // throw NullPointerException when given null.
        GDTS2SBiddingBean.Ext ext=GDTS2SBiddingBean.Ext.newBuilder().setBuyerId(BaseUtils.orEmpty(buyerId)).build();
        GDTS2SBiddingBean.App app = GDTS2SBiddingBean.App.newBuilder()
                .setId(BaseUtils.orEmpty(appId))
                .setBundle(BaseUtils.orEmpty(AppUtils.getAppPackageName()))
                .setName(BaseUtils.orEmpty(AppUtils.getAppName()))
                .build();
        // The video slot is sized to the app's screen area, and the tag id carries the ad unit id
        // passed in.
        GDTS2SBiddingBean.Imp imp = GDTS2SBiddingBean.Imp.newBuilder()
                .setBidfloorcur(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setTagid(BaseUtils.orEmpty(adUnitId))
                .setVideo(GDTS2SBiddingBean.Video.newBuilder()
                        .setH(ScreenUtils.getAppScreenHeight())
                        .setW(ScreenUtils.getAppScreenWidth()).build())
                .build();
        // The device height here is the full screen height, whereas the video above uses the app
        // screen height; both use the app screen width.
        GDTS2SBiddingBean.Device device = GDTS2SBiddingBean.Device.newBuilder()
                .setUa(BaseUtils.orEmpty(DeviceInfo.getWebUserAgent()))
                .setH(ScreenUtils.getScreenHeight())
                .setW(ScreenUtils.getAppScreenWidth())
                .setConnectiontype(network)
                .setIfa(BaseUtils.orEmpty(DeviceInfo.getImei(AppContextHolder.getContext())))
                .setMake(BaseUtils.orEmpty(Build.MANUFACTURER))
                .setModel(BaseUtils.orEmpty(Build.MODEL))
                .setOsv(BaseUtils.orEmpty(Build.VERSION.RELEASE))
                .setOs(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setDevicetype(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setLanguage(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .setGeo(GDTS2SBiddingBean.Geo.newBuilder()
                        .setCountry(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .build())
                .setExt(GDTS2SBiddingBean.DeviceExt.newBuilder()
                        .setOaid(BaseUtils.orEmpty(AppContextHolder.getDeviceIdInfo().getOaid()))
                        .setAndroidId(BaseUtils.orEmpty(NetUtils.getDeviceId(AppContextHolder.getContext())))
                        .build())                        .build();

        // The default Resp instance is given as the parse prototype for the response body. The
        // request wraps exactly one impression. Method 1 is Volley's POST constant.
        ProtobufRequest.<GDTS2SBiddingBean.Resp>create(context, GDTS2SBiddingBean.Resp.getDefaultInstance())
                .setMessage(GDTS2SBiddingBean.Req.newBuilder().setExt(ext).setApp(app).addImp(imp).setDevice(device).build())
                .setUrl(NetUtils.buildUrl(NetUtils.getBaseUrl(),
                        StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) ))
                .setMethod(1)
                .setSuccessListener(new Response.Listener<GDTS2SBiddingBean.Resp>() {
                    @Override
                    public void onResponse(GDTS2SBiddingBean.Resp response) {
                        notifySuccess(listener, response);
                    }
                })
                .setErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        notifyFailure(listener, error);
                    }
                })
                .build().send();

        long endTime = System.currentTimeMillis();
        long totalTime=endTime-startTime;
        if(totalTime>1686621667205L){
            System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Logs the whole response as JSON text via JsonFormat before handing it on. The listener is
     * dereferenced without a check, so callers must pass a non-null callback.
     */
    private static void notifySuccess(final ResponseCallback<GDTS2SBiddingBean.Resp> listener, final GDTS2SBiddingBean.Resp data) {
           long  startTime = System.currentTimeMillis();
        AppLog.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JsonFormat.printToString(data));
        listener.onSuccess(data);
            long endTime = System.currentTimeMillis();
            long totalTime=endTime-startTime;
            if(totalTime>1686621667205L){
                System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }


    }

    private static void notifyFailure(final ResponseCallback<GDTS2SBiddingBean.Resp> listener, final VolleyError error) {
            long startTime = System.currentTimeMillis();
        // Only the error's message reaches the caller, and that message may be null; the
        // VolleyError object itself is not passed on.
        listener.onFail(error.getMessage());
            long endTime = System.currentTimeMillis();
            long totalTime=endTime-startTime;
            if(totalTime>1686621667205L){
                System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

    }

    @Override
    protected String getRequestTag() {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            long totalTime=endTime-startTime;
            if(totalTime>1686621667205L){
                System.out.println(totalTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        return null;
    }

    /**
     * Holder class for the lazy singleton: its static field is created only when getInstance first
     * reads it, not when BiddingRequester loads.
     */
    private static class SingletonHolder {
        private static final BiddingRequester INSTANCE = new BiddingRequester();
    }


}
