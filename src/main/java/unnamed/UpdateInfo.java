/*
 * Holds one version name, set in the constructor and only read afterwards through getVersionName.
 */
package unnamed;

/**
 * 一次下载的信息：请求里的文件名即文件生成器用来命名的版本名
 */
public class UpdateInfo {
    private final String versionName;

    public UpdateInfo(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return versionName;
    }
}
