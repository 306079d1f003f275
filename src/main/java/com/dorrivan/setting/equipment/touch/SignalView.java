package com.dorrivan.setting.equipment.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**对于触摸屏接收信号，在接收/发射电极进行检测
 */
public class SignalView extends View {
    /**
     * Lengths below are scaled from a 1920x1080 baseline by m_nWidthRatio and m_nHeightRatio, so
     * the layout keeps its proportions on other screens.
     */
    private static final String TAG = "viewLog";
    private int viewWidth;              //自定义控件宽度
    private int viewHeight;             //自定义控件高度
    private float m_nWidthRatio;        //X轴缩放比例（相对于1920/1080基准）
    private float m_nHeightRatio;       //Y轴缩放比例
    private int   m_nTextHeight;        //字体高度
    private int   max_pair = 1500;           //最大配对数量

    private int   size_text = 16;      //字体大小
    private int   size_pair = 4;      //创建配对大小, 如果检测数据点很少，则可以对应调大一点
    private int   size_nop  = 3;       //创建配对空闲大小，每对数据间隔距离

    private int   m_PairSize;
    private int   m_NopSize;

    private int   m_nPage  = 0;           //当前配对页面索引
    private int   m_nVCnt  = 150;         //配对总个数，既摆放图形总数

    private int   m_nStartPair;           //起始配对索引
    private int   m_nPagePair;            //页面配对数量，即显示上显示完摆放的对数

    private int   bResetDrop = 0;

    private int   m_nWidth = 0;           //自定义控件X轴上电极摆放距离
    private int   m_nHeight = 0;          //Y控件轴上电极摆放距离

    private int   m_ValueLen = 0;         //数据点总个数
    private int   m_nCompSet = 0;         //已累加的参考帧数
    private int   m_nErrorCnt = 0;          //不正常数据点
    private int   m_nContinueError = 0;
    /**
     * Holds the indices of values below m_nErrorValue, in order, capped at 128; entries past
     * m_nErrorCnt are left over from earlier frames.
     */
    private int   m_nErrorMem[] = new int[128];

    private int   m_nErrorValue = 64;       //脏污电极限制值，低于该值判断该电极不正常
    private int   m_nWarningValue = 128;

    private int   m_ValuePack[];        //配对的数据
    /**
     * Reference per value: the sum of four frames, each divided by 4, so roughly their average.
     */
    private int   m_CmpValue[];
    private int   DOT_LINE_COLOR    = 0xff000000;    //数据点之间分割点的颜色
    private int   GREEN_LINE_COLOR  = 0xff00c800;
    private int   RED_LINE_COLOR    = 0xffc80000;
    private int   YELLOW_LINE_COLOR = 0xffffc800;
    private int   BLOCK_LINE_COLOR  = 0xff000000;
    private int   WHITE_LINE_COLOR  = 0xb4ffffff;

    /**
     * Indices where the live value fell more than 30 below the reference, capped at 128; valid up
     * to dropCnt.
     */
    private int[] dropMem = new int[128];
    private int   dropCnt;
    private int   m_nIndex;
    private boolean m_bPassStatus;

    public int getPairLength() {
        return m_nVCnt;
    }

    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both buffers are fixed at max_pair, which is why FreshValue discards frames longer than
        // that.
        m_ValuePack = new int[max_pair];
        m_CmpValue = new int[max_pair];

        // On a 1280x720 landscape screen the ratio is 0.667, so the text height is 720*16/1080=10,
        // the view is 1013 wide and 80 high.
        if (Constant.m_nScreenWidth > Constant.m_nScreenHeight) { // Landscape mode
            viewWidth  = Constant.m_nScreenWidth;
            viewHeight = Constant.m_nScreenHeight;

            m_nWidthRatio =  viewWidth/1920f;
            m_nHeightRatio = viewHeight/1080f;

            m_nTextHeight = viewHeight * size_text / 1080;

            viewWidth  = (int) (m_nWidthRatio  * (1520));
            viewHeight = (int) (m_nHeightRatio * (120));
        } else { // Portrait mode
            // In portrait the screen axes are swapped before scaling, so the same width and height
            // formulas work along the long side.
            viewWidth  = Constant.m_nScreenHeight;
            viewHeight = Constant.m_nScreenWidth;

            m_nWidthRatio =  viewWidth/1080f;
            m_nHeightRatio = viewHeight/1920f;

            m_nTextHeight = viewHeight * size_text / 1920;

            viewWidth  = (int) (m_nWidthRatio * 19 * 1080 / 24);
            viewHeight = (int) (m_nHeightRatio * (120));
        }


        initVariable();
    }


    public void setPage(int page) {
        m_nPage = page;
        invalidate();
    }

    public int getPairPageCnt() {
        return m_nPagePair;
    }

    public int getErrorCnt() {
        return m_nErrorCnt;
    }

    public int getContinueError() {
        return m_nContinueError;
    }

    /**
     * Returns the live array, not a copy; read only the first getErrorCnt entries.
     */
    public int[] getErrorMem() {
        return m_nErrorMem;
    }

    public int getDropCnt() {
        return dropCnt;
    }

    public int[] getDropMem() {
        return dropMem;
    }


    /**
     * Clears the value buffer and then lets ResetContex zero the page, the count and the reference
     * state.
     */
    private void initVariable() {
        m_PairSize = size_pair;
        m_NopSize = size_nop;

        m_nPage = 0;
        m_nVCnt = 150;

        m_nStartPair = 0;
        m_nPagePair = 0;

        bResetDrop = 0;

        m_nWidth = 0;
        m_nHeight = 0;
        m_ValueLen = 0;
        m_nCompSet = 0;
        m_nErrorCnt = 0;
        m_nContinueError = 0;

        m_nErrorValue = 64;
        m_nWarningValue = 128;

        for (int i = 0; i < max_pair; i++) {
            m_ValuePack[i] = 0;
        }

        ResetContex();
    }

    /**
     * Setting m_nCompSet to 0 makes the next four FreshValue calls rebuild the reference instead
     * of drawing.
     */
    public void ResetContex() {
        m_nPagePair = 0;        //清除配对页面对数
        m_nPage = 0;            //从第0个配对开始
        m_nVCnt = 0;            //清除配对总个数，既摆放图形总数

        m_nCompSet = 0;
        bResetDrop = 0;

        m_nStartPair = 0;       //从该页面开始配对
        m_bPassStatus = false;
    }

    /**
     * The first four calls after a reset only add to m_CmpValue and return without redrawing. For
     * example, four frames of 200 give 4*(200>>2)=200. From the fifth call on, values are stored
     * unsigned (0..255) and the view is redrawn.
     */
    public void FreshValue(byte [] value, int nCnt, int index, boolean bPass) {
        int i, j;

        if (nCnt > max_pair) return;
        if (m_nCompSet < 4) {
            // The reference is zeroed only on the first frame, so the next three frames add to it.
            if (m_nCompSet == 0) {
                for (j = 0; j < max_pair; j++) {
                    m_CmpValue[j] = 0;
                }
            }

            bResetDrop = 0;
            m_nCompSet++;  // collect reference frames before comparing
            for(i = 0; i < nCnt; i++) {
                m_CmpValue[i] += (value[i] & 0xff) >> 2;
            }

            return;
        }

        bResetDrop=1;
        for(i = 0; i < nCnt; i++) {
            m_ValuePack[i] = (value[i] &0xff);
        }

        m_nVCnt = nCnt;
        m_ValueLen = nCnt;
        m_nIndex   = index;
        m_bPassStatus = bPass;

        invalidate(0, 0, viewWidth, viewHeight);     //更新数据重绘View
    }


    /**
     * Must run before painterSignal because it sets m_nHeight, m_nWidth, m_nStartPair and
     * m_nPagePair, which painterSignal reads.
     */
    private void painterBgLine(Canvas canvas, Paint paint, int page) {
        int x;

        /*填充方式*/
        paint.setStyle(Paint.Style.FILL);

        // viewHeight - TextHeight：电极图的实际高度
        m_nHeight = viewHeight;
        m_nWidth = viewWidth - (int) (m_nWidthRatio * 50);
        int line_y = m_nHeight - m_nTextHeight;

        // Each bar takes 4+3=7 px. At ratio 1 the plot is 1520-50=1470 px, so 210 pairs fit per
        // page, and page 1 starts at pair 210.
        m_nPagePair = m_nWidth/(m_PairSize + m_NopSize);           //显示上能显示多少对
        m_nStartPair = m_nPagePair * page;

        // A grid line every 10 pairs (70 px). It is drawn one pair to the left of x and labelled
        // with a 1-based index, e.g. x=70 gives m_nStartPair+10.
        for (x = 0; x < m_nWidth; x += 10 * (m_PairSize + m_NopSize)) {
            if (x == 0)
                canvas.drawText(String.valueOf(m_nStartPair + 1), x, m_nHeight, paint);
            else
                canvas.drawText(String.valueOf(m_nStartPair + 10 * x/(10 * (m_PairSize + m_NopSize))), x - m_PairSize - m_NopSize, m_nHeight, paint);
            paint.setColor(DOT_LINE_COLOR);
            paint.setStrokeWidth(1);
            canvas.drawLine(x - m_PairSize - m_NopSize, 0, x - m_PairSize - m_NopSize, line_y, paint);
        }

        paint.setColor(GREEN_LINE_COLOR);
        // Bars end at (255-data)*line_y/255, so the 1/2 and 3/4 lines mark values of about 128
        // (warning) and 64 (error).
        int value_y = line_y * 1/4;
        canvas.drawLine(0, value_y, m_nWidth, value_y, paint);

        paint.setColor(YELLOW_LINE_COLOR);
        value_y = line_y * 1/2;
        canvas.drawLine(0, value_y, m_nWidth, value_y, paint);

        paint.setColor(RED_LINE_COLOR);
        value_y = line_y * 3/4;
        canvas.drawLine(0, value_y, m_nWidth, value_y, paint);

        paint.setColor(BLOCK_LINE_COLOR);
        value_y = line_y * 1/1;
        canvas.drawLine(0, value_y, m_nWidth, value_y, paint);
    }


    private void painterSignal(Canvas canvas, Paint paint) {
        int i;
        int data;
        int cmpValue;
        int errorCnt = 0;

        // The drop and error lists are rebuilt on each draw from the whole data set, not only from
        // the visible page.
        dropCnt=0;

        /*绘制数据*/
        paint.setStrokeWidth(m_PairSize);   //设置画笔宽度
        // Set the stroke cap for each line
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE); //设置为空心

        // With no data, m_nErrorCnt keeps its previous value.
        if (0==m_ValueLen) return;
        for (i = 0;; i++) {
            if (i >= m_ValueLen) break;

            data = m_ValuePack[i];
            cmpValue=m_CmpValue[i];

            //脏污电极统计
            if( (data<cmpValue) && ((cmpValue-data)>30) ) {
                if(dropCnt<128){
                    dropMem[dropCnt] = i; dropCnt++;
                }
            }

            // Below 64 turns a bar red and records its index. Both higher bands are drawn green.
            if (data < m_nErrorValue) {
                paint.setColor(RED_LINE_COLOR);
                if(errorCnt<128){   m_nErrorMem[errorCnt] = i; errorCnt++;   }
            } else if (data < m_nWarningValue) {
                paint.setColor(GREEN_LINE_COLOR);
            } else {
                paint.setColor(GREEN_LINE_COLOR);
            }

            // Only pairs in the current page window are drawn; the others are still counted above.
            if ((i >= m_nStartPair) && (i < (m_nPagePair + m_nStartPair))) {
                // The clamp is applied after classification, so it only keeps very low values
                // visible and does not change the counts.
                if (data < 10) data = 10;// minimum bar height
                int x = i - m_nStartPair;

                // Each bar rises from the baseline above the labels. With a plot height of 100,
                // data 128 ends at y=49, and 255 reaches the top.
                canvas.drawLine( x*(m_PairSize + m_NopSize) + 2
                        , m_nHeight - m_nTextHeight
                        , x*(m_PairSize + m_NopSize) + 2
                        , (255 - data)*(m_nHeight - m_nTextHeight)/255
                        , paint);
            }
        }

        // The pass or fail mark is drawn only when the index passed to FreshValue is 5, using the
        // pass flag from the same call.
        if (m_nIndex == 5){
            paint.setTextSize((int) (m_nWidthRatio * 80));
            paint.setFakeBoldText(true);
            paint.setStyle(Paint.Style.FILL); //设置为实心

            if (m_bPassStatus) {
                paint.setColor(GREEN_LINE_COLOR);
                canvas.drawText("\u2713", m_nWidth - (int) (m_nWidthRatio * 100), (int) (m_nHeightRatio * 90), paint);
            } else {
                paint.setColor(RED_LINE_COLOR);
                canvas.drawText("\u2715", m_nWidth - (int) (m_nWidthRatio * 100), (int) (m_nHeightRatio * 90), paint);
            }
        }
        // The error count is published only after the full pass, so getErrorCnt reflects the last
        // completed draw.
        m_nErrorCnt = errorCnt;
    }


    /**
     * Draws at the right edge the total value count, then up to five error indices, 1-based, one
     * row apart.
     */
    private void painterErrorPair(Canvas canvas, Paint paint) {
        /*绘制数据*/
        paint.setColor(GREEN_LINE_COLOR);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize((int) (m_nWidthRatio * 15));

        paint.setColor(BLOCK_LINE_COLOR);
        int value_y = (int) (16 * m_nHeightRatio);
        canvas.drawText(String.valueOf(m_nVCnt), m_nWidth, value_y, paint);

        paint.setColor(RED_LINE_COLOR);
        for (int i = 0; ((i < m_nErrorCnt) && (i < 5)); i++) {
            canvas.drawText(String.valueOf(m_nErrorMem[i] + 1), m_nWidth, value_y*(i+2), paint);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // A new Paint on each draw means the text size and bold set in painterSignal do not carry
        // over to the next frame's labels.
        Paint paint = new Paint();

        /*抗锯齿*/
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);

        painterBgLine(canvas, paint, m_nPage);
        painterSignal(canvas, paint);
        painterErrorPair(canvas, paint);
    }
}
