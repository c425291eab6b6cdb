/*
 * Describes the JSON body that requestAd sends; fastjson writes each field under the key in its
 * JSONField annotation, not under the Java field name. The top level holds a list of Impression
 * objects, one App and one Device, and Device can hold a Geo. Fields requestAd never sets keep
 * Java defaults: null references are left out of the body, and unset ints are sent as 0.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequest {

    //请求ID
    @JSONField(name = "id")
    public String requestId;

    //广告位信息
    @JSONField(name = "imp")
    public List<Impression> impressions;

    //APP信息
    @JSONField(name = "app")
    public App app;

    //设备信息
    @JSONField(name = "device")
    public Device device;

    /**
     * Never set by requestAd, so it goes out as 0.
     */
    @JSONField(name = "at")
    public int adType;

    /**
     * Never set by requestAd, so it is also sent as 0.
     */
    @JSONField(name = "test")
    public int test;

    /**
     * Copied unchanged from the sdkToken argument of requestAd.
     */
    @JSONField(name = "sdktoken")
    public String sdkToken;
    /**
     * 广告位信息
     */
    public static class Impression {
        //广告位定义id
        @JSONField(name = "id")
        public String id;
        //广告位id
        @JSONField(name = "placementid")
        public String placementId;

        /**
         * This field and the next two are filled in requestAd with values from StringDecoder.
         */
        @JSONField(name = "displaymanager")
        public String displayManager;
        @JSONField(name = "displaymanagerver")
        public String displayManagerVersion;
        @JSONField(name = "bidfloorcur")
        public String bidFloorCurrency;
    }

    public static class App {

        @JSONField(name = "id")
        public String appId;
        @JSONField(name = "ver")
        public String version;  //Version

        @JSONField(name = "bundle")
        public String bundle;

        /**
         * requestAd sets this to 1 for every request.
         */
        @JSONField(name = "orientation")
        public int orientation;
        //应用程序名
        @JSONField(name = "name")
        public String name;
    }

    public static class Device {
        @JSONField(name = "ua")
        public String userAgent;
        @JSONField(name = "ip")
        public String ip;
        @JSONField(name = "ipv6")
        public String ipv6;
        @JSONField(name = "devicetype")
        public int deviceType;
        @JSONField(name = "brand")
        public String brand;
        @JSONField(name = "make")
        public String make;
        @JSONField(name = "model")
        public String model;
        /**
         * The initializer gives a default, but requestAd overwrites os with its own StringDecoder
         * value.
         */
        @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
        @JSONField(name = "osv")
        public String osVersion;
        /**
         * Filled from the app screen width, while h below is the full screen height.
         */
        @JSONField(name = "w")
        public int width;
        @JSONField(name = "h")
        public int height;
        @JSONField(name = "language")
        public String language;
        /**
         * Left null, and so omitted, when the SIM operator matches none of the branches in
         * requestAd.
         */
        @JSONField(name = "mccmnc")
        public String mccMnc;
        /**
         * requestAd sends 101, 100, 2, 3, 4 or 0 according to the network type.
         */
        @JSONField(name = "connectiontype")
        public int connectionType;
        @JSONField(name = "ifa")
        public String ifa;
        @JSONField(name = "imei")
        public String imei;
        @JSONField(name = "imeimd5")
        public String imeiMd5;
        @JSONField(name = "oaid")
        public String oaid;
        @JSONField(name = "oaidmd5")
        public String oaidMd5;
        @JSONField(name = "dpid")
        public String dpid;
        @JSONField(name = "dpidmd5")
        public String dpidMd5;
        /**
         * requestAd never fills geo, so under fastjson's default output the key is absent.
         */
        @JSONField(name = "geo")
        public Device.Geo geo;
        @JSONField(name = "timezone")
        public String timezone;
        @JSONField(name = "screenheight")
        public int screenHeight;
        /**
         * Serialized under the key exactly as spelled in the annotation, so renaming the Java
         * field does not change the JSON.
         */
        @JSONField(name = "scrennwidth")
        public int screenWidth;

        public static class Geo {
            @JSONField(name = "accuracy")
            public String accuracy;
            @JSONField(name = "lat")
            public String latitude;
            @JSONField(name = "lon")
            public String longitude;
        }
    }
}
