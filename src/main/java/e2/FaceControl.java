package e2;

import com.selneren.app.callhelper.CallBeautyManager;

/** The beauty panel's face toggle: switches the call's beauty processing on or off. */
public class FaceControl {

    public static void openFace() {
        CallBeautyManager.getInstance().setEnabled(true);
    }

    public static void cancelFace() {
        CallBeautyManager.getInstance().setEnabled(false);
    }

    public static boolean getFaceStatus() {
        return CallBeautyManager.getInstance().isEnabled();
    }
}
