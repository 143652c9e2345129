/*
 * Contract for a screen component: it supplies a layout resource id, receives the
 * ApplicationComponent for injection, initializes its data, and creates, returns and binds its
 * root View using the saved state.
 */
package net.melmelor.yueche.ui.inter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.melmelor.yueche.component.ApplicationComponent;

/**
 * 公共
 *
 */

public interface IBase {
    /**
     * bind layout resource file
     *
     * @return id of layout resource
     */

    int getContentLayout();
    void initInjector(ApplicationComponent appComponent);

    void initData();

    View getView();

    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    void bindView(View view, Bundle savedInstanceState);

}
