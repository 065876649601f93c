// Stand-in for the zbar QRCode library's scanner settings (cn.bertsir.zbar.QrConfig).
package cn.bertsir.zbar;

/**
 * Only the title and the description text show on the stand-in scanner screen; camera, sound and scan-frame
 * settings are accepted and have no effect there.
 */
public class QrConfig {

    boolean showTitle = true;
    String titleText = "";
    int titleBackgroundRes;
    int titleTextColor = 0xFF000000;
    boolean showDes;
    String desText = "";

    public static class Builder {

        private final QrConfig config = new QrConfig();

        public Builder setDesText(String text) {
            config.desText = text;
            return this;
        }

        public Builder setShowDes(boolean show) {
            config.showDes = show;
            return this;
        }

        public Builder setShowLight(boolean show) {
            return this;
        }

        public Builder setShowTitle(boolean show) {
            config.showTitle = show;
            return this;
        }

        public Builder setShowAlbum(boolean show) {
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

        public Builder setScanType(int type) {
            return this;
        }

        public Builder setScanViewType(int type) {
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            return this;
        }

        public Builder setPlaySound(boolean play) {
            return this;
        }

        public Builder setDingPath(int rawRes) {
            return this;
        }

        public Builder setIsOnlyCenter(boolean onlyCenter) {
            return this;
        }

        public Builder setTitleText(String text) {
            config.titleText = text;
            return this;
        }

        /** A colour or drawable resource for the title bar. */
        public Builder setTitleBackgroudColor(int res) {
            config.titleBackgroundRes = res;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
