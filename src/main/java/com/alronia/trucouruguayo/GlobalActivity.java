/*
 * Holds application-wide state for the game: three boolean flags that any screen reads and writes
 * through getters and setters via getApplicationContext(), as FotoGrande does with getbSoyVIP.
 * onCreate starts the mobile ads SDK with an empty completion callback and creates an
 * AppOpenManager kept in a static field. The flags start false and are not persisted.
 */
package com.alronia.trucouruguayo;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class GlobalActivity extends Application {
    private boolean bMostrandodialogo;
    private boolean bEnJuegoParejas;
    private boolean bSoyVIP;
    private static AppOpenManager appOpenManager;

    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        appOpenManager = new AppOpenManager(this);
    }

    //Getters
    public boolean getbMostrandodialogo(){
        return bMostrandodialogo;
    }
    public boolean getbEnJuegoParejas(){
        return bEnJuegoParejas;
    }
    public boolean getbSoyVIP(){
        return bSoyVIP;
    }

    //Setter
    public void setbMostrandodialogo(boolean parab) {
        this.bMostrandodialogo = parab;
    }
    public void setbEnJuegoParejas(boolean parab) {
        this.bEnJuegoParejas = parab;
    }
    public void setbSoyVIP(boolean parab) {
        this.bSoyVIP = parab;
    }

}
