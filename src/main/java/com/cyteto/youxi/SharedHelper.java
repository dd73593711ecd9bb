package com.cyteto.youxi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small key-value store of the app over SharedPreferences; it keeps the lockout's clicktime.
 */
public class SharedHelper {
    private final SharedPreferences preferences;

    public SharedHelper(Context context){
        // A file private to the app, so saved values outlive restarts.
        preferences=context.getSharedPreferences("youxi",Context.MODE_PRIVATE);
    }

    public void save(String key,String value){
        // apply writes to disk later; a read just after it already sees the new value.
        preferences.edit().putString(key,value).apply();
    }

    /**
     * Returns the saved value, or "" when nothing is saved under the key.
     */
    public String read(String key){
        return preferences.getString(key,"");
    }
}
