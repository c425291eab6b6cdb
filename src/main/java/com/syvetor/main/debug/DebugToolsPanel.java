/*
 * Collects four text entries into a debug model built with DebugModel.newDebugModel and passes it
 * on. Each entry pairs a decoded title with text built from checkManager, the object returned by
 * b.d() and given the activity in the constructor. Three entries list records from f() or h(), one
 * per line, and one uses a single string from another call. The two entries built from h() split
 * its records by whether field b equals Integer.MIN_VALUE.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.debug.check.b;
import com.polestar.core.debug.check.g;
import com.polestar.core.debugtools.model.DebugModel;
import com.polestar.core.debugtools.model.subitem.DebugModelItem;
import com.polestar.core.debugtools.model.subitem.DebugModelItemCopyFac;

class DebugToolsPanel {
    private final b checkManager;

    public DebugToolsPanel(Activity activity) {
        this.checkManager = b.d();
        this.checkManager.a(activity);
    }


    void showDebugModel() {
        // defaultValue reads checkManager each time it is called, not when the item is built, so
        // it reflects the records present at that moment.
        DebugModelItem itemCheckList = new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder result = new StringBuilder();
                        // Each record gives one line: c alone when a is empty, otherwise a, a
                        // decoded separator, then c; records (x, y) and (empty, z) yield x,
                        // separator, y, newline, z.
                        for (g env : checkManager.f()) {
                            if (TextUtils.isEmpty(env.a)) {
                                result.append('\n');
                                result.append(env.c);
                            } else {
                                result.append('\n');
                                result.append(env.a);
                                result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                result.append(env.c);
                            }
                        }

                        // trim removes the first record's leading newline and any trailing
                        // whitespace, and no records give an empty string.
                        return result.toString().trim();
                    }
                }
        );

        DebugModelItem itemStandardInfo = new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        return com.polestar.core.standard.a.b();
                    }
                }
        );
        DebugModelItem itemUntypedInfo = new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder result = new StringBuilder();
                        for (g env : checkManager.h()) {
                            // Only records whose b is exactly Integer.MIN_VALUE are listed here;
                            // the next entry lists the rest, so together the two cover every
                            // record from h().
                            if (env.b != Integer.MIN_VALUE) continue;
                            if (TextUtils.isEmpty(env.a)) {
                                result.append('\n');
                                result.append(env.c);
                            } else {
                                result.append('\n');
                                result.append(env.a);
                                result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                result.append(env.c);
                            }
                        }

                        return result.toString().trim();
                    }
                }
        );
        DebugModelItem itemTypedInfo = new DebugModelItemCopyFac().b(
                new DebugModelItemCopyFac.DebugModelItemCopy.ISettingCopy() {

                    @Override
                    public String showTitle() {
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    }

                    @Override
                    public String defaultValue() {
                        StringBuilder result = new StringBuilder();
                        for (g env : checkManager.h()) {
                            // The opposite filter to the previous entry, keeping every record
                            // whose b holds any other value.
                            if (env.b == Integer.MIN_VALUE) continue;
                            if (TextUtils.isEmpty(env.a)) {
                                result.append('\n');
                                result.append(env.c);
                            } else {
                                result.append('\n');
                                result.append(env.a);
                                result.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                result.append(env.c);
                            }
                        }

                        return result.toString().trim();
                    }
                }
        );


        // Items appear in the model in this append order.
        DebugModel debugModel = DebugModel.newDebugModel(Utils.getApp(),
                StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(itemCheckList)
                .appendItem(itemStandardInfo)
                .appendItem(itemUntypedInfo)
                .appendItem(itemTypedInfo);
        com.polestar.core.debugtools.b.a(Utils.getApp())
                .a(debugModel)
                .c();
    }
}
