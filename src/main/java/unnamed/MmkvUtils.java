/*
 * Returns the MMKV instance for a given name by passing the name to a helper method, adding no
 * logic of its own.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {

	public static MMKV getMmkv(String name) {
		long startTime = System.currentTimeMillis();
		MMKV result = com.polestar.core.base.utils.d.a(name);
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665074L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}
}
