/*
 * Detects changes to HTML and class files by polling their modification times on a timer. start
 * records a baseline of lastModified values for each .html file under HTML_FILE_LOCATION and each
 * .class file under ROOT_USER_CLASS_LOCATION, then schedules SynapseFileObserverTask. Each check
 * method rescans its folder and reports true when the file count or any timestamp differs, then
 * replaces its baseline with that scan. The baselines are static arrays shared by start, the check
 * methods and the timer thread, so start must run before any check.
 */
package org.solleria.synapse;

import java.io.File;
import java.util.Timer;

import org.apache.log4j.Logger;
import org.solleria.tools.file.FileUtil;

/**
 * DPPではHTMLとクラスファイル（ＰＰＳ・ＰＪ）をアプリケーション起動時にロードしている。
 * Tomcatでは既にロードされたクラスファイルを書き換えても新しいクラスが適用されない。
 * これを何とかするため、定期的にHTMLとクラスファイルが変更されているかチェックするクラス。
 * 
 */
public class SynapseFileObservar {

    private static Logger logger = Logger.getLogger("DppRun");

    /**
     * Holds one lastModified value per HTML file, in the order the scan returned them; it is null
     * until start or loadHTMLFiles runs.
     */
    private static long[] html_file_last_modifies;

    private static long[] class_file_last_modifies;

    private static Timer file_observer_timer;

    public static void start() throws SynapseSetupException {
        // Load html file and class files from HTML_FILE_LOCATION and ROOT_USER_CLASS_LOCATION.
        loadHTMLFiles();
        loadClassFiles();

        // new Timer() starts a non-daemon thread, so stop must cancel it for that thread to end.
        file_observer_timer = new Timer();
        // Delay and period are both OBSERVER_TIME, so with the default 15000 the first check runs
        // 15 seconds after start and then every 15 seconds. Timer rejects a period of zero or
        // below with IllegalArgumentException.
        file_observer_timer.schedule(new SynapseFileObserverTask(), SynapseParameter.getOBSERVER_TIME(), SynapseParameter
                .getOBSERVER_TIME());

        if (logger.isDebugEnabled()) {
            logger.debug(new StringBuffer("Start file observer. interval [").append(SynapseParameter.getOBSERVER_TIME()).append(
                    "].").toString());
        }
    }

    public static void stop() {
        if (file_observer_timer != null) {
            // Delete file observer timer.
            if (logger.isDebugEnabled()) {
                logger.debug("Stop file oberver.");
            }
            // cancel lets a task that is already running finish but prevents any further runs; the
            // field still holds the cancelled timer.
            file_observer_timer.cancel();
        }
    }

    protected static void loadHTMLFiles() throws SynapseSetupException {
        File[] now_html_files = FileUtil.getAllPrefixFile(SynapseParameter.getHTML_FILE_LOCATION(), "html");
        loadHTMLFiles(now_html_files);
    }

    protected static void loadHTMLFiles(File[] now_html_files) throws SynapseSetupException {

        html_file_last_modifies = new long[now_html_files.length];
        for (int i = 0; i < now_html_files.length; i++) {
            html_file_last_modifies[i] = now_html_files[i].lastModified();
        }
    }

    protected static void loadClassFiles() throws SynapseSetupException {
        File[] now_class_files = FileUtil.getAllPrefixFile(SynapseParameter.getROOT_USER_CLASS_LOCATION(), "class");
        loadClassFiles(now_class_files);
    }

    protected static void loadClassFiles(File[] now_class_files) throws SynapseSetupException {

        class_file_last_modifies = new long[now_class_files.length];
        for (int i = 0; i < now_class_files.length; i++) {
            class_file_last_modifies[i] = now_class_files[i].lastModified();
        }
    }

    public static boolean checkHTMLFileTimestamp() throws SynapseSetupException {

        File[] now_html_files = FileUtil.getAllPrefixFile(SynapseParameter.getHTML_FILE_LOCATION(), "html");

        // Files are matched by position, so entry i of this scan is compared with entry i of the
        // baseline. For example, a baseline of 3 files and a scan of 4 returns true at once,
        // without comparing any timestamps.
        if (html_file_last_modifies.length != now_html_files.length) {
            // ROOTディレクトリ以下にあるHTMLの数が変更された場合にも更新があったとみなして処理を行う。
            loadHTMLFiles(now_html_files);
            return true;
        }

        for (int i = 0; i < html_file_last_modifies.length; i++) {
            if (html_file_last_modifies[i] != now_html_files[i].lastModified()) {
                // The whole baseline is replaced at the first difference, so the next call
                // compares against this scan.
                loadHTMLFiles(now_html_files);
                return true;
            }
        }

        return false;
    }

    public static boolean checkClassFiles() throws SynapseSetupException {
        File[] now_class_files = FileUtil.getAllPrefixFile(SynapseParameter.getROOT_USER_CLASS_LOCATION(), "class");

        if (class_file_last_modifies.length != now_class_files.length) {
            // ROOTディレクトリ以下にあるPPSとPJの数が変更された場合にも更新があったとみなして処理を行う。
            loadClassFiles(now_class_files);
            return true;
        }

        for (int i = 0; i < class_file_last_modifies.length; i++) {
            if (class_file_last_modifies[i] != now_class_files[i].lastModified()) {
                loadClassFiles(now_class_files);
                return true;
            }
        }

        return false;

    }

}
