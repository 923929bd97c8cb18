/*
 * Shows the activity_main layout and, on creation, stores the display's densityDpi in the static
 * field ritsu, which the custom view reads when it scales its picture.
 */
package jp.raltarex.wuena.mykinjiofp10;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    static int ritsu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //--- 機種の情報を取得して文字型変数に保存 ---//
        //--- ﾃﾞｨｽﾌﾟﾚｲの密度を得る
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        //--- ﾃﾞｨｽﾌﾟﾚｲの密度(ﾄﾞｯﾄ数/ｲﾝﾁ) ---//
        String XXXdpi = "";
        XXXdpi += "densityDpi（ドット数／インチ）：" + String.valueOf(metrics.densityDpi) + "\n";
        // ritsu stays 0 until this line runs, and the view treats 0 as meaning no scaling.
        ritsu = metrics.densityDpi;
    }

}
