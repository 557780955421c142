/*
 * A settings screen that loads stored values into its controls, lets the user change them, and
 * saves them only when OK is pressed. onCreate first fills the fields and widgets from
 * SharedPreferences through readPreferences. It then shows the two numeric values and attaches
 * click listeners that record iro (1 to 8) and haikei (1 or 2). The fields hayasa, ookisa, iro and
 * haikei hold pending values shared by onCreate, the listeners, onClick and writePreferences.
 * onClick steps the numbers within fixed bounds, and either writes every value back and closes, or
 * closes without writing.
 */
package seldafen.hosinoatusi.doutaisi;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SetActivity extends AppCompatActivity {

    //広告変数
    private AdView mAdView;

    /**
     * These values change only in memory until writePreferences runs. Once hayasa is inside 1 to
     * 5, the step buttons in onClick keep it there.
     */
    public int hayasa;//設定値
    public int ookisa;//設定値
    /**
     * radio1 to radio8 set iro to 1 to 8, and radio9 and radio10 set haikei to 1 and 2. Buttons
     * are disabled to block two pairs: iro 1 with haikei 2, and iro 8 with haikei 1.
     */
    public int iro;//設定値
    public int haikei;//設定値

    /**
     * th shows hayasa and to shows ookisa. They are assigned in onCreate, which onClick relies on
     * before it calls setText.
     */
    public TextView th;//テキストビュー
    public TextView to;//テキストビュー
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        //広告設定
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The ad request is sent at once and does not wait for the empty initialization callback
        // above.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //設定値を読み込む
        readPreferences();

        //テキストビュー設定
        th=findViewById(R.id.th);
        to=findViewById(R.id.to);
        // readPreferences must run before these lines because it fills hayasa and ookisa. With
        // nothing stored, they show 3 and 30.
        th.setText(Integer.toString(hayasa));//Result表示
        to.setText(Integer.toString(ookisa));//Result表示
        
        //ラジオボタンの有効無効設定
        if(this.iro==1) {
            // Restores the blocked buttons from the stored pair. iro 1 disables radio10 and iro 8
            // disables radio9. Likewise, haikei 1 disables radio8 and haikei 2 disables radio1.
            findViewById(R.id.radio10).setEnabled(false);
        } else {
            if(this.iro==8) findViewById(R.id.radio9).setEnabled(false);
        }
        if(this.haikei==1) {
            findViewById(R.id.radio8).setEnabled(false);
        } else {
            if(this.haikei==2) findViewById(R.id.radio1).setEnabled(false);
        }
        
        //各ラジオボタンにリスナーを設定する
        findViewById(R.id.radio1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing iro 1 blocks haikei 2. radio9 keeps whatever enabled state it had.
                iro=1;//colorを記憶
                findViewById(R.id.radio10).setEnabled(false);
            }
        });
        findViewById(R.id.radio2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iro=2;//colorを記憶
                // A middle iro value blocks neither haikei choice, so both haikei buttons are
                // re-enabled.
                findViewById(R.id.radio9).setEnabled(true);
                findViewById(R.id.radio10).setEnabled(true);
            }
        });
        findViewById(R.id.radio3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iro=3;//colorを記憶
                findViewById(R.id.radio9).setEnabled(true);
                findViewById(R.id.radio10).setEnabled(true);
            }
        });
        findViewById(R.id.radio4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iro=4;//colorを記憶
                findViewById(R.id.radio9).setEnabled(true);
                findViewById(R.id.radio10).setEnabled(true);
            }
        });
        findViewById(R.id.radio5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iro=5;//colorを記憶
                findViewById(R.id.radio9).setEnabled(true);
                findViewById(R.id.radio10).setEnabled(true);
            }
        });
        findViewById(R.id.radio6).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iro=6;//colorを記憶
                findViewById(R.id.radio9).setEnabled(true);
                findViewById(R.id.radio10).setEnabled(true);
            }
        });
        findViewById(R.id.radio7).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iro=7;//colorを記憶
                findViewById(R.id.radio9).setEnabled(true);
                findViewById(R.id.radio10).setEnabled(true);
            }
        });
        findViewById(R.id.radio8).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iro=8;//colorを記憶
                // Choosing iro 8 blocks haikei 1. radio10 keeps whatever enabled state it had.
                findViewById(R.id.radio9).setEnabled(false);
            }
        });
        findViewById(R.id.radio9).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                haikei=1;//haikeiを記憶
                // haikei 1 makes iro 1 selectable again and blocks iro 8.
                findViewById(R.id.radio1).setEnabled(true);
                findViewById(R.id.radio8).setEnabled(false);
            }
        });
        findViewById(R.id.radio10).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                haikei=2;//haikeiを記憶
                // haikei 2 blocks iro 1 and makes iro 8 selectable again.
                findViewById(R.id.radio1).setEnabled(false);
                findViewById(R.id.radio8).setEnabled(true);
            }
        });
    }

    /**
     * Dispatches on the clicked view's id, and ignores ids not listed. Example: with hayasa at 5,
     * pressing tasuh fails the guard, so the value and its text stay at 5.
     */
    public void onClick(View view){
        switch(view.getId()){
            case R.id.bok://OKボタン
                // Must run before finish(), because writePreferences reads the current widget
                // states by id.
                writePreferences();//環境設定書き込み
                finish();//Activityを閉じる
                break;
            case R.id.bcan://キャンセルボタン
                // Field and widget changes are dropped, so the next readPreferences sees the
                // previously stored values.
                finish();//環境設定を書き込まずにActivityを閉じる
                break;
            case R.id.hikuh:
                if(hayasa>1){//速度を下げる
                    hayasa--;
                    th.setText(Integer.toString(hayasa));//Result表示
                }
                break;
            case R.id.tasuh:
                if(hayasa<5){//速度を上げる
                    hayasa++;
                    th.setText(Integer.toString(hayasa));//Result表示
                }
                break;
            case R.id.hikuo:
                // Example: ookisa goes from 6 to 5 on one press, and a further press at 5 does
                // nothing. The upper stop at 200 works the same way.
                if(ookisa>5){//大きさを下げる
                    ookisa--;
                    to.setText(Integer.toString(ookisa));//Result表示
                }
                break;
            case R.id.tasuo:
                if(ookisa<200){//大きさを上げる
                    ookisa++;
                    to.setText(Integer.toString(ookisa));//Result表示
                }
                break;
        }
    }

    /**
     * Needs the layout from setContentView, since every widget is looked up by id. First-run
     * defaults are cboto checked, cbsin unchecked, hayasa 3, ookisa 30, iro 2 and haikei 1. radio2
     * and radio9 are checked by default, which matches iro 2 and haikei 1.
     */
    void readPreferences(){//環境設定を読み込む
        SharedPreferences pref = getSharedPreferences("Prefs",MODE_PRIVATE);
        CheckBox cb = findViewById(R.id.cboto);
        cb.setChecked(pref.getBoolean("cboto",true));
        cb = findViewById(R.id.cbsin);
        cb.setChecked(pref.getBoolean("cbsin",false));
        hayasa = pref.getInt("hayasa", 3);
        ookisa = pref.getInt("ookisa", 30);
        iro = pref.getInt("iro", 2);
        haikei = pref.getInt("haikei", 1);
        // Checked states of the radio buttons are stored under their own keys, apart from iro and
        // haikei, so the two are restored independently of each other.
        CompoundButton rb = findViewById(R.id.radio1);
        rb.setChecked(pref.getBoolean("radio1",false));
        rb = findViewById(R.id.radio2);
        rb.setChecked(pref.getBoolean("radio2",true));
        rb = findViewById(R.id.radio3);
        rb.setChecked(pref.getBoolean("radio3",false));
        rb = findViewById(R.id.radio4);
        rb.setChecked(pref.getBoolean("radio4",false));
        rb = findViewById(R.id.radio5);
        rb.setChecked(pref.getBoolean("radio5",false));
        rb = findViewById(R.id.radio6);
        rb.setChecked(pref.getBoolean("radio6",false));
        rb = findViewById(R.id.radio7);
        rb.setChecked(pref.getBoolean("radio7",false));
        rb = findViewById(R.id.radio8);
        rb.setChecked(pref.getBoolean("radio8",false));
        rb = findViewById(R.id.radio9);
        rb.setChecked(pref.getBoolean("radio9",true));
        rb = findViewById(R.id.radio10);
        rb.setChecked(pref.getBoolean("radio10",false));
    }

    /**
     * Writes every key that readPreferences reads, in the same "Prefs" file. This lets a saved
     * screen reopen exactly as it was left.
     */
    void writePreferences() {//環境設定を書き込む
        SharedPreferences pref = getSharedPreferences("Prefs",MODE_PRIVATE);
        SharedPreferences.Editor edit=pref.edit();
        CheckBox cb = findViewById(R.id.cboto);
        edit.putBoolean("cboto", cb.isChecked());
        cb = findViewById(R.id.cbsin);
        edit.putBoolean("cbsin",cb.isChecked());
        edit.putInt("hayasa",hayasa);
        edit.putInt("ookisa",ookisa);
        edit.putInt("iro",iro);
        edit.putInt("haikei",haikei);
        CompoundButton rb = findViewById(R.id.radio1);
        edit.putBoolean("radio1",rb.isChecked());
        rb = findViewById(R.id.radio2);
        edit.putBoolean("radio2",rb.isChecked());
        rb = findViewById(R.id.radio3);
        edit.putBoolean("radio3",rb.isChecked());
        rb = findViewById(R.id.radio4);
        edit.putBoolean("radio4",rb.isChecked());
        rb = findViewById(R.id.radio5);
        edit.putBoolean("radio5",rb.isChecked());
        rb = findViewById(R.id.radio6);
        edit.putBoolean("radio6",rb.isChecked());
        rb = findViewById(R.id.radio7);
        edit.putBoolean("radio7",rb.isChecked());
        rb = findViewById(R.id.radio8);
        edit.putBoolean("radio8",rb.isChecked());
        rb = findViewById(R.id.radio9);
        edit.putBoolean("radio9",rb.isChecked());
        rb = findViewById(R.id.radio10);
        edit.putBoolean("radio10",rb.isChecked());
        // commit writes synchronously, so the values are stored before the caller's finish()
        // closes the activity.
        edit.commit();
    }

}
