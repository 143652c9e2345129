// A small replacement of BGASwipeBackLayout's BGASwipeBackManager: the app-wide entry point; each screen's BGASwipeBackHelper does the work.
package cn.bingoogolapple.swipebacklayout;

import android.app.Application;

public class BGASwipeBackManager {

    private static final BGASwipeBackManager sInstance = new BGASwipeBackManager();

    public static BGASwipeBackManager getInstance() {
        return sInstance;
    }

    /**
     * Nothing app-wide is needed: the previous screen is not moved along with the swipe here.
     */
    public void init(Application application) {
    }
}
