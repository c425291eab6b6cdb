/*
 * Groups four string constants under AuthKeys, each produced by StringDecoder once, when the
 * interface is first initialized.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface AuthStrings {


	interface AuthKeys{
		String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
		String successStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
		String cancelStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
		String failStatus = StringDecoder.decode(new byte[]{}, new byte[]{});
	}
}
