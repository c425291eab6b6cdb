package unnamed;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.vipgift.StringDecoder;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 提供给其他业务模块使用的 Cocos 方法：向游戏派发事件、在游戏中执行脚本
 */
public class CocosServiceImpl implements ICocosService {

    @Override
    public void init(Context context) {
    }

    /** Called from the UI thread: the event is sent on the game's GL thread. */
    @Override
    public void dispatchEvent(String event) {
        String script = StringDecoder.decode(new byte[]{}, new byte[]{}) + event + StringDecoder.decode(new byte[]{}, new byte[]{});
        Cocos2dxGLSurfaceView.getInstance().queueEvent(() -> evalString(script));
    }

    /** Called on the GL thread. */
    @Override
    public void evalString(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
