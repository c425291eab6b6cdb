/*
 * Static helpers for checking and formatting numbers: a digit-only check, file sizes scaled by
 * 1024 with half-up rounding, the maximum of an int array, formatting doubles with patterns from
 * StringDecoder, and rounding to one decimal place. The methods hold no state and do not call each
 * other.
 */
package unnamed;

import java.math.BigDecimal;

public class NumberUtils {

	/**
	 * Null gives false, and the empty string gives true because the loop never runs.
	 * Character.isDigit accepts Unicode digits but not signs or points, so "-1" and "1.5" give
	 * false.
	 */
	public static boolean isNumeric(String str) {
		long startTime = System.currentTimeMillis();
		if (str == null) {
			boolean result = false;
			long endTime = System.currentTimeMillis();
			long elapse = endTime - startTime;
			if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			return result;
		}
		for (int i = 0; i < str.length(); i++) {
			if (!Character.isDigit(str.charAt(i))) {
				boolean result = false;
				long endTime = System.currentTimeMillis();
				long elapse = endTime - startTime;
				if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
				return result;
			}
		}
		boolean result = true;
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * Divides by 1024 step by step and returns at the first unit where the value is below 1.
	 * Example: 1536 with count 2 gives kbsize 1.5 and mbsize below 1, so the result is "1.50" plus
	 * the suffix.
	 */
	public static String formatSize(double size, int count) {
		long startTime = System.currentTimeMillis();
		double kbsize = size / 1024;
		if (kbsize < 1) {
			// Sizes under 1024 are not rounded; the double is printed as it is, e.g. 512.0.
			String result = size + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
			long endTime = System.currentTimeMillis();
			long elapse = endTime - startTime;
			if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			return result;
		}
		double mbsize = kbsize / 1024;
		if (mbsize < 1) {
			// Going through Double.toString rounds the shortest decimal form, so 1.005 at count 2
			// becomes 1.01.
			String result = new BigDecimal(Double.toString(kbsize)).setScale(count, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
			long endTime = System.currentTimeMillis();
			long elapse = endTime - startTime;
			if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			return result;
		}
		double gbsize = mbsize / 1024;
		if (gbsize < 1) {
			String result = new BigDecimal(Double.toString(mbsize)).setScale(count, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
			long endTime = System.currentTimeMillis();
			long elapse = endTime - startTime;
			if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			return result;
		}
		double tbsize = gbsize / 1024;
		if (tbsize < 1) {
			String result = new BigDecimal(Double.toString(gbsize)).setScale(count, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
			long endTime = System.currentTimeMillis();
			long elapse = endTime - startTime;
			if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
			return result;
		}
		// This branch builds the BigDecimal from the double itself, so rounding acts on its exact
		// binary value.
		String result = new BigDecimal(tbsize).setScale(count, BigDecimal.ROUND_HALF_UP).toPlainString() + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return result;
	}

	/**
	 * An empty array throws ArrayIndexOutOfBoundsException at index 0. Example: {3, 9, 4} returns
	 * 9.
	 */
	public static int maxOf(int[] array) {
		long startTime = System.currentTimeMillis();
		int max = array[0];
		for (int x : array) {
			if (x > max) {
				max = x;
			}
		}
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return max;
	}

	public static String formatAmount(double amount) {
		long startTime = System.currentTimeMillis();
		// The pattern comes from StringDecoder. String.format without a Locale uses the default
		// locale, so the decimal separator may vary.
		String string = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return string;
	}

	public static String formatRate(double rate) {
		long startTime = System.currentTimeMillis();
		String string = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), rate);
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return string;
	}

	public static String formatScore(double score) {
		long startTime = System.currentTimeMillis();
		String string = String.format(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), score);
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return string;
	}

	public static double roundToOneDecimal(double value) {
		long startTime = System.currentTimeMillis();
		// The BigDecimal holds the double's exact binary value, so 0.25 rounds to 0.3, but 0.35,
		// stored as slightly less than 0.35, rounds to 0.3.
		BigDecimal bigDecimal = new BigDecimal(value);
		value = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
		long endTime = System.currentTimeMillis();
		long elapse = endTime - startTime;
		if (elapse > 1686621665073L) System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
		return value;
	}
}
