/*
 * Writes debugging snapshots of page processing to files under SynapseParameter's save path. One
 * method records a page source from before processing as an HTML page that shows it both as Java
 * append calls and as escaped text. The other writes two text renderings of an analyzed
 * HTMLDocument. Write failures are caught and logged only at debug level, so neither method throws
 * to its caller.
 */
package org.solleria.synapse;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.solleria.synapse.analyze.HTMLDocument;
import org.solleria.tools.file.FileUtil;

/**
 * Synapseが取得したデータの保存機能をまとめたクラス.
 *
 */
public class SaveSynapseInfo {
	
	private static Logger logger = Logger.getLogger("DppRun");
	
	/**
	 * PPSの実行情報を保存する.
	 * @param old_page_source DynamicDocumentを実行する前のPageSource
	 * @param pps_class_name PPSのクラス名
	 * @param html_page_name 遷移する先のPage名
	 */
	public static void savePPSInfo(String old_page_source, String pps_class_name, String html_page_name) {
		// Path example: class a.b.C with page sub/index gives <save path>/a/b/C[sub_index].html.
		// Each dot in the class name becomes a directory level, and each slash in the page name
		// becomes an underscore so the page stays inside the file name.
		StringBuffer save_file_path = new StringBuffer(SynapseParameter.getSAVE_SELECT_TEXT_PATH());
		String[] pps_name_array = pps_class_name.split("\\.");
		for (int i = 0; i < pps_name_array.length; i++) {
			save_file_path.append("/").append(pps_name_array[i]);
		}
		save_file_path.append("[").append(html_page_name.replaceAll("/", "_")).append("].html");
		StringBuffer save_old_page_source = new StringBuffer();
		save_old_page_source.append("<html>\n");
		save_old_page_source.append("<head>\n");
		save_old_page_source.append("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=shift_jis\">\n");
		save_old_page_source.append("<title>").append(pps_class_name).append("[").append(html_page_name).append("]").append("</title>\n");
		save_old_page_source.append("</head>\n");
		save_old_page_source.append("<body>\n");
		save_old_page_source.append("<h4>").append(pps_class_name).append("[").append(html_page_name).append("]</h4>\n");
		save_old_page_source.append("<pre><code>\n");
		save_old_page_source.append("StringBuffer page_source = new StringBuffer();\n");
		// Each source line becomes one Java statement. The < and > characters turn into entities
		// for the HTML page, and each double quote gets a backslash so it stays valid inside the
		// Java string literal; a line a"b yields page_source.append("a\"b\n");. split drops
		// trailing empty lines.
		String[] old_page_source_lines = old_page_source.replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\"", "\\\\\"").split("\n");
		for (int i = 0; i < old_page_source_lines.length; i++) {
			save_old_page_source.append("page_source.append(\"").append(old_page_source_lines[i]).append("\\n\");\n");
		}
		// The raw copy escapes only angle brackets, since it is shown as text rather than as Java
		// code.
		save_old_page_source.append("\n\noriginal source\n\n").append(old_page_source.replaceAll("<", "&lt;").replaceAll(">", "&gt;"));
		save_old_page_source.append("</code></pre>\n");
		save_old_page_source.append("</body>\n");
		save_old_page_source.append("</html>\n");
		try {
			FileUtil.saveStringToFile(save_file_path.toString(), save_old_page_source.toString());
		} catch (IOException e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e);
			}
		}
	}
	
	/**
	 * Viewのテキストを保存するパスを取得する.
	 * @param html_page_name HTML名
	 * @return 拡張子を除いた保存先パス
	 */
	private static StringBuffer getSaveViewTextBasePath(String html_page_name) {
		StringBuffer return_path = new StringBuffer();
		// Unlike savePPSInfo, this path uses the platform separator and a view_text subfolder.
		// Page sub/index becomes <save path>/view_text/sub/index before a suffix is added, and a
		// leading slash in the page name gives an empty segment and so a doubled separator.
		return_path.append(SynapseParameter.getSAVE_SELECT_TEXT_PATH()).append(File.separatorChar).append("view_text");
		String[] html_path_array = html_page_name.split("/");
		for (int i = 0; i < html_path_array.length; i++) {
			return_path.append(File.separatorChar).append(html_path_array[i]);
		}
		return return_path;
	}
	
	/**
	 * テキストを保存するパス.
	 * @param html_page_name HTML名
	 * @return HTMLを保存するテキストファイルフルパス
	 */
	private static String getSaveViewTextPath(String html_page_name) {
		return getSaveViewTextBasePath(html_page_name).append(".txt").toString();
	}
	
	/**
	 * altのテキストを保存するファイルのフルパス.
	 * @param html_page_name HTML名
	 * @return altのテキストを保存するファイルのフルパス
	 */
	private static String getSaveAltViewTextPath(String html_page_name) {
		return getSaveViewTextBasePath(html_page_name).append("_alt.txt").toString();
	}
	
	/**
	 * Synapseが解析した内容を表示させたテキストをHTML名で保存.
	 * @param html_document 保存対象のHTMLDocument
	 */
	public static void saveViewText(HTMLDocument html_document) {
		try {
			// Both writes share one try block, so if the first one throws, the alt text file is
			// not written.
			FileUtil.saveStringToFile(getSaveViewTextPath(html_document.getHtml_file_name()), html_document.getHtml_block_tag().getViewText());
			FileUtil.saveStringToFile(getSaveAltViewTextPath(html_document.getHtml_file_name()), html_document.getHtml_block_tag().getAltViewText());
		} catch (IOException e) {
			if (logger.isDebugEnabled()) {
				logger.debug(e);
			}
		}
	}

}
