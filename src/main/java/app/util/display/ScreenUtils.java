/*
 * Reports the display's width or height in pixels through a single static Companion instance. Each
 * call looks up the window service, casts it to WindowManager and reads the default display into a
 * fresh Point. Nothing is cached, so every call reflects the display's current state.
 */
package app.util.display;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.bridge.Strings;

public final class ScreenUtils {

    /**
     * Callers reach both methods through this instance, for example
     * ScreenUtils.companion.getScreenWidth(context).
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Delegates to the no-argument constructor; the marker carries no data.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getScreenWidth(Context context) {
            Intrinsics.checkNotNullParameter(context, Strings.decode(""));
            Object systemService = context.getSystemService(Strings.decode(""));
            // If the service lookup returns null, no size is measured and the NullPointerException
            // below is thrown.
            if (systemService != null) {
                WindowManager mWindowManager = (WindowManager) systemService;
                Point position = new Point();
                int size = Build.VERSION.SDK_INT;
                Display defaultDisplay = mWindowManager.getDefaultDisplay();
                // From API 17 on, use the real size including system decorations
                if (size >= 17) {
                    defaultDisplay.getRealSize(position);
                } else {
                    // Below API 17, getSize reports only the area available to apps, which can be
                    // smaller than the panel, for example a height without the navigation bar.
                    defaultDisplay.getSize(position);
                }
                // x is the horizontal extent in the current orientation, so width and height swap
                // when the device rotates.
                int width = position.x;
                return width;
            }
            throw new NullPointerException(Strings.decode(""));
        }

        public final int getScreenHeight(Context context) {
            Intrinsics.checkNotNullParameter(context, Strings.decode(""));
            Object systemService = context.getSystemService(Strings.decode(""));
            if (systemService != null) {
                WindowManager mWindowManager = (WindowManager) systemService;
                Point position = new Point();
                int size = Build.VERSION.SDK_INT;
                Display defaultDisplay = mWindowManager.getDefaultDisplay();
                // From API 17 on, use the real size including system decorations
                if (size >= 17) {
                    defaultDisplay.getRealSize(position);
                } else {
                    defaultDisplay.getSize(position);
                }
                // Same measurement as getScreenWidth, reading y instead of x.
                int height = position.y;
                return height;
            }
            throw new NullPointerException(Strings.decode(""));
        }
    }
}
