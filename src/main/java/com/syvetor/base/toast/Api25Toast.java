/*
 * Swaps, by reflection, the Handler held inside a Toast for a HandlerProxy that wraps it. The
 * static block looks up a field declared on Toast, then a field declared on that field's type, and
 * makes both accessible; replaceHandler reads the inner object, reads its Handler and writes the
 * proxy back.
 */
package com.syvetor.base.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;

public class Api25Toast extends Toast{
    private static Field tnField;
    private static Field handlerField;

    public Api25Toast(Context context) {
        super(context);
    }


    public static void replaceHandler(Toast toast){
        // Any failure, including a field the static block left null, is caught and printed,
        // leaving the toast's handler unchanged.
        try {
            Object tn = tnField.get(toast);
            Handler orghandler = (Handler) handlerField.get(tn);
            // 用代理包装原来的Handler
            handlerField.set(tn, new HandlerProxy(orghandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    static{
        try{
            tnField = Toast.class.getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            tnField.setAccessible(true);
            // The second field is looked up on the declared type of the first field, not on Toast.
            handlerField = tnField.getType().getDeclaredField(StringDecoder.decode(new byte[]{},new byte[]{}));
            handlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }
}
