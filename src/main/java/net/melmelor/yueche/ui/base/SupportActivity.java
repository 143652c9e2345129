package net.melmelor.yueche.ui.base;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Screen base on RxAppCompatActivity (bindToLifecycle): the back press goes through
 * onBackPressedSupport, which closes the screen unless a subclass takes it.
 */
public class SupportActivity extends RxAppCompatActivity {

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    public void onBackPressedSupport() {
        super.onBackPressed();
    }
}
