/*
 * Plain data holder for a bid request that fastjson maps to and from JSON. Each public field
 * carries a JSONField name giving its JSON key, so the Java names can differ from the keys. Nested
 * static classes model the nested objects: impressions with video size, the app, the device with
 * its geo and ext blocks, and a top-level ext. No field has logic attached, so every value is
 * whatever the caller or the parser sets.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;

import java.util.List;

public class BidRequestBean {

   @JSONField(name = "id")
   public String id;

   /**
    * A list because the request may name several currencies; fastjson fills it from a JSON array
    * under the "cur" key.
    */
   @JSONField(name = "cur")
   public List<String> currencies;

   @JSONField(name = "imp")
   public List<Imp> impressions;

    @JSONField(name = "app")
   public App app;

   @JSONField(name = "device")
   public Device device;

   @JSONField(name = "ext")
   public BidExt extension;

   public static class Imp {
        @JSONField(name = "id")
        public String id;

       @JSONField(name = "video")
       public Video video;

       @JSONField(name = "bidfloorcur")
       public String bidFloorCurrency;

       @JSONField(name = "tagid")
       public String tagId;

       /**
        * Height and width are primitive ints, so an absent value reads as 0, while the durations
        * are boxed Integers that stay null when unset.
        */
       public static class Video {
           @JSONField(name = "h")
           public int height;
           @JSONField(name = "w")
           public int width;
           @JSONField(name = "minduration")
           public Integer minDuration;
           @JSONField(name = "maxduration")
           public Integer maxDuration;
       }
   }

   public static class App {
        @JSONField(name = "id")
        public String id;
       @JSONField(name = "name")
       public String name;
       @JSONField(name = "bundle")
       public String bundle ;
   }
   public static class Device {
       @JSONField(name = "geo")
       public Geo geo;
       @JSONField(name = "ip")
       public String ip;
       @JSONField(name = "ua")
       public String userAgent;
       @JSONField(name = "ifa")
       public String ifa;
       @JSONField(name = "ipv6")
       public String ipv6Address;
       @JSONField(name = "w")
       public int width;
       @JSONField(name = "h")
       public int height;
       @JSONField(name = "connectiontype")
       public int connectionType;
       @JSONField(name = "make")
       public String make;
       @JSONField(name = "model")
       public String model;
       @JSONField(name = "osv")
       public String osVersion;
       /**
        * The only field with a default: it is decoded once per Device instance, so an unset OS
        * still serialises with that value rather than null.
        */
       @JSONField(name = "os")
        public String os = StringDecoder.decode(new byte[]{}, new byte[]{});
       @JSONField(name = "devicetype")
       public String deviceType;
       @JSONField(name = "language")
       public String language;
       @JSONField(name = "ext")
       public DeviceExt deviceExt;
       /**
        * Identifiers carried under the device's "ext" key, kept apart from the top-level fields of
        * Device.
        */
       public static class DeviceExt {
           @JSONField(name = "oaid")
            public String oaid;
           @JSONField(name = "android_id")
            public String androidId;
           @JSONField(name = "time_zone")
            public String timeZone;
        }
       public static class Geo {
           @JSONField(name = "country")
           public String country;
           /**
            * Maps to the JSON key "long" under the field name lon; coordinates are held as
            * strings, not numbers.
            */
           @JSONField(name = "long")
           public String lon;
           @JSONField(name = "lat")
           public String lat;
       }
   }
   /**
    * The Boolean fields are boxed, so each can be null (unknown) as well as true or false.
    */
   public static class BidExt {
        @JSONField(name = "buyer_id")
       public String buyerId;

       @JSONField(name = "wx_installed")
       public Boolean wxInstalled;

       @JSONField(name = "opensdk_ver")
       public String openSdkVersion;

       @JSONField(name = "support_h265")
       public Boolean supportH265;

       @JSONField(name = "support_splash_zoomout")
       public Boolean supportSplashZoomout;
   }
}
