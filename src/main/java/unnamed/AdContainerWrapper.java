/*
 * Wraps another implementation of the style interface g so that its root view group sits inside a
 * NativeAdContainer. The constructor re-parents the wrapped root: the container takes over the
 * root's old place and layout params in the parent, and the root becomes the container's only
 * child, filling it. Every other method forwards to the wrapped object and returns its result
 * unchanged, except i(), which hands out the container instead of the wrapped root. Each method
 * also times itself in milliseconds and prints only when the elapsed time exceeds a fixed
 * threshold.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvetor.vipgift.StringDecoder;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

public class AdContainerWrapper implements com.polestar.core.adcore.ad.view.style.g {

    /**
     * Outer view created in the constructor; i() returns it, so callers that add the root to a
     * layout add this container, with the wrapped root nested inside.
     */
    protected final NativeAdContainer container;
    /**
     * Delegate that answers every call except i(); this wrapper adds no state of its own beyond
     * the container.
     */
    protected final com.polestar.core.adcore.ad.view.style.g wrapped;

    /**
     * Steps run in the order a view needs: the index and layout params are read while the root is
     * still attached, and the root is removed from its parent before being added to the container,
     * since an Android view that already has a parent cannot be added to another. wrapped.i() must
     * not return null, or getContext() throws here.
     */
    public AdContainerWrapper(com.polestar.core.adcore.ad.view.style.g wrapped) {
        this.wrapped = wrapped;
        ViewGroup group = wrapped.i();
        container = new NativeAdContainer(group.getContext());
        // Only a root that is already in a hierarchy is swapped; an unattached root is just
        // wrapped, and the container is left for the caller to attach.
        if (group.getParent() != null) {
            ViewGroup parent = (ViewGroup) group.getParent();
            // Index and params are read before removal, so the container lands exactly where the
            // root was, e.g. a root at index 2 of its parent leaves the container at index 2 with
            // the root's old size rules.
            int index = parent.indexOfChild(group);
            ViewGroup.LayoutParams params = group.getLayoutParams();
            parent.removeView(group);
            parent.addView(container, index, params);
            // The root now fills the container, because its old params belong to the parent's
            // layout type and have been handed to the container.
            group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Reached for attached and unattached roots alike; in both cases the root has no parent at
        // this point, so addView does not throw.
        container.addView(group);
    }

    @Override
    public TextView b() {
        long start = System.currentTimeMillis();
        TextView view = wrapped.b();
        long elapsed = System.currentTimeMillis() - start;
        // Pattern used by every method: the call is bracketed by System.currentTimeMillis(), and
        // the text from StringDecoder.decode is printed only when the elapsed milliseconds exceed
        // the fixed threshold 1686621667204; otherwise the result passes through untouched.
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public ImageView c() {
        long start = System.currentTimeMillis();
        ImageView view = wrapped.c();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public TextView d() {
        long start = System.currentTimeMillis();
        TextView view = wrapped.d();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public TextView e() {
        long start = System.currentTimeMillis();
        TextView view = wrapped.e();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public View f() {
        long start = System.currentTimeMillis();
        View view = wrapped.f();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public ImageView g() {
        long start = System.currentTimeMillis();
        ImageView view = wrapped.g();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public int h() {
        long start = System.currentTimeMillis();
        int value = wrapped.h();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return value;
    }

    @Override
    public void a(boolean flag) {
        long start = System.currentTimeMillis();
        wrapped.a(flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public <T extends ViewGroup> T i() {
        long start = System.currentTimeMillis();
        // Returns the container, not the wrapped root, so the unchecked cast to T holds only when
        // the caller expects NativeAdContainer or a supertype such as ViewGroup; any other T fails
        // with ClassCastException at the caller's assignment.
        NativeAdContainer adContainer = container;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return (T)adContainer;
    }

    @Override
    public ImageView j() {
        long start = System.currentTimeMillis();
        ImageView view = wrapped.j();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public Context k() {
        long start = System.currentTimeMillis();
        Context context = wrapped.k();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return context;
    }

    @Override
    public ViewGroup l() {
        long start = System.currentTimeMillis();
        ViewGroup group = wrapped.l();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return group;
    }

    @Override
    public void b(boolean flag) {
        long start = System.currentTimeMillis();
        wrapped.b(flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public View m() {
        long start = System.currentTimeMillis();
        View view = wrapped.m();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return view;
    }

    @Override
    public void c(boolean flag) {
        long start = System.currentTimeMillis();
        wrapped.c(flag);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    @Override
    public void a(BaseAdView<?> adView) {
        long start = System.currentTimeMillis();
        wrapped.a(adView);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621667204L) {System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }
}
