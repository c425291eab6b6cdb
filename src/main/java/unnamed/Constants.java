/*
 * Exposes one string constant, decoded once when the interface initializes.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface Constants {
	String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
}
