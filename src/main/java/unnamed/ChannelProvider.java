/*
 * Works out the app's distribution channel and caches it in a static field. It first asks a
 * library lookup. If that gives nothing, it scans the installed APK's zip entries for a name with
 * a decoded prefix, splits that name, and keeps the second piece only if it parses as an integer.
 * After a scan, channelEntry is never null, so later calls skip the scan.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelProvider {
  private static final String channelPrefix = com.syvetor.vipgift.StringDecoder.decode(new byte[]{
  }, new byte[]{
  });
  public static String channel;
  private static String channelEntry;

  public static String getChannel(Context context) {
    long startTime = System.currentTimeMillis();
    // A non-empty cached channel returns at once; an empty one falls through and repeats the
    // library lookup, though the scan is skipped.
    if (!TextUtils.isEmpty(channel)) {
      long endTime = System.currentTimeMillis();
      long elapse = endTime - startTime;
      if (elapse > 1686621665072L) {
        System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
      }
      return channel;
    }
    channel = com.polestar.core.channel.library.b.a(context);
    if (!TextUtils.isEmpty(channel)) {
      long endTime2 = System.currentTimeMillis();
      long elapse2 = endTime2 - startTime;
      if (elapse2 > 1686621665072L) {
        System.out.println(elapse2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
      }
      return channel;
    }
    if (channelEntry == null) {
      scanApkForChannel(context);
    }
    // An empty channelEntry (no matching entry) splits into one element, so the channel stays
    // empty.
    String[] channels = channelEntry.split(com.syvetor.vipgift.StringDecoder.decode(new byte[]{
    }, new byte[]{
    }));
    channel = "";
    if (channels.length >= 2) {
      channel = channels[1];
    }
    // Keeps only numeric channels: a second piece such as "abc", or digits beyond int range, fails
    // parseInt and empties the channel, while "1024" is kept as the string.
    try {
      Integer.parseInt(channel);
    } catch (Exception e) {
      channel = "";
    }
    long endTime3 = System.currentTimeMillis();
    long elapse3 = endTime3 - startTime;
    if (elapse3 > 1686621665072L) {
      System.out.println(elapse3 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{
      }, new byte[]{
      }));
    }
    return channel;
  }

  /**
   * Synchronized on the class. It walks every entry and keeps the last matching name, not the
   * first.
   */
  private static synchronized void scanApkForChannel(Context context) {
    long startTime = System.currentTimeMillis();
    String sourceDir = context.getApplicationInfo().sourceDir;
    String channel = com.syvetor.vipgift.StringDecoder.decode(new byte[]{
    }, new byte[]{
    });
    ZipFile zipfile = null;
    try {
      try {
        zipfile = new ZipFile(sourceDir);
        Enumeration<?> entries = zipfile.entries();
        while (entries.hasMoreElements()) {
          String entryName = ((ZipEntry) entries.nextElement()).getName();
          if (entryName.startsWith(channel)) {
            channelEntry = entryName;
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    } catch (Throwable th) {
      if (zipfile != null) {
        try {
          zipfile.close();
        } catch (IOException e2) {
          e2.printStackTrace();
        }
      }
      if (channelEntry == null) {
        channelEntry = "";
      }
      long endTime = System.currentTimeMillis();
      long elapse = endTime - startTime;
      if (elapse > 1686621665072L) {
        System.out.println(elapse + com.syvetor.vipgift.StringDecoder.decode(new byte[]{
        }, new byte[]{
        }));
      }
      throw th;
    }
    if (zipfile != null) {
      try {
        zipfile.close();
      } catch (IOException e3) {
        e3.printStackTrace();
      }
    }
    // No matching entry, or an IOException, leaves channelEntry empty rather than null.
    if (channelEntry == null) {
      channelEntry = "";
    }
    long endTime2 = System.currentTimeMillis();
    long elapse2 = endTime2 - startTime;
    if (elapse2 > 1686621665072L) {
      System.out.println(elapse2 + com.syvetor.vipgift.StringDecoder.decode(new byte[]{
      }, new byte[]{
      }));
    }
  }
}
