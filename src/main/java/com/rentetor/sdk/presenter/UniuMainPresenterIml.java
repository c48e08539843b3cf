/*
 * Runs the login screen's actions: it checks the input, builds a signed request map and sends it
 * through LoginHelper.Newlogin, then handles the result in an rx Subscriber. The Sign values are
 * MD5 hashes over appid+appsecret plus an account-specific part. After a successful login, toLogin
 * stores "username", "pwMD5", "signstr" and "userType" in SharedPreferences, and AutoLogin later
 * replays them. saveAccountMsg keeps a JSON list in "uniuAccountList", and SelectLogin takes its
 * entries from that list. Every success sets the user on the DDianleSDK singleton, closes the view
 * through tofinish and opens the welcome popup.
 */
package com.rentetor.sdk.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentetor.sdk.DDianleSDK;
import com.rentetor.sdk.activity.pop.UniuAccountInfo;
import com.rentetor.sdk.bean.LanguageBean;
import com.rentetor.sdk.bean.UserInfoModel;
import com.rentetor.sdk.callback.ThirdCallback;
import com.rentetor.sdk.helper.LoginHelper;
import com.rentetor.sdk.thrid.facebook.FacebookSDK;
import com.rentetor.sdk.util.LoadingDialog;
import com.rentetor.sdk.util.LogicUtil;
import com.rentetor.sdk.util.SharedPreferencesUtil;
import com.rentetor.sdk.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;

public class UniuMainPresenterIml implements UniuMainPresenter {
    private Activity mcontext;
    private UniuMainView mainView;
    /**
     * appid and appsecret are read from the SDK config when this presenter is built, and every
     * Sign hash in this class includes them.
     */
    private String appid=DDianleSDK.getInstance().getConfig().getAppId();
    private String appsecret= DDianleSDK.getInstance().getConfig().getAppKey();
    /**
     * Sent only by Register, as the "version" field; it stays empty unless appid is "101".
     */
    private String version="";
    private Gson gson;
    /**
     * Sent in every password-login payload; the constructor sets it to true only when appid is
     * "105".
     */
    private boolean CheckActive=false;

    public UniuMainPresenterIml(Activity context, UniuMainView mainView){
        this.mcontext=context;
        this.mainView=mainView;
        gson =new Gson();
        if(appid.equals("101"))version="v2";
        else if(appid.equals("105")) CheckActive=true;
    }

    @Override
    public void Login(String AccountName, String Password) {
        // Each check shows a toast and returns before any request is made. A length must be 6 to
        // 12 inclusive, so "abcde" (5 characters) is rejected and "abcdef" passes.
        if(AccountName.isEmpty()){mainView.showToast("Account  cannot be empty");return;}
        else if(AccountName.length()>12||AccountName.length()<6){mainView.showToast("Username should be 6-12 bits");return;}
        if(Password.isEmpty()){mainView.showToast("Password  cannot be empty");return;}
        else if(Password.length()>12||Password.length()<6){mainView.showToast("Password should be 6-12 bits");return;}

        // Only the MD5 of the password is sent. The sign lowercases the name, so "User01" and
        // "user01" give the same Sign, while UserName keeps the typed case.
        String pwMd5= StringUtil.getMD5(Password);
        String signstr=StringUtil.getMD5(appid+appsecret+AccountName.toLowerCase()+pwMd5);

        Map<String,Object> data = new HashMap<>();
        data.put("UserName",AccountName);
        data.put("Password",pwMd5);
        data.put("Sign",signstr);
        data.put("AppId",appid);
        data.put("CheckActive",CheckActive);

        // pwMd5 and signstr are passed along so that toLogin can persist them when the login
        // succeeds, for later AutoLogin or SelectLogin replay.
        toLogin("Login",data,pwMd5,signstr);
    }

    @Override
    public void OtherLogin() {
        StringUtil.getLogKeyHash(mcontext);
        // The login result comes back through the callback. Only code 1 leads to a server request;
        // any other code shows the localized auth-failure toast.
        FacebookSDK.login(mcontext, DDianleSDK.getInstance().fbUserWantCheck,new ThirdCallback() {
            @Override
            public void onThirdLoginCallback(int code, String thirdUserId, String thirdUserName, String thirdUserEmail, String accessToken) {
                Log.e("UniuMain","code:"+code+"thirdUserId:"+thirdUserId +"thirdUserName:"+thirdUserName+"thirdUserEmail:"+thirdUserEmail);
                if(code==1) {
                    final Map<String, Object> data = new HashMap<>();
                    data.put("UId", thirdUserId);
                    data.put("AccessToken", accessToken);
                    data.put("UserType", 4);
                    data.put( "AppId","121");
                    data.put("Email", thirdUserEmail);
                    //显示loading
                    LoadingDialog.show(mcontext);
                    LoginHelper helper = new LoginHelper();
                    helper.Newlogin("thirdlogin", data, new Subscriber<UserInfoModel>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.hideLoading();
                            String msg = LanguageBean.getLanguage("network_error");
                            mainView.showToast(msg);
                        }

                        @Override
                        public void onNext(UserInfoModel userInfoModel) {
                            LoadingDialog.hideLoading();
                                if(userInfoModel!=null) {
                                    Log.e("UniuMain", userInfoModel.toString());
                                    // A response counts as an error only when code and message are
                                    // both present and the code parses to 10000 or more. For
                                    // example, code "10003" shows the server message and stops
                                    // before anything is stored.
                                    if (userInfoModel.getCode() != null && userInfoModel.getMessage() != null && Integer.parseInt(userInfoModel.getCode()) >= 10000) {
                                        mainView.showToast(userInfoModel.getMessage());
                                        return;
                                    }

                                    // The email from the third-party result goes into the model
                                    // only when it is non-empty, so a blank email leaves the
                                    // server's value in place.
                                    String email= (String) data.get("Email");
                                    if (!TextUtils.isEmpty(email)) {
                                        userInfoModel.setEmail(email);
                                    }
                                    // User type 4 is recorded and "pwMD5" is removed. A later
                                    // AutoLogin therefore takes the OtherLogin route instead of a
                                    // password replay.
                                    DDianleSDK.getInstance().currentUserType = 4;
                                    DDianleSDK.getInstance().setUserInfo(userInfoModel);
                                    SharedPreferencesUtil.saveValue(mcontext, "username", userInfoModel.getUserName());
                                    SharedPreferencesUtil.removeValue(mcontext, "pwMD5");
                                    SharedPreferencesUtil.saveValue(mcontext, "userType", "4");

                                    mainView.tofinish();
                                    LogicUtil.popupWelcomeView(DDianleSDK.getInstance().getContext());
                                }else {
                                    mainView.showToast("FaceBook Login Fail");
                                }
                        }
                    });
                }else {
                    String msg = LanguageBean.getLanguage("usersys_auth_fail");
                    mainView.showToast(msg);
                }
            }
        });
    }

    @Override
    public void GuestLogin() {

        // A guest is identified by the device id. The trailing "50" in the hash matches the
        // UserType value sent with it.
        String guestId = StringUtil.getDeviceId(mcontext);
        String sign = StringUtil.getMD5(appid+appsecret+guestId+"50");

        Map<String,Object> data = new HashMap<>();
        data.put("DeviceId",guestId);
        data.put("Sign",sign);
        data.put("AppId",appid);
        data.put("UserType",50);

        // The device id goes into toLogin's pwmd5 parameter, so it ends up saved under "pwMD5".
        // AutoLogin and SelectLogin read it back from there as DeviceId.
        toLogin("Guest/GuestLogin",data,guestId,sign);
    }

    @Override
    public void Register(String accountName, String password, String passwordagain) {
        if(accountName.isEmpty()){mainView.showToast("Account  cannot be empty");return;}
        else if(accountName.length()>12||accountName.length()<6){mainView.showToast("Username should be 6-12 bits");return;}
        if(password.isEmpty()){mainView.showToast("Password  cannot be empty");return;}
        else if(password.length()>12||password.length()<6){mainView.showToast("Password should be 6-12 bits");return;}
        // The confirmation only has to be non-empty and equal to the password, because the
        // password's length was already checked above.
        if(passwordagain.isEmpty()){mainView.showToast("Again Password  cannot be empty");return;}
        else if(!password.equals(passwordagain)){mainView.showToast("The two password don't match");return;}

        Map<String,Object> data = new HashMap<>();
        String pwMd5= StringUtil.getMD5(password);
        // This uses the same sign formula as Login, so the hash produced at registration matches
        // what Login sends for the same credentials.
        String signstr=StringUtil.getMD5(appid+appsecret+accountName.toLowerCase()+pwMd5);
        data.put("UserName",accountName);
        data.put("Password",pwMd5);
        data.put("Sign",signstr);
        data.put("UserType",1);
        data.put("AppId",appid);
        data.put("version",version);

        LoginHelper helper = new LoginHelper();
        // Registration has its own subscriber instead of toLogin, so nothing is stored in
        // SharedPreferences until the follow-up login succeeds.
        helper.Newlogin("registration", data, new Subscriber<UserInfoModel>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.hideLoading();
                String msg = LanguageBean.getLanguage("network_error");
                mainView.showToast(msg);
            }

            @Override
            public void onNext(UserInfoModel userInfoModel) {
                LoadingDialog.hideLoading();
                if(userInfoModel!=null){

                    Log.e("UniuMain",userInfoModel.toString());
                    if(userInfoModel.getCode()!=null&&userInfoModel.getMessage()!=null&& Integer.parseInt(userInfoModel.getCode())>=10000){
                        mainView.showToast(userInfoModel.getMessage());
                        return;
                    }

                    mainView.showToast("Register successfully");
                    // Login runs with the plain password. It validates again and sends a second
                    // request, and that request's toLogin success path stores the account.
                    Login(accountName,password);
                }else {
                    mainView.showToast("Register Fail");
                }
            }
        });
    }

    @Override
    public void AutoLogin(){
        // Each value falls back to an empty string. On first use userType is empty, and nothing
        // happens.
        String AutoAccountName=SharedPreferencesUtil.getValue(mcontext,"username","");
        String AutoPasswordMD5 =SharedPreferencesUtil.getValue(mcontext,"pwMD5","");
        String AutoSign =SharedPreferencesUtil.getValue(mcontext,"signstr","");
        String AutoUserType = SharedPreferencesUtil.getValue(mcontext,"userType","");
        Log.e("UniuMain",AutoAccountName+"\n"+AutoUserType);
        Map<String,Object> data = new HashMap<>();
        // A type of "4" starts the third-party flow. Types "50" and "1" replay a saved request,
        // but only when both the hash and the sign are stored. Any other type sends nothing.
        if(!AutoUserType.isEmpty()){
            if(AutoUserType.equals("4")){
                OtherLogin();
            }if(!AutoPasswordMD5.isEmpty()&&!AutoSign.isEmpty()) {
                if (AutoUserType.equals("50")) {
                    // guest accounts keep the device id in the pwMD5 slot
                    data.put("DeviceId", AutoPasswordMD5);
                    data.put("Sign", AutoSign);
                    data.put("AppId", appid);
                    data.put("UserType", 50);
                    toLogin("Guest/GuestLogin", data, AutoPasswordMD5, AutoSign);
                } else if (AutoUserType.equals("1")) {
                    data.put("UserName", AutoAccountName);
                    data.put("Password", AutoPasswordMD5);
                    data.put("Sign", AutoSign);
                    data.put("AppId", appid);
                    data.put("CheckActive", CheckActive);
                    toLogin("Login", data, AutoPasswordMD5, AutoSign);
                }
            }
        }
    }

    @Override
    public void SelectLogin(UniuAccountInfo info) {
        // The entries come from the list written by saveAccountMsg. Types other than "50" and "1"
        // fall through without a request.
        String userType=info.getUsertype();
        Map<String,Object> data = new HashMap<>();
        if(userType.equals("50")){
            data.put("DeviceId",info.getPasswordmd5());
            data.put("Sign",info.getSigns());
            data.put("AppId",appid);
            data.put("UserType",userType);
            toLogin("Guest/GuestLogin",data,info.getPasswordmd5(),info.getSigns());
        }else if(userType.equals("1")){

            data.put("UserName",info.getAccountName());
            data.put("Password",info.getPasswordmd5());
            data.put("Sign",info.getSigns());
            data.put("AppId",appid);
            data.put("CheckActive",CheckActive);
            toLogin("Login",data,info.getPasswordmd5(),info.getSigns());

        }
    }

    /**
     * Login, GuestLogin, AutoLogin and SelectLogin share this method, and url selects the endpoint
     * path. pwmd5 and signstr are not sent from here. They are stored on success so the same
     * request can be rebuilt later.
     */
    private void toLogin(String url, Map<String,Object> data, final String pwmd5, final String signstr){
        LoginHelper helper = new LoginHelper();
        helper.Newlogin(url, data, new Subscriber<UserInfoModel>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.hideLoading();
                String msg = LanguageBean.getLanguage("network_error");
                mainView.showToast(msg);
            }

            @Override
            public void onNext(UserInfoModel userInfoModel) {
                // Both callbacks hide the loading dialog whether or not anything showed it, so
                // every result path clears it.
                LoadingDialog.hideLoading();
                if(userInfoModel!=null){
                    Log.e("UniuMain",userInfoModel.toString());
                    if(userInfoModel.getCode()!=null&&userInfoModel.getMessage()!=null&& Integer.parseInt(userInfoModel.getCode())>=10000){
                        mainView.showToast(userInfoModel.getMessage());
                        return;
                    }
                    // The user type saved here comes from the server response, not from the
                    // request. It decides which branch AutoLogin takes next time.
                    SharedPreferencesUtil.saveValue(mcontext,"username",userInfoModel.getUserName());
                    SharedPreferencesUtil.saveValue(mcontext,"pwMD5",pwmd5);
                    SharedPreferencesUtil.saveValue(mcontext,"signstr",signstr);
                    SharedPreferencesUtil.saveValue(mcontext,"userType",userInfoModel.getUserType());
                    DDianleSDK.getInstance().setUserInfo(userInfoModel);
                    // Besides the single "last login" keys, the account is also added to the
                    // remembered list that SelectLogin uses.
                    saveAccountMsg(userInfoModel.getUserName(),pwmd5,signstr,userInfoModel.getUserType());
                    // The view is closed first, and then the welcome popup opens on the SDK's
                    // stored context rather than on this activity.
                    mainView.tofinish();
                    LogicUtil.popupWelcomeView(DDianleSDK.getInstance().getContext());
                }else {
                    mainView.showToast("Login fail");
                }
            }
        });
    }
    /**
     * Keeps the remembered-account list as JSON under "uniuAccountList". An account that logs in
     * again is moved to the end, and when the list is full the entry at index 0 is dropped.
     */
    private void saveAccountMsg(String accountName,String md5,String signs,String userType){
        UniuAccountInfo info=new UniuAccountInfo();
        info.setAccountName(accountName);
        info.setPasswordmd5(md5);
        info.setSigns(signs);
        info.setUsertype(userType);
        String accountListJson = SharedPreferencesUtil.getValue(mcontext,"uniuAccountList","");

        // When nothing has been stored yet, a new single-entry list is written.
        if(accountListJson.isEmpty()){
            List<UniuAccountInfo>list =new ArrayList<>();
            list.add(info);
            SharedPreferencesUtil.saveValue(mcontext,"uniuAccountList",gson.toJson(list));
        }else {
            // The TypeToken gives Gson the generic element type, so each entry comes back as a
            // UniuAccountInfo.
            List<UniuAccountInfo>list = gson.fromJson(accountListJson, new TypeToken<List<UniuAccountInfo>>() {}.getType());
            // This removes an earlier entry with the same account name before the new one is
            // added.
            for (int i=0;i<list.size();i++){
                if(accountName.equals(list.get(i).getAccountName())){
                    list.remove(i);
                }
            }

            // keep at most five remembered accounts
            if(list.size()>=5)
                list.remove(0);
            // The list stays ordered oldest first. For example, with A, B, C, D and E saved, a
            // login by F drops A and leaves B, C, D, E, F.
            list.add(info);
            SharedPreferencesUtil.saveValue(mcontext,"uniuAccountList",gson.toJson(list));
        }
    }
}
