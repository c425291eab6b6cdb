/*
 * Holds one app-wide name string, exposed as a static field for Java callers.
 */
package unnamed

import com.syvetor.vipgift.StringDecoder

object AppConstants {
    @JvmField
    val name: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
}
