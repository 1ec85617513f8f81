/*
 * Reads and writes string values and a privacy-policy-accepted flag in one private
 * SharedPreferences file named by prefsName. Each call opens the preferences afresh from the
 * stored context.
 */
package com.elnetra.stickermaker.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    Context context;
    String prefsName="STYLESYTEXT";
    public PreferenceStore(Context context){
        this.context=context;
    }
    public void putString(String key, String value){
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString(key,value);
        // commit writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }
    public String getString(String key){
        SharedPreferences preferences=context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A missing key yields an empty string, not null.
        String value=preferences.getString(key,"");
        return value;
    }
    public void setPrivacyPolicyAccepted(Boolean accepted){
        SharedPreferences preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=preferences.edit();
        // A null argument throws when it is unboxed.
        editor.putBoolean("PrivacyPolicy",accepted);
        editor.commit();
    }
    public boolean isPrivacyPolicyAccepted(){
        SharedPreferences preferences= context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // Defaults to false until setPrivacyPolicyAccepted stores a value.
        boolean value=preferences.getBoolean("PrivacyPolicy",false);
        return value;
    }

}
