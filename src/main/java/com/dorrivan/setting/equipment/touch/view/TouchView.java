/*
 * Draws a full-screen touch calibration target: four guide lines inset from the edges, a pulsing
 * square at the active corner chosen by point, a corner bracket when the calibration area is
 * large, and a progress bar along the bottom. onMeasure derives the inset line positions from the
 * view size, and onDraw reads those positions together with progress, point and hintSquareWidth. A
 * ProgressThread started by startRun advances progress every 15 ms, steps hintSquareWidth to make
 * the square pulse, and requests redraws. After about 15 s it stops and calls OnTimeListener.
 * Callers move between corners with setPoint and halt the loop with stopRun.
 */
package com.dorrivan.setting.equipment.touch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorrivan.setting.equipment.touch.Constant;

public class TouchView extends View {
    private static final String TAG = "viewLog";
    private static final int progressBgColor = 0xffEF0000;//progress背景色 红色
    private static final int progressColor = 0xff59919E; //progress前景色
    private static final int edgeLineColor = 0xffFA6087; //边线色
    private static final int sightColor = 0xff000000; //准星色
    private static final int edgeSquareColor = 0xff002FEF; //边框色
    private static final int hintSquareColor = 0xffFA6087; //移动框色

    private int m_nTopYPosition; //边框上侧Y位置
    private int m_nBottomYPosition; //边框下侧Y位置
    private int m_nLeftXPosition; //边框左侧X位置
    private int m_nRightXPosition; //边框右侧X位置
    private int m_nCenterXPosition; //中间X位置
    private int m_nCenterYPosition; //中间Y位置

    private int viewWidth; //屏幕宽度
    private int viewHeight; //屏幕高度

    /**
     * paintInit overwrites this value in every constructor; the initial values here match its
     * small-area branch.
     */
    private int edgeLineMargin = 3; //边线边距
    /**
     * A signed half-size. Drawing uses its absolute value, so counting up from negative through
     * zero makes the square shrink to a point and then grow again.
     */
    private int hintSquareWidth = -5; //移动框边框宽度
    private final int edgeSquareWidth= Constant.CALIBRATION_AREA; //四个边框宽度
    private final int lineWidth=2; //边框线条宽度
    private final int sightWidth= Constant.CALIBRATION_AREA; //准星长度
    private final int sightHeight=8; //准星线条宽度

    /**
     * Counts thread ticks; at 15 ms per tick, 1000 ticks reach the 15 s limit.
     */
    private int progress = 0; //进度条计数
    private final int progressTime = 15; //进度条时间，单位：s
    private final int time_space = 15; //进度条刷新间隔，单位：ms
    /**
     * Corner index as mapped in drawHintSquare: 0 top-left, 1 bottom-left, 2 top-right, 3
     * bottom-right.
     */
    private int point = 0; //绘制准星所在的边序号,0~3

    private final Paint paint = new Paint();
    /**
     * True only while onDraw runs; during that time the worker thread skips postInvalidate.
     */
    private boolean drawBusy=false;

    private boolean thread_run; //是否运行进度条线程
    private OnTimeListener listener;

    public TouchView(Context context) {
        super(context);
        paintInit();
    }

    public TouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintInit();
    }

    public TouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paintInit();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
      drawBusy=true;

        drawProgress(canvas);
        drawLine(canvas);
        // The corner bracket is drawn only when CALIBRATION_AREA is at least 40.
        if(Constant.CALIBRATION_AREA>=40){
            drawSightLine(point,canvas);
        }
        drawHintSquare(point,canvas);

        drawBusy=false;
    }

    private void drawProgress(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressBgColor);
        // The bar is 2*edgeLineMargin tall at the bottom edge, for example 30 px when the margin
        // is 15.
        canvas.drawRect(0,viewHeight-edgeLineMargin*2,viewWidth,viewHeight,paint);

        paint.setColor(progressColor);
        // Integer scaling: progress 495 on a 1980 px wide view gives 990 px, half the width. The
        // bar reaches full width at progress 990, shortly before the thread stops at 1000.
        int process_width = (progress * viewWidth) / 990;
        canvas.drawRect(0,viewHeight-edgeLineMargin*2,process_width,viewHeight,paint);
    }

    private void drawLine(Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(edgeLineColor);
        //四个边线
        canvas.drawLine(0,m_nTopYPosition,viewWidth,m_nTopYPosition,paint);
        canvas.drawLine(m_nLeftXPosition,0,m_nLeftXPosition,viewHeight,paint);
        canvas.drawLine(0,m_nBottomYPosition,viewWidth,m_nBottomYPosition,paint);
        canvas.drawLine(m_nRightXPosition,0,m_nRightXPosition,viewHeight,paint);
    }
    //绘制准星所在的边
    private void drawSightLine(int point, Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(sightColor);
        // Each case draws an L of two 8 px bars centred on the horizontal and vertical guide lines
        // that meet at that corner, each extending sightWidth inward. For example, case 0 runs
        // right from the left line and down from the top line.
        switch(point) {
            case 0:
                canvas.drawRect(m_nLeftXPosition+lineWidth,m_nTopYPosition-4,m_nLeftXPosition+sightWidth, m_nTopYPosition+4, paint);
                canvas.drawRect(m_nLeftXPosition-4,m_nTopYPosition+2,m_nLeftXPosition+4, m_nTopYPosition+sightWidth, paint);
                break;
            case 1:
                canvas.drawRect(m_nLeftXPosition+lineWidth,m_nBottomYPosition-4,m_nLeftXPosition+sightWidth, m_nBottomYPosition+4, paint);
                canvas.drawRect(m_nLeftXPosition-4,m_nBottomYPosition-sightWidth,m_nLeftXPosition+4, m_nBottomYPosition-2, paint);
                break;
            case 2:
                canvas.drawRect(m_nRightXPosition-sightWidth,m_nTopYPosition-4,m_nRightXPosition-2, m_nTopYPosition+4, paint);
                canvas.drawRect(m_nRightXPosition-4,m_nTopYPosition+2,m_nRightXPosition+4, m_nTopYPosition+sightWidth, paint);
                break;
            case 3:
                canvas.drawRect(m_nRightXPosition-sightWidth,m_nBottomYPosition-4,m_nRightXPosition-2, m_nBottomYPosition+4, paint);
                canvas.drawRect(m_nRightXPosition-4,m_nBottomYPosition-sightWidth,m_nRightXPosition+4, m_nBottomYPosition-2, paint);
                break;

        }
    }
    //绘制边框
    private void drawSquare(int point, Canvas canvas) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(edgeSquareColor);
        // Outlines a CALIBRATION_AREA-sized square flush in the chosen screen corner, whereas
        // drawHintSquare centres its square on the guide-line intersection.
        switch(point) {
            case 0:
                canvas.drawRect(0,0,edgeSquareWidth, edgeSquareWidth, paint);
                break;
            case 1:
                canvas.drawRect(0,viewHeight-edgeSquareWidth,edgeSquareWidth, viewHeight, paint);
                break;
            case 2:
                canvas.drawRect(viewWidth-edgeSquareWidth,0,viewWidth, edgeSquareWidth, paint);
                break;
            case 3:
                canvas.drawRect(viewWidth-edgeSquareWidth, viewHeight-edgeSquareWidth, viewWidth, viewHeight, paint);
                break;
        }
    }
    //绘制移动框
    private void drawHintSquare(int point, Canvas canvas){ //移动框
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(edgeSquareColor);
        int squareleft = 0;
        int squareTop = 0;
        // These defaults remain only when point is outside 0..3.
        squareleft = edgeLineMargin;
        squareTop=edgeLineMargin;
        switch(point) {
            case 0:
                squareleft=m_nLeftXPosition;
                squareTop=m_nTopYPosition;
                break;
            case 1:
                squareleft=m_nLeftXPosition;
                squareTop=m_nBottomYPosition;
                break;
            case 2:
                squareleft=m_nRightXPosition;
                squareTop=m_nTopYPosition;
                break;
            case 3:
                squareleft=m_nRightXPosition;
                squareTop=m_nBottomYPosition;
                break;
        }

        paint.setColor(hintSquareColor);
        // The square spans ±|hintSquareWidth| around the intersection; a value of -35 gives a 70
        // px square, and 0 collapses it to a point.
        canvas.drawRect(squareleft-Math.abs(hintSquareWidth),squareTop-Math.abs(hintSquareWidth),
                squareleft+Math.abs(hintSquareWidth),squareTop+Math.abs(hintSquareWidth), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //四角校准点x与y坐标设置
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // The reference size is 1920x1080 unless the measured height exceeds 1920; in that case
        // the larger dimension becomes stdWidth and the smaller becomes stdHight.
        int stdWidth=1920;
        int stdHight=1080;
        if(viewHeight>stdWidth){
            if(viewWidth>viewHeight){
                stdWidth=viewWidth;
                stdHight=viewHeight;
            }else{
                stdWidth=viewHeight;
                stdHight=viewWidth;
            }
        }
        // Worked example with an area of 60 on a 1920x1080 view: top 60, left 60, bottom 1020,
        // right 1860. On a 1080x1920 view the reference stays 1920x1080, so left = 1080*60/1920 =
        // 33 and top = 1920*60/1080 = 106 after integer division.
        m_nTopYPosition=viewHeight*edgeSquareWidth/stdHight;//边框上侧Y
        m_nLeftXPosition=viewWidth*edgeSquareWidth/stdWidth;//边框左侧X
        m_nBottomYPosition=viewHeight-viewHeight*edgeSquareWidth/stdHight;
        m_nRightXPosition=viewWidth-viewWidth*edgeSquareWidth/stdWidth;
        m_nCenterXPosition=viewWidth/2; //中间X位置
        m_nCenterYPosition=viewHeight/2; //中间Y位置
    }

    private void paintInit() {
        // Areas under 20 start the pulse at half-size 5 with a 3 px margin; larger areas start at
        // 35 with a 15 px margin.
        if(Constant.CALIBRATION_AREA<20){
            hintSquareWidth = -5;
            edgeLineMargin = 3; //边线边距
        }else{
            hintSquareWidth = -35;
            edgeLineMargin = 15; //边线边距
        }
        // This stroke width applies to every STROKE drawing, meaning the guide lines and both
        // squares.
        paint.setStrokeWidth(2);
    }
    public void startRun(){
        // Each call starts a new thread. Its constructor resets progress, point and thread_run on
        // the calling thread before start.
        new ProgressThread().start();
    }
    public void resetProgress(){
        // Restarts the 15 s count without changing point or stopping the thread.
        progress = 0;
    }
    public void setPoint(int point) {
        this.point = point;

    }
    public void stopRun() {
        // The thread checks this flag only at the top of its loop, so it finishes the current
        // iteration, including the sleep, before it exits.
        thread_run = false;
    }

    public int getViewWidth(){
        return viewWidth;
    }
    public int getViewHeight(){
        return viewHeight;
    }

    public void setOnTimeListener(OnTimeListener listener) {
        this.listener = listener;
    }

    public interface OnTimeListener{
        /**
         * Called on ProgressThread, not on the UI thread.
         */
        void OnOverTime();
    }

    private class ProgressThread extends Thread{

        public ProgressThread(){
            thread_run = true;
            progress = 0;
            point = 0;
        }

        @Override
        public void run() {
            super.run();
            // Each iteration counts a tick, sleeps 15 ms, checks the timeout, steps the pulse and
            // requests a redraw.
            while(thread_run){
                progress++;
                try {
                    sleep(time_space);
                } catch (InterruptedException e) {
                    // An interrupt is printed and ignored, and the loop keeps running.
                    e.printStackTrace();
                }
                // At progress 1000, 1000*15/1000 = 15, so the timeout fires; continue then
                // re-tests thread_run, which is now false, ending run.
                if((progress*time_space)/1000 >= progressTime){
                    thread_run = false;
                    if(listener != null)
                        listener.OnOverTime();
                    continue;
                }
                // Every third tick (about 45 ms) the half-size steps by 1. Large areas wrap at
                // ±(edgeSquareWidth − edgeLineMargin), for example ±45 for an area of 60 with a
                // margin of 15, while small areas wrap at ±50.
                if(progress% 3==0) {
                    hintSquareWidth++;
                    if(Constant.CALIBRATION_AREA<20){
                        if (hintSquareWidth>=50) {
                            hintSquareWidth = -50;
                        }
                    }else {
                        if (hintSquareWidth >= edgeSquareWidth - edgeLineMargin) {
                            hintSquareWidth = -(edgeSquareWidth - edgeLineMargin);
                        }
                    }
                }
                // postInvalidate is used because this runs off the UI thread; the request is
                // skipped while onDraw is busy.
                if (!drawBusy) {
                    postInvalidate();
                }
            }
        }
    }
}
