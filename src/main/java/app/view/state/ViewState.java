/*
 * Holds mutable layout and display settings for a view and makes them Parcelable so they can be
 * saved and restored. writeToParcel and CREATOR must handle fields in the same order, because a
 * Parcel is read back by position.
 */
package app.view.state;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public class ViewState implements Parcelable {
    public View anchorView = null;

    public int marginLeft = 0;
    public int marginRight = 0;

    public int paddingLeft = 0;

    public int marginBottom = 0;
    public int paddingTop = 0;

    public boolean selected = false;

    /**
     * Full opacity on the 0–255 alpha scale.
     */
    public int alpha = 255;
    /**
     * Width and height default to filling the parent.
     */
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;

    public int marginTop = 0;
    public int paddingRight = 0;
    public int backgroundColor = android.R.color.black;
    public boolean cancelable = true;
    public boolean clickable = false;

    public int enterAnimationId = -1;
    public int exitAnimationId = -1;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // anchorView, selected and the two animation ids are not written here.
        dest.writeInt(alpha);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(backgroundColor);

        dest.writeInt(marginTop);
        dest.writeInt(marginLeft);

        dest.writeInt(marginRight);
        dest.writeInt(paddingLeft);
        dest.writeInt(marginBottom);
        dest.writeInt(paddingTop);
        dest.writeInt(paddingRight);

        // Each boolean is stored as a single byte, 1 or 0.
        dest.writeByte((byte) (cancelable ? 1 : 0));
        dest.writeByte((byte) (clickable ? 1 : 0));
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances.
     */
    public static final Parcelable.Creator<ViewState> CREATOR = new Parcelable.Creator<ViewState>() {
        @Override
        public ViewState createFromParcel(Parcel in) {

            // Starts from the field defaults, so fields that are not parcelled come back as null,
            // false and -1.
            ViewState state = new ViewState();
            state.alpha = in.readInt();
            state.width = in.readInt();
            state.height = in.readInt();
            state.backgroundColor = in.readInt();

            state.marginTop = in.readInt();
            state.marginLeft = in.readInt();
            state.marginRight = in.readInt();
            state.paddingLeft = in.readInt();
            state.marginBottom = in.readInt();
            state.paddingTop = in.readInt();
            state.paddingRight = in.readInt();

            // Only a byte equal to 1 is read back as true.
            state.cancelable = in.readByte() == 1;
            state.clickable = in.readByte() == 1;

            return state;
        }

        @Override
        public ViewState[] newArray(int size) {
            return new ViewState[size];
        }
    };
}
