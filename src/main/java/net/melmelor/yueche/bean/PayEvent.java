package net.melmelor.yueche.bean;

/**
 * EventBus event: the payment notice of a trade.
 */
public class PayEvent {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
