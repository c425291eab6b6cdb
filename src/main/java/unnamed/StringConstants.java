/*
 * Holds sixty-two public string fields whose values are computed once, while the class is
 * initialized, by passing two byte arrays to StringDecoder.decode for each field. Other code reads
 * the fields directly, and the first use that triggers class initialization runs every decode call
 * in declaration order before any value becomes visible. Because each value comes from a method
 * call rather than a literal, none of the fields is a compile-time constant, so the compiler does
 * not inline them into callers and they cannot serve as switch case labels or annotation element
 * values.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * This class contains string constants, each decoded from its byte arrays when the class loads.
 */
public class StringConstants {

    /**
     * Initialized first: the JVM runs these initializers top to bottom in one
     * static-initialization pass. If decode throws here or at any later field, initialization of
     * the whole class fails with ExceptionInInitializerError, the remaining fields are never set,
     * and later attempts to use the class raise NoClassDefFoundError.
     */
    public static final String stringConstant01 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Each initializer creates its own new pair of arrays, so no array instance is shared between
     * fields or kept by this class after decode returns.
     */
    public static final String stringConstant02 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant03 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant04 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant05 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant06 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant07 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant08 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant09 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant10 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant11 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant12 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant13 = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String stringConstant14 = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String stringConstant15 = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String stringConstant16 = StringDecoder.decode(new byte[]{},new byte[]{});

    public static final String stringConstant17 = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * The JVM guards class initialization with a lock, so threads that read these fields at the
     * same time all wait for and then see the fully initialized values; decode runs once per
     * field, not once per read.
     */
    public static final String stringConstant18 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant19 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant20 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant21 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant22 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant23 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant24 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant25 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant26 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant27 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant28 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant29 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant30 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant31 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant32 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant33 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant34 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant35 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant36 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant37 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant38 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant39 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant40 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant41 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant42 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant43 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant44 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant45 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant46 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant47 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant48 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant49 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant50 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant51 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant52 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant53 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant54 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant55 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant56 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant57 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant58 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * The annotation only makes the compiler warn wherever code reads this field; it does not
     * change when or how the value is computed, and the field is still decoded during class
     * initialization like its neighbours.
     */
    @Deprecated
    public static final String stringConstant59 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant60 = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String stringConstant61 = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Last initializer in the class: once it returns, initialization is complete and every field
     * holds whatever decode returned for it. The values cannot change afterwards, because the
     * fields are final and String is immutable, so callers may cache or share them freely.
     */
    public static final String stringConstant62 = StringDecoder.decode(new byte[]{}, new byte[]{});
}
