/*
 * Helpers that show, hide or detach a view and accept null without doing anything. show and hide
 * call setVisibility only when the state would change. hide uses GONE, so a hidden view also gives
 * up its layout space. removeFromParent detaches a view from the parent that holds it.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.syvetor.vipgift.StringDecoder;

/**
 * View可见性辅助类
 */
public class ViewVisibilityUtil {
    public static void show(View v){
        long time = System.currentTimeMillis();
        if(v != null && v.getVisibility() != View.VISIBLE){
            v.setVisibility(View.VISIBLE);
        }
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665075L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void hide(View v){
        long time = System.currentTimeMillis();
        if(v != null && v.getVisibility() != View.GONE){
            v.setVisibility(View.GONE);
        }
        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665075L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void removeFromParent(View v){
        long time = System.currentTimeMillis();
        // A null view or a view without a parent is left as it is.
        if(v != null && v.getParent() != null){
            ((ViewGroup)v.getParent()).removeView(v);
            long elapsed = System.currentTimeMillis() - time;
            if(elapsed>1686621665075L){
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        long elapsed = System.currentTimeMillis() - time;
        if(elapsed>1686621665075L){
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
