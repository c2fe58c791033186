/*
 * Draws a horizontal gauge: three formatted threshold numbers, a band split into four coloured
 * quarter-width segments, four decoded labels above them, and a round marker whose colour and
 * position follow the current value. Callers supply numbers through setValues, which stores them,
 * picks the marker's value range from entType and invalidates so onDraw repaints. A global layout
 * listener, registered only while the view is attached, recomputes the edges and segment width
 * that onDraw reads, so until a layout pass runs every segment has zero width. On each draw with
 * nonzero value and lowerBound, onDraw also reports the matching zone label to an optional
 * listener.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;

import java.text.DecimalFormat;

import app.resources.ids.ViewIds;
import app.ui.widget.DisplayUtils;
import app.bridge.Strings;

public class GaugeView extends View {
    /**
     * Upper zone boundary: values strictly above it fall in the fourth zone, and its number is
     * drawn near the third segment boundary.
     */
    public float highThreshold;
    /**
     * Lower end of the value range the marker is spread across; values below it pin the marker at
     * the left end. setValues replaces the default 0 with 16 or 14.5.
     */
    public float minAngle = 0;
    public int leftEdge;
    public int topEdge;
    public Paint captionPaint;
    /**
     * First zone boundary: values below it fall in the first zone.
     */
    public float lowThreshold;
    /**
     * Zero is compared exactly in onDraw and parks the marker at the left without notifying the
     * listener.
     */
    public float currentValue;
    public Paint bandPaint2;
    public Paint valuePaint1;

    public int totalWidth;
    public Paint subTextPaint;
    /**
     * Upper end of the marker's value range; values above it pin the marker at the right end.
     */
    public float maxAngle = 135;
    public Paint middleTextPaint;
    /**
     * A quarter of totalWidth by integer division, so a 403 px wide view gives 100 and the last 3
     * px lie past the fourth boundary.
     */
    public int segmentWidth;
    /**
     * Serves as the middle boundary between the second and third zones; when it is 0 the marker is
     * parked like a zero value.
     */
    public float lowerBound;
    public Paint bandPaint3;
    public Paint valuePaint2;
    public Paint bandPaint4;
    public Paint scaleTextPaint;
    public int bottomEdge;
    public Paint needlePaint;
    public Paint knobPaint;

    /**
     * May be null; every call site checks it before use.
     */
    public RefreshValueListener refreshListener;

    /**
     * One instance, created in initPaints, is both added and removed so the removal in
     * onDetachedFromWindow matches the registration.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * Receives the same decoded label text that onDraw paints for the zone the value falls in. It
     * is called from inside onDraw, so it fires on every redraw, possibly repeatedly with the same
     * label.
     */
    public interface RefreshValueListener {
        void onZoneChanged(String zoneStatus);
    }

    public Paint valuePaint3;

    public int rightEdge;
    public Paint bandPaint1;
    public DecimalFormat decimalFormat;

    /**
     * Paints and the layout listener are created here, before any attach or draw, so onDraw and
     * onAttachedToWindow never see them null.
     */
    public GaugeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each threshold number is drawn 20 raw pixels left of a segment boundary (lowThreshold at
        // the first, lowerBound at the second, highThreshold at the third) with its baseline 44 dp
        // below the top.
        canvas.drawText(this.decimalFormat.format(this.lowThreshold), (this.leftEdge + this.segmentWidth) - 20, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 44.0f), this.valuePaint1);
        canvas.drawText(this.decimalFormat.format(this.lowerBound), ((float) (this.segmentWidth * 2)) + ((float) this.leftEdge) - 20.0f, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 44.0f), this.valuePaint2);
        canvas.drawText(this.decimalFormat.format(this.highThreshold), ((float) (this.segmentWidth * 3)) + ((float) this.leftEdge) - 20.0f, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 44.0f), this.valuePaint3);
        // The band runs from 25 dp to 31 dp below the top; the first segment is rounded at both
        // ends.
        RectF rect = new RectF((float) this.leftEdge, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 25.0f), (float) (this.leftEdge + this.segmentWidth), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 31.0f));
        canvas.drawRoundRect(rect, 10.0f, 10.0f, this.bandPaint1);
        // The second segment is square and starts 5 px before the first boundary, covering the
        // rounded right end of the first segment so the join looks flat.
        canvas.drawRect(((float) (this.leftEdge + this.segmentWidth)) - 5.0f, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 25.0f), (float) (this.leftEdge + (this.segmentWidth * 2)), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 31.0f), this.bandPaint2);
        // The fourth segment is rounded and stops 5 px short of the right edge.
        RectF rect2 = new RectF((float) (this.leftEdge + (this.segmentWidth * 3)), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 25.0f), ((float) this.rightEdge) - 5.0f, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 31.0f));
        canvas.drawRoundRect(rect2, 10.0f, 10.0f, this.bandPaint3);
        // Drawn after the fourth segment so its extra 5 px past the third boundary cover that
        // segment's rounded left end.
        canvas.drawRect((float) (this.leftEdge + (this.segmentWidth * 2)), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 25.0f), ((float) (this.leftEdge + (this.segmentWidth * 3))) + 5.0f, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 31.0f), this.bandPaint4);
        // All four labels are offset by the width of the first one
        String firstLabel = Strings.decode("qbbnlNSR");
        float labelWidth = this.scaleTextPaint.measureText(firstLabel);
        // With leftEdge 0 the x is (segmentWidth - labelWidth) / 2; for segmentWidth 100 and
        // labelWidth 40 this is 30, centring the first label in segment one.
        canvas.drawText(firstLabel, (((float) (this.leftEdge + this.segmentWidth)) - labelWidth) / 2.0f, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 15.0f), this.scaleTextPaint);
        String secondLabel = Strings.decode("qprLlvSP");
        // Same example: 100 - 5 + 30 places the second label at 125.
        canvas.drawText(secondLabel, (((float) (this.leftEdge + this.segmentWidth)) - 5.0f) + ((((float) (this.leftEdge + this.segmentWidth)) - labelWidth) / 2.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 15.0f), this.scaleTextPaint);
        String thirdLabel = Strings.decode("qbbnm8+h");

        // Same example: 200 + 30 places the third label at 230, and the fourth below lands at 330.
        canvas.drawText(thirdLabel, ((float) (this.leftEdge + (this.segmentWidth * 2))) + ((((float) (this.leftEdge + this.segmentWidth)) - labelWidth) / 2.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 15.0f), this.scaleTextPaint);
        String fourthLabel = Strings.decode("pLXNm8+h");
        canvas.drawText(fourthLabel, ((float) (this.leftEdge + (this.segmentWidth * 3))) + ((((float) (this.leftEdge + this.segmentWidth)) - labelWidth) / 2.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 15.0f), this.scaleTextPaint);
        // Either zero draws the marker at the far left in the divider colour and skips the zone
        // callback.
        if (0.0f == this.currentValue || 0.0f == this.lowerBound) {
            this.needlePaint.setColor(getResources().getColor(ViewIds.dividerId));
            // The marker is a 14 dp circle from 21 dp to 35 dp, centred on the band's 28 dp
            // midline.
            RectF rect3 = new RectF(((float) this.leftEdge) + DisplayUtils.dpToPx(getContext(), 1.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 21.0f), ((float) this.leftEdge) + DisplayUtils.dpToPx(getContext(), 15.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 35.0f));
            // The filled knob is painted first and the coloured ring stroked over it.
            canvas.drawOval(rect3, this.knobPaint);
            canvas.drawOval(rect3, this.needlePaint);
        } else {
            // Zones: below lowThreshold, then lowThreshold through lowerBound inclusive, then
            // above lowerBound through highThreshold, then above highThreshold. Each marker colour
            // matches the band segment of that zone.
            if (this.currentValue < this.lowThreshold) {
                this.needlePaint.setColor(getResources().getColor(ViewIds.dividerId));
                if (null != this.refreshListener) {
                    this.refreshListener.onZoneChanged(Strings.decode("qbbnlNSR"));
                }
            } else if (this.currentValue >= this.lowThreshold && this.currentValue <= this.lowerBound) {
                this.needlePaint.setColor(getResources().getColor(ViewIds.menuId));
                if (null != this.refreshListener) {
                    this.refreshListener.onZoneChanged(Strings.decode("qprLlvSP"));
                }
            } else if (this.currentValue > this.lowerBound && this.currentValue <= this.highThreshold) {
                this.needlePaint.setColor(getResources().getColor(ViewIds.middleBandId));
                if (null != this.refreshListener) {
                    this.refreshListener.onZoneChanged(Strings.decode("qbbnm8+h"));
                }
            } else if (this.currentValue > this.highThreshold) {
                this.needlePaint.setColor(getResources().getColor(ViewIds.headerId));
                if (null != this.refreshListener) {
                    this.refreshListener.onZoneChanged(Strings.decode("pLXNm8+h"));
                }
            }
            // A value below the range reuses the parked left-end circle but keeps the zone colour
            // chosen above.
            if (this.currentValue < this.minAngle) {
                RectF knobRect = new RectF(((float) this.leftEdge) + DisplayUtils.dpToPx(getContext(), 1.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 21.0f), ((float) this.leftEdge) + DisplayUtils.dpToPx(getContext(), 15.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 35.0f));
                canvas.drawOval(knobRect, this.knobPaint);
                canvas.drawOval(knobRect, this.needlePaint);
                return;
            } else if (this.currentValue > this.maxAngle) {
                // Pinned so the circle's right side touches the fourth segment boundary.
                RectF knobRect = new RectF(((float) (this.leftEdge + (this.segmentWidth * 4))) - DisplayUtils.dpToPx(getContext(), 14.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 21.0f), (float) (this.leftEdge + (this.segmentWidth * 4)), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 35.0f));
                canvas.drawOval(knobRect, this.knobPaint);
                canvas.drawOval(knobRect, this.needlePaint);
                return;
            } else {
                // Needle position scales linearly between minAngle and maxAngle
                float fraction = (this.currentValue - this.minAngle) / (this.maxAngle - this.minAngle);
                // Example: range 16 to 36 and value 26 give fraction 0.5; with segmentWidth 100
                // and leftEdge 0, needleX is 400 × 0.5 = 200 and the circle spans 200 ± 7 dp.
                float needleX = ((float) (this.leftEdge + (this.segmentWidth * 4))) * fraction;
                RectF knobRect = new RectF(needleX - DisplayUtils.dpToPx(getContext(), 7.0f), ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 21.0f), DisplayUtils.dpToPx(getContext(), 7.0f) + needleX, ((float) this.topEdge) + DisplayUtils.dpToPx(getContext(), 35.0f));
                canvas.drawOval(knobRect, this.knobPaint);
                canvas.drawOval(knobRect, this.needlePaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The gauge needs about 50 dp for labels, band, marker and numbers.
        float minHeight = DisplayUtils.dpToPx(getContext(), 50.0f);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Every mode, including EXACTLY, raises the height to at least 50 dp, so the view can end
        // up taller than its parent asked. Integer.MIN_VALUE is the AT_MOST mode value and 0 is
        // UNSPECIFIED.
        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                if (heightSize < ((int) minHeight)) {
                    heightSize = (int) minHeight;
                    break;
                }
                break;
            case Integer.MIN_VALUE:
                if (heightSize < ((int) minHeight)) {
                    heightSize = (int) minHeight;
                    break;
                }
                break;
            case 0:
                if (heightSize < ((int) minHeight)) {
                    heightSize = (int) minHeight;
                    break;
                }
                break;
        }
        // Width is accepted as given; only the height is adjusted.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), heightSize);
    }

    public void setOnRefreshValueListener(RefreshValueListener listener) {
        this.refreshListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here rather than in the constructor means callbacks only arrive while the
        // view is in a window; onDetachedFromWindow removes the same listener.
        getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
        super.onDetachedFromWindow();
    }

    /**
     * Builds every paint from colour resources and creates the layout listener. needlePaint gets
     * no colour here; onDraw sets it on each draw before stroking.
     */
    public final void initPaints() {
        // The decoded pattern controls how the three threshold numbers are formatted.
        String format = Strings.decode("bxRGUG8=");
        this.decimalFormat = new DecimalFormat(format);
        this.bandPaint1 = new Paint();
        this.bandPaint1.setColor(getResources().getColor(ViewIds.dividerId));
        this.bandPaint1.setStyle(Paint.Style.FILL_AND_STROKE);
        this.bandPaint1.setAntiAlias(true);
        this.bandPaint2 = new Paint();
        this.bandPaint2.setColor(getResources().getColor(ViewIds.menuId));
        this.bandPaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        this.bandPaint2.setAntiAlias(true);
        // bandPaint4 colours the third segment and bandPaint3 the fourth, matching the third and
        // fourth zone colours used for the marker.
        this.bandPaint4 = new Paint();
        this.bandPaint4.setColor(getResources().getColor(ViewIds.middleBandId));
        this.bandPaint4.setStyle(Paint.Style.FILL_AND_STROKE);
        this.bandPaint4.setAntiAlias(true);
        this.bandPaint3 = new Paint();
        this.bandPaint3.setColor(getResources().getColor(ViewIds.headerId));
        this.bandPaint3.setStyle(Paint.Style.FILL_AND_STROKE);
        this.bandPaint3.setAntiAlias(true);
        this.needlePaint = new Paint();
        this.needlePaint.setStrokeCap(Paint.Cap.ROUND);
        this.needlePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp ring drawn over the filled knob.
        this.needlePaint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 2.0f));
        this.needlePaint.setAntiAlias(true);
        this.knobPaint = new Paint();
        this.knobPaint.setColor(getResources().getColor(ViewIds.errorId));
        this.knobPaint.setStyle(Paint.Style.FILL);
        this.knobPaint.setAntiAlias(true);
        this.captionPaint = new Paint();
        this.captionPaint.setTextSize(DisplayUtils.spToPx(getContext(), 14.0f));
        this.captionPaint.setColor(getResources().getColor(ViewIds.menuId));
        this.captionPaint.setAntiAlias(true);
        this.scaleTextPaint = new Paint();
        this.scaleTextPaint.setTextSize(DisplayUtils.spToPx(getContext(), 14.0f));
        this.scaleTextPaint.setColor(getResources().getColor(ViewIds.pagerId));
        this.scaleTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.scaleTextPaint.setAntiAlias(true);
        this.middleTextPaint = new Paint();
        this.middleTextPaint.setTextSize(DisplayUtils.spToPx(getContext(), 14.0f));
        this.middleTextPaint.setColor(getResources().getColor(ViewIds.middleBandId));
        this.middleTextPaint.setAntiAlias(true);
        this.subTextPaint = new Paint();
        this.subTextPaint.setTextSize(DisplayUtils.spToPx(getContext(), 14.0f));
        this.subTextPaint.setColor(getResources().getColor(ViewIds.badgeId));
        this.subTextPaint.setAntiAlias(true);
        this.valuePaint2 = new Paint();
        this.valuePaint2.setTextSize(DisplayUtils.spToPx(getContext(), 10.0f));
        this.valuePaint2.setColor(getResources().getColor(ViewIds.badgeId));
        this.valuePaint2.setStyle(Paint.Style.FILL_AND_STROKE);
        this.valuePaint2.setAntiAlias(true);
        this.valuePaint1 = new Paint();
        this.valuePaint1.setTextSize(DisplayUtils.spToPx(getContext(), 10.0f));
        this.valuePaint1.setColor(getResources().getColor(ViewIds.badgeId));
        this.valuePaint1.setAntiAlias(true);
        this.valuePaint3 = new Paint();
        this.valuePaint3.setTextSize(DisplayUtils.spToPx(getContext(), 10.0f));
        this.valuePaint3.setColor(getResources().getColor(ViewIds.badgeId));
        this.valuePaint3.setAntiAlias(true);
        // This listener is added while the view is attached. It refreshes the edges on every layout pass of the tree.
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The edges are in the view's own coordinates. Until the first layout pass they
                // are all 0, so every segment has zero width.
                GaugeView.this.topEdge = 0;
                GaugeView.this.bottomEdge = GaugeView.this.getHeight();
                GaugeView.this.rightEdge = GaugeView.this.getWidth();
                GaugeView.this.leftEdge = 0;
                GaugeView.this.totalWidth = GaugeView.this.rightEdge - GaugeView.this.leftEdge;
                // Example: a 400 px wide view gives totalWidth 400 and segmentWidth 100, so the
                // boundaries sit at 100, 200 and 300.
                GaugeView.this.segmentWidth = GaugeView.this.totalWidth / 4;
            }
        };
    }

    /**
     * Stores the numbers and picks the marker range: entType 0 uses 16 to 36, any other value 14.5
     * to 34. invalidate only schedules a redraw; the zone callback fires later during that draw.
     */
    public void setValues(float lowerBound, float lowThreshold, float highThreshold, float currentValue, int entType) {
        this.lowerBound = lowerBound;
        this.currentValue = currentValue;
        this.lowThreshold = lowThreshold;
        this.highThreshold = highThreshold;
        if (entType == 0) {
            this.minAngle = 16.0f;
            this.maxAngle = 36.0f;
        } else {
            this.minAngle = 14.5f;
            this.maxAngle = 34.0f;
        }
        invalidate();
    }


    /**
     * Static accessors read or write the layout fields directly; values written through them last
     * only until the next layout pass overwrites them.
     */
    public static int getLeftEdge(GaugeView view) {
        return view.leftEdge;
    }

    /**
     * Each setter returns the value it wrote so callers can use it inline.
     */
    public static int setBottomEdge(GaugeView view, int value) {
        view.bottomEdge = value;
        return value;
    }

    public static int getTotalWidth(GaugeView view) {
        return view.totalWidth;
    }

    public static int setRightEdge(GaugeView view, int value) {
        view.rightEdge = value;
        return value;
    }

    public static int getRightEdge(GaugeView view) {
        return view.rightEdge;
    }

    public static int setTopEdge(GaugeView view, int value) {
        view.topEdge = value;
        return value;
    }

    public static int setTotalWidth(GaugeView view, int value) {
        view.totalWidth = value;
        return value;
    }

    public static int setLeftEdge(GaugeView view, int value) {
        view.leftEdge = value;
        return value;
    }

    /**
     * A segment width written here is used as is by onDraw for every boundary, label and marker
     * position until the next layout pass.
     */
    public static int setSegmentWidth(GaugeView view, int value) {
        view.segmentWidth = value;
        return value;
    }
}
