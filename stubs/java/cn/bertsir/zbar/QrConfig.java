// A plain stand-in for cn.bertsir.zbar's QrConfig: of the scanner's settings only the title and hint text matter where there is no camera.
package cn.bertsir.zbar;

/**
 * Keeps only the title, the description text and its show flag, set through the Builder. The
 * Builder holds one config, so every create() call returns that same object and later setters
 * still change it.
 */
public class QrConfig {

    String mTitleText;
    String mDesText;
    boolean mShowDes;

    public static class Builder {
        private final QrConfig mConfig = new QrConfig();

        public Builder setTitleText(String titleText) {
            mConfig.mTitleText = titleText;
            return this;
        }

        public Builder setDesText(String desText) {
            mConfig.mDesText = desText;
            return this;
        }

        public Builder setShowDes(boolean showDes) {
            mConfig.mShowDes = showDes;
            return this;
        }

        /**
         * The setters below shape the camera view, which is not here.
         */
        public Builder setShowLight(boolean showLight) {
            return this;
        }

        public Builder setShowTitle(boolean showTitle) {
            return this;
        }

        public Builder setShowAlbum(boolean showAlbum) {
            return this;
        }

        public Builder setCornerColor(int color) {
            return this;
        }

        public Builder setLineColor(int color) {
            return this;
        }

        public Builder setLineSpeed(int speed) {
            return this;
        }

        public Builder setScanType(int scanType) {
            return this;
        }

        public Builder setScanViewType(int scanViewType) {
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            return this;
        }

        public Builder setPlaySound(boolean playSound) {
            return this;
        }

        public Builder setDingPath(int resourceId) {
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            return this;
        }

        public Builder setTitleTextColor(int color) {
            return this;
        }

        public QrConfig create() {
            return mConfig;
        }
    }
}
