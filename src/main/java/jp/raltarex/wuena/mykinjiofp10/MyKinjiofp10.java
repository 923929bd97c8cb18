/*
 * Draws a title card centred in the view and, below it, a running product that approximates π,
 * with one more factor multiplied in per draw. Each touch moves flag through 0, 1 and 2. In mode 0
 * the product advances once per draw, and in mode 1 it advances frame after frame. In mode 2 ct, s
 * and pai are frozen. Going from 2 back to 0 restarts the product.
 */
package jp.raltarex.wuena.mykinjiofp10;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyKinjiofp10 extends View
{
    /**
     * Decoded once in init; onDraw builds a new scaled copy from it on every draw.
     */
    private Bitmap bitmap1 = null;
    /**
     * Touch mode, kept in 0..2 by onTouchEvent.
     */
    int flag = 0;
    int count;
    /**
     * Number of factors multiplied into s so far, shown on screen as the term count.
     */
    int ct = 0;
    double pai;
    /**
     * Starts at 1.0 so that the first factor makes s exactly 9/8.
     */
    double s = 1.0;

    public MyKinjiofp10(Context context)
    {
        super(context);
        init(context);
    }
    public MyKinjiofp10(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }
    public MyKinjiofp10(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * All three constructors call this, so bitmap1 is set before any draw.
     */
    private void init(final Context context)
    {
        bitmap1 = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallis);
    }

    @Override
    protected void onDraw(Canvas canvas) //描画
    {
        super.onDraw(canvas);

        //--- 背景（白）----//
        canvas.drawColor(Color.WHITE);

        //--- タイトルを表示するための長方形を青の網掛けで表示
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setAlpha(50);
        // Every coordinate is offset from (width/2-240, height/2-343), so the card spans offsets
        // 10 to 470 across and 10 to 675 down and stays centred in any view size.
        canvas.drawRect(getWidth()/2 - 240 + 10, getHeight()/2 - 343 + 10, getWidth() / 2 - 240 + 470 , getHeight()/2 - 343 + 675, paint);
        paint.setAlpha(10000);
        paint.setColor(Color.BLUE);
        // Each pass draws the four edges inset by i pixels, so three passes give a border three
        // pixels thick.
        for(int i=0; i<3; i++) {
            canvas.drawLine(getWidth()/2 - 240 + 10 + i, getHeight()/2 - 343 + 10 + i, getWidth() / 2 - 240 + 10 + i, getHeight()/2 - 343 + 675 - i, paint);
            canvas.drawLine(getWidth()/2 - 240 + 10 + i, getHeight()/2 - 343 + 675 - i, getWidth() / 2 - 240 + 470 - i , getHeight()/2 - 343 + 675 - i, paint);
            canvas.drawLine(getWidth()/2 - 240 + 470 - i, getHeight()/2 - 343 + 675 - i, getWidth() / 2 - 240 + 470 - i, getHeight()/2 - 343 + 10 + i, paint);
            canvas.drawLine(getWidth()/2 - 240 + 470 - i, getHeight()/2 - 343 + 10 + i, getWidth() / 2 - 240 + 10 + i, getHeight()/2 - 343 + 10 + i, paint);
        }

        //--- タイトルを表示するときに文字を書くもの
        float w=1, h=1;
        // A ritsu of 0 means no density has been stored, so the scale stays 1. Otherwise,
        // densityDpi 448 for example gives 224/448 = 0.5, and the picture is drawn at half size.
        if(MainActivity.ritsu != 0) {
            w = (float)(224.0 / MainActivity.ritsu);
            h = (float)(224.0 / MainActivity.ritsu);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(w, h);
        Bitmap bitmap = Bitmap.createBitmap(bitmap1, 0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, getWidth() / 2 - 240 + 180 - 10, getHeight() / 2 - 343 + 130, paint);
        }

        //--- タイトルを表示
        paint.setTextSize(25);
        canvas.drawText("【無限級数によるπの近似10】",getWidth() / 2 - 240 + 90 - 20, getHeight() / 2 - 343 + 80, paint);
        paint.setTextSize(25);
        canvas.drawText("（πの近似値を求める）", getWidth() / 2 - 240 + 100 + 13, getHeight() / 2 - 343 + 110, paint);

        //--- 作者を表示
        paint.setColor(Color.BLUE);
        paint.setTextSize(19);
        canvas.drawText("Copyright(C) A.Example 2019.11.27", getWidth() / 2 - 240 + 100, getHeight() / 2 - 343 + 600, paint);

        //--- 数式を表示
        if (flag != 2) {
            ct++;
            // Each draw outside the stopped mode multiplies in one more factor (3k)²/((3k-1)(3k+1)),
            // in double so that it does not overflow. With ct=1, s=9/8 and pai≈2.923; with ct=2,
            // s≈1.157 and pai≈3.006.
            s = s*((3.0*ct)*(3*ct))/((3.0*ct-1)*(3*ct+1));
            // The product of these factors tends to 2π/(3√3), so scaling it by 3√3/2 makes pai
            // approach π.
            pai = s * 3.0 * Math.sqrt(3.0) / 2.0;
        }
        paint.setColor(Color.BLACK);

        paint.setTextSize(23);
        canvas.drawText("項数 ＝ " + ct + " のとき", getWidth() / 2 - 240 + 40, getHeight() / 2 - 343 + 310, paint);
        canvas.drawText("円周率π", getWidth() / 2 - 240 + 40, getHeight() / 2 - 343 + 340, paint);
        canvas.drawText("＝(3√3/2){(3･3)/(2･4)･(6･6)/(5･7)", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 370, paint);
        canvas.drawLine(getWidth() / 2 - 240 + 101 + 5 + 3, getHeight() / 2 - 343 + 355, getWidth() / 2 - 240 + 110 + 5, getHeight() / 2 - 343 + 355, paint);
        canvas.drawLine(getWidth() / 2 - 240 + 101 + 5 + 3, getHeight() / 2 - 343 + 355, getWidth() / 2 - 240 + 98 + 7, getHeight() / 2 - 343 + 363, paint);
        canvas.drawText("･(9･9)/(8･10)･(12･12)/(11･13)･･･}", getWidth() / 2 - 240 + 50 + 10, getHeight() / 2 - 343 + 400, paint);

        //--- 注意事項などを表示
        paint.setColor(Color.BLUE);
        canvas.drawText("＝" + pai , getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 430, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(18);
        canvas.drawText("※ 画面をタッチすると自動になります。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 470, paint);
        canvas.drawText("※ 画面をタッチすると自動が止まります。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 500, paint);
        canvas.drawText("※ 更に画面をタッチすると初期化されます。", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 530, paint);
        canvas.drawText("※ 画面が暗くなったらタイトルバーをタッチ！", getWidth() / 2 - 240 + 50, getHeight() / 2 - 343 + 560, paint);

        // Asking for another draw from inside onDraw keeps mode 1 running as an animation until a
        // touch moves flag to 2.
        if (flag == 1) {
            invalidate();
        }
    }
    //--- タッチイベントの処理
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        flag++;
        flag = flag % 3;
        // After the reset, the invalidate below draws with flag 0, so ct becomes 1 at once.
        if(flag == 0) {
            ct = 0;
            s = 1.0;
        }
        invalidate();
        // Returning false on the down event means the rest of that gesture is not delivered here,
        // so each touch changes the mode only once.
        return false;
    } // end onTouchEvent
} // end class
