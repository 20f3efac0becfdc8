/*
 * Converts between JSON and Java objects through a single Gson held by the enum's only constant,
 * and reads JSON text from app assets. The fromJson overloads parse a string, or re-serialize any
 * other object and parse it back, into the requested Type. When AppConfig.debugMode is on their
 * parse errors propagate; otherwise they are caught and the result is null. getObject and
 * getNativeObject never catch, and the toJson variants return null on failure instead of throwing.
 */
package evdaren.xiangbaoche.com.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import evdaren.xiangbaoche.com.xyjframe.AppConfig;

/**
 * Json数据处理类：
 * 功能：
 * 1、将Json串改为bean对象
 * ：
 */
public enum JsonUtils
{

    /**
     * Sole constant; its Gson is created once, when the enum is first initialized.
     */
    INSTANCE;
    private Gson gson = null;

    JsonUtils()
    {
        gson = new Gson();
    }



    /**
     * Non-string input is turned into JSON and parsed back, so for example a map of field values
     * becomes a bean of the target type whose fields match its keys.
     */
    public static <T> T fromJson(Object obj, Type type)
    {
        Object classz = null;
        // Debug builds let parse errors surface; otherwise errors are swallowed and null is
        // returned.
        if (AppConfig.debugMode)
        {
            if (obj instanceof String)
            {
                classz = INSTANCE.gson.fromJson((String) obj, type);
            }
            else
            {
                String json = INSTANCE.gson.toJson(obj);
                classz = INSTANCE.gson.fromJson(json, type);

            }
        }
        else
        {
            try
            {
                if (obj instanceof String)
                {
                    classz = INSTANCE.gson.fromJson((String) obj, type);
                }
                else
                {
                    String json = INSTANCE.gson.toJson(obj);
                    classz = INSTANCE.gson.fromJson(json, type);
                }
            }
            catch (Exception e)
            {
            }
        }
        // Unchecked cast; a wrong T shows up as a ClassCastException where the caller assigns the
        // result.
        return (T) classz;
    }

    /**
     * Picked over the Object overload whenever the argument's compile-time type is String; same
     * debug and non-debug split.
     */
    public static <T> T fromJson(String json, Type type)
    {
        Object obj = null;
        if (AppConfig.debugMode)
        {
            obj = INSTANCE.gson.fromJson(json, type);
        }
        else
        {
            try
            {
                obj = INSTANCE.gson.fromJson(json, type);
            }
            catch (Exception e)
            {
            }
        }


        return (T) obj;
    }

    /**
     * Lines are joined with no separator, so newlines in the asset are dropped; on an IOException
     * the text read so far is returned, possibly empty.
     */
    public static String getJsonStr(Context context, String fileName)
    {
        StringBuilder stringBuilder = null;
        BufferedReader bf = null;
        try
        {
            stringBuilder = new StringBuilder();
            AssetManager assetManager = context.getAssets();
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null)
            {
                stringBuilder.append(line);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (bf != null)
            {
                try
                {
                    bf.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return stringBuilder.toString();
    }

    public static <T> T getNativeObject(String jsonPath, Type type)
    {
        // Reading goes through ImageFileUtils; parse errors here propagate whatever the debug
        // setting.
        String str = ImageFileUtils.readAssetAsString(jsonPath);
        return INSTANCE.gson.fromJson(str, type);
    }

    public static <T> T getObject(String jsonStr, Type type)
    {
        return INSTANCE.gson.fromJson(jsonStr, type);
    }

    /**
     * Returns true when Gson's parser accepts src, and false only when it throws a
     * JsonParseException.
     */
    public static boolean isJson(String src)
    {
        boolean isJson = false;
        try
        {
            new JsonParser().parse(src);
            isJson = true;
        }
        catch (JsonParseException e)
        {
            isJson = false;
        }
        return isJson;
    }

    public static String toJson(Object obj)
    {
        String json = null;
        try
        {
            json = INSTANCE.gson.toJson(obj);
        }
        catch (Exception e)
        {
            json = null;
        }
        return json;
    }

    /**
     * Passing the declared Type lets Gson serialize generic values such as a List of beans by
     * their declared element type.
     */
    public static String toJson(Object obj, Type type)
    {
        String json = null;
        try
        {
            json = INSTANCE.gson.toJson(obj, type);
        }
        catch (Exception e)
        {
            json = null;
        }
        return json;
    }

    public Gson getGson()
    {
        return gson;
    }

}
