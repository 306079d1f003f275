/*
 * Writes and reads single values in one shared preferences file opened in private mode (0),
 * choosing the typed accessor from the runtime class of the value or of the default.
 */
package com.dorrivan.frame.manager.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtil {


   private static final String SHARED_PREFERENCES = "Dorrivan_common";

   /**
    * A value of any other type, such as Long or null, matches no branch, so commit writes nothing;
    * commit is synchronous and returns only after the write finishes.
    */
   public static void setKeyValue(Context mContext, String key, Object valuel) {
      SharedPreferences.Editor configMap = (mContext).getSharedPreferences(SHARED_PREFERENCES, 0).edit();
      if ((valuel instanceof Integer)) {
         configMap.putInt(key, ((Integer)valuel).intValue());
      }

      if ((valuel instanceof String)) {
         configMap.putString(key, (String)valuel);
      }

      if ((valuel instanceof Boolean)) {
         configMap.putBoolean(key, ((Boolean)valuel).booleanValue());
      }

      if ((valuel instanceof Float)) {
         configMap.putFloat(key, ((Float)valuel).floatValue());
      }

      configMap.commit();
   }

   /**
    * The default's class chooses the getter, so it must match the stored type: reading a key
    * stored as a String with an Integer default throws ClassCastException. A default of any other
    * type, including null, is returned as is without reading the file.
    */
   public static Object getKeyValue(Context mContext, String key, Object defaultValue) {
      SharedPreferences configMap = (mContext).getSharedPreferences(SHARED_PREFERENCES, 0);
      if ((defaultValue instanceof Integer)) {
         return Integer.valueOf(configMap.getInt(key, ((Integer)defaultValue).intValue()));
      }
      if ((defaultValue instanceof Float)) {
         return Float.valueOf(configMap.getFloat(key, ((Float)defaultValue).floatValue()));
      }
      if ((defaultValue instanceof String)) {
         return configMap.getString(key, (String)defaultValue);
      }
      return (defaultValue instanceof Boolean) ? Boolean.valueOf(configMap.getBoolean(key, ((Boolean)defaultValue).booleanValue())) : defaultValue;
   }
}
