/*
 * Keeps key/value settings in one properties file at a fixed path, behind a lazily created
 * singleton. Each read and write first checks a feature switch and a permission check; if either
 * fails, a write does nothing and a read returns the caller's default. saveConfig creates the base
 * directory, cache directory and config file when missing, then hands off to writeProperty, which
 * loads the whole file, sets one key and writes every pair back. getString and putString only
 * delegate, and saveConfig and getConfig are synchronized on the instance so a read cannot
 * interleave with a load-and-store cycle in this process.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.FeatureSwitch;
import unnamed.FilePaths;

public class ConfigStore {

    /**
     * Volatile so a thread that skips the lock in getInstance still sees a fully constructed
     * object.
     */
    private static volatile ConfigStore instance;

    private ConfigStore() { }

    public static ConfigStore getInstance() {
        // The outer check avoids locking once the instance exists; the inner one stops two threads
        // that both passed the outer check from each creating an instance.
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the existing pairs before storing so that only one key changes; the output stream
     * truncates the file, so it has to be opened after the load has finished. An IOException is
     * printed and the file is left as the failure found it.
     */
    private void writeProperty(String filePath, String key, String value) {
        if (!FeatureSwitch.isEnabled()) return;
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) return;

        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);

            outputStream = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) inputStream.close();
                if (outputStream != null) outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void saveConfig(String key, String value) {
        if (!FeatureSwitch.isEnabled()) return;
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) return;

        // Each mkdir creates one level, so the directories are made in turn; the results of mkdir
        // and createNewFile are not checked, and a failure surfaces later as an IOException inside
        // writeProperty.
        File dir = new File(FilePaths.baseDir);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File subDir = new File(FilePaths.cacheDir);
        if (!subDir.exists()) {
            subDir.mkdir();
        }
        File configFile = new File(FilePaths.configFile);
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        writeProperty(FilePaths.configFile, key, value);
    }

    public synchronized String getConfig(String key, String defaultValue) {
        if (!FeatureSwitch.isEnabled()) {
            return defaultValue;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }
        Properties properties = new Properties();
        // A missing file, a read error or an absent key all end in defaultValue;
        // try-with-resources closes the stream on every path.
        try (FileInputStream inputStream = new FileInputStream(FilePaths.configFile)) {
            properties.load(inputStream);
            return properties.getProperty(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        return getConfig(key, defaultValue);
    }

    public void putString(String key, String value) {
        saveConfig(key, value);
    }

}
