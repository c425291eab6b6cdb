/*
 * Builds a debug page with three entries for exercising ad loading. The first button requests one
 * fixed scene id. The edit field requests whatever id is typed in. The third button passes the
 * activity to j.b. Each ad entry creates an AdWorker from a SceneAdRequest, passes b a listener
 * whose onAdLoaded calls the worker's a with an activity, and only then calls z, so the listener
 * is in place before z runs. Every label and fixed id comes from StringDecoder.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.adcore.core.AdWorker;
import com.polestar.core.base.common.ad.SceneAdRequest;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemEditFac;

import unnamed.AdListenerAdapter;

/**
 * 广告调试界面
 */
public class AdDebugMenuFactory {

    /**
     * A fresh model and fresh items are built on each call, and the passed activity is captured by
     * the first and third button callbacks.
     */
    public DebugModel createAdDebugModel(final Activity activity) {

        DebugModelItem adItem = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                SceneAdRequest params = new SceneAdRequest(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
                // Every click builds its own worker and listener, so two clicks give two
                // independent requests that do not share state.
                final AdWorker adWorker = new AdWorker(activity, params);
                adWorker.b(new AdListenerAdapter() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adWorker.a(activity);
                    }
                });
                adWorker.z();
            }
        });


        // The four decoded strings are the edit entry's constructor arguments. Its behaviour comes
        // from the two overrides below: defaultValue supplies the prefilled text, and
        // onChangeValue runs when a value is submitted.
        DebugModelItem adEditItem = DebugModelItemEditFac.a(new DebugModelItemEditFac.DebugModelItemEdit.JumpTestISettingEdit(StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}),
                StringDecoder.decode(new byte[]{},
                        new byte[]{})) {

            @Override
            public String defaultValue() {
                return StringDecoder.decode(new byte[]{},
                        new byte[]{});
            }

            @Override
            public boolean onChangeValue(Context context, String params) {
                // TextUtils.isEmpty is true for both null and "", so no worker is built for blank
                // input. The rejection toast uses the application context because no activity has
                // been resolved yet.
                if (TextUtils.isEmpty(params)) {
                    ToastUtils.makeText(AppHelper.getApplication(),
                            StringDecoder.decode(new byte[]{},
                                    new byte[]{}), Toast.LENGTH_SHORT).show();
                    return false;
                } else {
                    // The activity is resolved from the callback's context rather than the
                    // captured one, and the same targetActivity is used for the worker, the toasts
                    // and the later call to a.
                    final Activity targetActivity = ActivityUtils.getActivityByContext(context);
                    final AdWorker worker = new AdWorker(targetActivity, new SceneAdRequest(params));
                    ToastUtils.makeText(targetActivity, StringDecoder.decode(new byte[]{},
                            new byte[]{}), Toast.LENGTH_SHORT).show();

                    worker.b(new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            ToastUtils.makeText(targetActivity, StringDecoder.decode(new byte[]{},
                                    new byte[]{}), Toast.LENGTH_SHORT).show();
                            worker.a(targetActivity);
                        }

                        @Override
                        public void onAdFailed(String params) {
                            super.onAdFailed(params);
                            ToastUtils.makeText(AppHelper.getApplication(),
                                    params, Toast.LENGTH_SHORT).show();
                        }
                    });

                    worker.z();
                    // True only means the request was started; whether an ad arrives is reported
                    // later through the listener.
                    return true;
                }
            }
        });

        DebugModelItem additItem = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                com.polestar.core.adcore.core.j.b(activity);
            }
        });

        // Items are appended edit field first, then the fixed-id button, then the third button.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{},
                new byte[]{})).appendItem(adEditItem).appendItem(adItem).appendItem(additItem);
    }


}
