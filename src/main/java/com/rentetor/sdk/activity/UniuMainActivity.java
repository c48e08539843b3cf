/*
 * A full-screen login and registration screen that DDianleSDK.login opens. A home panel offers
 * Facebook, email, guest and account login, and a second panel switches between a login form and a
 * register form; onClick toggles these panels and passes the typed credentials to
 * UniuMainPresenterIml. The presenter gets this activity as its UniuMainView, so results come back
 * through showToast and tofinish. On open it tries auto-login and reads the saved account list
 * from shared preferences to decide whether to show the dropdown arrow. The screen size comes from
 * the Activity stored by DDianleSDK.init, so init must run before this screen opens.
 */
package com.rentetor.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valneno.covet.fashionbeat.R;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.activity.pop.UniuAccountInfo;
import com.rentetor.sdk.activity.pop.UniuListCallBack;
import com.rentetor.sdk.activity.pop.UniuUseListWindow;
import com.rentetor.sdk.presenter.UniuMainPresenterIml;
import com.rentetor.sdk.presenter.UniuMainView;
import com.rentetor.sdk.thrid.facebook.FacebookSDK;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.rentetor.sdk.util.UniuClearEditText;

import java.util.List;

/**
 * 登录注册页面
 */
public class UniuMainActivity extends Activity implements UniuMainView {

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null until then.
     */
    @BindView(R.id.uniu_lv_homepage)
    LinearLayout uniu_lv_homepage;
    @BindView(R.id.uniu_lv_facebook)
    LinearLayout uniu_lv_facebook;
    @BindView(R.id.uniu_lv_email)
    LinearLayout uniu_lv_email;
    @BindView(R.id.uniu_lv_guest)
    LinearLayout uniu_lv_guest;
    @BindView(R.id.uniu_tx_tologin)
    TextView uniu_tx_tologin;
    @BindView(R.id.uniu_rl_round)
    RelativeLayout uniu_rl_round;
    @BindView(R.id.uniu_iv_close)
    ImageView uniu_iv_close;
    @BindView(R.id.uniu_lv_login)
    LinearLayout uniu_lv_login;
    @BindView(R.id.uniu_account_list)
    LinearLayout uniu_account_list;
    @BindView(R.id.uniu_et_account)
    UniuClearEditText uniu_et_account;
    @BindView(R.id.uniu_account_arrow)
    LinearLayout uniu_account_arrow;
    @BindView(R.id.uniu_et_password)
    UniuClearEditText uniu_et_password;
    @BindView(R.id.uniu_text_login)
    TextView uniu_text_login;
    @BindView(R.id.uniu_forgot_password)
    TextView uniu_forgot_password;
    @BindView(R.id.uniu_tx_Register)
    TextView uniu_tx_Register;
    @BindView(R.id.uniu_lv_register)
    LinearLayout uniu_lv_register;
    @BindView(R.id.uniu_et_register_account)
    UniuClearEditText uniu_et_register_account;
    @BindView(R.id.uniu_et_register_passwpord)
    UniuClearEditText uniu_et_register_passwpord;
    @BindView(R.id.uniu_et_register_passwpord_two)
    UniuClearEditText uniu_et_register_passwpord_two;
    @BindView(R.id.uniu_text_toregister)
    TextView uniu_text_toregister;

    private UniuMainPresenterIml mainPresenterIml;

    //AccountList
    private String uniuAccountList = "";

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        LayoutInflater inflater = LayoutInflater.from(this);
        // A view inflated with no parent has no layout params until setContentView adds it, so the
        // params are read only after that call.
        View v = inflater.inflate(R.layout.uniu_main, null);
        setContentView(v);
        // Binding has to follow setContentView, because the lookups search the content that was
        // just set.
        ButterKnife.bind(this);

        // The activity is passed twice, once as the Android context and once as the view that gets
        // the presenter's results.
        mainPresenterIml = new UniuMainPresenterIml(this,this);

        DisplayMetrics dm = new DisplayMetrics();
        // Display metrics come from the game's Activity rather than this one; if init has not run,
        // getContext returns null and this line fails.
        Activity mainActivity = (Activity) DDianleSDK.getInstance().getContext();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        ViewGroup.LayoutParams params = v.getLayoutParams();
        // The root is stretched to the whole display, so a 1080 by 1920 display gives a 1080 by
        // 1920 root view.
        params.width = dm.widthPixels;
        params.height = dm.heightPixels;
        Log.e("UniuMainActivity", "height:" + dm.heightPixels + "---height:" + dm.widthPixels);
        v.setLayoutParams(params);

        gson = new Gson();

        // The screen always opens on the home panel with the form panel hidden.
        uniu_lv_homepage.setVisibility(View.VISIBLE);
        uniu_rl_round.setVisibility(View.GONE);

        // Auto-login is tried on every open, before the user touches anything.
        mainPresenterIml.AutoLogin();

        uniuAccountList = SharedPreferencesUtil.getValue(this, "uniuAccountList", "");
        // GONE hides the arrow and also frees its space when no accounts are saved.
        if (uniuAccountList.isEmpty()){
            uniu_account_arrow.setVisibility(View.GONE);
        }else {
            uniu_account_arrow.setVisibility(View.VISIBLE);
        }

    }


    /**
     * One handler serves nine views and switches on the view id; uniu_forgot_password is not in
     * this list, so tapping it does nothing here.
     */
    @OnClick({R.id.uniu_tx_tologin,R.id.uniu_lv_facebook,R.id.uniu_lv_email,R.id.uniu_lv_guest,R.id.uniu_account_arrow,R.id.uniu_iv_close,
            R.id.uniu_text_login,R.id.uniu_tx_Register,R.id.uniu_text_toregister})
    public void onClick(View view) {

        List<UniuAccountInfo> accountInfoList;

        switch (view.getId()) {

            //FB登录
            case R.id.uniu_lv_facebook:
                mainPresenterIml.OtherLogin();
                break;
            //显示邮箱注册页面
            case R.id.uniu_lv_email:
                // The email option opens the register form, the same as uniu_tx_Register.
                uniu_lv_homepage.setVisibility(View.GONE);
                uniu_rl_round.setVisibility(View.VISIBLE);
                uniu_lv_login.setVisibility(View.GONE);
                uniu_lv_register.setVisibility(View.VISIBLE);
                break;
            //访客登录
            case R.id.uniu_lv_guest:
                mainPresenterIml.GuestLogin();
                break;
            //返回首页
            case R.id.uniu_iv_close:
                // Close steps back one level: from the register form it shows the login form, and
                // from the login form it returns to the home panel.
                if (uniu_lv_register.getVisibility() == View.VISIBLE){
                    uniu_lv_login.setVisibility(View.VISIBLE);
                    uniu_lv_register.setVisibility(View.GONE);
                }else {
                    uniu_lv_homepage.setVisibility(View.VISIBLE);
                    uniu_rl_round.setVisibility(View.GONE);
                }
                break;
            //显示登录页面
            case R.id.uniu_tx_tologin:
                uniu_lv_homepage.setVisibility(View.GONE);
                uniu_rl_round.setVisibility(View.VISIBLE);
                uniu_lv_login.setVisibility(View.VISIBLE);
                uniu_lv_register.setVisibility(View.GONE);
                break;
            //登录
            case R.id.uniu_text_login:
                // The raw field text is passed as typed, with no trimming or checks here.
                mainPresenterIml.Login(uniu_et_account.getText().toString(),uniu_et_password.getText().toString());
                break;
            //注册
            case R.id.uniu_text_toregister:
                mainPresenterIml.Register(uniu_et_register_account.getText().toString(),uniu_et_register_passwpord.getText().toString(),
                        uniu_et_register_passwpord_two.getText().toString());
                break;
            //显示注册页面
            case R.id.uniu_tx_Register:
                uniu_lv_homepage.setVisibility(View.GONE);
                uniu_rl_round.setVisibility(View.VISIBLE);
                uniu_lv_login.setVisibility(View.GONE);
                uniu_lv_register.setVisibility(View.VISIBLE);
                break;
            //显示登录账号列表
            case R.id.uniu_account_arrow:
                // The list is read again because it may have changed since onCreate ran.
                uniuAccountList = SharedPreferencesUtil.getValue(this, "uniuAccountList", "");
                if (uniuAccountList.isEmpty()){
                    return;
                }
                // The TypeToken keeps the element type, so Gson builds a list of UniuAccountInfo
                // from the JSON array.
                accountInfoList = gson.fromJson(uniuAccountList, new TypeToken<List<UniuAccountInfo>>() {}.getType());
                UniuUseListWindow.getInstance().ShowUseListWindow(this, uniu_account_list, accountInfoList, new UniuListCallBack() {

                    @Override
                    public void ItemClick(UniuAccountInfo item) {
                        // The popup is dismissed before SelectLogin starts the login for the
                        // picked account.
                        UniuUseListWindow.getInstance().ListPopWindowDissMiss();
                        Log.e("UniuMain",gson.toJson(item));
                        mainPresenterIml.SelectLogin(item);
                    }

                    @Override
                    public void ItemDissMiss() {

                    }

                    @Override
                    public void ItemIsEmpty() {
                        // INVISIBLE hides the arrow but keeps its space, unlike GONE in onCreate.
                        uniu_account_arrow.setVisibility(View.INVISIBLE);
                        UniuUseListWindow.getInstance().ListPopWindowDissMiss();
                    }
                });
                break;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to FacebookSDK so a Facebook login started from this screen can
        // finish.
        FacebookSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first press of back is consumed, so back cannot close this screen; repeats from a
        // held key still go to the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK&& event.getRepeatCount()==0){
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void tofinish() {
        // The presenter decides when the screen closes and calls this when it does.
        finish();
    }

    @Override
    public void LoginCallBack() {

    }

    @Override
    public void RegisterCallBack() {

    }
}
