// Stand-in for Ramotion fluid-slider (com.ramotion.fluidslider.FluidSlider): a horizontal bar with a
// bubble at the current position (0..1) showing bubbleText, startText/endText at the ends. Dragging
// moves the position and reports it to positionListener, framed by the begin/end tracking listeners.
package com.ramotion.fluidslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class FluidSlider extends View {
    private static final float BAR_HEIGHT_DP = 56f;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectBar = new RectF();
    private final float density;

    private float position = 0.5f;
    private String bubbleText;
    private String startText = "0";
    private String endText = "100";
    private Function1<? super Float, Unit> positionListener;
    private Function0<Unit> beginTrackingListener;
    private Function0<Unit> endTrackingListener;

    public FluidSlider(Context context) {
        this(context, null);
    }

    public FluidSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FluidSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attrs are handed only to View, whereas the real slider also reads its own styled XML
        // attributes for colors, texts, size and initial position, which have no effect here.
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        barPaint.setColor(0xff6168e7);
        bubblePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * density);
    }

    public float getPosition() {
        return position;
    }

    /** Clamped to 0..1; redraws and reports the new position. */
    public void setPosition(float value) {
        position = Math.max(0f, Math.min(1f, value));
        invalidate();
        if (positionListener != null) positionListener.invoke(position);
    }

    public String getBubbleText() {
        return bubbleText;
    }

    public void setBubbleText(String bubbleText) {
        this.bubbleText = bubbleText;
        invalidate();
    }

    public String getStartText() {
        return startText;
    }

    public void setStartText(String startText) {
        this.startText = startText;
        invalidate();
    }

    public String getEndText() {
        return endText;
    }

    public void setEndText(String endText) {
        this.endText = endText;
        invalidate();
    }

    public Function1<? super Float, Unit> getPositionListener() {
        return positionListener;
    }

    public void setPositionListener(Function1<? super Float, Unit> positionListener) {
        this.positionListener = positionListener;
    }

    public Function0<Unit> getBeginTrackingListener() {
        return beginTrackingListener;
    }

    public void setBeginTrackingListener(Function0<Unit> beginTrackingListener) {
        this.beginTrackingListener = beginTrackingListener;
    }

    public Function0<Unit> getEndTrackingListener() {
        return endTrackingListener;
    }

    public void setEndTrackingListener(Function0<Unit> endTrackingListener) {
        this.endTrackingListener = endTrackingListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (BAR_HEIGHT_DP * density), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        rectBar.set(0f, 0f, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bubble is always drawn flat inside the bar, whereas the real slider lifts it above
        // the bar with a fluid animation while it is dragged.
        float radius = rectBar.height() / 2f;
        canvas.drawRoundRect(rectBar, radius, radius, barPaint);
        float baseline = rectBar.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        if (startText != null) canvas.drawText(startText, radius, baseline, textPaint);
        if (endText != null) canvas.drawText(endText, rectBar.width() - radius, baseline, textPaint);
        float cx = bubbleCenterX();
        canvas.drawCircle(cx, rectBar.centerY(), radius * 0.8f, bubblePaint);
        if (bubbleText != null) canvas.drawText(bubbleText, cx, baseline, textPaint);
    }

    private float bubbleCenterX() {
        float radius = rectBar.height() / 2f;
        return radius + position * Math.max(0f, rectBar.width() - 2f * radius);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = rectBar.height() / 2f;
        float track = Math.max(1f, rectBar.width() - 2f * radius);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (beginTrackingListener != null) beginTrackingListener.invoke();
                setPosition((event.getX() - radius) / track);
                return true;
            case MotionEvent.ACTION_MOVE:
                setPosition((event.getX() - radius) / track);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (endTrackingListener != null) endTrackingListener.invoke();
                performClick();
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
