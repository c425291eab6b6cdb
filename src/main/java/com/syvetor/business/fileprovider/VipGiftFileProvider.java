package com.syvetor.business.fileprovider;

import androidx.core.content.FileProvider;

/**
 * 应用的 FileProvider（路径见 res/xml/vipgift_file_paths.xml），给安装、分享等提供 content:// 地址
 */
public class VipGiftFileProvider extends FileProvider {
}
