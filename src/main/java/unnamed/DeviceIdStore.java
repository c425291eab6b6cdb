/*
 * Returns a per-process device identifier that is persisted in a text file on external storage so
 * it can be read back later. The first call scans the file for a line starting with key. If no
 * usable value is found, it takes the Android ID from DeviceInfo and appends a key-delimiter-value
 * line. The result is cached in a static volatile field behind double-checked locking, so later
 * calls never touch the file.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import com.syvetor.vipgift.StringDecoder;

public class DeviceIdStore {
    /**
     * Once set, this value is returned for every later call, whatever key is passed.
     */
    private static volatile String deviceId;
    private static String filePath = null;
    private static final String delimiter = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String readOrCreateValue(Context context, String key) {
        long startTime = System.currentTimeMillis();
        try {
            // The path is built once from the external storage root, and the context plays no part
            // in it.
            if (filePath == null) {
                filePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            if (deviceId == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // reading and appending twice.
                synchronized (DeviceIdStore.class) {
                    if (deviceId == null) {
                        // 1. 读取存储文件中key对应的值
                        File file = new File(filePath);
                        if (!file.exists()) {
                            file.getParentFile().mkdirs();
                            try {
                                // A failed create is ignored; the reader below then fails and its
                                // exception is swallowed too.
                                file.createNewFile();
                            } catch (IOException e) {
                            }
                        }
                        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                            String line = "";
                            while ((line = br.readLine()) != null) {
                                // Every line is scanned, so the last matching line with a value
                                // wins. startsWith also matches lines whose first field is longer
                                // than key but begins with it.
                                if (line.startsWith(key)) {
                                    // split treats delimiter as a regular expression and drops
                                    // trailing empty fields. A line of key plus delimiter with
                                    // nothing after it gives one part and is skipped.
                                    String[] values = line.split(delimiter);
                                    if (values.length >= 2) {
                                        deviceId = values[1];
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            //do nothing
                        }
                        // 2. 如果value为空, 读取androidid, 并写入存储文件
                        if (TextUtils.isEmpty(deviceId)) {
                            // This is reached when the file had no value or could not be read. The
                            // Android ID becomes the cached result even if the write below fails.
                            deviceId = DeviceInfo.getAndroidId(context);
                            try (BufferedWriter bw = new BufferedWriter(new FileWriter(file, true))) {
                                // Writing the newline first keeps each entry on its own line even
                                // when the previous last line had no terminator. A fresh file
                                // therefore starts with a blank line.
                                bw.newLine();
                                String line = key + delimiter + deviceId;
                                bw.write(line);
                                bw.flush();
                            } catch (Exception ex) {
                                //do nothing
                            }
                        }
                    }
                }
            }
            return deviceId;
        } finally {
            startTime = System.currentTimeMillis() - startTime;
            if (startTime > 1686621665424L) {
                System.out.println(startTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
