/*
 * Gathers build-wide settings as public static final fields on a final class that has no methods
 * and reads none of its own fields, so each value means only what its callers make of it. The
 * fields are mostly Strings, plus a debug switch, a build type, a version code and name, two base
 * URLs and two Integer values.
 */
package com.syvetor.vipgift;

public final class AppConfig {
  /**
   * Each String, boolean and int field here is set from a literal, which makes it a compile-time
   * constant that Java copies into the classes that read it, so a changed value reaches a caller
   * only after that caller is recompiled.
   */
  public static final String CONFIG_UPPER_A = "";

  public static final String CONFIG_UPPER_B = "";

  public static final String CONFIG_UPPER_C = "";

  public static final String CONFIG_UPPER_D = "";

  public static final String CONFIG_UPPER_E = "";

  public static final String CONFIG_UPPER_F = "";

  /**
   * CONFIG_UPPER_G, CONFIG_UPPER_I and CONFIG_UPPER_K hold digits as String, so any numeric use
   * needs a parse, and Integer.parseInt throws NumberFormatException on text that is not a number.
   */
  public static final String CONFIG_UPPER_G = "20";

  public static final String CONFIG_UPPER_H = "";

  public static final String CONFIG_UPPER_I = "30085";

  public static final String CONFIG_UPPER_J = "";

  public static final String CONFIG_UPPER_K = "20021";

  public static final String CONFIG_UPPER_L = "";

  public static final String CONFIG_UPPER_M = "";

  public static final String CONFIG_UPPER_N = "";

  public static final String CONFIG_UPPER_O = "";

  public static final String CONFIG_UPPER_P = "";

  public static final String CONFIG_UPPER_Q = "";

  public static final String CONFIG_UPPER_R = "";

  public static final String CONFIG_UPPER_S = "";

  public static final String CONFIG_UPPER_T = "";

  public static final String CONFIG_UPPER_U = "";

  public static final String CONFIG_UPPER_V = "";

  public static final String CONFIG_UPPER_W = "";

  public static final String CONFIG_UPPER_X = "";

  public static final String CONFIG_UPPER_Y = "";

  public static final String CONFIG_UPPER_Z = "";

  /**
   * Because this is a compile-time false, javac can leave out the body of an if (DEBUG_ENABLED)
   * block in a calling class.
   */
  public static final boolean DEBUG_ENABLED = false;

  public static final String CONFIG_AA = "";

  public static final String CONFIG_AB = "";

  public static final String CONFIG_AC = "";

  public static final String CONFIG_AD = "";

  public static final String CONFIG_AE = "";

  public static final String CONFIG_AF = "";

  public static final String CONFIG_AG = "";

  public static final String CONFIG_AH = "";

  public static final String CONFIG_B = "";

  public static final String BUILD_TYPE = "release";

  public static final String CONFIG_D = "";

  public static final int VERSION_CODE = 100;

  public static final String VERSION_NAME = "1.0.0";

  public static final String CONFIG_G = "";

  public static final String CONFIG_H = "";

  public static final String CONFIG_I = "";

  public static final String CONFIG_K = "";

  public static final boolean CONFIG_L_FLAG = false;

  public static final String CONFIG_M = "";

  public static final String CONFIG_N = "";

  public static final String CONFIG_O = "";

  public static final String CONFIG_P = "";

  public static final String CONFIG_Q = "";

  public static final String CONFIG_R = "";

  /**
   * BASE_URL and BASE_URL_ALT hold the same value, and both end with a slash.
   */
  public static final String BASE_URL = "https://server.example/";

  public static final String BASE_URL_ALT = "https://server.example/";

  public static final String CONFIG_U = "";

  public static final String CONFIG_V = "";

  public static final String CONFIG_W = "";

  public static final String CONFIG_X = "";

  public static final String CONFIG_Y = "";

  /**
   * Declared as Integer rather than int, so unlike the fields above these two are not compile-time
   * constants: callers read them at run time and unbox them wherever an int is needed.
   */
  public static final Integer CONFIG_J = 2500000;

  public static final Integer CONFIG_Z_CODE = 216;
}
