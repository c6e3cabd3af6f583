/*
 * Stores and reads encrypted string values in two ways. One way uses a named preferences file
 * through PreferencesStore. The other uses a JSON object held per store key. Reads of that JSON go
 * through SystemConfigStore.read, while writes go to a system property and to the file
 * .SystemConfig/<storeKey> on external storage. Both paths encrypt with CryptoUtil.getKey(), so a
 * value written by one method of a pair reads back through its partner with the same argument
 * shape. All errors are swallowed: readers give null and writers do nothing.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CryptoUtil;
import unnamed.ExternalStorageUtil;
import unnamed.PreferencesStore;
import unnamed.StringUtil;
import unnamed.SystemConfigStore;

public class a
{
  /**
   * Returns null when the context is null, either name is blank or the stored entry is blank. If
   * decryption throws, the exception is caught and value stays null.
   */
  public static String a(Context context, String fileName, String key)
  {
    String value = null;
    if ((context != null) && (!StringUtil.isBlank(fileName)) && (!StringUtil.isBlank(key)))
      try
      {
        String stored = PreferencesStore.getString(context, fileName, key, "");
        if (StringUtil.isBlank(stored))
          return null;
        value = CryptoUtil.decrypt(CryptoUtil.getKey(), stored);
      }
      catch (Throwable e)
      {
      }
    return value;
  }

  /**
   * Synchronized on the class, like the JSON writer, so reads never see that writer's
   * read-merge-write cycle half done.
   */
  public static String a(String storeKey, String key)
  {
    synchronized (a.class)
    {
      if ((StringUtil.isBlank(storeKey)) || (StringUtil.isBlank(key)))
        return null;
      try
      {
        String content = SystemConfigStore.read(storeKey);
        if (StringUtil.isBlank(content))
          return null;
        // getString throws when the key is absent, and the catch below turns that into null.
        String stored = new JSONObject(content).getString(key);
        if (StringUtil.isBlank(stored))
          return null;
        return CryptoUtil.decrypt(CryptoUtil.getKey(), stored);
      }
      catch (Throwable e)
      {
        return null;
      }
    }
  }

  /**
   * Wraps the single encrypted entry in a map because PreferencesStore only offers putAll. An
   * exception from encryption or storage leaves the file untouched.
   */
  public static void a(Context context, String fileName, String key, String value)
  {
    if ((StringUtil.isBlank(fileName)) || (StringUtil.isBlank(key)) || (context == null))
      return;
    try
    {
      String encrypted = CryptoUtil.encrypt(CryptoUtil.getKey(), value);
      Map<String, String> values = new HashMap<>();
      values.put(key, encrypted);
      PreferencesStore.putAll(context, fileName, values);
    }
    catch (Throwable e)
    {
    }
  }

  // Builds the updated JSON and stores it in the system property and the external file copy
  public static void a(String storeKey, String key, String value)
  {
    // Existing keys are kept: content {"k1":"x"} plus key k2 becomes {"k1":"x","k2":<encrypted>}.
    // If the content does not parse, the object is restarted empty, so earlier keys are lost but
    // the new one is still written.
    synchronized (a.class)
    {
      if ((StringUtil.isBlank(storeKey)) || (StringUtil.isBlank(key)))
        return;
      try
      {
        String content = SystemConfigStore.read(storeKey);
        JSONObject object = new JSONObject();
        if (StringUtil.isNotBlank(content))
        {
          try
          {
            object = new JSONObject(content);
          }
          catch (Exception e)
          {
            object = new JSONObject();
          }
        }
        object.put(key, CryptoUtil.encrypt(CryptoUtil.getKey(), value));
        String json = object.toString();
        try
        {
          // A failed setProperty is ignored so the external file copy is still attempted.
          System.setProperty(storeKey, json);
        }
        catch (Throwable e)
        {
        }
        if (ExternalStorageUtil.isAvailable())
        {
          String path = ".SystemConfig" + File.separator + storeKey;
          try
          {
            if (ExternalStorageUtil.isAvailable())
            {
              File file = new File(Environment.getExternalStorageDirectory(), path);
              // A directory at that path is left in place.
              if (!file.isDirectory())
              {
                // Creates the .SystemConfig directory first. FileWriter then replaces the whole
                // file with the merged JSON.
                file.getParentFile().mkdirs();
                FileWriter writer = new FileWriter(file);
                try
                {
                  writer.write(json);
                }
                finally
                {
                  // Closes the writer in finally so the handle is released even when write throws.
                  // That exception is then swallowed by the catch below.
                  writer.close();
                }
              }
            }
          }
          catch (Exception e)
          {
          }
        }
      }
      catch (Throwable e)
      {
      }
    }
  }
}
