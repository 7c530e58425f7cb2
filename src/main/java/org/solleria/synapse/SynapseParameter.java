/*
 * Holds the framework settings as static fields that other classes read through static getters.
 * setup loads them from the "synapse.parameters" file under the given class root, and the two
 * folder locations are required. Optional text and number settings keep their current value when
 * absent, while the flags, the selected-text path and the interceptor names are replaced by
 * whatever is read. Until setup succeeds, the location getters throw SynapseSetupException, and
 * the other getters return the defaults declared on the fields.
 */
package org.solleria.synapse;

import java.io.IOException;

import org.solleria.tools.parameter.ParameterFileNotFoundExeption;
import org.solleria.tools.parameter.ParameterUtil;

/**
 * DPPの動作に関するパラメータを読み込むクラス.
 * 
 */
public class SynapseParameter {

    // HTMLファイルがあるフォルダ位置
    private static String HTML_FILE_LOCATION = null;

    // PPSとPJクラスがあるルートフォルダ位置
    private static String ROOT_USER_CLASS_LOCATION = null;

    // フォームデータのエンコード文字列
    private static String FORM_DATA_ENCODING = "Shift_JIS";

    // アップロードファイルのサイズ上限
    private static int UPLOAD_FILE_SIZE_LIMIT = 100000;

    // アップロードファイルの一時保管場所
    private static String UPLOAD_FILE_TEMP_FOLDER = "/tmp";

    // ファイル変更の監視間隔（ミリ秒）
    private static long OBSERVER_TIME = 15000;

    // ファイル変更監視を行うか否かのフラグ
    private static boolean OBSERVER_FLAG = false;

    // ページ上でのテキスト選択内容をファイル保存する場合のファイル置き場
    private static String SAVE_SELECT_TEXT_PATH = null;

    // ページ上でのテキスト選択内容をファイル保存を行うか否かのフラグ
    private static boolean SAVE_SELECT_TEXT_FLAG = false;

    // 初期セットアップを行うか否かのフラグ
    private static boolean INITIAL_SETUP = false;

    // リクエスト横取りの開始時クラス名
    private static String START_INTERCEPTOR_CLASS = null;

    // リクエスト横取りの終了時クラス名
    private static String END_INTERCEPTOR_CLASS = null;

    // 破棄時に呼ばれる横取りクラス名
    private static String DESTROY_INTERCEPTOR_CLASS = null;

    public static boolean isINITIAL_SETUP() {
        return INITIAL_SETUP;
    }

    public static boolean isSAVE_SELECT_TEXT_FLAG() {
        return SAVE_SELECT_TEXT_FLAG;
    }

    public static String getDESTROY_INTERCEPTOR_CLASS() {
        return DESTROY_INTERCEPTOR_CLASS;
    }

    public static void setSAVE_SELECT_TEXT_FLAG(boolean save_select_text_flag) {
        SAVE_SELECT_TEXT_FLAG = save_select_text_flag;
    }

    public static String getSAVE_SELECT_TEXT_PATH() {
        return SAVE_SELECT_TEXT_PATH;
    }

    public static void setSAVE_SELECT_TEXT_PATH(String save_select_text_path) {
        SAVE_SELECT_TEXT_PATH = save_select_text_path;
    }

    /**
     * パラメータの初期設定を行う.
     */
    public static void setup(String class_root_location) throws ParameterFileNotFoundExeption, IOException,
            SynapseSetupException {
        ParameterUtil parameter_util = new ParameterUtil(class_root_location, "synapse.parameters");

        HTML_FILE_LOCATION = parameter_util.getStringParameter("HTML_FILE_LOCATION");
        ROOT_USER_CLASS_LOCATION = parameter_util.getStringParameter("ROOT_USER_CLASS_LOCATION");

        // Both locations are checked before any optional setting is read, so a missing one ends
        // setup with the optional fields unchanged, though the location fields already hold the
        // values just read.
        if (HTML_FILE_LOCATION == null || ROOT_USER_CLASS_LOCATION == null) {
            throw new SynapseSetupException();
        }

        // 字句からエンコードを読込
        String get_form_data_encoding = parameter_util.getStringParameter("FORM_DATA_ENCODING");
        // The fallback is the field's current value, so on a second setup call an absent key keeps
        // the previously loaded value rather than the declared default.
        FORM_DATA_ENCODING = get_form_data_encoding != null ? get_form_data_encoding : FORM_DATA_ENCODING;

        // 字句から最大ファイルサイズを読込
        int get_upload_file_size = parameter_util.getIntParameter("UPLOAD_FILE_SIZE_LIMIT");
        // -1 is treated as "not given": a returned -1 keeps 100000, while any other number,
        // including 0, replaces it.
        UPLOAD_FILE_SIZE_LIMIT = get_upload_file_size != -1 ? get_upload_file_size : UPLOAD_FILE_SIZE_LIMIT;

        // 字句から一時フォルダを読込
        String get_upload_file_temp_folder = parameter_util.getStringParameter("UPLOAD_FILE_TEMP_FOLDER");
        UPLOAD_FILE_TEMP_FOLDER = get_upload_file_temp_folder != null ? get_upload_file_temp_folder : UPLOAD_FILE_TEMP_FOLDER;

        // ファイル監視インターバル
        long get_observer_time = parameter_util.getLongParameter("OBSERVER_TIME");
        // Follows the same -1 rule; with the default 15000 the observer polls every 15 seconds.
        OBSERVER_TIME = get_observer_time != -1 ? get_observer_time : OBSERVER_TIME;

        // ファイル監視フラグ
        OBSERVER_FLAG = parameter_util.getBooleanParameter("OBSERVER_FLAG");

        // ユーザー選択テキスト格納
        SAVE_SELECT_TEXT_PATH = parameter_util.getStringParameter("SAVE_SELECT_TEXT_PATH");
        // Like OBSERVER_FLAG above, these flags have no fallback: whatever getBooleanParameter
        // returns replaces the default false.
        SAVE_SELECT_TEXT_FLAG = parameter_util.getBooleanParameter("SAVE_SELECT_TEXT_FLAG");

        // 初期セットアップ
        INITIAL_SETUP = parameter_util.getBooleanParameter("INITIAL_SETUP");

        // リクエスト横取りクラス名
        START_INTERCEPTOR_CLASS = parameter_util.getStringParameter("START_INTERCEPTOR_CLASS");
        // These names may be null or empty, and SynapseControllerServlet.init skips creating an
        // interceptor in both cases.
        END_INTERCEPTOR_CLASS = parameter_util.getStringParameter("END_INTERCEPTOR_CLASS");
        DESTROY_INTERCEPTOR_CLASS = parameter_util.getStringParameter("DESTROY_INTERCEPTOR_CLASS");
    }

    public static long getOBSERVER_TIME() {
        return OBSERVER_TIME;
    }

    /**
     * Only affects timers scheduled after the change, because a running observer keeps the period
     * it was scheduled with.
     */
    public static void setOBSERVER_TIME(long observer_time) {
        OBSERVER_TIME = observer_time;
    }

    public static String getUPLOAD_FILE_TEMP_FOLDER() {
        return UPLOAD_FILE_TEMP_FOLDER;
    }

    public static void setUPLOAD_FILE_TEMP_FOLDER(String upload_file_temp_folder) {
        UPLOAD_FILE_TEMP_FOLDER = upload_file_temp_folder;
    }

    public static String getFORM_DATA_ENCODING() {
        return FORM_DATA_ENCODING;
    }

    public static void setFORM_DATA_ENCODING(String form_data_encoding) {
        FORM_DATA_ENCODING = form_data_encoding;
    }

    /**
     * Throws instead of returning null, so a caller such as the file observer fails with a setup
     * error when setup has not run or the setter has stored null.
     */
    public static String getHTML_FILE_LOCATION() throws SynapseSetupException {
        if (HTML_FILE_LOCATION == null) {
            throw new SynapseSetupException();
        }
        return HTML_FILE_LOCATION;
    }

    public static void setHTML_FILE_LOCATION(String html_file_location) {
        HTML_FILE_LOCATION = html_file_location;
    }

    public static String getROOT_USER_CLASS_LOCATION() throws SynapseSetupException {
        if (ROOT_USER_CLASS_LOCATION == null) {
            throw new SynapseSetupException();
        }
        return ROOT_USER_CLASS_LOCATION;
    }

    public static void setROOT_USER_CLASS_LOCATION(String root_user_class_location) {
        ROOT_USER_CLASS_LOCATION = root_user_class_location;
    }

    public static int getUPLOAD_FILE_SIZE_LIMIT() {
        return UPLOAD_FILE_SIZE_LIMIT;
    }

    public static void setUPLOAD_FILE_SIZE_LIMIT(int upload_file_size_limit) {
        UPLOAD_FILE_SIZE_LIMIT = upload_file_size_limit;
    }

    /**
     * The servlet's init reads this to decide whether to start the file observer.
     */
    public static boolean isOBSERVER_FLAG() {
        return OBSERVER_FLAG;
    }

    public static void setOBSERVER_FLAG(boolean observer_flag) {
        OBSERVER_FLAG = observer_flag;
    }

    public static String getEND_INTERCEPTOR_CLASS() {
        return END_INTERCEPTOR_CLASS;
    }

    public static String getSTART_INTERCEPTOR_CLASS() {
        return START_INTERCEPTOR_CLASS;
    }

}
