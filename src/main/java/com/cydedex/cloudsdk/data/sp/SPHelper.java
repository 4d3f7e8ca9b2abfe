package com.cydedex.cloudsdk.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

/**
 * Static access to one private SharedPreferences file, SHARE_FILE. Every getter and setter in this
 * class reads or writes that same file.
 */
public class SPHelper {

    /**
     * Renaming this points all reads at a different file, so values stored earlier are no longer
     * found.
     */
    private static final String SHARE_FILE = "_easyfit_sp";

    /**
     * get boolean value from SPHelper
     *
     * @param context  context instance
     * @param key      key
     * @param defValue default boolean value
     * @return the result of the key. If the key is null, return defValue
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE,
                Context.MODE_PRIVATE);
        // If key holds a value of another type, SharedPreferences throws ClassCastException rather
        // than returning defValue. This applies to every typed getter here.
        return sharedPreferences.getBoolean(key, defValue);
    }

    /**
     * get int value from SPHelper
     *
     * @param context context instance
     * @param key     key
     * @return result -1 when the key is null
     */
    public static int getInt(Context context, String key) {

        // -1 doubles as "absent", so a stored -1 cannot be told apart from a missing key. The same
        // holds for -1L in getLong.
        return getInt(context, key, -1);
    }

    /**
     * get int value from SPHelper
     *
     * @param context context instance
     * @param key     key
     * @param defVal  default int value
     * @return the result of the key. If the key is null, return defVal
     */
    public static int getInt(Context context, String key, int defVal) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE,
                Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, defVal);
    }

    /**
     * get long value from SPHelper
     *
     * @param context context instance
     * @param key     key
     * @return result -1L when the key is null
     */
    public static long getLong(Context context, String key) {

        return getLong(context, key, -1L);
    }

    /**
     * get long value from SPHelper
     *
     * @param context context instance
     * @param key     key
     * @param defVal  default int value
     * @return the result of the key. If the key is null, return defVal
     */
    public static long getLong(Context context, String key, long defVal) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE,
                Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, defVal);
    }

    /**
     * get string value from SPHelper
     *
     * @param context context instance
     * @param key     key
     */
    public static String getString(Context context, String key) {
        // A missing key yields the empty string, not null. get() treats empty text as "no object".
        return getString(context, key, "");
    }

    /**
     * get string value from SPHelper
     *
     * @param context context instance
     * @param key     key
     */
    public static String getString(Context context, String key, String defValue) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE,
                Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, defValue);
    }

    /**
     * put boolean value into SPHelper
     *
     * @param context context instance
     * @param key     key
     * @param value   value
     */
    public static void putBoolean(Context context, String key, boolean value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE,
                Context.MODE_PRIVATE);
        // commit() writes synchronously on the calling thread before returning. The setters below
        // do the same.
        sharedPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * put int value into SPHelper
     *
     * @param context context instance
     * @param key     key
     * @param value   value
     */
    public static void putInt(Context context, String key, int value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt(key, value).commit();
    }

    /**
     * put long value into SPHelper
     *
     * @param context context instance
     * @param key     key
     * @param value   value
     */
    public static void putLong(Context context, String key, long value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(key, value).commit();
    }

    /**
     * put string value into SPHelper
     *
     * @param context context instance
     * @param key     key
     * @param value   value
     */
    public static void putString(Context context, String key, String value) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(SHARE_FILE,
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(key, value).commit();
    }

    private SPHelper() {
    }

    /**
     * Stores the list as Java-serialized bytes in Base64 text under key. Any exception, such as a
     * non-serializable element, is printed and dropped, so the caller cannot tell the write
     * failed. A null list leaves the previous value in place.
     */
    public static void putList(Context context, String key, List<? extends Serializable> value) {
        try {
            put(context, key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the key is missing or empty, or when its text fails to decode or
     * deserialize. The cast is unchecked, so an element type mismatch only surfaces where the
     * caller uses the elements.
     */
    public static <E extends Serializable> List<E> getList(Context context, String key) {
        List<E> list = null;
        try {
            list = (List<E>) get(context, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * put object to sp
     * @param context
     * @param key
     * @param value
     * @throws IOException
     */
    private static void put(Context context, String key, Object value) throws IOException {
        // A null value writes nothing, so any earlier entry under key is kept.
        if (value == null)
            return;
        // 序列化
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        oos = new ObjectOutputStream(baos);
        oos.writeObject(value);
        // get() decodes with the same Base64 flag, so keep the two flags in step.
        String valueStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();//关闭流
        oos.close();//关闭流
        putString(context, key, valueStr);
    }

    /**
     * get object
     * @param context
     * @param key
     * @return
     * @throws IOException
     * @throws ClassNotFoundException
     */
    private static Object get(Context context, String key) throws IOException, ClassNotFoundException {
        String objStr = getString(context, key);
        // Missing or empty stored text means no object, and null is returned before any decoding.
        if (TextUtils.isEmpty(objStr))
            return null;

        // 反序列化
        byte[] data = Base64.decode(objStr.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        ObjectInputStream ois;
        ois = new ObjectInputStream(bais);
        // 返回反序列化得到的对象
        Object obj = ois.readObject();
        bais.close();//关闭流
        ois.close();//关闭流
        return obj;
    }

}
