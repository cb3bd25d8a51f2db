/*
 * Lazily created singleton that asks the update server whether a newer Android build exists. It
 * appends the running version to the compare URL and lets HttpClient parse the reply into
 * VersionInfo for the caller's callback.
 */
package com.iflytek.update;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cylenex.architecture.utils.Utils;

public class UpdateChecker {
    private  static  final String BASE_URL ="https://www.app-update.example/Api/";

    private static final  String VERSION_CHECK_URL = BASE_URL
            +"Version/compare/type/android/version/";
    private static volatile  UpdateChecker instance;
   private @SuppressLint("StaticFieldLeak") Context context;
    private UpdateChecker(){}

    public static UpdateChecker  getInstance(){
        if(instance==null){
            synchronized (UpdateChecker.class){
                if(instance==null){
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;

    }

    public  void  checkVersion( ResultCallback<VersionInfo> callback){

        // For example, with a running version of 2.1 the request path ends in
        // Version/compare/type/android/version/2.1.
        HttpClient.getInstance().get(VERSION_CHECK_URL+VersionUtils.getVersion(Utils.getContext()),callback,VersionInfo.class);
    }



}
