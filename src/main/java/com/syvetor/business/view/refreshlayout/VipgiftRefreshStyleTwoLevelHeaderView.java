/*
 * Refresh header that switches child view visibility and status text for each SmartRefreshLayout
 * state. It can also show a second-floor preview in place of the usual indicator. Two flags, set
 * from outside, steer onStateChanged. twoLevelEnabled swaps the arrow, progress and text group for
 * the preview in the idle, pull, release and release-to-two-level states. hasArrow picks an arrow
 * instead of the progress view in the release states. Each state change first hides the preview,
 * so it stays visible only in the states that show it again.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeader {

    /**
     * Read only in the ReleaseToRefresh and ReleaseToTwoLevel branches.
     */
    private boolean hasArrow;
    /**
     * When true, the pre-refresh states show the second-floor preview instead of the animator
     * group.
     */
    private boolean twoLevelEnabled;
    private TextView statusText;
    /**
     * Container whose children are the arrow and the progress view, together with the status text.
     */
    private View animatorView;
    private View arrowView;
    private View progressView;
    private View secondFloorView;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);

        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Hidden first so that only the two-level branches make it visible again. Refreshing,
        // RefreshReleased, Loading and unlisted states therefore never show it.
        secondFloorView.setVisibility(GONE);
        switch (newState) {
            case None:
                if (twoLevelEnabled) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    animatorView.setVisibility(GONE);
                }
                break;
            case PullDownToRefresh:
                if (twoLevelEnabled) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(GONE);
                    progressView.setVisibility(VISIBLE);
                    animatorView.setVisibility(VISIBLE);
                }

                break;
            // Refreshing ignores both flags, so the progress indicator appears even when two-level
            // mode is on.
            case Refreshing:
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
            case ReleaseToRefresh:
                if (twoLevelEnabled) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // With hasArrow the arrow replaces the progress view; without it the progress
                    // view stays up and only the text changes.
                    if (hasArrow) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(VISIBLE);
                        progressView.setVisibility(GONE);

                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(VISIBLE);
                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (twoLevelEnabled) {
                    animatorView.setVisibility(GONE);
                    secondFloorView.setVisibility(VISIBLE);
                } else {
                    // Without hasArrow, the text and the arrow and progress visibility stay as the
                    // previous state left them; only the group is shown.
                    if (hasArrow) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(GONE);
                        progressView.setVisibility(GONE);

                    }
                    animatorView.setVisibility(VISIBLE);
                }
                break;
            case Loading:
                arrowView.setVisibility(GONE);
                progressView.setVisibility(VISIBLE);
                animatorView.setVisibility(VISIBLE);
                break;
        }
    }

    public void setHasArrow(boolean hasArrow) {
        this.hasArrow = hasArrow;
    }

    public void setTwoLevelEnabled(boolean twoLevelEnabled) {
        // Turning the mode on updates the views at once. Turning it off only stores the flag, so
        // the preview stays until the next state change.
        if (twoLevelEnabled) {
            animatorView.setVisibility(GONE);
            secondFloorView.setVisibility(VISIBLE);
        }
        this.twoLevelEnabled = twoLevelEnabled;
    }


}
