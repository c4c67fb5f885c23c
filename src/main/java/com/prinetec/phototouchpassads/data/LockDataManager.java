package com.prinetec.phototouchpassads.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps all app settings in one SharedPreferences file named after the package and opened with
 * MODE_PRIVATE. Every put commits synchronously and returns the commit result. All writes go
 * through one Editor that is reused across calls.
 */
public class LockDataManager {

    /**
     * This must stay volatile for the double-checked locking in getInstance to work. Without it,
     * another thread could see a partly constructed instance.
     */
    private static volatile LockDataManager lockDataInstance;

    public static final String PREF_CHARACTER_DATA = "PREF_CHARACTER_DATA";
    public static final String PREF_PINCODE = "PREF_PINCODE";
    public static final String PREF_FAIL_COUNT = "PREF_FAIL_COUNT";
    public static final String PREF_FAIL_TIME = "PREF_FAIL_TIME";
    public static final String PREF_MY_PHOTO0 = "PREF_MY_PHOTO0";
    public static final String PREF_MY_PHOTO1 = "PREF_MY_PHOTO1";
    public static final String PREF_MY_PHOTO2 = "PREF_MY_PHOTO2";
    public static final String PREF_MY_PHOTO3 = "PREF_MY_PHOTO3";
    public static final String PREF_MY_PHOTO4 = "PREF_MY_PHOTO4";
    public static final String PREF_MY_PHOTO5 = "PREF_MY_PHOTO5";
    public static final String PREF_MY_PHOTO_DATA0 = "PREF_MY_PHOTO_DATA0";
    public static final String PREF_MY_PHOTO_DATA1 = "PREF_MY_PHOTO_DATA1";
    public static final String PREF_MY_PHOTO_DATA2 = "PREF_MY_PHOTO_DATA2";
    public static final String PREF_MY_PHOTO_DATA3 = "PREF_MY_PHOTO_DATA3";
    public static final String PREF_MY_PHOTO_DATA4 = "PREF_MY_PHOTO_DATA4";
    public static final String PREF_MY_PHOTO_DATA5 = "PREF_MY_PHOTO_DATA5";
    public static final String PREF_SW_VER = "PREF_SW_VER";
    public static final String PREF_SETUP_DATE = "PREF_SETUP_DATE"; //설정 날짜
    public static final String PREF_BUY_INFO = "PREF_BUY_INFO"; //구매여부
    public static final String PREF_TEST_MODE = "PREF_TEST_MODE"; //테스트 모드
    public static final String PREF_PASSCODE = "PREF_PASSCODE"; //암구호
    public static final String PREF_PATTERN = "PREF_PATTERN"; //USER가 설정한 패턴
    public static final String PREF_REMOVE_ADS = "PREF_REMOVE_ADS"; //전체 광고 없애주는 관리변수
    public static final String PREF_REMOVE_ADS_PHOTO_ITEM = "PREF_REMOVE_ADS_PHOTO_ITEM"; //사진아이템의 광고 없애주는 관리변수
    public static final String PREF_FIRST_RUN = "PREF_FIRST_RUN"; //첫실행 여부


    public static final String PREF_LIMITED_COUNT = "PREF_LIMITED_COUNT";
    public static final String PREF_NO_AD_FIRST_COUNT = "PREF_NO_AD_FIRST_COUNT";
    public static final String PREF_REWARD_AMOUNT = "PREF_REWARD_AMOUNT";

    public static final String PREF_INTRO = "PREF_INTRO";
    public static final String PREF_LOCK_ENABLE = "PREF_LOCK_ENABLE";



    private Context con;
    private android.content.SharedPreferences pref;
    private android.content.SharedPreferences.Editor edit;

    /**
     * The Editor is created once and reused, so every write in this class goes through the same
     * Editor object.
     */
    private LockDataManager(Context con) {
        this.con = con;
        if (pref == null) {
            pref = con.getSharedPreferences(con.getPackageName(), android.content.Context.MODE_PRIVATE);
        }
        if (edit == null) {
            edit = pref.edit();
        }
    }

    /**
     * Get instance lock data manager.
     *
     * @param context the context
     * @return the lock data manager
     */
    public static LockDataManager getInstance(Context context) {
        // Only the context passed on the first call is used. Contexts passed on later calls are
        // ignored.
        if (lockDataInstance == null) {
            synchronized (LockDataManager.class) {
                if (lockDataInstance == null) {
                    lockDataInstance = new LockDataManager(context);
                }
            }
        }
        return lockDataInstance;
    }

    /**
     * Clear data boolean.
     *
     * @param keyName the key name
     * @return the boolean
     */
    public boolean clearData(String keyName) {
        // Removes the key and writes at once. Afterwards a getter returns its default value for
        // that key.
        return edit.remove(keyName).commit();
    }




    //========== Pattern Lock ==========//

    /**
     * Gets intro.
     *
     * @return the intro
     */
    public boolean getIntro() {
        return pref.getBoolean(PREF_INTRO, false);
    }

    /**
     * Put intro boolean.
     *
     * @param enable the enable
     * @return the boolean
     */
    public boolean putIntro(boolean enable) {
        return edit.putBoolean(PREF_INTRO, enable).commit();
    }




    /**
     * Gets pattern.
     *
     * @return the pattern
     */
    public String getPattern() {
        // Returns null until a pattern has been saved.
        return pref.getString(PREF_PATTERN, null);
    }

    /**
     * Put pattern boolean.
     *
     * @param patternCode the pattern code
     * @return the boolean
     */
    public boolean putPattern(String patternCode){
        // The lock flag is committed first, in a separate write. If the pattern write then fails,
        // the flag stays true with no pattern stored. Only the pattern commit result is returned.
        putLockEnable(true);
        return edit.putString(PREF_PATTERN,patternCode).commit();
    }


    /**
     * Gets lock enable.
     *
     * @return the lock enable
     */
    public boolean getLockEnable(){
        return pref.getBoolean(PREF_LOCK_ENABLE, false);
    }

    /**
     * Put lock enable boolean.
     *
     * @param enable the enable
     * @return the boolean
     */
    public boolean putLockEnable(boolean enable){
        return edit.putBoolean(PREF_LOCK_ENABLE,enable).commit();
    }




    /**
     * Put character data boolean.
     *
     * @param characterData the character data
     * @return the boolean
     */
    public boolean putCharacterData(CharacterData characterData){
        // A null argument returns false. The stored pattern and the lock flag are left untouched.
        if (characterData == null) return false;
        Gson gson = new Gson();
        String str = gson.toJson(characterData);

        clearData(PREF_PATTERN); //캐릭터 설정하면 PATTERN값 초기화.
        // Saving a character also turns the lock flag off. This undoes the flag that putPattern
        // sets. These are three separate commits, and only the last one's result is returned.
        putLockEnable(false);

        return edit.putString(PREF_CHARACTER_DATA,str).commit();
    }

    /**
     * Gets character data.
     *
     * @return the character data
     */
    public CharacterData getCharacterData(){
        Gson gson = new Gson();
        // When nothing is stored, the default character is round-tripped through JSON. The caller
        // gets a new object, not the shared constant.
        String defaultStr = gson.toJson(ConstantDatas.DEFAULT_CHARACTER);
        String str = pref.getString(PREF_CHARACTER_DATA, defaultStr);
        CharacterData characterData = gson.fromJson(str, CharacterData.class);
        return characterData;

    }



    //========== PinCode Lock ==========//
    /**
     * Gets pin code.
     *
     * @return the pin code
     */
    public String getPinCode(){
        // Returns null until a PIN has been saved.
        return pref.getString(PREF_PINCODE, null);
    }


    /**
     * Put pin code boolean.
     *
     * @param pinCode the pin code
     * @return the boolean
     */
    public boolean putPinCode(String pinCode){
        return edit.putString(PREF_PINCODE,pinCode).commit();
    }

    /**
     * Gets fail count.
     *
     * @return the fail count
     */
    public int getFailCount(){
        // Reads 0 until a failure count has been stored.
        return pref.getInt(PREF_FAIL_COUNT, 0);
    }

    /**
     * Put fail count boolean.
     *
     * @param failCount the fail count
     * @return the boolean
     */
    public boolean putFailCount(int failCount){
        return edit.putInt(PREF_FAIL_COUNT,failCount).commit();
    }

    /**
     * Gets fail time.
     *
     * @return the fail time
     */
    public long getFailTime(){
        // Returns -1 when no failure time has been recorded. Callers must tell this sentinel apart
        // from a real stored time.
        return pref.getLong(PREF_FAIL_TIME, -1);
    }

    /**
     * Put fail time boolean.
     *
     * @param failTime the fail time
     * @return the boolean
     */
    public boolean putFailTime(long failTime){
        return edit.putLong(PREF_FAIL_TIME,failTime).commit();
    }


    //========== MyPhoto ==========//
    /**
     * Gets my photo 0.
     *
     * @return the my photo 0
     */
    public boolean getMyPhoto0() {
        // There are six photo slots, 0 to 5. Each slot has a flag that defaults to false and a
        // data string that defaults to null, under separate keys. The flag and the data are
        // written independently, so one can be set without the other.
        return pref.getBoolean(PREF_MY_PHOTO0, false);
    }

    /**
     * Put my photo 0 boolean.
     *
     * @param enable the enable
     * @return the boolean
     */
    public boolean putMyPhoto0(boolean enable) {
        return edit.putBoolean(PREF_MY_PHOTO0, enable).commit();
    }

    /**
     * Gets my photo data 0.
     *
     * @return the my photo data 0
     */
    public String getMyPhotoData0() {
        // Returns null when this slot holds no data, even if its flag is true.
        return pref.getString(PREF_MY_PHOTO_DATA0, null);
    }

    /**
     * Put my photo data 0 boolean.
     *
     * @param data the data
     * @return the boolean
     */
    public boolean putMyPhotoData0(String data) {
        return edit.putString(PREF_MY_PHOTO_DATA0, data).commit();
    }

    /**
     * Gets my photo 1.
     *
     * @return the my photo 1
     */
    public boolean getMyPhoto1() {
        return pref.getBoolean(PREF_MY_PHOTO1, false);
    }

    /**
     * Put my photo 1 boolean.
     *
     * @param enable the enable
     * @return the boolean
     */
    public boolean putMyPhoto1(boolean enable) {
        return edit.putBoolean(PREF_MY_PHOTO1, enable).commit();
    }

    /**
     * Gets my photo data 1.
     *
     * @return the my photo data 1
     */
    public String getMyPhotoData1() {
        return pref.getString(PREF_MY_PHOTO_DATA1, null);
    }

    /**
     * Put my photo data 1 boolean.
     *
     * @param data the data
     * @return the boolean
     */
    public boolean putMyPhotoData1(String data) {
        return edit.putString(PREF_MY_PHOTO_DATA1, data).commit();
    }

    /**
     * Gets my photo 2.
     *
     * @return the my photo 2
     */
    public boolean getMyPhoto2() {
        return pref.getBoolean(PREF_MY_PHOTO2, false);
    }

    /**
     * Put my photo 2 boolean.
     *
     * @param enable the enable
     * @return the boolean
     */
    public boolean putMyPhoto2(boolean enable) {
        return edit.putBoolean(PREF_MY_PHOTO2, enable).commit();
    }

    /**
     * Gets my photo data 2.
     *
     * @return the my photo data 2
     */
    public String getMyPhotoData2() {
        return pref.getString(PREF_MY_PHOTO_DATA2, null);
    }

    /**
     * Put my photo data 2 boolean.
     *
     * @param data the data
     * @return the boolean
     */
    public boolean putMyPhotoData2(String data) {
        return edit.putString(PREF_MY_PHOTO_DATA2, data).commit();
    }

    /**
     * Gets my photo 3.
     *
     * @return the my photo 3
     */
    public boolean getMyPhoto3() {
        return pref.getBoolean(PREF_MY_PHOTO3, false);
    }

    /**
     * Put my photo 3 boolean.
     *
     * @param enable the enable
     * @return the boolean
     */
    public boolean putMyPhoto3(boolean enable) {
        return edit.putBoolean(PREF_MY_PHOTO3, enable).commit();
    }

    /**
     * Gets my photo data 3.
     *
     * @return the my photo data 3
     */
    public String getMyPhotoData3() {
        return pref.getString(PREF_MY_PHOTO_DATA3, null);
    }

    /**
     * Put my photo data 3 boolean.
     *
     * @param data the data
     * @return the boolean
     */
    public boolean putMyPhotoData3(String data) {
        return edit.putString(PREF_MY_PHOTO_DATA3, data).commit();
    }

    /**
     * Gets my photo 4.
     *
     * @return the my photo 4
     */
    public boolean getMyPhoto4() {
        return pref.getBoolean(PREF_MY_PHOTO4, false);
    }

    /**
     * Put my photo 4 boolean.
     *
     * @param enable the enable
     * @return the boolean
     */
    public boolean putMyPhoto4(boolean enable) {
        return edit.putBoolean(PREF_MY_PHOTO4, enable).commit();
    }

    /**
     * Gets my photo data 4.
     *
     * @return the my photo data 4
     */
    public String getMyPhotoData4() {
        return pref.getString(PREF_MY_PHOTO_DATA4, null);
    }

    /**
     * Put my photo data 4 boolean.
     *
     * @param data the data
     * @return the boolean
     */
    public boolean putMyPhotoData4(String data) {
        return edit.putString(PREF_MY_PHOTO_DATA4, data).commit();
    }

    /**
     * Gets my photo 5.
     *
     * @return the my photo 5
     */
    public boolean getMyPhoto5() {
        return pref.getBoolean(PREF_MY_PHOTO5, false);
    }

    /**
     * Put my photo 5 boolean.
     *
     * @param enable the enable
     * @return the boolean
     */
    public boolean putMyPhoto5(boolean enable) {
        return edit.putBoolean(PREF_MY_PHOTO5, enable).commit();
    }

    /**
     * Gets my photo data 5.
     *
     * @return the my photo data 5
     */
    public String getMyPhotoData5() {
        return pref.getString(PREF_MY_PHOTO_DATA5, null);
    }

    /**
     * Put my photo data 5 boolean.
     *
     * @param data the data
     * @return the boolean
     */
    public boolean putMyPhotoData5(String data) {
        return edit.putString(PREF_MY_PHOTO_DATA5, data).commit();
    }


    //  ========== System  ==========

    /**
     * Gets set up date.
     *
     * @return the set up date
     */
    public long getSetUpDate() {
        // Returns -1 until a setup date has been stored.
        return pref.getLong(PREF_SETUP_DATE, -1);
    }

    /**
     * Put set up date boolean.
     *
     * @param date the date
     * @return the boolean
     */
    public boolean putSetUpDate(long date) {
        return edit.putLong(PREF_SETUP_DATE, date).commit();
    }

    /**
     * Gets sw version.
     *
     * @return the sw version
     */
    public int getSWVersion() {
        // Returns -1 until a version has been stored, so any stored version compares as different.
        return pref.getInt(PREF_SW_VER, -1);
    }

    /**
     * Put sw version boolean.
     *
     * @param version the version
     * @return the boolean
     */
    public boolean putSWVersion(int version) {
        return edit.putInt(PREF_SW_VER, version).commit();
    }

    /**
     * Gets buy info.
     *
     * @return the buy info
     */
    public boolean getBuyInfo() {
        // Reads false until a purchase has been recorded.
        return pref.getBoolean(PREF_BUY_INFO, false);
    }

    /**
     * Put buy info boolean.
     *
     * @param isPurchased the is purchased
     * @return the boolean
     */
    public boolean putBuyInfo(boolean isPurchased) {
        return edit.putBoolean(PREF_BUY_INFO, isPurchased).commit();
    }



    /**
     * Gets test mode.
     *
     * @return the test mode
     */
    public boolean getTestMode() {
        return pref.getBoolean(PREF_TEST_MODE, false);
    }

    /**
     * Put test mode boolean.
     *
     * @param testMode the test mode
     * @return the boolean
     */
    public boolean putTestMode(boolean testMode) {
        return edit.putBoolean(PREF_TEST_MODE, testMode).commit();
    }

    /**
     * Gets pass code.
     *
     * @return the pass code
     */
    public String getPassCode(){
        // Returns null until a passcode has been saved.
        return pref.getString(PREF_PASSCODE, null);
    }


    /**
     * Put pass code boolean.
     *
     * @param passCode the pass code
     * @return the boolean
     */
    public boolean putPassCode(String passCode){
        return edit.putString(PREF_PASSCODE,passCode).commit();
    }


    /**
     * Gets remove ads.
     *
     * @return the remove ads
     */
    public boolean getRemoveAds() {
        return pref.getBoolean(PREF_REMOVE_ADS, false);
    }

    /**
     * Put remove ads boolean.
     *
     * @param isRemove the is remove
     * @return the boolean
     */
    public boolean putRemoveAds(boolean isRemove) {
        return edit.putBoolean(PREF_REMOVE_ADS, isRemove).commit();
    }

    /**
     * Gets remove ads photo item.
     *
     * @return the remove ads photo item
     */
    public boolean getRemoveAdsPhotoItem() {
        return pref.getBoolean(PREF_REMOVE_ADS_PHOTO_ITEM, false);
    }

    /**
     * Put remove ads photo item boolean.
     *
     * @param isRemove the is remove
     * @return the boolean
     */
    public boolean putRemoveAdsPhotoItem(boolean isRemove) {
        return edit.putBoolean(PREF_REMOVE_ADS_PHOTO_ITEM, isRemove).commit();
    }

    /**
     * Gets limited count.
     *
     * @return the limited count
     */
    public int getLimitedCount() {
        // Reads 0 until a count has been stored.
        return pref.getInt(PREF_LIMITED_COUNT, 0);
    }

    /**
     * Put limited count boolean.
     *
     * @param count the count
     * @return the boolean
     */
    public boolean putLimitedCount(int count) {
        return edit.putInt(PREF_LIMITED_COUNT, count).commit();
    }

    /**
     * Gets first run.
     *
     * @return the first run
     */
    public boolean getFirstRun() {
        // A missing key reads false, so a fresh install reports false here until putFirstRun is
        // called.
        return pref.getBoolean(PREF_FIRST_RUN, false);
    }

    /**
     * Put first run boolean.
     *
     * @param isFirst the is first
     * @return the boolean
     */
    public boolean putFirstRun(boolean isFirst) {
        return edit.putBoolean(PREF_FIRST_RUN, isFirst).commit();
    }

    /**
     * Gets no ad first count.
     *
     * @return the no ad first count
     */
    public int getNoADFirstCount() {
        // Reads 0 until a count has been stored.
        return pref.getInt(PREF_NO_AD_FIRST_COUNT, 0);
    }

    /**
     * Put no ad first count boolean.
     *
     * @param count the count
     * @return the boolean
     */
    public boolean putNoADFirstCount(int count) {
        return edit.putInt(PREF_NO_AD_FIRST_COUNT, count).commit();
    }

    /**
     * Gets reward amount.
     *
     * @return the reward amount
     */
    public int getRewardAmount() {
        // Reads 0 until an amount has been stored.
        return pref.getInt(PREF_REWARD_AMOUNT, 0);
    }

    /**
     * Put reward amount boolean.
     *
     * @param amount the amount
     * @return the boolean
     */
    public boolean putRewardAmount(int amount) {
        return edit.putInt(PREF_REWARD_AMOUNT, amount).commit();
    }
}
