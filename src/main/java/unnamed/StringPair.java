package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class StringPair {
    private String first = "";
    private String second = "";

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        long l = System.currentTimeMillis();
        String value = this.first;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665110L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public void setFirst(String first) {
        long l = System.currentTimeMillis();
        this.first = first;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665110L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public String getSecond() {
        long l = System.currentTimeMillis();
        String value = this.second;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665110L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return value;
    }

    public void setSecond(String second) {
        long l = System.currentTimeMillis();
        this.second = second;
        long elapsed = System.currentTimeMillis() - l;
        if (elapsed > 1686621665110L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
