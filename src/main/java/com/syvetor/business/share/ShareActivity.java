/*
 * Shows a sheet of five share targets and sends one web link through the Umeng share SDK. The JSON
 * in sharecontent, set by the ARouter injector, is parsed into mShareBean in initView. Each target
 * click checks that the app is installed and picks the matching SHARE_MEDIA. It then has
 * loadContent build a UMWeb from the bean and calls doShare. Outcomes come back as toasts through
 * umAuthListener. onActivityResult forwards results to UMShareAPI, and onDestroy releases it.
 */
package com.syvetor.business.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.URLDecoder;

public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Default payload, kept when the intent supplies no value for the injected key.
     */
    String sharecontent = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Parsed from sharecontent in initView; while it is null, onClick ignores every click.
     */
    private ShareBean mShareBean;

    /**
     * 分享结果监听
     */
    private UMShareListener umAuthListener = new UMShareListener() {
        // onStart does nothing. The other three callbacks each toast the platform's display name
        // from getShareName, followed by a fixed text chosen per outcome.
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.makeToast(ShareActivity.this, getShareName(platform) + StringDecoder.decode(new byte[]{}, new byte[]{}),
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_activity_share);
        initView();
    }

    /**
     * Full-screen backdrop; tapping it closes the activity.
     */
    private View bgLayout;

    private View shareLayout;

    private void initView() {
        bgLayout = findViewById(R.id.shareBgLayout);
        bgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareLayout = findViewById(R.id.shareLayout);
        // A null payload or a JSON parse failure calls finish, which only schedules closing. The
        // click listeners below are still attached, and mShareBean stays null, which onClick
        // checks before sharing.
        try {
            if (null != sharecontent) {
                mShareBean = JSON.parseObject(sharecontent, ShareBean.class);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

        findViewById(R.id.wechatLayout).setOnClickListener(this);
        findViewById(R.id.wechatcircleLayout).setOnClickListener(this);
        findViewById(R.id.qqLayout).setOnClickListener(this);
        findViewById(R.id.qqzoneLayout).setOnClickListener(this);
        findViewById(R.id.sinaLayout).setOnClickListener(this);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    public void onClick(View v) {
        // The action and content are created before the bean check and are simply dropped if the
        // click is ignored.
        final int i = v.getId();
        ShareAction shareAction = new ShareAction(this);
        ShareContent content = new ShareContent();
        if (null == mShareBean) {
            return;
        }
        // Each of the five rows maps to one platform. If its app is missing, a toast is shown and
        // the method returns before any share starts.
        if (i == R.id.wechatLayout) {
            if (AppHelper.isWeixinInstalled(this)) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else if (i == R.id.wechatcircleLayout) {
            if (AppHelper.isWeixinInstalled(this)) {
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else if (i == R.id.qqLayout) {
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QQ)) {
                shareAction.setPlatform(SHARE_MEDIA.QQ);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else if (i == R.id.qqzoneLayout) {
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.QZONE)) {
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        } else if (i == R.id.sinaLayout) {
            if (UMShareAPI.get(this).isInstall(this, SHARE_MEDIA.SINA)) {
                shareAction.setPlatform(SHARE_MEDIA.SINA);
            } else {
                ToastUtils.showToast(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
        }
        // An id outside the five rows leaves the platform unset and still reaches doShare.
        shareAction.setShareContent(content);
        // loadContent fills the same ShareContent object that was just passed to setShareContent.
        // If URL decoding fails there, the content keeps no media.
        loadContent(content);
        try {
            // Exceptions from doShare are printed and swallowed, so an SDK failure does not crash
            // the activity.
            UMShareAPI.get(ShareActivity.this).doShare(ShareActivity.this, shareAction, umAuthListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands every activity result to UMShareAPI, which the share SDK needs for platforms that
        // report back through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void loadContent(ShareContent content) {
        String webUrl;
        try {
            webUrl = URLDecoder.decode(mShareBean.getWebUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        UMWeb web = new UMWeb(webUrl);
        web.setDescription(mShareBean.getContent());
        web.setTitle(mShareBean.getTitle());
        if (!TextUtils.isEmpty(mShareBean.getIconUrl())) {
            web.setThumb(new UMImage(getApplicationContext(), mShareBean.getIconUrl()));
        }
        content.mMedia = web;
    }

    /**
     * Returns a display name for each of the five known platforms. Any other value falls back to
     * the enum's toString, so a toast always has a name.
     */
    private String getShareName(SHARE_MEDIA share_media) {
        if (share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (share_media == SHARE_MEDIA.WEIXIN) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (share_media == SHARE_MEDIA.SINA) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (share_media == SHARE_MEDIA.QZONE) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (share_media == SHARE_MEDIA.QQ) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return share_media.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the SDK resources bound to this activity.
        UMShareAPI.get(this).release();
    }
}
