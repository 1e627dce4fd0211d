/*
 * Stores the app's settings in one private SharedPreferences file named "antivirus_cfg": a string
 * list, the lock and first-open flags, an int under key_malware, the state of unlock attempts, and
 * the secret question and answer. Unlock state is kept in two separate key groups, one prefixed
 * "lastUserEnter" and one "lastAppEnter". Each group holds a correct flag, a leave time, an error
 * count and a delay. Simple flags are written with apply, which returns at once, while the unlock
 * and secret values use commit, which writes synchronously and reports success. The Context kept
 * from the constructor is what getSecretQuestionString uses to resolve question text.
 */
package com.mibetec.antivirus.cleaner.virus.security.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.mibetec.antivirus.cleaner.virus.security.di.scope.ApplicationScope;
import com.mibetec.antivirus.cleaner.virus.security.lockapp.view.SecretConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SharedVariables {

    public static final String PREF_KEY_CONFIG = "antivirus_cfg";
    public static final String PREF_KEY_FIRST_OPEN = "PREF_KEY_FIRST_OPEN";
    public static final String PREF_KEY_MALWARE = "key_malware";
    public static String PRE_KEY_LIST_APP_ACTIVE = "PRE_KEY_LIST_APP_ACTIVE";
    public static String PRE_KEY_ENABLE_LOCK = "PRE_KEY_ENABLE_LOCK";

    private final SharedPreferences sharedPreferences;

    @Inject
    public SharedVariables(@ApplicationScope Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_KEY_CONFIG, Context.MODE_PRIVATE);
        this.context = context;
    }

    /**
     * Copies the list into a HashSet before storing, so duplicates collapse and the order is lost:
     * ["a","b","a"] comes back as two items in set order.
     */
    public void putListAppActive(ArrayList<String> npmAppItems) {

        Set<String> hashSet = new HashSet<>();
        hashSet.addAll(npmAppItems);
        sharedPreferences.edit().putStringSet(PRE_KEY_LIST_APP_ACTIVE, hashSet).apply();
    }

    public ArrayList<String> getListAppActive() {
        // The null default marks a key that was never written. The returned list is a fresh
        // ArrayList, empty in that case, so callers can modify it without touching stored data.
        Set<String> hashSet = sharedPreferences.getStringSet(PRE_KEY_LIST_APP_ACTIVE, null);
        ArrayList<String> npmApItems = null;
        if (hashSet != null) {

            npmApItems = new ArrayList<>(hashSet);
        } else {
            npmApItems = new ArrayList<>();
        }
        return npmApItems;
    }

    public void putIsEnableLock(boolean isEnableLock) {
        sharedPreferences.edit().putBoolean(PRE_KEY_ENABLE_LOCK, isEnableLock).apply();
    }

    public boolean isEnableLock() {
        // Defaults to false, so the lock is off until putIsEnableLock(true) has been stored.
        return sharedPreferences.getBoolean(PRE_KEY_ENABLE_LOCK, false);
    }

    public void putIsFirstOpenApp(boolean bool) {
        sharedPreferences.edit().putBoolean(PREF_KEY_FIRST_OPEN, bool).apply();
    }

    public boolean isFirstOpenApp() {
        // Defaults to true, so a fresh install reports a first open until putIsFirstOpenApp(false)
        // is called.
        return sharedPreferences.getBoolean(PREF_KEY_FIRST_OPEN, true);
    }

    public void putMalware(int malware) {
        sharedPreferences.edit().putInt(PREF_KEY_MALWARE, malware).apply();
    }

    public int getMalware() {
        // Returns 0 when nothing has been stored yet.
        return sharedPreferences.getInt(PREF_KEY_MALWARE, 0);
    }


    /**
     * 保存上次密码错误解锁的当前状态，
     *
     * @param lastUserEnterCorrentPwd               上次密码错误解锁，被成功输入正确密码解锁结果
     * @param lastUserEnterPwdLeaverDateMiliseconds 上次密码错误解锁，离开时间
     * @param lastUserEnterPwdErrorCount            解锁错误的个数
     * @param lastUserEnterPwdDelayTime             离开应用时，被锁定的剩余时间
     * @return 是否保存成功。
     */

    public boolean setLastUserEnterPwdState(boolean lastUserEnterCorrentPwd,
                                            long lastUserEnterPwdLeaverDateMiliseconds, int lastUserEnterPwdErrorCount, int lastUserEnterPwdDelayTime) {

        Log.e("lockdebug", "被锁住的app现在的状态为，解锁结果:" + lastUserEnterCorrentPwd
                + "离开时间为：" + new Date(lastUserEnterPwdLeaverDateMiliseconds).toGMTString()
                + "错误次数为：" + lastUserEnterPwdErrorCount + "剩余延迟时间为：" + lastUserEnterPwdDelayTime);
        // Each commit overwrites success, so the result reports only the last write, the error
        // count. An earlier failed write still returns true if that last one succeeds.
        boolean success = false;
        if (sharedPreferences != null) {
            // Four separate synchronous commits, one per value; a crash between them can leave the
            // group partly updated.
            success = sharedPreferences.edit().putBoolean("lastUserEnterCorrentPwd", lastUserEnterCorrentPwd).commit();
            success = sharedPreferences.edit().putLong("lastUserEnterPwdLeaverDateMiliseconds", lastUserEnterPwdLeaverDateMiliseconds).commit();
            success = sharedPreferences.edit().putInt("lastUserEnterPwdDelayTime", lastUserEnterPwdDelayTime).commit();
            success = sharedPreferences.edit().putInt("lastUserEnterPwdErrorCount", lastUserEnterPwdErrorCount).commit();
        }
        return success;
    }

    /**
     * 保存上次密码错误解锁的解锁结果，
     *
     * @param lastUserEnterCorrentPwd 上次密码错误解锁，被成功输入正确密码解锁结果
     * @return 是否保存成功。
     */
    public boolean setLastUserEnterCorrentPwd(boolean lastUserEnterCorrentPwd) {
        boolean success = false;
        if (sharedPreferences != null) {
            success = sharedPreferences.edit().putBoolean("lastUserEnterCorrentPwd", lastUserEnterCorrentPwd).commit();
        }
        return success;
    }

    public boolean getLastUserEnterCorrentPwd() {
        // Defaults to true when nothing is stored or the preferences are null.
        boolean lastUserEnterCorrentPwd = true;
        if (sharedPreferences != null) {
            lastUserEnterCorrentPwd = sharedPreferences.getBoolean("lastUserEnterCorrentPwd", true);
        }
        return lastUserEnterCorrentPwd;
    }

    /**
     * 上次密码错误解锁，离开时间
     */
    public long getLastUserEnterPwdLeaverDateMiliseconds() {
        // Returns 0 when never stored, which reads as the start of the epoch if turned into a
        // Date.
        long lastUserEnterPwdLeaverDateMiliseconds = 0;
        if (sharedPreferences != null) {
            lastUserEnterPwdLeaverDateMiliseconds = sharedPreferences.getLong("lastUserEnterPwdLeaverDateMiliseconds", 0);
        }
        return lastUserEnterPwdLeaverDateMiliseconds;
    }

    /**
     * 解锁错误的个数
     */
    public int getLastUserEnterPwdErrorCount() {
        int lastUserEnterPwdErrorCount = 0;
        if (sharedPreferences != null) {
            lastUserEnterPwdErrorCount = sharedPreferences.getInt("lastUserEnterPwdErrorCount", 0);
        }
        return lastUserEnterPwdErrorCount;
    }

    /**
     * 解锁错误的个数
     */
    public boolean setLastUserEnterPwdErrorCount(int count) {
        Log.e("lockdebug", "被锁住的程序错误次数为：" + count);
        boolean success = false;
        if (sharedPreferences != null) {
            // Writes only the error count, leaving the other three lastUserEnter values as they
            // were.
            success = sharedPreferences.edit().putInt("lastUserEnterPwdErrorCount", count).commit();
        }
        return success;
    }

    /**
     * 离开应用时，被锁定的剩余时间
     */
    public int getLastUserEnterPwdDelayTime() {
        int lastUserEnterPwdDelayTime = 0;
        if (sharedPreferences != null) {
            lastUserEnterPwdDelayTime = sharedPreferences.getInt("lastUserEnterPwdDelayTime", 0);
        }
        return lastUserEnterPwdDelayTime;
    }


    /**
     * 上次正确输入的密码是否错误，离开时间，错误的次数，解锁还有多少时间后才能解锁
     */
    public boolean setLastAppEnterPwdState(boolean correntPwdOrNot,
                                           long appLeavedTime, int errorEnterPwdCount, int delayTime) {

        // Same pattern as setLastUserEnterPwdState but under the lastAppEnter keys, so the two
        // groups never overwrite each other. The arguments come as flag, time, count, delay, while
        // the keys are written as flag, time, delay, count.
        Log.e("lockdebug",
                "锁锁应用现在的状态,上次正确输入密码:" + correntPwdOrNot + "离开时间为："
                        + new Date(appLeavedTime).toGMTString() + "错误的次数:"
                        + errorEnterPwdCount + "还有延迟这么多：" + delayTime);

        // As in the user group, success reflects only the last commit.
        boolean success = false;
        if (sharedPreferences != null) {
            success = sharedPreferences.edit().putBoolean("lastAppEnterCorrentPwd", correntPwdOrNot).commit();
            success = sharedPreferences.edit().putLong("lastAppEnterPwdLeaverDateMiliseconds", appLeavedTime).commit();
            success = sharedPreferences.edit().putInt("lastAppEnterPwdDelayTime", delayTime).commit();
            success = sharedPreferences.edit().putInt("lastAppEnterPwdErrorCount", errorEnterPwdCount).commit();
        }
        return success;
    }


    public boolean getLastAppEnterCorrentPwd() {
        boolean lastAppEnterCorrentPwd = true;
        if (sharedPreferences != null) {
            // Defaults to true when the key is missing.
            lastAppEnterCorrentPwd = sharedPreferences.getBoolean("lastAppEnterCorrentPwd", true);
        }
        return lastAppEnterCorrentPwd;
    }

    public long getLastAppEnterPwdLeaverDateMiliseconds() {
        long lastAppEnterPwdLeaverDateMiliseconds = 0;
        if (sharedPreferences != null) {
            lastAppEnterPwdLeaverDateMiliseconds = sharedPreferences.getLong("lastAppEnterPwdLeaverDateMiliseconds", 0);
        }
        return lastAppEnterPwdLeaverDateMiliseconds;
    }

    /**
     * 上一次输入密码错误时的次数
     */
    public int getLastAppEnterPwdErrorCount() {
        int lastAppEnterPwdErrorCount = 0;
        if (sharedPreferences != null) {
            lastAppEnterPwdErrorCount = sharedPreferences.getInt("lastAppEnterPwdErrorCount", 0);
        }
        return lastAppEnterPwdErrorCount;
    }

    /**
     * 设置解锁错误的次数
     */
    public boolean setLastAppEnterPwdErrorCount(int count) {
        Log.e("lockdebug", "打开锁锁应用已经错了：" + count + "次");
        boolean success = false;
        if (sharedPreferences != null) {
            // Writes only lastAppEnterPwdErrorCount; the other lastAppEnter values are untouched.
            success = sharedPreferences.edit().putInt("lastAppEnterPwdErrorCount", count).commit();
        }
        return success;
    }

    /**
     * 解锁还有多少时间后才能解锁
     */
    public int getLastAppEnterPwdDelayTime() {
        int lastAppEnterPwdDelayTime = 0;
        if (sharedPreferences != null) {
            lastAppEnterPwdDelayTime = sharedPreferences.getInt("lastAppEnterPwdDelayTime", 0);
        }
        return lastAppEnterPwdDelayTime;
    }


    /**
     * 注释：获得保密问题答案的字符串。
     */
    public String getSecretAnswerString() {
        String result = null;
        // index is fixed at 0, so the key is always "secretAnswer_1", the same key that
        // setSecretAnswerString writes.
        int index = 0;

        if (sharedPreferences != null) {
            result = sharedPreferences.getString("secretAnswer_" + (index + 1), null);
        }

        return result;
    }

    /**
     * 注释：设置密保套答案（通过index设置不同问题的答案）
     */
    public boolean setSecretAnswerString(String answerString) {
        boolean success = false;
        int index = 0;

        if (sharedPreferences != null) {
            // Each commit replaces any earlier answer, since the key never changes.
            success = sharedPreferences.edit().putString("secretAnswer_" + (index + 1), answerString).commit();
        }

        return success;
    }

    public boolean isNeedSetSecret() {
        // True when no answer was stored or an empty string was saved.
        return TextUtils.isEmpty(getSecretAnswerString());
    }

    /**
     * 注释：获得保密问题其中一个问题
     */
    public String getSecretQuestionString() {
        String result = null;
        // readQuestionId ignores its context argument and returns -1 when no question has been
        // saved.
        int id = readQuestionId(context);
        if (id == -1) {
            return null;
        }
        // The stored id is an index into SecretConfig.SECRETQUESTIONIDS, whose entry is resolved
        // as a string resource. An index outside that array throws.
        result = context.getString(SecretConfig.SECRETQUESTIONIDS[id]);

        return result;
    }

    /**
     * Assigned in the constructor and read by the secret question getter and setter.
     */
    private Context context;

    public void setSecretQuestionString(int strId) {
        // Stores strId as the question index that getSecretQuestionString later looks up in
        // SECRETQUESTIONIDS.
        editQuestionId(context, strId);
    }

    /**
     * 读取保密问题ID
     *
     * @param context 上下文
     */
    public int readQuestionId(Context context) {
        // The key is always "secretQuestionId_1"; -1 marks that no question has been chosen.
        return sharedPreferences.getInt("secretQuestionId_" + (0 + 1), -1);
    }

    /**
     * 编辑并保存保密问题ID
     */
    public void editQuestionId(Context context, int questionId) {
        // Synchronous commit whose result is dropped, so a failed write goes unreported here.
        sharedPreferences.edit().putInt("secretQuestionId_" + (0 + 1), questionId).commit();
    }

}
