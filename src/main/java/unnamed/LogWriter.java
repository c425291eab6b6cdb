/*
 * Appends lines to a named file under the application's external files directory. Each write runs
 * on a background IO thread through ThreadUtils, so append returns at once. The application
 * Context is fetched from IModuleSceneAdService through ServiceManager at write time, and without
 * it the line is dropped. Once the file grows beyond 256 MiB it is deleted and started over, and
 * instances are created through AppLog.newWriter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.syvetor.vipgift.StringDecoder;
import com.polestar.core.base.services.IModuleSceneAdService;

import java.io.File;

public class LogWriter {
    /**
     * 268435456 bytes is 256 × 1024 × 1024. The size is checked before each write, so the file can
     * pass this limit by one line before it is deleted.
     */
    private static final long MAX_FILE_SIZE = 268435456L;
    private static final String RESERVED_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    private final String fileName;

    /**
     * A null or empty name falls back to a decoded default name.
     */
    LogWriter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        this.fileName = fileName;
    }

    public void append(String text) {
        long start = System.currentTimeMillis();
        // Failures inside doInBackground go to onFail, which does nothing but time itself, so
        // write errors never reach the caller.
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long taskStart = System.currentTimeMillis();
                Context application = com.polestar.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                if (application == null) {
                    long elapsed = System.currentTimeMillis() - taskStart;
                    if (elapsed > 1686621665428L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                    return null;
                }
                // The directory is resolved again on every write, from a decoded type name passed
                // to getExternalFilesDir.
                File file = new File(application.getExternalFilesDir(StringDecoder.decode(new byte[]{}, new byte[]{})), LogWriter.this.fileName);
                long length = com.polestar.core.base.utils.FileUtils.getFileSize(file);
                // Rotation is delete-then-append: the old contents are discarded, not archived.
                if (file.exists() && length > MAX_FILE_SIZE) {
                    com.polestar.core.base.utils.FileUtils.deleteFile(file.getPath());
                }
                // The true flag appends to the file, and a newline is added after each text.
                FileIOUtils.writeFileFromString(file, text + "\n", true);
                long elapsed = System.currentTimeMillis() - taskStart;
                if (elapsed > 1686621665428L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
                return null;
            }

            @Override
            public void onSuccess(Object result) {
                long taskStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - taskStart;
                if (elapsed > 1686621665428L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onCancel() {
                long taskStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - taskStart;
                if (elapsed > 1686621665428L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }

            @Override
            public void onFail(Throwable throwable) {
                long taskStart = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - taskStart;
                if (elapsed > 1686621665428L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1686621665428L) { System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{})); }
    }
}
