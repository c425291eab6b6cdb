/*
 * Builds the debug panel as seven entries. A button reports the device over the network and
 * restarts the process on success. A second button wipes the app's shared preferences. A third
 * calls a public endpoint and toasts one field of the reply. Four switches each take their
 * starting state from ConfigStore and write every toggle back to it. Every label, config key and
 * stored value comes from StringDecoder.decode at run time. The network calls are asynchronous, so
 * their results arrive later through Volley listeners.
 */
package com.syvetor.main.debug;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.ConfigStore;
import com.syvetor.business.utils.ProcessPhoenix;
import com.syvetor.business.utils.SpUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemButtonFac;
import com.polestar.core.debugtools.model.subitem.DebugModelItemSwitchFac;

import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.NetRequests;

public class DebugModelBuilder {



    public static DebugModel buildDebugModel() {
        // On click, shows a toast first, then sends the device report. On success it toasts again
        // and restarts the process. On failure it only toasts. The surrounding try/catch covers
        // only exceptions thrown while the request is being issued, not those raised later inside
        // the callbacks.
        DebugModelItem debugModelItemIMEI = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // 自定义点击事件
                try {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    NetRequests.getInstance().reportDevice(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // ProcessPhoenix restarts the whole process, which throws away all
                            // in-memory state, so nothing placed after this call in the callback
                            // should be relied on to run.
                            ProcessPhoenix.restart(context);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Clears every entry in the preference store behind SpUtils and toasts before and after.
        // Unlike the report button, no restart follows.
        DebugModelItem debugModelItemABTest = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // 自定义点击事件
                try {
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));

                    // Uses the application rather than the clicked context, so the same preference
                    // store is cleared whichever screen hosts the panel.
                    SpUtils.getPrefs(AppHelper.getApplication()).clearAll();
                    ToastUtils.show(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Stores its state as boolean text. defaultValue parses the stored value with
        // Boolean.parseBoolean, which is true only for "true" in any letter case. For example,
        // "TRUE" reads as on, while "yes" or a missing value reads as off. onChangeValue writes
        // Boolean.toString, so the value round-trips as "true" or "false".
        DebugModelItem itemSwitch1 = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return Boolean.parseBoolean(
                                ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                        , StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }

                    @Override
                    public void onChangeValue(Context context, boolean changed) {
                        //处理保存及状态变更
                        ConfigStore.getInstance().saveConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                , Boolean.toString(changed));
                    }

                    @Override
                    public boolean canClick() {
                        // Returning true keeps the toggle enabled at all times.
                        return true;//点击是否生效
                    }


                });

        // Sends a public request with no toast up front. On success it toasts the string found at
        // a decoded key; org.json optString returns empty text when that key is absent. On failure
        // it toasts the VolleyError message.
        DebugModelItem versionCheckFailItem = new DebugModelItemButtonFac().a(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(new byte[]{}, new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // 自定义点击事件
                try {
                    ApiClient.getInstance().requestPublic(new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject object) {
                            String response = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            // Shows the toast on the application context, because the callback can
                            // run after the clicked context is gone.
                            ToastUtils.show(AppHelper.getApplication(), response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtils.show(AppHelper.getApplication(), error.getMessage());
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Unlike the first switch, this one reads as on only when the stored config equals a
        // decoded marker. TextUtils.equals is null-safe, and two nulls count as equal. Toggling
        // writes one of two decoded values, so the switch and the stored value stay in step only
        // if the "on" value written matches the marker being compared.
        DebugModelItem itemSwitch2 = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return TextUtils.equals(
                                ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                        , StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }

                    @Override
                    public void onChangeValue(Context context, boolean changed) {
                        //处理保存及状态变更
                        if (changed) {
                            ConfigStore.getInstance().saveConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ConfigStore.getInstance().saveConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;//点击是否生效
                    }
                });

        // Follows the same pattern as the previous switch, but with its own decoded key, marker
        // and stored values.
        DebugModelItem itemSwitch3 = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return TextUtils.equals(
                                ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                        , StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }

                    @Override
                    public void onChangeValue(Context context, boolean changed) {
                        //处理保存及状态变更
                        if (changed) {
                            ConfigStore.getInstance().saveConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ConfigStore.getInstance().saveConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;//点击是否生效
                    }
                });

        // Also follows that pattern. Copying it is the way to add a switch: a title, a marker
        // comparison in defaultValue, and two writes in onChangeValue.
        DebugModelItem itemSwitch4 = new DebugModelItemSwitchFac()
                .b(new DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch() {
                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public boolean defaultValue() {
                        return TextUtils.equals(
                                ConfigStore.getInstance().getConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                        , StringDecoder.decode(new byte[]{}, new byte[]{})), StringDecoder.decode(new byte[]{}, new byte[]{})
                        );
                    }

                    @Override
                    public void onChangeValue(Context context, boolean changed) {
                        //处理保存及状态变更
                        if (changed) {
                            ConfigStore.getInstance().saveConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
                        } else {
                            ConfigStore.getInstance().saveConfig(StringDecoder.decode(new byte[]{}, new byte[]{})
                                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public boolean canClick() {
                        return true;//点击是否生效
                    }
                });


        // The model is titled with a decoded string, and the items are appended in this order.
        // Build order does not matter; only the appendItem order does.
        return DebugModel.newDebugModel(AppHelper.getApplication(), StringDecoder.decode(new byte[]{}, new byte[]{})).appendItem(debugModelItemIMEI)
                .appendItem(debugModelItemABTest)
                .appendItem(itemSwitch1)
                .appendItem(versionCheckFailItem)
                .appendItem(itemSwitch2)
                .appendItem(itemSwitch3)
                .appendItem(itemSwitch4);

    }


}
