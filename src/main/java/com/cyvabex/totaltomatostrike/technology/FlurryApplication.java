/*
 * Starts the Flurry agent with logging on when the application is created, but only if
 * Config.bTongji is true.
 */
package com.cyvabex.totaltomatostrike.technology;

import android.support.multidex.MultiDexApplication;

import com.flurry.android.FlurryAgent;

public class FlurryApplication extends MultiDexApplication {

    /**
     * Init Flurry
     */
    @Override
    public void onCreate() {
        super.onCreate();
        if(Config.bTongji){
            FlurryAgent.setLogEnabled(true);
            new FlurryAgent.Builder().withLogEnabled(true).build(this,"YOUR_FLURRY_API_KEY");
        }


    }
}
