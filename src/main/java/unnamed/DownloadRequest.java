/*
 * Plain holder filled through setters. DownloadManager reads url for the fetch, fileName to build
 * the UpdateInfo, and silent to choose the alternate file.
 */
package unnamed;

/**
 * 下载请求：地址、文件名、是否静默（不显示进度）
 */
public class DownloadRequest {
    private String url;
    private String fileName;
    private boolean silent;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }
}
