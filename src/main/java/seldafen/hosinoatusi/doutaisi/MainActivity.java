/*
 * A game screen that scrolls three different random digits across tv4 one after another, then
 * checks a typed three-digit number against them. onClick drives it. The tv5 button calls junbi,
 * which picks the digits and calls idou after 100 ms. idou clears the labels and, one second
 * later, pushes tv4 rightward on a Timer whose ticks are posted to the main thread. The digit
 * changes at each third of the screen width, and the buttons come back two seconds after that. The
 * flags saisyo, byou3 and mita decide which buttons respond. readPreferences supplies speed, text
 * size, colours, sound and vibration, and the SoundPool lives only between onResume and onPause.
 */
package seldafen.hosinoatusi.doutaisi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity  extends AppCompatActivity implements TextWatcher {
    /**
     * kazu1 to kazu3 hold the round's digits, hidari is tv4's current left padding in pixels, w is
     * the screen width, hayasa is the pixels added per tick, and iro, haikei and ookisa are
     * display settings from readPreferences.
     */
    public int kazu1,kazu2,kazu3,kotae,hayasa,hidari,w,oto1,oto2,kinyuu,ookisa,iro,haikei;
    public TextView tv2,tv4,tv5,tv6,tv7,tv8,tv9;
    public EditText et;
    public Timer timer2;
    /**
     * saisyo stays true until the first tv5 tap, so tv6, tv7 and tv8 do nothing before a round
     * exists. byou3 is false while a round plays. mita becomes true once the digits have been
     * revealed, which blocks judging and keeps the input disabled on replays.
     */
    public boolean saisyo,byou3,mita,oto=true,sindou=false;
    public SoundPool mSoundPool;
    public Intent intent;
    private AdView mAdView;


    @Override
    protected  void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The listener is empty, so the ad request below goes ahead without waiting for
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Lets the volume keys adjust the music stream, the one the SoundPool plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Built once and reused each time the settings menu item is chosen.
        intent = new Intent(this, SetActivity.class);

        readPreferences();

        // byou3 starts true so the first tv5 tap can start a round, while saisyo keeps the other
        // buttons inert.
        saisyo=true;byou3=true;

        tv2 = findViewById(R.id.tv2);
        tv4 = findViewById(R.id.tv4);
        tv5 = findViewById(R.id.tv5);
        tv6 = findViewById(R.id.tv6);
        tv7 = findViewById(R.id.tv7);
        tv8 = findViewById(R.id.tv8);
        tv9 = findViewById(R.id.tv9);
        et = findViewById(R.id.et);

        WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        // hidari runs from 0 up to this pixel width, and its thirds are where the shown digit
        // switches.
        w=disp.getWidth(); //画面幅

        // Only afterTextChanged reacts to input; the other two watcher methods are empty.
        et.addTextChangedListener(this);
    }


    @Override //EditText
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override //EditText
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override //EditText
    public void afterTextChanged(Editable s) {
        // Shows the judge label only while something is typed, and clears the result labels so an
        // old verdict does not sit beside new input. Clearing et in onClick lands here and hides
        // the judge label.
        if(et.length()>0){
            tv7.setText(R.string.hantei);
            tv2.setText("");tv9.setText("");
        }else{
            tv7.setText("");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        // A fresh pool is made on every resume because onPause releases it; oto1 and oto2 are the
        // sound ids played for a wrong and a right answer.
        mSoundPool = new SoundPool(9, AudioManager.STREAM_MUSIC, 0);
        oto1=mSoundPool.load(this,R.raw.batu,1);
        oto2=mSoundPool.load(this,R.raw.door,1);

        readPreferences();
        // setTextSize takes scaled pixels, so the default ookisa 30 means 30sp. Each iro from 1 to
        // 8 gives all five labels one opaque ARGB colour, and any other value leaves their colours
        // as they were.
        tv4.setTextSize(ookisa);
        //戻り 文字色
        if(iro==1) {//白
            tv4.setTextColor(0xffffffff);
            tv5.setTextColor(0xffffffff);
            tv6.setTextColor(0xffffffff);
            tv7.setTextColor(0xffffffff);
            tv8.setTextColor(0xffffffff);
        }else if(iro==2){//赤
            tv4.setTextColor(0xffff0000);
            tv5.setTextColor(0xffff0000);
            tv6.setTextColor(0xffff0000);
            tv7.setTextColor(0xffff0000);
            tv8.setTextColor(0xffff0000);
        }else if(iro==3){//緑
            tv4.setTextColor(0xff00ff00);
            tv5.setTextColor(0xff00ff00);
            tv6.setTextColor(0xff00ff00);
            tv7.setTextColor(0xff00ff00);
            tv8.setTextColor(0xff00ff00);
        }else if(iro==4){//青
            tv4.setTextColor(0xff0000ff);
            tv5.setTextColor(0xff0000ff);
            tv6.setTextColor(0xff0000ff);
            tv7.setTextColor(0xff0000ff);
            tv8.setTextColor(0xff0000ff);
        }else if(iro==5){//黄
            tv4.setTextColor(0xffffff00);
            tv5.setTextColor(0xffffff00);
            tv6.setTextColor(0xffffff00);
            tv7.setTextColor(0xffffff00);
            tv8.setTextColor(0xffffff00);
        }else if(iro==6){//ピンク
            tv4.setTextColor(0xffff00ff);
            tv5.setTextColor(0xffff00ff);
            tv6.setTextColor(0xffff00ff);
            tv7.setTextColor(0xffff00ff);
            tv8.setTextColor(0xffff00ff);
        }else if(iro==7){//水色
            tv4.setTextColor(0xff00ffff);
            tv5.setTextColor(0xff00ffff);
            tv6.setTextColor(0xff00ffff);
            tv7.setTextColor(0xff00ffff);
            tv8.setTextColor(0xff00ffff);
        }else if(iro==8){//黒
            tv4.setTextColor(0xff000000);
            tv5.setTextColor(0xff000000);
            tv6.setTextColor(0xff000000);
            tv7.setTextColor(0xff000000);
            tv8.setTextColor(0xff000000);
        }

        // Unlike iro, every value picks a background: 1 gives black, anything else white.
        if(haikei==1){//黒
            tv4.setBackgroundColor(0xff000000);
            tv5.setBackgroundColor(0xff000000);
            tv6.setBackgroundColor(0xff000000);
            tv7.setBackgroundColor(0xff000000);
            tv8.setBackgroundColor(0xff000000);
        }else{//白
            tv4.setBackgroundColor(0xffffffff);
            tv5.setBackgroundColor(0xffffffff);
            tv6.setBackgroundColor(0xffffffff);
            tv7.setBackgroundColor(0xffffffff);
            tv8.setBackgroundColor(0xffffffff);
        }

    }

    @Override
    public void onPause(){
        super.onPause();
        // Pairs with the creation in onResume; onClick plays sounds on this pool only while the
        // activity is resumed.
        mSoundPool.release();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // timer2 is null if no round was ever played; cancelling stops its thread from posting
        // more ticks after the views are gone.
        if(timer2!=null) {//タイマーストップ
            timer2.cancel();
        }
    }



    /**
     * Shuffling 0 to 9 and taking the first three keeps the digits distinct. For example, a
     * shuffle starting 7, 2, 9 gives an answer of 729.
     */
    public void junbi(){
        //重複しない0～9の乱数を取得
        ArrayList<Integer> kazu_list = new ArrayList<>();
        for(int q=0;q<10;q++){
            kazu_list.add(q);
        }
        Collections.shuffle(kazu_list);
        kazu1=kazu_list.get(0);
        kazu2=kazu_list.get(1);
        kazu3=kazu_list.get(2);

        //数字をずらす
        Handler handler4 = new Handler();
        // The Handler is bound to the main looper because onClick calls junbi there.
        handler4.postDelayed(new Runnable() {
            public void run() {
                idou();
            }
        }, 100);
    }

    /**
     * Blanking tv5, tv6 and tv8 as well hides the buttons while the digits move; callers clear
     * byou3 first. junbi uses this with new digits, and tv6 uses it to replay the same ones.
     */
    public void idou(){
        tv2.setText("");
        tv4.setText("");
        tv5.setText("");
        tv6.setText("");
        tv7.setText("");
        tv8.setText("");
        tv9.setText("");

        //ずれる数字
        Handler handler3 = new Handler();
        // After one second, kazu1 appears at the left edge with the padding reset to 0.
        handler3.postDelayed(new Runnable() {
                                public void run() {
                                    tv4.setGravity(Gravity.CENTER_VERTICAL);
                                    tv4.setText(Integer.toString(kazu1));
                                    hidari=0;tv4.setPadding(hidari, 0, 0, 0);

                                    // Cancelling any earlier timer keeps two timers from moving
                                    // tv4 at once when a round is replayed.
                                    if(timer2!=null) {//タイマーストップ
                                        timer2.cancel();
                                    }
                                    timer2 = new Timer();
                                    // The Timer runs on its own thread, so each tick posts to this
                                    // main-thread Handler, since views may only be changed there.
                                    final Handler handler = new Handler();
                                    timer2.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            handler.post(new Runnable() {
                                                public void run(){
                                                    // Each tick adds hayasa to the padding until it
                                                    // reaches w; with w=1080 and hayasa 3 that takes 360
                                                    // ticks, after which the timer cancels itself.
                                                    if (hidari<w) {
                                                        hidari += hayasa;
                                                        tv4.setPadding(hidari, 0, 0, 0);
                                                        // The digit changes on the tick that reaches or
                                                        // passes w/3 or w/3*2. With w=1080 and hayasa 3 these
                                                        // are 360 and 720, reached after 120 and 240 ticks.
                                                        if(hidari>=w/3&&hidari-hayasa<w/3){
                                                            tv4.setText(Integer.toString(kazu2));
                                                        }
                                                        if(hidari>=w/3*2&&hidari-hayasa<w/3*2){
                                                            tv4.setText(Integer.toString(kazu3));
                                                        }
                                                    }else{
                                                        timer2.cancel();
                                                    }
                                                }
                                            });
                                        }
                                    }, 0, 1); //0マンセコナード後から,1ミリ秒間隔(早さ)

                                    //次へ,見るボタンを有効に　(
                                    Handler handler2 = new Handler();
                                    // This runs 2000 ms after the digits start moving, three
                                    // seconds after idou began. It restores the button labels and
                                    // sets byou3 so taps count again.
                                    handler2.postDelayed(new Runnable() {
                                        public void run() {
                                            byou3=true;
                                            tv5.setText(R.string.tugi);
                                            tv6.setText(R.string.mata);
                                            tv8.setText(R.string.miru);

                                            // Input is offered again only if the digits have not
                                            // been revealed; after a reveal, a replay just shows
                                            // the motion.
                                            if(!mita) {
                                                et.setEnabled(true);
                                                tv2.setText(R.string.kakel);
                                                tv9.setText(R.string.kaker);
                                                // idou blanked tv7, so the judge label is brought
                                                // back when text from an earlier try is still in the
                                                // box.
                                                if (et.length() > 0){
                                                    tv7.setText(R.string.hantei);
                                                }
                                            }
                                        }
                                    }, 2000);//2000マンセコナード後(time3)
                                }

        }, 1000);//1000マンセコナード後(time3)
    }

    //3ボタン対応
    public void onClick(View v) {
        // Each case acts only when the flags allow it, so taps during playback or before the first
        // round are ignored.
        switch (v.getId()) {
            case R.id.tv5:
                if(byou3) {
                    // Clearing the text also runs afterTextChanged, which hides the judge label.
                    et.setText(null);
                    saisyo = false;
                    byou3 = false;
                    mita = false;
                    junbi();
                }
                break;
            case R.id.tv6:
                // Replays the current digits without drawing new ones, so a round must already
                // exist.
                if(!saisyo&&byou3) {
                    byou3=false;
                    et.setEnabled(false);
                    idou();
                }
                break;
            case R.id.tv7:
                if (!saisyo&&byou3&&!mita) {
                    if(et.length()>0) {
                        kinyuu = Integer.parseInt(et.getText().toString());
                        // The digits are combined by place value, e.g. 7, 2, 9 gives 729. A
                        // leading zero such as 0, 4, 5 gives 45, and typing "045" parses to 45 as
                        // well.
                        kotae = kazu1 * 100 + kazu2 * 10 + kazu3;
                        if (kotae == kinyuu) { //数字あっているとき
                            et.setEnabled(false);
                            String kekka;
                            tv4.setGravity(Gravity.CENTER);
                            tv4.setPadding(0, 0, 0, 0);
                            kekka = Integer.toString(kazu1) + "  ";
                            kekka = kekka + Integer.toString(kazu2) + "  ";
                            kekka = kekka + Integer.toString(kazu3);
                            tv4.setText(kekka);
                            // From here tv7 no longer judges, and later replays keep the input
                            // disabled.
                            mita=true; //もう見たの有効に(Readyのまま
                            tv7.setText("");tv8.setText(""); //見るずらす
                            tv2.setText(R.string.good);
                            tv9.setText(R.string.good);
                            if (oto) {//正解音
                                // Plays at full left and right volume, priority 0, no loop and
                                // normal rate.
                                mSoundPool.play(oto2, 1, 1, 0, 0, 1);
                            }

                        } else {
                            tv2.setText(R.string.bad);
                            tv9.setText(R.string.bad);
                            if (oto) {
                                mSoundPool.play(oto1, 1, 1, 0, 0, 1);
                            }
                            if (sindou) {
                                Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                                // A 50 ms buzz, given only on a wrong answer and only when
                                // vibration is turned on.
                                vibrator.vibrate(50);
                            }
                        }
                        // The verdict on tv2 and tv9 is cleared after one second, whether the
                        // answer was right or wrong.
                        Handler handler5 = new Handler();
                        handler5.postDelayed(new Runnable() {
                            public void run() {
                                tv2.setText("");
                                tv9.setText("");
                            }
                        }, 1000);
                    }
                }
                break;
            case R.id.tv8:
                if(!saisyo&&byou3) {//Miru
                    et.setEnabled(false);
                    String kekka;
                    // Resetting gravity and padding centres the reveal, so leftover scroll padding
                    // does not push it off screen.
                    tv4.setGravity(Gravity.CENTER);
                    tv4.setPadding(0, 0, 0, 0);
                    kekka = Integer.toString(kazu1) + "  ";
                    kekka = kekka + Integer.toString(kazu2) + "  ";
                    kekka = kekka + Integer.toString(kazu3);
                    tv4.setText(kekka);
                    mita=true; //もう見たの有効に
                    tv7.setText("");tv8.setText(""); //見るずらす
                    tv2.setText("");tv9.setText("");
                }
                break;
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.set) {
            // When the user comes back, onResume rereads the preferences, so the changes take
            // effect without restarting.
            startActivity(intent);
        }

        return true;
    }

    //設定の読み込み
    void readPreferences(){
        // The defaults used when a key is missing are: sound on, vibration off, speed 3, size 30,
        // colour 2 (red) and background 1 (black).
        SharedPreferences data = getSharedPreferences("Prefs", android.content.Context.MODE_PRIVATE);
        oto = data.getBoolean("cboto", true);
        sindou = data.getBoolean("cbsin", false);
        hayasa = data.getInt("hayasa", 3);
        ookisa = data.getInt("ookisa", 30);
        iro = data.getInt("iro", 2);
        haikei = data.getInt("haikei", 1);
    }
}
