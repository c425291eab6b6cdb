package unnamed;

/** The text conversion TextTransformer applies: a missing text becomes empty, others stay as they are. */
public class StringConverter {

    public static String convert(String source) {
        return source == null ? "" : source;
    }
}
