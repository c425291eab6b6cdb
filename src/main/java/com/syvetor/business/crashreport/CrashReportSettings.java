/*
 * Configures and toggles the CrashReporter singleton from a boolean flag in the app's default
 * shared preferences. init must be called first: it stores the context and registers this object
 * as a preference listener. If the flag is on, init passes the report URI, the interaction mode, a
 * bundle of resource ids and the application context to the reporter and enables it. Later changes
 * to that flag either re-apply this configuration or disable the reporter.
 */
package com.syvetor.business.crashreport;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;

public class CrashReportSettings implements SharedPreferences.OnSharedPreferenceChangeListener {

    protected static final String LOG_TAG = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    /**
     * Bundle keys under which buildResourceBundle stores resource ids for the reporter's
     * notification and dialog.
     */
    public static final String KEY_NOTIFICATION_ICON = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_NOTIFICATION_TICKER = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_NOTIFICATION_TITLE = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_NOTIFICATION_TEXT = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_DIALOG_ICON = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_DIALOG_TITLE = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_DIALOG_TEXT = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_TOAST_TEXT = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_USER_COMMENT = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    public static final String KEY_CONFIG_VERSION = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });
    /**
     * Preference key of the on/off flag, read in init and watched in onSharedPreferenceChanged. A
     * missing value counts as enabled.
     */
    private static final String PREF_ENABLED_KEY = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });

    /**
     * Set in init. applyReporterConfig reads the package name and the application context from it,
     * so init must run before any configuration is applied.
     */
    private Context context = null;

    SharedPreferences preferences = null;

    public void init(Context ctx) {
        context = ctx;
        preferences =
                PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
        // Shared preferences keep listeners only weakly, so change callbacks keep arriving only
        // while the caller still holds this object.
        preferences.registerOnSharedPreferenceChangeListener(this);

        // Starts as false, so if getBoolean throws (for example, when a non-boolean is stored
        // under the key) the reporter is left unconfigured. An absent key yields the default true.
        boolean enabled = false;
        try {
            enabled = preferences.getBoolean(PREF_ENABLED_KEY, true);
        } catch (Exception e) {
        }
        if (enabled) {
            applyReporterConfig();
        } else {
            // When the flag is off, only the package name is logged. The reporter is neither
            // configured nor enabled.
            ReportLogger.log(LOG_TAG, StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }) + context.getPackageName()
                    + StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
        }
    }

    /**
     * Sets the URI, mode, extras and application context on the singleton before calling enable(),
     * so the reporter has every value when it turns on. Runs from init and again each time the
     * flag changes to true, so all values are reapplied every time.
     */
    private void applyReporterConfig() {
        ReportLogger.log(LOG_TAG, StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                })
                + context.getPackageName()
                + StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }));
        CrashReporter cr = CrashReporter.getInstance();
        cr.setReportUri(getReportUri());
        cr.setInteractionMode(getInteractionMode());
        cr.setExtras(buildResourceBundle());
        cr.setContext(context.getApplicationContext());
        cr.enable();
    }

    /**
     * Parses a fixed prefix, getBaseUrl() and a fixed suffix joined into one string. Overriding
     * getBaseUrl changes only the middle part.
     */
    public Uri getReportUri() {
        return Uri.parse(
                StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                })
                        + getBaseUrl()
                        + StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }));
    }

    public String getBaseUrl() {
        return StringDecoder.decode(new byte[]{
        
        }, new byte[]{
        
        });
    }

    /**
     * Always returns NOTIFICATION. It is package-private, so only subclasses inside this package
     * can override it.
     */
    ReportingInteractionMode getInteractionMode() {
        return ReportingInteractionMode.NOTIFICATION;
    }

    /**
     * Each value is a resource id, not text: two platform drawables for the icons and app strings
     * for the ticker, titles and texts. A new bundle is built on every call.
     */
    public Bundle buildResourceBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_NOTIFICATION_ICON, android.R.drawable.stat_notify_error);
        bundle.putInt(KEY_NOTIFICATION_TICKER, R.string.crash_notif_ticker_text);
        bundle.putInt(KEY_NOTIFICATION_TITLE, R.string.crash_notif_title);
        bundle.putInt(KEY_NOTIFICATION_TEXT, R.string.crash_notif_text);
        bundle.putInt(KEY_DIALOG_ICON, android.R.drawable.ic_dialog_info);
        bundle.putInt(KEY_DIALOG_TITLE, R.string.crash_dialog_title);
        bundle.putInt(KEY_DIALOG_TEXT, R.string.crash_dialog_text);
        return bundle;
    }

    /**
     * Reacts only to the enabled key. It reads from the stored preferences field rather than the
     * argument; both are the object registered in init.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (PREF_ENABLED_KEY.equals(key)) {
            // If reading throws, enabled stays false and the reporter is disabled.
            Boolean enabled = false;
            try {
                enabled = preferences.getBoolean(PREF_ENABLED_KEY, true);
            } catch (Exception e) {
            }
            if (enabled) {
                applyReporterConfig();
            } else {
                CrashReporter.getInstance().disable();
            }
        }
    }
}
