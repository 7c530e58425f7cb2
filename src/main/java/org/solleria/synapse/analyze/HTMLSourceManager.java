package org.solleria.synapse.analyze;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.log4j.Logger;
import org.solleria.synapse.SynapseParameter;
import org.solleria.synapse.SynapseSetupException;
import org.solleria.tools.file.FileUtil;

/**
 * 分析したHTMLソースを管理する。 このクラスでは「分析結果」を重点的にHTMLファイルを取り扱う処理を提供します。
 * 
 */
public class HTMLSourceManager {

	/** Supia実行状況の出力先ロガー */
	private static Logger logger = Logger.getLogger("DppSetup");
	
	/** HTMLファイルロードログの出力先 */
	private static Logger logger_ll = Logger.getLogger("LoadLog");

	/** HTMLエレメントのMap */
	private static volatile Map html_source_map = null;

	/**
	 * 解析対象のHTMLソースをすべて読み込む。 読み込みにエラーがあれば例外を出力する。
	 * 
	 * @throws HTMLAnalyzeException
	 *             HTMLの構造的違反を発見、解析に失敗
	 * @throws IOException
	 *             ファイルの読み込み処理にエラー発生
	 * @throws SynapseSetupException
	 *             分析対象がない場合に発生
	 */
	public static void setupHtmlSource() throws HTMLAnalyzeException,
			IOException, SynapseSetupException {
		// 既にある場合は新しく作る
		Map new_html_source_map = new HashMap();

		// HTMLファイルをすべて取得
		File[] all_html_files = FileUtil.getAllPrefixFile(
				SynapseParameter.getHTML_FILE_LOCATION(), "html");

		// 取得したファイル名からHTMLのSourceを解析してMapに保存
		for (int i = 0; i < all_html_files.length; i++) {
			// 現在読み込み中のHTMLファイル名を取得
			String now_html_file_name = getHTMLName(SynapseParameter
					.getHTML_FILE_LOCATION(), all_html_files[i].getPath());

			// HTMLファイルの解析
			HTMLDocument now_html_document = HTMLSourceAnalyzer
					.analyzeHTMLSource(FileUtil.getFileText(all_html_files[i]
							.getPath(), SynapseParameter
							.getFORM_DATA_ENCODING()), now_html_file_name);

			// A file with no tag gives no document and is left out.
			if (now_html_document == null) {
				continue;
			}

			// Mapに保存
			new_html_source_map.put(now_html_document.getHtml_file_name(),
					now_html_document);

			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuffer("load html file > ").append(
						now_html_document.getHtml_file_name()).toString());
			}
		}

		// The new map replaces the old one only when it is full, so readers never see it half built.
		html_source_map = new_html_source_map;

		// ログを出力
		saveLog();
	}

	/**
	 * 指定したパスがHTMLルートパスを排除したHTMLファイル名になって帰ってきます。
	 * 
	 * @param file_path
	 *            対象となるHTMLファイルパス
	 * @return HTMLルートを排除したファイル名
	 */
	private static String getHTMLName(String html_location, String file_path) {
		// The path is cut by the location's length, so file_path must start with html_location.
		return file_path.substring(html_location.length());
	}

	/**
	 * このクラスで管理しているHTMLDocumentリストを取得します。
	 * 
	 * @return HTMLDocumentを格納したList
	 * @throws HTMLAnalyzeException
	 *             HTMLの構造的違反を発見、解析に失
	 * @throws IOException
	 *             ファイルの読み込み処理にエラー
	 * @throws SynapseSetupException
	 *             分析対象がない場合に発
	 */
	public static List getHTMLSources() throws HTMLAnalyzeException,
			IOException, SynapseSetupException {
		// The map is built lazily on first access and reused afterwards; call setupHtmlSource to
		// reload it.
		if (html_source_map == null) {
			setupHtmlSource();
		}

		// A copy of the values is returned, so changes to the list do not alter the map.
		return new Vector(html_source_map.values());
	}

	/**
	 * 指定したファイル名のHTMLDocumentのみを取得します。
	 * 
	 * @return HTMLDocument
	 * @throws HTMLAnalyzeException
	 *             HTMLの構造的違反を発見、解析に失敗
	 * @throws IOException
	 *             ファイルの読み込み処理にエラー発生
	 * @throws SynapseSetupException
	 *             分析対象がない場合に発生
	 */
	public static HTMLDocument getHTMLDocument(String html_file_name)
			throws HTMLAnalyzeException, IOException, SynapseSetupException {
		if (html_source_map == null) {
			setupHtmlSource();
		}

		// The key is the path relative to the HTML location with "/" separators. An unknown name
		// returns null.
		return (HTMLDocument) html_source_map.get(html_file_name);
	}
	
	/**
	 * HTMLドキュメント解析ログを出力します。
	 */
	private static void saveLog() {
		// Listing the keys is done only when debug is enabled, to avoid walking the map otherwise.
		if (logger_ll.isDebugEnabled()) {
			logger_ll.debug("HTML Load log.\n");

			Iterator pps_key_ite = html_source_map.keySet().iterator();
			while (pps_key_ite.hasNext()) {
				String now_key = (String) pps_key_ite.next();
				logger_ll.debug(new StringBuffer(now_key).append("\n"));
			}
		}
		// This call sits outside the check; the logger's own level still decides whether it is
		// written.
		logger_ll.debug("\n");
	}

}
