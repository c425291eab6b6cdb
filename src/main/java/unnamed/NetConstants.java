/*
 * Gathers the constants that network and SDK set-up read, all as static finals fixed when the
 * class first initialises. The first group copies AppConfig's build values: configuration strings,
 * the two base URLs and the version code. The second group comes from StringDecoder.decode calls
 * made during class initialisation, so each runs once and its result then stays fixed for the life
 * of the process.
 */
package unnamed;

import com.syvetor.vipgift.AppConfig;
import com.syvetor.vipgift.StringDecoder;

/** Build constants of the network and SDK set-up: the build's own (AppConfig) and hidden keys. */
public final class NetConstants {
    /**
     * Copies of AppConfig's configuration strings; if those are compile-time constants the
     * compiler inlines them here, otherwise they are read when this class initialises.
     */
    public static final String CONFIG_AA = AppConfig.CONFIG_AA;
    public static final String CONFIG_AB = AppConfig.CONFIG_AB;
    public static final String CONFIG_AC = AppConfig.CONFIG_AC;
    public static final String CONFIG_AD = AppConfig.CONFIG_AD;
    public static final String CONFIG_AE = AppConfig.CONFIG_AE;
    public static final String CONFIG_AF = AppConfig.CONFIG_AF;
    public static final String CONFIG_AG = AppConfig.CONFIG_AG;
    public static final String CONFIG_B = AppConfig.CONFIG_B;
    public static final String CONFIG_I = AppConfig.CONFIG_I;
    public static final String CONFIG_M = AppConfig.CONFIG_M;
    public static final String CONFIG_N = AppConfig.CONFIG_N;
    public static final String CONFIG_U = AppConfig.CONFIG_U;
    public static final String CONFIG_UPPER_M = AppConfig.CONFIG_UPPER_M;
    public static final String CONFIG_UPPER_X = AppConfig.CONFIG_UPPER_X;
    public static final String CONFIG_UPPER_Y = AppConfig.CONFIG_UPPER_Y;
    public static final String CONFIG_UPPER_Z = AppConfig.CONFIG_UPPER_Z;
    public static final String CONFIG_V = AppConfig.CONFIG_V;
    public static final String CONFIG_W = AppConfig.CONFIG_W;
    public static final String CONFIG_X = AppConfig.CONFIG_X;
    public static final String CONFIG_Y = AppConfig.CONFIG_Y;
    /**
     * Primary base URL, with FALLBACK_BASE_URL holding the alternative that AppConfig gives as
     * BASE_URL_ALT.
     */
    public static final String DEFAULT_BASE_URL = AppConfig.BASE_URL;
    public static final String FALLBACK_BASE_URL = AppConfig.BASE_URL_ALT;
    /**
     * The build's version code, taken as the default version.
     */
    public static final int DEFAULT_VERSION = AppConfig.VERSION_CODE;
    // AppSettings.getTimeout() is the stored override of this build code (MainInitializer)
    public static final int DEFAULT_TIMEOUT = AppConfig.VERSION_CODE;
    /**
     * A fixed default channel id of zero, not taken from AppConfig.
     */
    public static final int DEFAULT_CHANNEL_ID = 0;
    /**
     * From here on each value is computed by StringDecoder.decode during class initialisation; an
     * exception thrown by any one call fails the loading of NetConstants as a whole with
     * ExceptionInInitializerError, and later uses then get NoClassDefFoundError.
     */
    public static final String CONFIG_C = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_T = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String CONFIG_Z = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * App identity and signing values, such as name, secret, type and the salt below, all fixed at
     * class load.
     */
    public static final String APP_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String APP_TYPE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String DEFAULT_USER_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String ENV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String MANUFACTURER = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String NATURAL_CHANNEL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRIMARY_ENV = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRODUCT_CODE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PRODUCT_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * App ids and keys of the QQ, WeChat and Weibo sign-in and share SDKs, including the redirect
     * URL one of them needs.
     */
    public static final String QQ_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String QQ_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SERVER_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Server address pair: an id and a URL kept apart from the base URLs above.
     */
    public static final String SERVER_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String SIGN_SALT = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String VIP_PARAM = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WECHAT_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WECHAT_APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WEIBO_APP_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WEIBO_APP_SECRET = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WEIBO_REDIRECT_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String WX_APP_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
}
