/*
 * Writes filtered log lines into per-day directories under external storage. Messages from
 * logWithThreshold and logJson are dropped when the segment extracted from their tag is in
 * IGNORED_TAGS or when FeatureSwitch is off, and logWithThreshold also drops levels below
 * MIN_LEVEL. Surviving text goes through logInfo or logDebug to writeLogAsync. On a background
 * thread, writeLogAsync formats and timestamps the line, prunes old entries from the log root,
 * makes sure the date directory exists and writes the line with FileUtils.writeText. The class is
 * a singleton created lazily through a holder class.
 */
package com.syvetor.business.crashreport;

import android.os.Environment;

import com.syvetor.base.utils.TimeProvider;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import unnamed.FeatureSwitch;

public class FileLogger {

    public static final int MIN_LEVEL = 500;

    /**
     * Matched against the segment returned by extractTag before any other filter is applied.
     */
    private static final Set<String> IGNORED_TAGS = new HashSet<>();

    static {
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{
        
        }, new byte[]{
        
        }));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{
        
        }, new byte[]{
        
        }));
        IGNORED_TAGS.add(StringDecoder.decode(new byte[]{
        
        }, new byte[]{
        
        }));
    }

    /**
     * INSTANCE is created when getInstance first touches this class, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final FileLogger INSTANCE = new FileLogger();
    }

    public static FileLogger getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private FileLogger() {
    }

    public void logWithThreshold(String tag, String message, JSONObject params) {
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }
        // optInt returns 0 when the key is absent or not numeric, so such events fall below
        // MIN_LEVEL. A level of 499 is dropped, and 500 is written.
        int level = params.optInt(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }));
        if (level < MIN_LEVEL) {
            return;
        }
        // Checked after the tag and level filters; when the switch is off, nothing is written.
        if (!FeatureSwitch.isEnabled()) {
            return;
        }
        // The formatted text carries the tag, the message and the level, and it is written through
        // logInfo.
        logInfo(tag, String.format(StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }), tag,
                message, level));
    }

    public void logJson(String tag, String message, JSONObject params) {
        if (IGNORED_TAGS.contains(extractTag(tag))) {
            return;
        }
        if (!FeatureSwitch.isEnabled()) {
            return;
        }
        // The whole params object is serialized with toString, so unlike logWithThreshold, no
        // level field is read.
        logDebug(tag, String.format(StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }), tag,
                message, params.toString()));
    }

    public void logInfo(String tag, String message) {
        writeLogAsync(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }), tag, message);
    }

    public void logDebug(String tag, String message) {
        writeLogAsync(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }), tag, message);
    }

    /**
     * Returns the text from six characters past the start of the first searched string up to the
     * first occurrence of the third one, or null when either of the first two is missing. The end
     * index comes from a fresh indexOf, so substring throws on the caller's thread if it is -1 or
     * before the start.
     */
    private String extractTag(String msg) {
        int index1 = msg.indexOf(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }));
        int index2 = msg.indexOf(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }));
        if (index1 != -1 && index2 != -1) {
            return msg.substring(index1 + 6, msg.indexOf(StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    })));
        } else {
            return null;
        }
    }

    /**
     * Uses the same extraction as extractTag but with a 5-character offset, and falls back to the
     * whole message when either searched string is missing. The result is the key, a fixed string
     * and the extracted text joined in that order.
     */
    private String formatMessage(String key, String message) {
        int index1 = message.indexOf(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }));
        int index2 = message.indexOf(StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }));
        String msg;
        if (index1 != -1 && index2 != -1) {
            msg = message.substring(index1 + 5, message.indexOf(StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    })));
        } else {
            msg = message;
        }
        return key + StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }) + msg;
    }

    /**
     * Each call creates its own cached thread pool, so separate calls can run in parallel and the
     * order of writes across calls is not guaranteed. The second argument is formatted into the
     * line, and the third is passed straight to FileUtils.writeText as its second argument.
     */
    private void writeLogAsync(final String key, final String message, final String fileName) {
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String msg = formatMessage(key, message);
                // The day directory name comes from TimeProvider's clock, while the time stamped
                // into the line uses System.currentTimeMillis, so the two can disagree if
                // TimeProvider differs from the system clock.
                String date = DateUtils.formatDate(new Date(TimeProvider.getInstance().currentTimeMillis()), DateStyle.YYYY_MM_DD);
                String filePath = prepareLogFile(date);
                // A null path means the log root could not be listed, and the line is then dropped
                // without notice.
                if (filePath != null) {
                    msg = String.format(StringDecoder.decode(new byte[]{
                                    
                                    }, new byte[]{
                                    
                                    }), msg, DateUtils.formatDate(new Date(System.currentTimeMillis()),
                            DateStyle.HH_MM_SS_MERGE));
                    // Runs after the timestamp is added, so the replacement also applies to the
                    // time text.
                    msg = sanitizeMessage(msg);
                    FileUtils.writeText(String.format(StringDecoder.decode(new byte[]{
                                    
                                    }, new byte[]{
                                    
                                    }), filePath, msg), fileName, false);
                }
            }
        });
    }

    /**
     * replaceAll treats the first string as a regular expression and the second as a replacement
     * text in which $ and backslash are special.
     */
    private String sanitizeMessage(String input) {
        return input.replaceAll(
                StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        })
                , StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }));
    }

    /**
     * Builds the log root from the external storage directory, prunes it, and returns the path of
     * the directory for the given date.
     */
    private String prepareLogFile(String date) {
        String parentDir = String.format(StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }), Environment.getExternalStorageDirectory());
        File parentFile = new File(parentDir);
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        // listFiles returns null when the root is not a readable directory, for example after
        // mkdirs failed, and writing is then skipped.
        final File[] subFiles = parentFile.listFiles();
        if (subFiles == null) {
            return null;
        }
        // oldest first, so the oldest directories are removed beyond the newest three
        Arrays.sort(subFiles, new Comparator() {
            @Override
            public int compare(Object paramObject1, Object paramObject2) {
                return compareFilesByModified((File) paramObject1, (File) paramObject2);
            }

            // Returns the sign of the difference instead of casting the long difference to int,
            // because that cast could overflow and flip the order.
            public int compareFilesByModified(File f1, File f2) {
                long diff = f1.lastModified() - f2.lastModified();
                if (diff > 0)
                    return 1;
                else if (diff == 0)
                    return 0;
                else
                    return -1;
            }
        });
        int len = subFiles.length;
        // Keeps the three most recently modified entries. With 5 entries sub is 2, so subFiles[0]
        // and subFiles[1], the two oldest, are deleted; with 3 or fewer entries, nothing is
        // deleted.
        int sub = len - 3;
        if (sub > 0) {
            for (int i = 0; i < sub; i++) {
                FileUtils.deleteFile(subFiles[i].getAbsolutePath());
            }
        }
        // The date directory is created after pruning, so on a new day the root can hold four
        // entries until the next call.
        File log = new File(parentDir + StringDecoder.decode(new byte[]{
                
                }, new byte[]{
                
                }) + date);
        // The path is returned whether or not mkdirs succeeds, so a failed create still yields a
        // path to write to.
        if (!log.exists()) {
            if (log.mkdirs()) {
                return log.getAbsolutePath();
            }
        }
        return log.getAbsolutePath();
    }
}
