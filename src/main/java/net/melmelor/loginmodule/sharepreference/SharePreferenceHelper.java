/*
 * Persists the client token and the user login token in two separate private SharedPreferences
 * files, through a Context kept in a static field. initSharePreference must run before any other
 * method, since each one calls getSharedPreferences on mcontext. Each save writes every entity
 * field and commits synchronously, each get builds a new entity from the stored values, and each
 * clear wipes one file without touching the other.
 */
package net.melmelor.loginmodule.sharepreference;

import android.content.Context;
import android.content.SharedPreferences;

import net.melmelor.loginmodule.been.ClientEn;
import net.melmelor.loginmodule.been.UserLoginEn;

public class SharePreferenceHelper  extends SharePerfenerceConstant{

    /**
     * Shared by all methods; once set it is never replaced.
     */
    public static Context mcontext;

    /**
     *  初始化，保存首次传入的Context
     */
    public static void  initSharePreference(Context context){
        // Only the first Context passed is kept; later calls, even with a different Context,
        // change nothing.
        if(mcontext==null){
            mcontext = context;
        }
    }

    /**
     * 保存客户端
     */
    public static void saveClient(ClientEn clientEn){
        // Writes all four client fields to the client file together; commit blocks until the write
        // is done.
        SharedPreferences preferences = mcontext.getSharedPreferences(sharePerfenerce_loginMoudle, mcontext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(accessToken,clientEn.getAccess_token());
        editor.putString(token_type,clientEn.getToken_type());
        editor.putString(scope,clientEn.getScope());
        editor.putLong(expires_in,clientEn.getExpires_in());
        editor.commit();
    }


    /**
     * 获取客户端指
     */
    public static ClientEn getClient(){
        // Keys never saved come back as null strings and expiry 0, so a fresh install yields an
        // entity with no token rather than null.
        SharedPreferences preferences = mcontext.getSharedPreferences(sharePerfenerce_loginMoudle, mcontext.MODE_PRIVATE);
        ClientEn clientEn = new ClientEn();
        clientEn.setAccess_token(preferences.getString(accessToken,null));
        clientEn.setToken_type(preferences.getString(token_type,null));
        clientEn.setScope(preferences.getString(scope,null));
        clientEn.setExpires_in(preferences.getLong(expires_in,0));
        return clientEn;
    }



    /**
     * 保存用户登录
     */
    public static void saveUserLogin(UserLoginEn userLoginEn){
        // Goes to the user-login file, so saving a user never disturbs the stored client token.
        SharedPreferences preferences = mcontext.getSharedPreferences(sharePerfenerce_userLogin, mcontext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(user_accessToken,userLoginEn.getAccess_token());
        editor.putString(user_refresh_token,userLoginEn.getRefresh_token());
        editor.putLong(user_expires_in,userLoginEn.getExpires_in());
        editor.putString(user_scope,userLoginEn.getScope());
        editor.putString(user_token_type,userLoginEn.getToken_type());
        editor.commit();
    }


    /**
     * 获取用户登录信息
     */
    public static UserLoginEn getUserLogin(){
        SharedPreferences preferences = mcontext.getSharedPreferences(sharePerfenerce_userLogin, mcontext.MODE_PRIVATE);
        UserLoginEn userLoginEn = new UserLoginEn();
        // Same defaults as getClient: null strings and 0 expiry when nothing has been saved.
        userLoginEn.setAccess_token(preferences.getString(user_accessToken,null));
        userLoginEn.setScope(preferences.getString(user_scope,null));
        userLoginEn.setRefresh_token(preferences.getString(user_refresh_token,null));
        userLoginEn.setToken_type(preferences.getString(user_token_type,null));
        userLoginEn.setExpires_in(preferences.getLong(user_expires_in,0));
        return userLoginEn;
    }


    /**
     * 清除客户端本地所有数据
     */
    public static void clearLoginModule(){
        SharedPreferences preferences = mcontext.getSharedPreferences(sharePerfenerce_loginMoudle, mcontext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // Drops every key in the client file only; the user-login file is emptied separately by
        // clearUserLogin.
        editor.clear().commit();
    }


    /**
     * 清空 用户登陆cach
     */
    public static void clearUserLogin(){
        SharedPreferences preferences = mcontext.getSharedPreferences(sharePerfenerce_userLogin, mcontext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear().commit();
    }

}
