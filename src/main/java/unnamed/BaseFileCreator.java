/*
 * Subclasses map an UpdateInfo to the local File that a download writes to.
 */
package unnamed;

import java.io.File;

/**
 * 下载文件的生成：普通下载用 createFile，静默下载用 createAlternateFile
 */
public abstract class BaseFileCreator {

    public abstract File createFile(UpdateInfo info);

    public abstract File createAlternateFile(UpdateInfo info);
}
