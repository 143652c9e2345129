package net.melmelor.yueche.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MultiStateView set up with a layout for each state: the setters take the layouts, build adds
 * their views, and the content stays in front until a show method is called.
 */
public class SimpleMultiStateView extends MultiStateView {

    private int mEmptyResource;
    private int mRetryResource;
    private int mLoadingResource;
    private int mNoNetResource;

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMultiStateView setEmptyResource(int emptyResource) {
        mEmptyResource = emptyResource;
        return this;
    }

    public SimpleMultiStateView setRetryResource(int retryResource) {
        mRetryResource = retryResource;
        return this;
    }

    public SimpleMultiStateView setLoadingResource(int loadingResource) {
        mLoadingResource = loadingResource;
        return this;
    }

    public SimpleMultiStateView setNoNetResource(int noNetResource) {
        mNoNetResource = noNetResource;
        return this;
    }

    /**
     * The error and no-network views reload when tapped.
     */
    public SimpleMultiStateView build() {
        addStateView(mEmptyResource, false);
        addStateView(mRetryResource, true);
        addStateView(mLoadingResource, false);
        addStateView(mNoNetResource, true);
        return this;
    }

    public void showLoadingView() {
        showState(mLoadingResource);
    }

    public void showEmptyView() {
        showState(mEmptyResource);
    }

    public void showErrorView() {
        showState(mRetryResource);
    }

    public void showNoNetView() {
        showState(mNoNetResource);
    }
}
